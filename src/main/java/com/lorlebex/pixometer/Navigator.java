/*
 * Central factory for screens and view models. Each method hands out a concrete activity class,
 * fragment or view model typed as its base, so callers can build intents and show screens without
 * naming the concrete classes. View models come from a ViewModelProvider scoped to the given
 * fragment or activity, except the building view model, which is constructed directly.
 */
package com.lorlebex.pixometer;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.lorlebex.pixometer.ui.buildingmeters.views.BuildingMetersFragment;
import com.lorlebex.pixometer.ui.buildings.viewmodels.BaseBuildingViewModel;
import com.lorlebex.pixometer.ui.buildings.viewmodels.BuildingViewModel;
import com.lorlebex.pixometer.ui.camera.viewmodels.BaseCameraViewModel;
import com.lorlebex.pixometer.ui.camera.viewmodels.CameraViewModel;
import com.lorlebex.pixometer.ui.camera.views.CameraActivity;
import com.lorlebex.pixometer.ui.login.viewmodels.BaseLoginViewModel;
import com.lorlebex.pixometer.ui.login.viewmodels.LoginViewModel;
import com.lorlebex.pixometer.ui.login.views.BaseLoginFragment;
import com.lorlebex.pixometer.ui.login.views.LoginFragment;
import com.lorlebex.pixometer.ui.mainactivity.views.MainActivity;
import com.lorlebex.pixometer.ui.readingdetails.viewmodels.OnePageReadingDetailsViewModel;
import com.lorlebex.pixometer.ui.readingdetails.views.BaseReadingDetailsFragment;
import com.lorlebex.pixometer.ui.readingdetails.views.ReadingDetailsFragment;
import com.lorlebex.pixometer.ui.views.FragmentActivity;

/**
 * Handles navigation and replaces specific classes by subclasses.
 *
 * Example: Getting the MainActivity:
 * {@code
 *   Intent mainActivity = new Intent(LoginFragment.this.getActivity(), Navigator.getMainActivityClass());
 * }
 * This should be used everywhere where we are creating navigation, be it intents, showing fragments
 * etc.
 */
public class Navigator {

    public static Class<?> getMainActivityClass() {
        return MainActivity.class;
    }

    /**
     * Hosts BuildingMetersFragment in FragmentActivity, with the given arguments.
     */
    public static void showBuildingMeters(Context context, Bundle arguments) {
        FragmentActivity.showActivity(context, BuildingMetersFragment.class, arguments);
    }

    /**
     * Builds a new view model on each call instead of going through ViewModelProvider, so the
     * caller owns its lifetime and repeated calls do not share state.
     */
    public static BaseBuildingViewModel initBuildingViewModel(Application application) {
        return new BuildingViewModel(application);

    }

    public static BaseLoginFragment getLoginFragment() {
        return new LoginFragment();
    }

    /**
     * Scoped to parentFragment, so repeated calls with the same fragment return the same
     * LoginViewModel, and it survives configuration changes of that fragment.
     */
    public static BaseLoginViewModel getLoginViewModel(Fragment parentFragment) {
        return new ViewModelProvider(parentFragment).get(LoginViewModel.class);
    }


    /**
     * Scoped to the activity, so every fragment of parentActivity that asks gets one shared
     * CameraViewModel.
     */
    public static BaseCameraViewModel getCameraViewModel(androidx.fragment.app.FragmentActivity parentActivity) {
        return new ViewModelProvider(parentActivity).get(CameraViewModel.class);
    }

    public static Class<?> getCameraActivityClass() {
        return CameraActivity.class;
    }

    /**
     * Returns a fresh fragment on each call, and callers only see the BaseReadingDetailsFragment
     * type.
     */
    public static BaseReadingDetailsFragment getReadingDetailsFragment() {
        return new ReadingDetailsFragment();
    }

    /**
     * Activity-scoped like the camera view model, so fragments of the same activity share one
     * instance.
     */
    public static OnePageReadingDetailsViewModel getReadingDetailsViewModel(androidx.fragment.app.FragmentActivity parentActivity) {
        return new ViewModelProvider(parentActivity).get(OnePageReadingDetailsViewModel.class);
    }

    public static void startPlot(Context context, String meterId) {
        // no implementation
    }
}
