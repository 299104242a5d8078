/*
 * Hosts the reading details fragment and offers static entry points that other screens use to open
 * it for a result. Each starter packs the meter, reading and reading request URL as string extras
 * together with an integer reading mode and starts the activity with request code 1000. onCreate
 * sets up the toolbar and places the fragment supplied by Navigator into the content container,
 * and getFragment exposes it to the FragmentActivity base.
 */
package com.lorlebex.pixometer.ui.readingdetails.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.pixometer.Navigator;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.views.BaseFragment;
import com.lorlebex.pixometer.ui.views.FragmentActivity;

public class ReadingDetailsActivity extends FragmentActivity {

    /**
     * Extra key for the integer mode; the constants below are the values written to it by the
     * starters.
     */
    private static final String READING_MODE = "READING_MODE";
    private static final String EXTRA_READING_REQUEST_URL = "READING_REQUEST_URL";
    private static final String READING = "READING";

    private static final int READING_MODE_DEFAULT_BARCODE = 2;
    private static final int READING_MODE_DEFAULT_IMAGE = 3;
    private static final int READING_MODE_DEFAULT_CUSTOMER = 4;
    private static final int READING_MODE_EDIT = 5;
    private static final int READING_MODE_ADD_IMAGE = 6;

    /**
     * Every starter uses this request code, so callers receive all results from this screen under
     * the value 1000.
     */
    private static final int REQUEST_READING_DETAILS = 1000;

    private static final String TAG = ReadingDetailsActivity.class.getSimpleName();
    private static final String EXTRA_METER = "METER";
    private static final String EXTRA_APPEARANCE_SWITCHER_MODE = "APPEARANCE_SWITCHER_MODE";
    private static final String BUILDING_URL = "BUILDING_URL";
    private static final String EXTRA_BARCODE_MODE = "BARCODE_MODE";
    private BaseReadingDetailsFragment fragment;

    /**
     * Edit an existing reading.
     */
    public static void showActivity(Activity activity, MeterModel meterModel, String readingRequestUrl, ReadingModel reading) {
        final Intent intent = new Intent(activity, ReadingDetailsActivity.class);
        if (meterModel != null) {
            // Models travel as strings produced by toString; a null meter or reading is simply
            // left out of the intent.
            intent.putExtra(EXTRA_METER, meterModel.toString());
        }
        if (reading != null) {
            intent.putExtra(READING, reading.toString());
            // Edit mode is set only when a reading is passed, so without one the intent carries no
            // mode extra.
            intent.putExtra(READING_MODE, READING_MODE_EDIT);
        }
        if (readingRequestUrl != null) {
            intent.putExtra(EXTRA_READING_REQUEST_URL, readingRequestUrl);
        }
        activity.startActivityForResult(intent, REQUEST_READING_DETAILS);
    }

    public static void startCustomerSelfReading(Activity activity, MeterModel meterModel, ReadingRequestModel request) {
        final Intent intent = new Intent(activity, ReadingDetailsActivity.class);
        // Meter and request must be non-null, as both are dereferenced without a check.
        intent.putExtra(ReadingDetailsActivity.EXTRA_METER, meterModel.toString());
        intent.putExtra(ReadingDetailsActivity.READING_MODE, ReadingDetailsActivity.READING_MODE_DEFAULT_CUSTOMER);
        intent.putExtra(ReadingDetailsActivity.EXTRA_READING_REQUEST_URL, request.getUrl());
        activity.startActivityForResult(intent, REQUEST_READING_DETAILS);
    }


    public static void startBarcodeMeterReadingForResult(Activity activity, MeterModel meterModel) {
        final Intent intent = new Intent(activity, ReadingDetailsActivity.class);
        intent.putExtra(EXTRA_METER, meterModel.toString());
        intent.putExtra(READING_MODE, READING_MODE_DEFAULT_BARCODE);
        activity.startActivityForResult(intent, REQUEST_READING_DETAILS);
    }

    public static void startBarcodeMeterReadingForResult(Activity activity, String buildingUrl) {
        final Intent intent = new Intent(activity, ReadingDetailsActivity.class);
        // Starts barcode mode from a building URL alone, with no meter extra.
        intent.putExtra(BUILDING_URL, buildingUrl);
        intent.putExtra(READING_MODE, READING_MODE_DEFAULT_BARCODE);
        activity.startActivityForResult(intent, REQUEST_READING_DETAILS);
    }

    public static void startBarcodeMeterReadingSwitcherForResult(Activity activity, MeterModel meterModel) {
        // Defaults the appearance switcher flag to false.
        startBarcodeMeterReadingSwitcherForResult(activity, meterModel, false);
    }

    public static void startBarcodeMeterReadingSwitcherForResult(Activity activity, MeterModel meterModel, boolean appearanceSwitcherMode) {
        final Intent intent = new Intent(activity, ReadingDetailsActivity.class);
        // Unlike the other starters this one accepts a null meter and stores a null extra.
        intent.putExtra(EXTRA_METER, meterModel != null ? meterModel.toString() : null);
        // Only the switcher starters set the barcode mode flag.
        intent.putExtra(EXTRA_BARCODE_MODE, true);
        intent.putExtra(EXTRA_APPEARANCE_SWITCHER_MODE, appearanceSwitcherMode);
        intent.putExtra(READING_MODE, READING_MODE_DEFAULT_BARCODE);
        activity.startActivityForResult(intent, REQUEST_READING_DETAILS);
    }

    public static void startCaptureImage(Activity activity, MeterModel meterModel, ReadingRequestModel readingRequest, ReadingModel editedReading) {

        final Intent intent = new Intent(activity, ReadingDetailsActivity.class);
        // Meter and edited reading are required here, while the reading request is optional.
        intent.putExtra(EXTRA_METER, meterModel.toString());
        intent.putExtra(READING_MODE, READING_MODE_DEFAULT_IMAGE);
        if (readingRequest != null) {
            intent.putExtra(EXTRA_READING_REQUEST_URL, readingRequest.getUrl());
        }
        intent.putExtra(READING, editedReading.toString());
        activity.startActivityForResult(intent, REQUEST_READING_DETAILS);
    }

    /**
     * use this method to add (or take a second) image for a given reading
     *
     * @param activity  to call
     * @param meter     which the reading belongs to (must not be null)
     * @param reading   to add the image
     */
    public static void addImage(Activity activity, MeterModel meter, ReadingModel reading) {
        final Intent intent = new Intent(activity, ReadingDetailsActivity.class);
        intent.putExtra(EXTRA_METER, meter.toString());
        intent.putExtra(READING_MODE, READING_MODE_ADD_IMAGE);
        intent.putExtra(READING, reading.toString());

        activity.startActivityForResult(intent, REQUEST_READING_DETAILS);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The field is null in every new activity instance, including after recreation, so replace
        // always swaps in a fresh fragment from Navigator in place of whatever the container
        // holds.
        if (fragment == null) {
            fragment = Navigator.getReadingDetailsFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
    }

    @Override
    public BaseFragment getFragment() {
        return fragment;
    }
}
