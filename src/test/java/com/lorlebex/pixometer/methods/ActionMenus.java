package com.lorlebex.pixometer.methods;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.network.AccountManager;
import com.lorlebex.network.Network;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.support.AppSupport;
import com.lorlebex.pixometer.ui.listdialog.views.ListDialogFragment;
import com.lorlebex.pixometer.ui.mainactivity.views.MainActivity;
import com.lorlebex.pixometer.ui.views.FragmentActivity;
import com.lorlebex.stubs.backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The user's steps shared by the action tests: from the buildings list to a menu entry and its dialogs. */
public final class ActionMenus {

    private ActionMenus() {
    }

    /** Logs in through the login screen and waits until the seed is synced. */
    public static void logInAndSync() {
        AppSupport.logIn(AppSupport.EMAIL, AppSupport.PASSWORD);
        AppSupport.waitFor("login", () -> AccountManager.sharedInstance().isLoggedIn());
        AppSupport.waitFor("sync", () -> AppSupport.query(() -> DatabaseManager.instance().getReadingRequestsCount()) == 3);
    }

    /** Waits until the sync that is running ends, so that none is left running for the next test. */
    public static void syncEnded() {
        AppSupport.waitFor("sync end", () -> !Boolean.TRUE.equals(Network.syncing.getValue()));
    }

    /** Opens the main screen and waits for its buildings list. */
    public static MainActivity openBuildings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rvBuildings);
        AppSupport.waitFor("buildings", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        return main;
    }

    /** The row of a list (laid out first) whose texts contain the given text. */
    public static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        AppSupport.waitFor("row " + text, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the building in the list and starts the meters screen the app asks for. */
    public static FragmentActivity openBuildingMeters(MainActivity main, String label) {
        row(main.findViewById(R.id.rvBuildings), label).performClick();
        FragmentActivity screen = start(main, FragmentActivity.class);
        RecyclerView meters = screen.findViewById(R.id.rvMeters);
        AppSupport.waitFor("meters", () -> meters.getAdapter() != null && meters.getAdapter().getItemCount() > 0);
        return screen;
    }

    /** Long-presses the meter's row and picks the entry from its action menu. */
    public static void meterAction(FragmentActivity screen, String meterId, String entry) {
        row(screen.findViewById(R.id.rvMeters), meterId).performLongClick();
        pickMenuEntry(screen, entry);
    }

    /** Long-presses the building's row in the list and picks the entry from its action menu. */
    public static void buildingAction(MainActivity main, String label, String entry) {
        row(main.findViewById(R.id.rvBuildings), label).performLongClick();
        pickMenuEntry(main, entry);
    }

    /** Picks the entry from the list dialog (a context menu or another choice) the activity shows. */
    public static void pickMenuEntry(AppCompatActivity activity, String entry) {
        Fragment[] shown = new Fragment[1];
        AppSupport.waitFor("list dialog", () -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ListDialogFragment && fragment.getView() != null) {
                    shown[0] = fragment;
                }
            }
            return shown[0] != null;
        });
        clickItem(shown[0].requireView().findViewById(R.id.list1), entry);
    }

    /** Clicks the list item whose text contains the given text. */
    public static void clickItem(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            if (texts(item).contains(text + "|")) {
                list.performItemClick(item, i, list.getAdapter().getItemId(i));
                AppSupport.waitFor("click", () -> true);
                return;
            }
        }
        fail("no list item " + text);
    }

    /** The dialog shown last, as an AlertDialog. */
    public static AlertDialog dialog() {
        AppSupport.waitFor("dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The text field of the dialog shown last. */
    public static EditText field() {
        return field(dialog().getWindow().getDecorView());
    }

    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps a button of the dialog shown last. */
    public static void tap(int whichButton) {
        AlertDialog dialog = dialog();
        dialog.getButton(whichButton).performClick();
        AppSupport.waitFor("tap", () -> true);
    }

    /** Taps the screen's save item in the toolbar, which must be shown. */
    public static void save(Activity screen) {
        AppSupport.waitFor("save item", () -> true);
        Menu menu = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
        assertTrue("save item hidden", menu.findItem(R.id.action_save).isVisible());
        assertTrue(menu.performIdentifierAction(R.id.action_save, 0));
        AppSupport.waitFor("save", () -> true);
    }

    /** Builds the activity the given one started (the host's part). */
    public static <T extends Activity> T start(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The app's copy of the request for a meter ("/api/v2/meters/N/"). */
    public static ReadingRequestModel request(String meterPath) {
        return AppSupport.query(() -> {
            for (ReadingRequestModel r : DatabaseManager.instance().getReadingRequests()) {
                if (r.getMeter() != null && r.getMeter().endsWith(meterPath)) {
                    return r;
                }
            }
            return null;
        });
    }

    /** The server's copy of the request for a meter ("/api/v2/meters/N/"). */
    public static JsonObject serverRequest(BackendServer server, String meterPath) {
        for (JsonObject r : server.getItems("reading_requests")) {
            if (r.get("meter").getAsString().endsWith(meterPath)) {
                return r;
            }
        }
        return null;
    }

    /** Waits until the server's copy of the request has the status. */
    public static JsonObject uploaded(BackendServer server, String meterPath, String status) {
        AppSupport.waitFor("upload of " + status, () -> status.equals(serverRequest(server, meterPath).get("status").getAsString()));
        return serverRequest(server, meterPath);
    }

    /** The texts of a view and its children, each followed by "|". */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder b = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                b.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return b.toString();
    }
}
