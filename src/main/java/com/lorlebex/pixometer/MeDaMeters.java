package com.lorlebex.pixometer;

import com.lorlebex.database.models.MeterModel;

/**
 * Handles the MeDa attributes of meter models.
 */
public class MeDaMeters {

    /**
     * Clear the MeDa attributes of the given meter model.
     *
     * @param meterModel
     *         the model for which the attributes must be cleared
     */
    static public void clearMeDaAttributes(MeterModel meterModel) {
        //Clear MeterPublicKey
        meterModel.setMeterPublicKey(null);

        //Clear MSBCodes
        meterModel.setMsbCodes(null);
        // The counter is cleared together with the codes, so no counter is left behind without
        // codes.
        meterModel.setMsbCodesCounter(null);
    }

    /**
     * Check whether the meterId of the meterModel differs from the given meterId.
     *
     * @param meterModel
     *         the meter model that was saved in the database
     * @param meterId
     *         the meterId to compare with
     *
     * @return whether or not a meterId mismatch occurred
     */
    static public boolean needToClearMeDaAttributes(MeterModel meterModel, String meterId) {
        // A null meterId argument counts as a mismatch. A null meterId on the stored model throws
        // a NullPointerException.
        if (!meterModel.getMeterId().equals(meterId)) {
            return true;
        }
        return false;
    }

}
