/*
 * Exercises CustomizationSource and its ActionItemsListSource, RejectionReasonsSource and
 * MeterNotesSource against a fresh DatabaseManager. It uses the plain Application, so none of the
 * app's own start-up runs. Results arrive asynchronously through LiveData or DatabaseListener
 * callbacks; latest and await collect them into a list, and settle pumps the main looper until one
 * arrives. The single test first reads the bundled tables, then stores a table as the server would
 * and reads it back.
 */
package com.lorlebex.pixometer.customization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.google.gson.reflect.TypeToken;
import com.lorlebex.database.database.DatabaseListener;
import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.models.StorageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * The customization tables as the screens get them: from the bundled asset while the database
 * holds none, from the database once the server's copy is stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomizationSourceTest {

    /**
     * The action tables scanned below; together they must offer every ActionItem.MethodName.
     */
    private static final String[] ACTION_TABLES = {
            "meters_table_main_action", "meters_table_swipe_action", "meters_table_menu_actions",
            "buildings_table_swipe_action", "buildings_table_menu_actions",
            "appointments_table_swipe_action", "appointments_table_menu_action"};

    @Test
    public void tablesComeFromTheAssetUntilTheServersCopyIsStored() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The database is initialised with a no-op listener, which must happen before instance()
        // returns it.
        DatabaseManager.init(context, info -> { });
        DatabaseManager db = DatabaseManager.instance();

        // Tapping an open meter of a Westnetz request reads it with the camera.
        ActionItemsListSource meters = new ActionItemsListSource(db, context,
                "meters_table_main_action", "meters_table_swipe_action", "meters_table_menu_actions");
        // The first item of the newest emitted list is the main action for meters.
        ActionItem main = latest(meters.getMainAction()).get(0);
        assertEquals(ActionItem.MethodName.READ_METER, main.getMethod());
        assertEquals(ActionItem.IconName.CAMERA, main.getIcon());
        // The main action is available for requests of this variant while they are in status
        // "new".
        assertTrue(main.getAvailabilityForVariant("Westnetz").contains("new"));

        Map<String, List<RejectionReasonsSource.RejectionReason>> reasons =
                await(listener -> RejectionReasonsSource.getRejectionReasons(db, context, listener));
        assertEquals(1, reasons.get("Westnetz").get(0).getId());

        // Every action the app knows is offered by some table.
        Set<ActionItem.MethodName> offered = EnumSet.noneOf(ActionItem.MethodName.class);
        for (String table : ACTION_TABLES) {
            // Reads the bundled asset directly, passing null as the last argument, so the database
            // plays no part in this check.
            List<ActionItem> items = CustomizationSource.getCustomizationTableFromJson(context, table,
                    new TypeToken<List<ActionItem>>() {}.getType(), null);
            for (ActionItem item : items) {
                offered.add(item.getMethod());
            }
        }
        // complementOf makes this fail if any MethodName other than UNKNOWN appears in none of the
        // tables.
        assertEquals(EnumSet.complementOf(EnumSet.of(ActionItem.MethodName.UNKNOWN)), offered);

        // A table sent by the server replaces the bundled one.
        StorageModel stored = new StorageModel();
        stored.setName("meter_note_types");
        stored.setValue("[{\"id\":\"X1\",\"title\":\"Behind the shed\",\"important\":true}]");
        // The insert runs on its own thread and get() waits for it, so the row is stored before
        // the read below; insertStorage must report true.
        assertTrue(Executors.newSingleThreadExecutor()
                .submit(() -> db.insertStorage(Collections.singletonList(stored))).get());
        // The stored table replaces the asset copy entirely, so only the single note "X1" is
        // returned.
        List<MeterNotesSource.MeterNote> notes =
                await(listener -> MeterNotesSource.getMeterNotesList(db, context, listener));
        assertEquals(1, notes.size());
        assertEquals("X1", notes.get(0).getId());
        assertTrue(notes.get(0).isImportant());
    }

    /**
     * The observer is never removed, and the newest value is returned. If nothing arrives within
     * settle's time, get(-1) throws IndexOutOfBoundsException.
     */
    private static <T> T latest(LiveData<T> liveData) throws InterruptedException {
        List<T> values = new ArrayList<>();
        liveData.observeForever(values::add);
        settle(values);
        return values.get(values.size() - 1);
    }

    /**
     * Returns the first value the listener receives; later callbacks are still collected but
     * ignored.
     */
    private static <T> T await(Consumer<DatabaseListener<T>> call) throws InterruptedException {
        List<T> values = new ArrayList<>();
        call.accept(values::add);
        settle(values);
        return values.get(0);
    }

    /**
     * Waits up to 100 rounds of 50 ms, about 5 seconds, idling the main looper each round so
     * posted callbacks run. It returns early once a value is present and returns silently on
     * timeout.
     */
    private static void settle(List<?> values) throws InterruptedException {
        for (int i = 0; i < 100 && values.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
