/*
 * Creates a new building whose address fields hold the localized required-field text and whose URL
 * differs for each millisecond of creation.
 */
package com.lorlebex.pixometer.models;

import android.content.Context;

import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.pixometer.R;

public class AppBuildingModel extends BuildingModel {

    public static AppBuildingModel newBuildingInstance(Context context) {
        AppBuildingModel buildingModel = new AppBuildingModel();
        buildingModel.setCountry(context.getString(R.string.this_field_is_required));
        buildingModel.setStreetNumber(context.getString(R.string.this_field_is_required));
        buildingModel.setStreet(context.getString(R.string.this_field_is_required));
        buildingModel.setZipCode("XXXXX");
        buildingModel.setCity(context.getString(R.string.this_field_is_required));
        // The URL is "TEMP_" plus the current epoch milliseconds, e.g. "TEMP_1000" at 1000 ms, so
        // buildings created in different milliseconds get different URLs.
        buildingModel.setUrl("TEMP_" + System.currentTimeMillis());

        return buildingModel;
    }
}
