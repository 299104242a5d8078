/*
 * A Robolectric test that taps each info entry in the main screen's navigation drawer and checks
 * which bundled asset page the info screen's WebView loads. It also checks the meter-reading
 * permission entry, which opens a PDF screen under its own title. The two arrays are parallel, so
 * items[i] must open pages[i], and both must be changed together.
 */
package com.lorlebex.pixometer.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.support.AppSupport;
import com.lorlebex.pixometer.support.BackendTest;
import com.lorlebex.pixometer.support.Screens;
import com.lorlebex.pixometer.ui.info.views.InfoActivity;
import com.lorlebex.pixometer.ui.mainactivity.views.MainActivity;
import com.lorlebex.pixometer.ui.views.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class LegalPagesTest extends BackendTest {
    /**
     * LOG_OUT is handed to BackendTest's constructor, and the test logs in itself as its first
     * step.
     */
    public LegalPagesTest() {
        super(LOG_OUT);
    }

    @Test
    public void drawerItemsShowTheirAssetPagesAndThePermissionPdf() throws Exception {
        AppSupport.logInAndSync();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView drawer = main.findViewById(R.id.navigation_view);

        int[] items = {R.id.action_impressum, R.id.action_terms_of_use, R.id.action_privacy_policy, R.id.action_licenses, R.id.action_language_list};
        String[] pages = {"html/impressum.html", "html/terms_of_use.html", "html/privacy_policy.html", "html/licenses.html", "westnetz/languages_card/index.html"};
        for (int i = 0; i < items.length; i++) {
            assertTrue(drawer.getMenu().findItem(items[i]).isVisible());
            // Triggers the entry as a tap would. The flag 0 asks for no special handling.
            drawer.getMenu().performIdentifierAction(items[i], 0);
            InfoActivity info = Screens.startNext(main);
            WebView web = info.findViewById(R.id.wvInfoView);
            assertEquals("file:///android_asset/" + pages[i], shadowOf(web).getLastLoadedUrl());
            // read() returns -1 on an empty stream, so a result of at least 0 proves the asset
            // exists and has at least one byte. The try closes the stream.
            try (InputStream page = info.getAssets().open(pages[i])) {
                assertTrue(page.read() >= 0);
            }
        }

        assertTrue(drawer.getMenu().findItem(R.id.action_meter_reading_permission).isVisible());
        drawer.getMenu().performIdentifierAction(R.id.action_meter_reading_permission, 0);
        FragmentActivity pdf = Screens.startNext(main);
        // Idling the main looper lets the PDF fragment fill its view before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment's root view is a TextView whose text starts with "PDF document, ".
        assertTrue(((TextView) pdf.getFragment().getView()).getText().toString().startsWith("PDF document, "));
        assertEquals(pdf.getString(R.string.meter_reading_permission), ((TextView) pdf.findViewById(R.id.action_bar_title)).getText().toString());
    }
}
