/*
 * In onCreate, sets the shared fragment layout, the title with its back button and a new
 * SettingsFragment, and getFragment returns that fragment.
 */
package com.lorlebex.pixometer.ui.settings.views;

import android.os.Bundle;

import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.views.FragmentActivity;

/**
 * Hosts the SettingsFragment, opened from the settings item of the main screen's drawer. The
 * title is the activity's label.
 */
public class SettingsActivity extends FragmentActivity {

    private SettingsFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain R.id.content, the container the fragment replaces.
        setContentView(R.layout.activity_fragment);
        setTitleAndBackButton(String.valueOf(getTitle()), true);
        fragment = new SettingsFragment();
        // Runs on every onCreate, also after recreation, so a new fragment replaces whichever one
        // the container already held.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }

    /**
     * Null until onCreate has created the fragment.
     */
    @Override
    public SettingsFragment getFragment() {
        return fragment;
    }
}
