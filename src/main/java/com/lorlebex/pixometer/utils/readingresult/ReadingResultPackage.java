/*
 * Bundles one scan's results with its image and metadata; ReadingResultContainer creates these and
 * reads their result lists directly through the public fields.
 */
package com.lorlebex.pixometer.utils.readingresult;

import android.graphics.Bitmap;

import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.meterreading.Metadata;

import java.util.List;

public class ReadingResultPackage {

    public List<ReadingModel.Result> results;
    public Bitmap image;
    public Metadata metadata;

    public ReadingResultPackage(List<ReadingModel.Result> results, Bitmap image, Metadata metadata) {
        this.results = results;
        this.image = image;
        this.metadata = metadata;
    }
}
