/*
 * Callers outside this package delete through delete, which forwards to the package-private
 * deleteImageMetas; every other operation is left abstract for the implementation to supply.
 */
package com.lorlebex.database.database.dao;

import androidx.lifecycle.LiveData;

import com.lorlebex.database.models.ImageMetaModel;

import java.util.List;

/**
 * Abstract data access for the Image_Meta table. The queries are implemented in ImageMetaDao_Impl.
 */
public abstract class ImageMetaDao {

    public abstract long[] insert(ImageMetaModel... images);

    /**
     * Package-private, so the only public way to delete is delete below, which returns this count
     * unchanged.
     */
    abstract int deleteImageMetas(ImageMetaModel... images);

    /**
     * Deletes the given image metas by id and returns how many rows were removed.
     */
    public int delete(ImageMetaModel... images) {
        // The varargs array is handed on as it is, without copying or filtering.
        return deleteImageMetas(images);
    }

    public abstract int update(ImageMetaModel... images);

    public abstract int getImageMetasCount();

    public abstract List<ImageMetaModel> getImageMetas();

    public abstract List<ImageMetaModel> getImagesToUpload();

    public abstract LiveData<Integer> getImagesToUploadCountLiveData();

    /**
     * Returns null when no image meta has this id.
     */
    public abstract ImageMetaModel getImageMeta(long imageMetaId);

    /**
     * Returns 0 when no image meta has this image url.
     */
    public abstract long getImageMetaIdForImageUrl(String imageUrl);

    /**
     * Returns 0 when no image meta has this image path.
     */
    public abstract long getImageMetaIdForImagePath(String imagePath);
}
