/*
 * Builds a building, an electricity meter and a reading request from hard-coded values, attaches
 * appointment data to the request, and shows the bitmap that MiaUtils.preparePrintBitmap renders
 * from them as a full-screen image. onActivityCreated locks the screen to portrait and sets the
 * title. onCreateView does all the building and returns a bare ImageView as the fragment's view.
 */
package com.lorlebex.pixometer.ui.appointments.views;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.pixometer.models.MiaReadingRequestCustomData;
import com.lorlebex.pixometer.ui.views.BaseFragment;
import com.lorlebex.pixometer.utils.MiaUtils;

import java.util.Calendar;

public class QRAppointmentPreviewFragment extends BaseFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.setTitleAndBackButton("QRAppointmentPreviewFragment", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BuildingModel testBuilding = new BuildingModel();
        testBuilding.setStreet("Muster Straße");
        testBuilding.setStreetNumber("321");
        testBuilding.setZipCode("54321");
        testBuilding.setCity("Smarcity");

        MeterModel testMeter = new MeterModel();
        testMeter.setMeterId("999888777");
        testMeter.setPhysicalMedium("electricity");

        ReadingRequestModel testRequest = new ReadingRequestModel();
        testRequest.setStatus("new");

        JsonObject customData1 = new JsonObject();
        customData1.addProperty("Masterimportid", "123456");
        customData1.addProperty("Zaehlerid", "789456");
        customData1.addProperty("Vorname", "Maxine");
        customData1.addProperty("Nachname", "Muster");
        customData1.addProperty("qr_code_url", "https://meter-reading.example/ablesung?qr=123456-789456&zn=10000");
        testRequest.setCustomData(customData1);

        // createFrom reads the custom data set just above; if it returns null, the request keeps
        // only that raw JsonObject and the bitmap is prepared without appointment data.
        MiaReadingRequestCustomData customData = MiaReadingRequestCustomData.createFrom(testRequest);
        if (customData != null) {
            customData.setAppointments(true, Calendar.getInstance(), Calendar.getInstance(), true, Calendar.getInstance(), Calendar.getInstance());
            // The updated object is serialized back onto the request, replacing the raw
            // JsonObject, before the bitmap is prepared from the request.
            testRequest.setCustomData(customData.toJsonElement());
        }

        Bitmap qrBitmap = MiaUtils.preparePrintBitmap(activity, testBuilding, testMeter, testRequest);

        // The view is created in code with MATCH_PARENT on both sides, so no layout resource is
        // inflated for this screen.
        ImageView imageView = new ImageView(getContext());
        imageView.setImageBitmap(qrBitmap);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }
}
