/*
 * Generic host activity that shows one fragment chosen by class at run time. showActivity puts the
 * fragment class (as a Serializable) and optional arguments into the intent. onCreate builds the
 * fragment, gives it the arguments and places it in R.id.content. The lifecycle hooks, back
 * handling and progress updates are then passed to the fragment when it is a BaseFragment.
 */
package com.lorlebex.pixometer.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorlebex.pixometer.R;

public class FragmentActivity extends BaseActivity {

    /**
     * Intent extra keys written by showActivity and read back in onCreate.
     */
    public static final String FRAGMENT = "FRAGMENT";
    public static final String BUNDLE = "BUNDLE";
    private Fragment fragment;

    /**
     * Shows a new activity holding only a single fragment
     */
    public static void showActivity(Context context, Class fragmentClass) {
        showActivity(context, fragmentClass,  null);
    }

    /**
     * Starts with startActivity, so no result comes back; the result variant needs an Activity.
     */
    public static void showActivity(Context context, Class fragmentClass, Bundle arguments) {
        if(context == null) {
            throw new IllegalArgumentException("Context is null");
        }
        Intent intent = new Intent(context, FragmentActivity.class);
        intent.putExtra(FRAGMENT, fragmentClass);

        if(arguments != null) {
            intent.putExtra(BUNDLE, arguments);
        }
        context.startActivity(intent);
    }

    /**
     * The result goes to the calling activity's onActivityResult under requestCode.
     */
    public static void showActivity(Activity activity, Class fragmentClass, Bundle arguments, int requestCode) {
        if(activity == null) {
            throw new IllegalArgumentException("Activity is null");
        }
        Intent intent = new Intent(activity, FragmentActivity.class);
        intent.putExtra(FRAGMENT, fragmentClass);

        if(arguments != null) {
            intent.putExtra(BUNDLE, arguments);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra the activity stays open with no content view and a null fragment.
        Class fragmentClass = (Class) getIntent().getSerializableExtra(FRAGMENT);
        if(fragmentClass == null) {
            return;
        }
        try {
            // Uses the first declared constructor with no arguments, so that constructor must take
            // none; any failure is printed and the activity is finished.
            fragment = (Fragment) fragmentClass.getDeclaredConstructors()[0].newInstance();
            // Null when no bundle was passed, which leaves the fragment with no arguments.
            fragment.setArguments(getIntent().getBundleExtra(BUNDLE));

            setContentView(R.layout.activity_fragment);
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // BaseActivity's observers are told first, then the hosted fragment gets the same result.
        getFragment().onActivityResult(requestCode, resultCode, data);
    }

    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void initViews() {
        if(getFragment() instanceof BaseFragment) {
            ((BaseFragment) getFragment()).initViews();
        }
    }

    @Override
    public void initUI() {
        if(getFragment() instanceof BaseFragment) {
            ((BaseFragment) getFragment()).initUI();
        }
    }

    @Override
    public void initData() {
        if(getFragment() instanceof BaseFragment) {
            ((BaseFragment) getFragment()).initData();
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance; the default back action runs unless a BaseFragment
        // returns true.
        if (!(getFragment() instanceof BaseFragment) || !((BaseFragment) getFragment()).onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void progressVisibility() {
        // The activity applies the flag first, then the fragment reacts to the same value.
        super.progressVisibility();
        if(getFragment() instanceof BaseFragment) {
            ((BaseFragment) getFragment()).progressVisibility();
        }
    }
}
