/*
 * A Robolectric test of "Edit meter". It changes the meter id, the integer digits, the customer
 * names and the note type, saves, and answers the two dialogs that the changed id brings up. It
 * then checks the local meter, the customer names copied into the request's custom data, and the
 * separate uploads of the meter and of the request.
 */
package com.lorlebex.pixometer.ui.meterdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.support.AppSupport;
import com.lorlebex.pixometer.support.BackendTest;
import com.lorlebex.pixometer.support.Screens;
import com.lorlebex.pixometer.ui.views.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "Edit meter" from the meter menu: the edit is saved, copied into the meter's requests and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class MeterDetailsTest extends BackendTest {

    @Test
    public void aChangedMeterIdAsksReplacementOrCorrection() {
        AppSupport.logInAndSync();
        FragmentActivity meters = Screens.openBuildingMeters(Screens.openBuildings(2), "Haus 1");
        Screens.meterAction(meters, "1APA0100000001", "Edit meter");
        FragmentActivity details = Screens.startNext(meters);
        // The edits are made only after the form shows the old id, so loading cannot overwrite
        // them.
        AppSupport.waitFor("meter", () -> "1APA0100000001".contentEquals(((EditText) details.findViewById(R.id.etMeterId)).getText()));

        ((EditText) details.findViewById(R.id.etMeterId)).setText("1APA0100000009");
        ((EditText) details.findViewById(R.id.etIntegerDigits)).setText("7");
        ((EditText) details.findViewById(R.id.etCustomerFirstname)).setText("Erika");
        ((EditText) details.findViewById(R.id.etCustomerLastname)).setText("Muster");
        Spinner noteType = details.findViewById(R.id.noteTypeSpinner);
        noteType.setSelection(2);
        AppSupport.waitFor("note type", () -> true);
        Screens.clickMenu(details, R.id.action_save);
        // A positive answer to the first dialog and a negative one to the second lead to
        // meter_replacement being true on the upload.
        Screens.tap(details, DialogInterface.BUTTON_POSITIVE);
        Screens.tap(details, DialogInterface.BUTTON_NEGATIVE);
        AppSupport.waitFor("saved", details::isFinishing);

        MeterModel meter = AppSupport.query(() -> DatabaseManager.instance().getMeterWithUrl(server.getUrl() + "api/v2/meters/1/"));
        assertEquals("1APA0100000009", meter.getMeterId());
        assertEquals(7, meter.getIntegerDigits());
        JsonObject requestData = AppSupport.request("/meters/1/").getCustomData().getAsJsonObject();
        // The names land in the request under "Vorname" and "Nachname", and not in the meter.
        assertEquals("Erika", requestData.get("Vorname").getAsString());
        assertEquals("Muster", requestData.get("Nachname").getAsString());

        // The meter upload is asynchronous, so the server's first meter is polled until it carries
        // the new id.
        AppSupport.waitFor("meter upload", () -> "1APA0100000009".equals(server.getItems("meters").get(0).get("meter_id").getAsString()));
        JsonObject uploaded = server.getItems("meters").get(0);
        assertEquals(7, uploaded.get("integer_digits").getAsInt());
        // Spinner position 2 comes out here as note_id "02".
        assertEquals("02", uploaded.getAsJsonObject("custom_data").get("note_id").getAsString());
        assertTrue(uploaded.getAsJsonObject("custom_data").get("meter_replacement").getAsBoolean());
        // The request is uploaded separately from the meter and is awaited on its own.
        AppSupport.waitFor("request upload", () -> serverRequest("/meters/1/").getAsJsonObject("custom_data").has("Nachname"));
    }
}
