/*
 * The last activity in the launch chain is the one printed and drawn. Native graphics mode is what
 * makes draw put real pixels into the bitmap, rather than leaving the PNG blank.
 */
package com.lorlebex.pixometer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.lorlebex.network.utils.NetworkPreferences;
import com.lorlebex.stubs.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Runs the app the way Android starts it, with Robolectric as the phone (the README's start
 * command; not a test of a job): starts the stand-in backend with its example seed and points the
 * app's server setting at it, creates the application from the manifest, launches the launcher
 * activity and every activity it starts in turn, lets each settle, then prints the texts on the
 * screen and writes a PNG of it to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws Exception {
        // The seed path is relative to the working directory, and the file is read as UTF-8.
        BackendServer server = BackendServer.start(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), "UTF-8"));
        Context context = RuntimeEnvironment.getApplication();
        NetworkPreferences.setServerUrl(server.getUrl());
        System.out.println("backend: " + server.getUrl());

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        while (intent != null) {
            // Each intent's component class is loaded by name and built through setup(), so that
            // activity goes through create, start and resume before the looper is idled.
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("activity: " + activity.getClass().getName());
            // getNextStartedActivity consumes the intent it returns, and a null ends the loop once
            // an activity starts no other.
            intent = shadowOf(activity).getNextStartedActivity();
        }

        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The file is named after the last activity's simple class name, so a later run overwrites
        // it.
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
        server.stop();
    }

    /**
     * Walks the tree depth first and skips any view that is not VISIBLE together with its whole
     * subtree. Buttons and EditTexts are TextViews too, so their non-empty texts are printed as
     * well.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
