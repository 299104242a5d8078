/*
 * Describes one captured image: where it lives, which annotations and OBIS strings belong to it,
 * and the capture context such as camera model, flash, frame number, timings, position and
 * software versions. The constants name the Image_Meta table and its columns, and the Gson
 * annotations choose what goes into JSON. Two ids are kept apart: serverId is read from the JSON
 * id key, while databaseId, imagePath and the local-changes flag carry no @Expose and stay local
 * under a Gson that requires it. The add methods create their lists on first use, and equals
 * compares the scalar and string fields except serverId, but not the lists.
 */
package com.lorlebex.database.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ImageMetaModel implements Serializable {

    public static final String TABLE_IMAGES_META = "Image_Meta";
    public static final String KEY_IM_ID = "id";
    public static final String KEY_IM_HAS_LOCAL_MODIFICATIONS = "has_local_modifications";
    public static final String KEY_IM_IMAGE = "image";
    public static final String KEY_IM_IMAGE_DOWNLOAD = "image_download";
    public static final String KEY_IM_CAMERA_MODEL = "camera_model";
    public static final String KEY_IM_FLASH = "flash";
    public static final String KEY_IM_FRAME_NUMBER = "frame_number";
    public static final String KEY_IM_SECONDS_SINCE_DETECTION = "seconds_since_detection";
    public static final String KEY_IM_SECONDS_SINCE_START = "seconds_since_start";
    public static final String KEY_IM_LAT = "lat";
    public static final String KEY_IM_LNG = "lng";
    public static final String KEY_IM_OS_VERSION = "os_version";
    public static final String KEY_IM_LORLEBEX_VERSION = "lorlebex_version";
    public static final String KEY_IM_IMAGE_PATH = "image_path";
    public static final String KEY_IM_OBIS = "obis";

    /**
     * Null until setAnnotations or addAnnotation runs, so callers of getAnnotations must handle
     * null.
     */
    @Expose
    @SerializedName("annotations")
    private List<AnnotationModel> annotations;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose(serialize = false)
    @SerializedName("image_download")
    private String imageDownload;

    /**
     * The JSON id key lands here rather than in databaseId, and with serialize off it is not
     * written back out.
     */
    @Expose(serialize = false)
    @SerializedName("id")
    private long serverId;

    private long databaseId;

    @Expose
    @SerializedName("camera_model")
    private String cameraModel;

    @Expose
    @SerializedName("flash")
    private boolean flash;

    @Expose
    @SerializedName("frame_number")
    private int frameNumber;

    @Expose
    @SerializedName("seconds_since_detection")
    private double secondsSinceDetection;

    @Expose
    @SerializedName("seconds_since_start")
    private double secondsSinceStart;

    /**
     * Both coordinates default to 0.0, so an unset position cannot be told apart by value from a
     * real 0,0 point.
     */
    @Expose
    @SerializedName("lat")
    private double lat;

    @Expose
    @SerializedName("lng")
    private double lng;

    @Expose
    @SerializedName("os_version")
    private String osVersion;


    @Expose
    @SerializedName("lorlebex_version")
    private String lorlebexVersion;

    private String imagePath;

    @Expose
    @SerializedName("obis")
    private List<String> obis;

    private boolean localChanges = false;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }


    public boolean hasLocalChanges() {
        return localChanges;
    }

    public void setLocalChanges(boolean localChanges) {
        this.localChanges = localChanges;
    }

    public List<AnnotationModel> getAnnotations() {
        return annotations;
    }

    public void setAnnotations(List<AnnotationModel> annotations) {
        this.annotations = annotations;
    }

    /**
     * Creates the list on the first call, so callers need not call setAnnotations first; a null
     * argument is still added as an element.
     */
    public void addAnnotation(AnnotationModel annotation) {
        if (this.annotations == null)
            this.annotations = new ArrayList<>();

        this.annotations.add(annotation);
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageDownload() {
        return imageDownload;
    }

    public void setImageDownload(String imageDownload) {
        this.imageDownload = imageDownload;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long id) {
        this.serverId = id;
    }

    public long getDatabaseId() {
        return this.databaseId;
    }

    public void setDatabaseId(long databaseId) {
        this.databaseId = databaseId;
    }

    public String getCameraModel() {
        return cameraModel;
    }

    public void setCameraModel(String cameraModel) {
        this.cameraModel = cameraModel;
    }

    public boolean isFlash() {
        return flash;
    }

    public void setFlash(boolean flash) {
        this.flash = flash;
    }

    public int getFrameNumber() {
        return frameNumber;
    }

    public void setFrameNumber(int frameNumber) {
        this.frameNumber = frameNumber;
    }

    public double getSecondsSinceDetection() {
        return secondsSinceDetection;
    }

    public void setSecondsSinceDetection(double secondsSinceDetection) {
        this.secondsSinceDetection = secondsSinceDetection;
    }

    public double getSecondsSinceStart() {
        return secondsSinceStart;
    }

    public void setSecondsSinceStart(double secondsSinceStart) {
        this.secondsSinceStart = secondsSinceStart;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getLorlebexVersion() {
        return lorlebexVersion;
    }

    public void setLorlebexVersion(String lorlebexVersion) {
        this.lorlebexVersion = lorlebexVersion;
    }

    public List<String> getObis() {
        return obis;
    }

    public void setObis(List<String> obis) {
        this.obis = obis;
    }

    /**
     * Same lazy creation as addAnnotation; a list handed in earlier through setObis is appended to
     * directly, so the caller's list changes too, and an unmodifiable list passed there makes this
     * call throw.
     */
    public void addObis(String obis) {
        if (null == this.obis)
            this.obis = new ArrayList<>();

        this.obis.add(obis);
    }

    /**
     * Compares field by field: strings go through Objects.equals, so two nulls match, and numbers
     * and flags use ==. secondsSinceDetection is cast to float on both sides, so 1.0 and
     * 1.00000001 count as equal because both round to 1.0f, while the other doubles must match
     * exactly. serverId, annotations and obis take no part.
     */
    @Override
    public boolean equals(Object object) {

        if (object instanceof ImageMetaModel) {
            ImageMetaModel other = (ImageMetaModel) object;

            return Objects.equals(image, other.image)
                    && Objects.equals(imageDownload, other.imageDownload)
                    && databaseId == other.databaseId
                    && Objects.equals(cameraModel, other.cameraModel)
                    && flash == other.flash
                    && frameNumber == other.frameNumber
                    && (float) secondsSinceDetection == (float) other.secondsSinceDetection
                    && secondsSinceStart == other.secondsSinceStart
                    && lat == other.lat
                    && lng == other.lng
                    && Objects.equals(osVersion, other.osVersion)
                    && Objects.equals(imagePath, other.imagePath)
                    && Objects.equals(lorlebexVersion, other.lorlebexVersion)
                    && localChanges == other.localChanges;
        }

        // Any object that is not an ImageMetaModel, null included, falls to Object.equals; that is
        // an identity check, so the result here is false.
        return super.equals(object);
    }

    /**
     * Prints the annotations through their own toString, but leaves out serverId, imagePath and
     * obis.
     */
    @Override
    public String toString() {
        return "ImageMetaModel{" +
                "annotations=" + annotations +
                ", image='" + image + '\'' +
                ", imageDownload='" + imageDownload + '\'' +
                ", databaseId=" + databaseId +
                ", cameraModel='" + cameraModel + '\'' +
                ", flash=" + flash +
                ", frameNumber=" + frameNumber +
                ", secondsSinceDetection=" + secondsSinceDetection +
                ", secondsSinceStart=" + secondsSinceStart +
                ", lat=" + lat +
                ", lng=" + lng +
                ", osVersion='" + osVersion + '\'' +
                ", lorlebexVersion='" + lorlebexVersion + '\'' +
                ", localChanges=" + localChanges +
                '}';
    }
}
