/*
 * Opens a screen that shows one titled document from the app's assets. showActivity puts the
 * headline and asset path into the intent extras, and onCreate reads them back, builds an
 * InfoFragment from them and places it in the content container.
 */
package com.lorlebex.pixometer.ui.info.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.views.BaseFragment;
import com.lorlebex.pixometer.ui.views.FragmentActivity;

public class InfoActivity extends FragmentActivity {

    private static final String TAG = InfoActivity.class.getSimpleName();


    /**
     * A null context fails at once with IllegalArgumentException rather than at startActivity.
     */
    public static void showActivity(@Nullable Context context, String headline, String assetPath) {
        if (context == null) {
            throw new IllegalArgumentException("Context is null");
        }
        Intent intent = new Intent(context, InfoActivity.class);
        intent.putExtra(InfoFragment.TITLE, headline);
        intent.putExtra(InfoFragment.ASSETPATH, assetPath);
        context.startActivity(intent);
    }


    private InfoFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment);
        // The field starts null on every new activity instance, so this runs on each onCreate, and
        // replace() swaps out any fragment already in R.id.content.
        if (fragment == null) {
            fragment = InfoFragment.newInstance(getIntent().getStringExtra(InfoFragment.TITLE),
                                                getIntent().getStringExtra(InfoFragment.ASSETPATH));
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }

    }


    @Override
    public BaseFragment getFragment() {
        // Returns null until onCreate has built the fragment.
        return fragment;
    }
}
