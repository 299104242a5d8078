/*
 * A Robolectric test that takes a customer request from a meter's menu through creation, listing,
 * read-only reopening and the notes screen's own save, and then checks the JSON the server
 * received. The notes screen starts the create screen by intent. The test builds that screen from
 * the same intent and later feeds its RESULT_OK back to the notes screen so the list reloads.
 * Saving the notes screen then uploads the request together with the vacancy switch and the note
 * text under custom_data.
 */
package com.lorlebex.pixometer.ui.customerrequests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.support.AppSupport;
import com.lorlebex.pixometer.support.BackendTest;
import com.lorlebex.pixometer.support.Screens;
import com.lorlebex.pixometer.ui.views.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "Notes / customer request" (mode westnetz) from the meter menu of a Westnetz request. */
@RunWith(RobolectricTestRunner.class)
public class CustomerRequestsTest extends BackendTest {

    @Test
    public void aNewCustomerRequestIsListedAndSavedWithTheExtras() {
        AppSupport.logInAndSync();
        FragmentActivity meters = Screens.openBuildingMeters(Screens.openBuildings(2), "Haus 1");
        Screens.meterAction(meters, "1APA0100000001", "Notes / customer request");
        FragmentActivity notes = Screens.startNext(meters);
        RecyclerView list = notes.findViewById(R.id.recycler_view);
        AppSupport.waitFor("notes", () -> list.getAdapter() != null);

        notes.findViewById(R.id.add_customer_request).performClick();
        // Robolectric does not start the next activity by itself, so the intent is captured and
        // built by hand. It is reused at the receiveResult call to answer the same request.
        Intent add = shadowOf(notes).getNextStartedActivity();
        FragmentActivity create = Robolectric.buildActivity(FragmentActivity.class, add).setup().get();
        Spinner title = create.findViewById(R.id.spinner_customer_request);
        AppSupport.waitFor("titles", () -> title.getAdapter() != null);
        // Position 2 is the title whose prefilled comment ends in "asks to be called back." and
        // which is listed as "Call back".
        title.setSelection(2);
        EditText comment = create.findViewById(R.id.et_comment);
        // The comment is typed only after the template text has arrived, so the template does not
        // replace it later.
        AppSupport.waitFor("comment", () -> comment.getText().toString().endsWith("asks to be called back."));
        comment.setText("Please call after 6 pm.");
        ((EditText) create.findViewById(R.id.et_name_1)).setText("Erika Muster");
        ((EditText) create.findViewById(R.id.et_phone_1)).setText("0231 123456");
        ((EditText) create.findViewById(R.id.et_name_2)).setText("Max Muster");
        ((EditText) create.findViewById(R.id.et_mail_2)).setText("max@example.com");
        Screens.clickMenu(create, R.id.action_save);
        AppSupport.waitFor("created", create::isFinishing);
        // RESULT_OK is what tells the notes screen that a request was created.
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

        // Delivers the create screen's result as onActivityResult would, after which the list must
        // hold exactly one row.
        shadowOf(notes).receiveResult(add, Activity.RESULT_OK, null);
        AppSupport.waitFor("listed", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(Screens.texts(Screens.row(list, "Call back")).contains("Please call after 6 pm."));

        // opened again it is read-only and keeps its own comment once the title shows
        Screens.row(list, "Call back").performClick();
        FragmentActivity shown = Screens.startNext(notes);
        EditText shownComment = shown.findViewById(R.id.et_comment);
        AppSupport.waitFor("stored comment", () -> shownComment.getText().toString().equals("Please call after 6 pm."));
        // Layout and an idle main looper let any pending selection callback of the title run. The
        // assertion after them shows that the stored comment still stands.
        Screens.layout(shown.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please call after 6 pm.", shownComment.getText().toString());

        ((Switch) notes.findViewById(R.id.switch_vacancy)).setChecked(true);
        ((EditText) notes.findViewById(R.id.note)).setText("Key at the neighbour");
        // This save, not the create screen's, is what uploads the notes and the extras to the
        // server.
        Screens.clickMenu(notes, R.id.action_save);
        AppSupport.waitFor("saved", notes::isFinishing);

        // The upload is asynchronous, so the server's copy is polled until custom_data has
        // "extras".
        AppSupport.waitFor("upload", () -> serverRequest("/meters/1/").getAsJsonObject("custom_data").has("extras"));
        JsonObject data = serverRequest("/meters/1/").getAsJsonObject("custom_data");
        assertTrue(data.getAsJsonObject("extras").get("vacancy").getAsBoolean());
        assertEquals("Key at the neighbour", data.getAsJsonObject("extras").get("notes").getAsString());
        // The created request is the first entry of the "notes" array, stored with type
        // "customer_request" and the title text.
        JsonObject note = data.getAsJsonArray("notes").get(0).getAsJsonObject();
        assertEquals("customer_request", note.get("type").getAsString());
        assertEquals("Call back", note.get("request").getAsString());
        JsonArray contacts = note.getAsJsonArray("contacts");
        // Two contacts are uploaded because two name rows were filled. The second one carries the
        // mail address.
        assertEquals(2, contacts.size());
        assertEquals("max@example.com", contacts.get(1).getAsJsonObject().get("mail").getAsString());
    }
}
