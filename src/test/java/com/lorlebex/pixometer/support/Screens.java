/*
 * Drives the app's screens on the Robolectric host as a user would, finding rows, menu entries and
 * dialogs by the text they show rather than by position. Every lookup goes through
 * AppSupport.waitFor, so it both waits for the view and runs the main looper meanwhile. Every
 * action ends with a waitFor whose condition is already true, only to idle the looper once.
 * Screens the app starts are not launched by themselves: nextScreen takes the recorded start
 * intent and startNext builds that activity, so a test walks from screen to screen by calling
 * startNext after each tap. Nothing draws frames, so lists are measured and laid out by hand on a
 * 1080 by 4000 area.
 */
package com.lorlebex.pixometer.support;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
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

import com.google.android.material.textfield.TextInputEditText;
import com.lorlebex.meterreading.ContentRegion;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.buildingmeters.views.BuildingMetersFragment;
import com.lorlebex.pixometer.ui.listdialog.views.ListDialogFragment;
import com.lorlebex.pixometer.ui.mainactivity.views.MainActivity;
import com.lorlebex.pixometer.ui.views.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's steps on the screens that the tests share: the buildings list and a building's meters,
 * rows found by their texts, action menus, dialogs, and the screens the app asks the host to start.
 */
public final class Screens {

    private Screens() {
    }

    /** Starts the main screen and waits until its buildings list shows that many rows. */
    public static MainActivity openBuildings(int count) {
        // setup runs the activity through create, start and resume. The list fills later, hence
        // the wait.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rvBuildings);
        // Requiring the exact row count keeps the wait going while the list shows only part of its
        // rows.
        AppSupport.waitFor("buildings", () -> list.getAdapter() != null && showsRows(list, count));
        return main;
    }

    /** Taps the building's row in the buildings list and starts the meters screen it asks for. */
    public static FragmentActivity openBuildingMeters(MainActivity main, String label) {
        // The row's click only records a start request; startNext builds the meters screen from
        // it.
        row(main.findViewById(R.id.rvBuildings), label).performClick();
        FragmentActivity meters = startNext(main);
        RecyclerView list = meters.findViewById(R.id.rvMeters);
        // Waits for at least one meter in the adapter, not for a particular count.
        AppSupport.waitFor("meters", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return meters;
    }

    /** Opens the meters screen of the building the meter belongs to, as a tap in the buildings list does. */
    public static FragmentActivity openBuildingOfMeter(String meterId) {
        Bundle args = new Bundle();
        // The building's URL comes from the app's database copy of the meter. The fragment class
        // and its arguments go in the extras that FragmentActivity reads.
        args.putString("building_url", AppSupport.meter(meterId).getBuilding());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class);
        intent.putExtra(FragmentActivity.FRAGMENT, BuildingMetersFragment.class);
        intent.putExtra(FragmentActivity.BUNDLE, args);
        return Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
    }

    /** Opens the meters screen of the meter's building, taps the meter and starts the reading screen. */
    public static Activity openReadingScreen(String meterId) {
        FragmentActivity meters = openBuildingOfMeter(meterId);
        row(meters.findViewById(R.id.rvMeters), meterId).performClick();
        return startNext(meters);
    }

    /** Long-presses the meter's row on the meters screen and picks the entry from its action menu. */
    public static void meterAction(AppCompatActivity meters, String meterId, String entry) {
        row(meters.findViewById(R.id.rvMeters), meterId).performLongClick();
        pickMenuEntry(meters, entry);
    }

    /** Long-presses the building's row in the buildings list and picks the entry from its action menu. */
    public static void buildingAction(MainActivity main, String label, String entry) {
        row(main.findViewById(R.id.rvBuildings), label).performLongClick();
        pickMenuEntry(main, entry);
    }

    /** Picks the entry from the list dialog (an action menu or another choice) the activity shows. */
    public static void pickMenuEntry(AppCompatActivity activity, String entry) {
        clickItem(shownList(activity), entry);
    }

    /** The list of the list dialog the activity shows, once it shows one. */
    public static ListView shownList(AppCompatActivity activity) {
        // A one-element array lets the lambda hand its find out of waitFor.
        Fragment[] shown = new Fragment[1];
        AppSupport.waitFor("the list dialog", () -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // A ListDialogFragment counts only once its view exists. When several are open,
                // the last one in the fragment manager's list wins.
                if (fragment instanceof ListDialogFragment && fragment.getView() != null) {
                    shown[0] = fragment;
                }
            }
            return shown[0] != null;
        });
        return shown[0].requireView().findViewById(R.id.list1);
    }

    /** Clicks the list item that shows the text (as the whole text of one of its views). */
    public static void clickItem(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            // texts ends each text with "|" and one more "|" is put in front, so the entry must
            // equal one view's whole text. For example, "Reject" matches a view reading Reject but
            // not one reading Reject with note.
            if (("|" + texts(item)).contains("|" + text + "|")) {
                list.performItemClick(item, i, list.getAdapter().getItemId(i));
                // A condition that is already true makes waitFor idle the looper once, so the
                // click's work runs before the caller goes on.
                AppSupport.waitFor("the click", () -> true);
                return;
            }
        }
        fail("no list item " + text);
    }

    /**
     * The intent of the app's screen that was started next, once there is one; intents for other apps
     * (such as the system's Bluetooth prompt), which the host hands on, are passed over.
     */
    public static Intent nextScreen(Activity from) {
        Intent[] next = new Intent[1];
        AppSupport.waitFor("the next screen", () -> {
            // Intents are taken off the shadow's queue one by one. Those without a component are
            // dropped and the loop goes on, until one with a component is kept.
            while (next[0] == null && shadowOf(from).peekNextStartedActivity() != null) {
                Intent intent = shadowOf(from).getNextStartedActivity();
                if (intent.getComponent() != null) {
                    next[0] = intent;
                }
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** Builds the app's screen that was started next, as the host would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Activity from) {
        Intent intent = nextScreen(from);
        try {
            // The class is loaded by the name in the intent's component, which nextScreen makes
            // sure is set.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the result of the finished screen to the screen that started it. */
    public static void handBack(Activity caller, Activity finished) {
        // Passes the finished screen's result code and data to the caller's result handling, as a
        // return to that screen would.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppSupport.waitFor("the result", () -> true);
    }

    /** Waits for the alert dialog showing on the given screen (screens of earlier steps may show theirs too). */
    public static AlertDialog dialogOn(Activity activity) {
        AlertDialog[] found = new AlertDialog[1];
        AppSupport.waitFor("a dialog", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                Context context = dialog.getContext();
                // Dialog contexts can be wrapped, so wrappers are peeled until the screen itself
                // or a non-wrapper is reached. Only dialogs whose chain reaches this screen count.
                while (context instanceof ContextWrapper && context != activity) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                // Among the matching dialogs, the last in the shown list wins.
                if (dialog instanceof AlertDialog && dialog.isShowing() && context == activity) {
                    found[0] = (AlertDialog) dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps a button of the alert dialog showing on the screen. */
    public static void tap(Activity activity, int whichButton) {
        dialogOn(activity).getButton(whichButton).performClick();
        AppSupport.waitFor("the tap", () -> true);
    }

    /** The first text field of the dialog. */
    public static EditText editText(Dialog dialog) {
        // Searches the decor view depth first, so the first EditText in child order is returned.
        // The result is null when the dialog has none.
        return editText(dialog.getWindow().getDecorView());
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // The condition ends the loop at once for a view that is not a ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The item of the screen's toolbar menu, once the menu holds it. */
    public static MenuItem menuItem(Activity activity, int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's menu can be filled after the screen starts, so the item is waited for.
        AppSupport.waitFor("the menu", () -> toolbar.getMenu().findItem(id) != null);
        return toolbar.getMenu().findItem(id);
    }

    /** Taps the item of the screen's toolbar menu, which must be shown. */
    public static void clickMenu(Activity activity, int id) {
        assertTrue("menu item hidden", menuItem(activity, id).isVisible());
        // performIdentifierAction returns true only when something handled the item, so an
        // unhandled item fails here.
        assertTrue(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0));
        AppSupport.waitFor("the menu action", () -> true);
    }

    /**
     * Drags a finger down the view, as a user pulls a list to refresh it. The host draws no frames, so
     * the spinner's settle animation, at whose end the layout reports the refresh, is ended here.
     */
    public static void pullDown(View view) {
        // All events share one down time. Moves every 50 pixels from y 150 to 1500, each with a
        // later event time, and an up 1600 milliseconds after the down make one long downward
        // pull.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 500, 100, 0));
        for (int y = 150; y <= 1500; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 1600, MotionEvent.ACTION_UP, 500, 1500, 0));
        // The view must be a ViewGroup whose direct children include the animated spinner; any
        // other view throws ClassCastException here.
        ViewGroup layout = (ViewGroup) view;
        try {
            // View's onAnimationEnd is protected, so reflection makes it callable. It is called on
            // each child that still has an animation set.
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            for (int i = 0; i < layout.getChildCount(); i++) {
                if (layout.getChildAt(i).getAnimation() != null) {
                    end.invoke(layout.getChildAt(i));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A frame in which the camera SDK reads the value (for the OBIS code, "" when it has none). */
    public static ContentRegion frame(String value, String obis) {
        // Only the value and the OBIS code vary between frames; the remaining arguments are the
        // same for every frame.
        return new ContentRegion(value, obis, 320, 240, 200, 40);
    }

    /** The values of the reading screen's counter fields, in their order. */
    public static List<String> readingValues(Activity details) {
        List<String> values = new ArrayList<>();
        // Fields are gathered in view-tree order from the reading screen's list, which gives the
        // counters' order.
        for (TextInputEditText field : readingFields(details.findViewById(R.id.list_view), new ArrayList<>())) {
            values.add(field.getText().toString());
        }
        return values;
    }

    /** The reading screen's counter field at the index. */
    public static TextInputEditText readingField(Activity details, int index) {
        return readingFields(details.findViewById(R.id.list_view), new ArrayList<>()).get(index);
    }

    private static List<TextInputEditText> readingFields(View view, List<TextInputEditText> found) {
        // A RecyclerView met in the tree is laid out first, so its rows exist as children before
        // the search goes into them.
        if (view instanceof RecyclerView) {
            layout(view);
        }
        // Only text fields with the id etMeterReading count, and the search does not go inside a
        // match.
        if (view instanceof TextInputEditText && view.getId() == R.id.etMeterReading) {
            found.add((TextInputEditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                readingFields(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** The first row of the list whose texts contain the text; waits until the laid-out list shows it. */
    public static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        AppSupport.waitFor("the row " + text, () -> {
            // The list is laid out on every check, since rows appear only after layout. contains
            // accepts part of a text, unlike clickItem's whole-text match, and the first matching
            // row wins.
            layout(list);
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Lays the list out on a phone-wide screen and tells whether it shows that many rows. */
    public static boolean showsRows(RecyclerView list, int count) {
        layout(list);
        // Counts the laid-out child views, not the adapter's items.
        return list.getChildCount() == count;
    }

    /** Lays the view out on a phone-wide screen, tall enough for every row of the seed's lists. */
    public static void layout(View view) {
        // EXACTLY specs force a width of 1080 and a height of 4000, whatever the view's own layout
        // parameters ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** The text of the row's view with the id. */
    public static String text(View row, int id) {
        // The id must name a TextView in the row, or the cast or the call fails.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The texts of a view and its children, each followed by "|". */
    public static String texts(View view) {
        // Any TextView, buttons and text fields included, gives its text plus "|". Groups join
        // their children's texts in child order, so a row showing "Haus 1" and "2" yields "Haus
        // 1|2|".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
