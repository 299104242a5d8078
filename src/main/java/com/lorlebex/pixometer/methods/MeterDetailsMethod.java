/*
 * Opens a meter details screen for one meter. run reads the notes, digits and details modes plus
 * the note ids from the JSON parameters. It packs them with the meter's toString() text into a
 * Bundle and starts FragmentActivity with MeterDetailsFragment as the fragment class.
 * canBeExecutedForParameters admits exactly one app parameter that carries a meter, and run relies
 * on this when it reads entry 0 without checks. Missing or unrecognised mode values resolve to
 * HIDE through MeterDetailsMode.
 */
package com.lorlebex.pixometer.methods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lorlebex.pixometer.ui.meterdetails.views.MeterDetailsFragment;
import com.lorlebex.pixometer.ui.views.FragmentActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Method to show a details page for a meter.
 *
 * <p>Activating this will open a FragmentActivity with a Fragment that shows details for a given
 * meter. Only a single MethodAppParameter can be passed, it must contain a meter.
 *
 * <p>Available MethodParameters:
 *
 * <ul>
 *   <li>notes - Notes mode and the ids of the notes ("note_ids").
 *   <li>digits - Digits mode.
 *   <li>details - Details mode.
 * </ul>
 *
 * <p>Each mode can be {@code MeterDetailsMode.SHOW}, {@code MeterDetailsMode.EDIT} or {@code
 * MeterDetailsMode.HIDE}; if omitted, the default is to hide.
 */
public class MeterDetailsMethod implements MethodRunnable {

  @Override
  public void run(
      MethodParameters methodParameters,
      List<MethodAppParameters> requiredParameters,
      Context context) {
    // Rejected up front because the Intent constructor and startActivity below both need a
    // context.
    if (context == null) {
      throw new IllegalArgumentException("Context is null");
    }
    // Parameters built by getMethodParameters are used as they are. Any other MethodParameters
    // subclass is rewrapped over the same JSON object so the typed getters work.
    MeterDetailsParameters meterDetailsParameters = getMeterDetailsArguments(methodParameters);
    Bundle meterDetailsBundle = new Bundle();
    // Only the first app parameter is read. canBeExecutedForParameters allows just one entry and
    // requires its meter to be non-null.
    meterDetailsBundle.putString("METER_MODEL", requiredParameters.get(0).getMeter().toString());
    meterDetailsBundle.putSerializable("MODE_NOTES", meterDetailsParameters.getNotesMode());
    // Never null: the list is empty when "notes" or its "note_ids" array is absent.
    meterDetailsBundle.putStringArrayList("NOTES_IDS", meterDetailsParameters.getNoteIds());
    meterDetailsBundle.putSerializable("MODE_DETAILS", meterDetailsParameters.getDetailsMode());
    meterDetailsBundle.putSerializable("MODE_DIGITS", meterDetailsParameters.getDigitsMode());

    Intent meterDetailsIntent = new Intent(context, FragmentActivity.class);
    // The fragment is passed as its Class object, which is Serializable, alongside the Bundle
    // built above.
    meterDetailsIntent
        .putExtra("FRAGMENT", MeterDetailsFragment.class)
        .putExtra("BUNDLE", meterDetailsBundle);
    context.startActivity(meterDetailsIntent);
  }

  @Override
  public boolean canBeExecutedForParameters(
      MethodParameters methodParameters, List<MethodAppParameters> requiredParameters) {
    // Zero entries or several entries both make the method unavailable.
    if (requiredParameters.size() != 1) {
      return false;
    }
    return requiredParameters.get(0).getMeter() != null;
  }

  @Override
  public MethodParameters getMethodParameters(JsonElement json) {
    return new MeterDetailsParameters(json);
  }

  private MeterDetailsParameters getMeterDetailsArguments(MethodParameters methodParameters) {
    if (methodParameters instanceof MeterDetailsParameters) {
      return (MeterDetailsParameters) methodParameters;
    } else {
      return new MeterDetailsParameters(methodParameters);
    }
  }

  /**
   * Mode shared by the notes, digits and details sections. Each constant keeps the lowercase name
   * the JSON uses.
   */
  public enum MeterDetailsMode implements MethodParameters.ModeEnum {
    SHOW("show"),
    EDIT("edit"),
    HIDE("hide");

    private final String serverName;

    MeterDetailsMode(String serverName) {
      this.serverName = serverName;
    }

    @Override
    public String getServerName() {
      return serverName;
    }

    public static MeterDetailsMode fromServerName(String serverName) {
      // No constant matches a null or unknown name, so those fall back to HIDE. For example "show"
      // gives SHOW and "Show" gives HIDE, because the comparison is case-sensitive.
      return MethodParameters.getEnumItemForName(values(), serverName, HIDE);
    }
  }

  private static class MeterDetailsParameters extends MethodParameters {
    private static final String KEY_NOTES = "notes";
    private static final String KEY_NOTE_IDS = "note_ids";
    private static final String KEY_DIGITS = "digits";
    private static final String KEY_DETAILS = "details";
    private static final String KEY_MODE = "mode";
    /**
     * The TypeToken subclass keeps the generic List<String> type that Gson needs to build a list
     * of strings.
     */
    private static final Type listTypeStringString = new TypeToken<List<String>>() {}.getType();
    private static final Type jsonObjectType = new TypeToken<JsonObject>() {}.getType();

    MeterDetailsParameters(JsonElement json) {
      super(json);
    }

    MeterDetailsParameters(MethodParameters methodParameters) {
      super(methodParameters);
    }

    private JsonObject getDigits() {
      // Null when the "digits" key is missing or Gson rejects its value with a
      // JsonSyntaxException.
      return getArgValue(KEY_DIGITS, jsonObjectType, null);
    }

    MeterDetailsMode getDigitsMode() {
      JsonObject jsonDigits = getDigits();
      // Example: {"digits":{"mode":"edit"}} yields EDIT, while {"digits":{}} or no "digits" key at
      // all yields HIDE.
      if (jsonDigits != null && jsonDigits.has(KEY_MODE)) {
        JsonElement digitsMode = jsonDigits.get(KEY_MODE);
        return MeterDetailsMode.fromServerName(digitsMode.getAsString());
      }
      return MeterDetailsMode.HIDE;
    }

    private JsonObject getDetails() {
      return getArgValue(KEY_DETAILS, jsonObjectType, null);
    }

    MeterDetailsMode getDetailsMode() {
      JsonObject jsonDetails = getDetails();
      if (jsonDetails != null && jsonDetails.has(KEY_MODE)) {
        JsonElement details = jsonDetails.get(KEY_MODE);
        return MeterDetailsMode.fromServerName(details.getAsString());
      }
      return MeterDetailsMode.HIDE;
    }

    private JsonObject getNotes() {
      return getArgValue(KEY_NOTES, jsonObjectType, null);
    }

    ArrayList<String> getNoteIds() {
      JsonObject jsonNotes = getNotes();
      ArrayList<String> noteIds = new ArrayList<>();
      if (jsonNotes != null
          && jsonNotes.has(KEY_NOTE_IDS)
          && jsonNotes.get(KEY_NOTE_IDS).isJsonArray()) {
        // Runs only when note_ids is a JSON array. For example {"notes":{"note_ids":["a","b"]}}
        // gives [a, b], while a string or object under note_ids leaves the list empty.
        noteIds.addAll(
            (Collection<String>)
                getGson().fromJson(jsonNotes.get(KEY_NOTE_IDS), listTypeStringString));
      }
      return noteIds;
    }

    MeterDetailsMode getNotesMode() {
      JsonObject jsonNotes = getNotes();
      // Reads the same "notes" object as getNoteIds, so one section carries both the mode and the
      // ids.
      if (jsonNotes != null && jsonNotes.has(KEY_MODE)) {
        JsonElement notesModeJson = jsonNotes.get(KEY_MODE);
        return MeterDetailsMode.fromServerName(notesModeJson.getAsString());
      }
      return MeterDetailsMode.HIDE;
    }
  }
}
