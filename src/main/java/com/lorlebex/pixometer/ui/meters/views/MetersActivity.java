/*
 * Opens the screen that lists one building's meters. Either static showActivity starts this
 * activity with the building URL in the "building_url" extra. onCreate then puts a
 * BuildingMetersFragment into the content container and keeps it in a field so getFragment can
 * return it.
 */
package com.lorlebex.pixometer.ui.meters.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.buildingmeters.views.BuildingMetersFragment;
import com.lorlebex.pixometer.ui.views.BaseFragment;
import com.lorlebex.pixometer.ui.views.FragmentActivity;

/**
 * Lists the meters of a building.
 */

public class MetersActivity extends FragmentActivity {

    private static final String TAG = MetersActivity.class.getSimpleName();

    private BaseFragment fragment;

    /**
     * Rejects only a null context or model; the model's URL is passed on as it is, without the
     * empty check that the string overload makes.
     */
    public static void showActivity(Context context, BuildingModel model) {
        if (context == null || model == null)
            throw new IllegalArgumentException("parameters are not set");

        Intent intent = new Intent(context, MetersActivity.class);
        intent.putExtra("building_url", model.getUrl());

        context.startActivity(intent);
    }

    public static void showActivity(Context context, String buildingUrl) {
        if (context == null || buildingUrl == null || buildingUrl.isEmpty())
            throw new IllegalArgumentException("parameters are not set");

        Intent intent = new Intent(context, MetersActivity.class);
        intent.putExtra("building_url", buildingUrl);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        // The field starts null on each new instance, so the replace runs on every creation and
        // swaps out whatever fragment the container held.
        if (fragment == null) {
            fragment = new BuildingMetersFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
    }

    @Override
    public BaseFragment getFragment() {
        return fragment;
    }

}
