/*
 * Checks the cold start. The application object is MiaApplication, the package's launch intent
 * resolves to MainActivity, and MainActivity forwards a logged-out user to LoginActivity. Each
 * activity is built with Robolectric, and the main looper is idled so that work posted during
 * creation runs. The started intent is taken from MainActivity's shadow and used to build the
 * login screen.
 */
package com.lorlebex.pixometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lorlebex.pixometer.ui.login.views.LoginActivity;
import com.lorlebex.pixometer.ui.mainactivity.views.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherSendsALoggedOutUserToTheLoginScreen() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof MiaApplication);

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View button = login.findViewById(R.id.btnLogin);
        assertEquals(View.VISIBLE, button.getVisibility());
        // isShown also requires every ancestor to be visible and the view to be attached, which
        // the visibility check alone does not prove.
        assertTrue(button.isShown());
    }
}
