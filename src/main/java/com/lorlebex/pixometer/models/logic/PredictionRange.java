package com.lorlebex.pixometer.models.logic;

import android.text.TextUtils;

import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.database.models.ReadingRequestModel;

import java.util.Map;

/**
 * Classifies a reading value against the expected min/max stored for its OBIS key. difference
 * stays NaN when the value is inside, so isOutOfRange tests for NaN rather than for a sign.
 */
public class PredictionRange {

    private final double min;
    private final double max;
    private final double difference; // how far outside range (always positive, NaN if within range)

    private PredictionRange(double value, double minValue, double maxValue) {
        super();
        this.min = minValue;
        this.max = maxValue;
        // Bounds are inclusive. With min 100 and max 200, a value of 250 gives 50, 70 gives 30,
        // and 100 or 200 give NaN.
        if (value < minValue) {
            this.difference = minValue - value; // positive value
        } else if (value > maxValue) {
            this.difference = value - maxValue; // positive value
        } else {
            this.difference = Double.NaN; // within range
        }
    }

    public static PredictionRange getOutsideOfReadingRequestPredictionRange(ReadingRequestModel readingRequestModel,
                                                                            ReadingModel.Result result) {
        // A missing request or result is replaced by a new instance instead of throwing, and that
        // instance then supplies no bounds.
        if (readingRequestModel == null) {
            readingRequestModel = new ReadingRequestModel();
        }
        if (result == null) {
            result = new ReadingModel.Result();
        }
        Map<String, Double> predictionItemsMin = readingRequestModel.getMinExpectedValues();
        Map<String, Double> predictionItemsMax = readingRequestModel.getMaxExpectedValues();
        Double obsMin = null;
        Double obsMax = null;
        if (predictionItemsMin != null) {
            obsMin = predictionItemsMin.get(result.getObis());
        }
        // Each bound is looked up on its own, so only one side may be limited.
        if (obsMin == null) {
            obsMin = Double.NEGATIVE_INFINITY; // if we don't have a prediction, we are within the range because there is no prediction. ;-)
        }
        if (predictionItemsMax != null) {
            obsMax = predictionItemsMax.get(result.getObis());
        }
        if (obsMax == null) {
            obsMax = Double.POSITIVE_INFINITY; // if we don't have a prediction, we are within the range because there is no prediction. ;-)
        }

        String userValue = result.getValue();
        if (TextUtils.isEmpty(userValue)) {
            userValue = "0"; // replace with zero if parsed value is empty
        }
        String userValueString = ReadingValidation.removeLocaleSpecificDecimalSeparator(userValue);
        double userValueDouble = 0;
        // An unparseable value falls back to 0, the same as an empty one, and is still checked
        // against the bounds.
        try {
            userValueDouble = Double.parseDouble(userValueString);
        } catch (Exception e) {
            // ignore
        }
        return new PredictionRange(userValueDouble, obsMin, obsMax);
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    public double getDifference() {
        return difference;
    }

    public boolean isOutOfRange() {
        return !Double.isNaN(difference);
    }
}
