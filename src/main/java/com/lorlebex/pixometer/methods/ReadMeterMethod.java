/*
 * Starts a meter reading for a single reading request. The mode comes from the "mode" parameter
 * and falls back to selfservice when it is missing or unknown. For camera and selfservice modes,
 * run opens ReadingDetailsActivity with the meter's text and the request URL, and self-service
 * adds a reading-mode extra. When the request has a note, that note is first shown in a dialog.
 * Camera mode declares the CAMERA permission, and meda mode is only executable when the meter has
 * an MSB codes counter.
 */
package com.lorlebex.pixometer.methods;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.readingdetails.views.BaseReadingDetailsFragment;
import com.lorlebex.pixometer.ui.readingdetails.views.ReadingDetailsActivity;

import java.util.List;

/**
 * Business Method Implementation of a Method that reads a meter count or digit value.
 *
 * <p>MethodParameters:
 *
 * <ul>
 *   <li>mode String ("camera", "meda", "selfservice"), default: "selfservice"
 * </ul>
 */
public class ReadMeterMethod implements MethodRunnable {

  @Override
  public void run(
      MethodParameters methodParameters,
      List<MethodAppParameters> requiredParameters,
      Context context) {
    ReadingMode mode = getReadMeterArguments(methodParameters).getMode();
    // Only the first entry is used, since canBeExecutedForParameters admits exactly one. The
    // reading request and meter are both dereferenced below, so they must be non-null in camera
    // and selfservice modes.
    MethodAppParameters appParameters = requiredParameters.get(0);
    ReadingRequestModel readingRequest = appParameters.getReadingRequest();
    MeterModel meter = appParameters.getMeter();
    if (mode == ReadingMode.CAMERA) {
      startAfterShowOptionalReadingNote(
          readingRequest.getNote(),
          () -> {
            Intent readingDetailIntent =
                new Intent(context, ReadingDetailsActivity.class);
            readingDetailIntent.putExtra("METER", meter.toString());
            readingDetailIntent.putExtra("READING_REQUEST_URL", readingRequest.getUrl());
            context.startActivity(readingDetailIntent);
          },
              context);
    } else if (mode == ReadingMode.SELF_SERVICE) {
      startAfterShowOptionalReadingNote(
          readingRequest.getNote(),
          () -> {
            Intent readingDetailIntent =
                    new Intent(context, ReadingDetailsActivity.class);
            readingDetailIntent.putExtra("METER", meter.toString());
            readingDetailIntent.putExtra("READING_REQUEST_URL", readingRequest.getUrl());
            // This extra is the only difference from the camera branch, which leaves READING_MODE
            // unset.
            readingDetailIntent.putExtra("READING_MODE", BaseReadingDetailsFragment.INTENT_MODE_SELF_READING);
            context.startActivity(readingDetailIntent);
          },
              context);
    }
  }

  @Override
  public String[] requiredPermissions(MethodParameters methodParameters) {
    ReadingMode mode = getReadMeterArguments(methodParameters).getMode();
    // Example: {"mode":"camera"} returns the single CAMERA permission, while selfservice, meda or
    // an unknown mode return an empty array.
    if (mode == ReadingMode.CAMERA) {
      return new String[] {"android.permission.CAMERA"};
    } else {
      return new String[] {};
    }
  }

  @Override
  public boolean canBeExecutedForParameters(
      MethodParameters methodParameters, List<MethodAppParameters> requiredParameters) {
    if (requiredParameters.size() != 1) {
      return false;
    }
    ReadingMode readingMode = getReadMeterArguments(methodParameters).getMode();
    // Example: camera or selfservice pass without looking at the meter. meda passes only if the
    // meter's MSB codes counter is non-null, and the meter must then be non-null.
    return readingMode != ReadingMode.MEDA || isMedaMeter(requiredParameters.get(0).getMeter());
  }

  private ReadMeterArguments getReadMeterArguments(MethodParameters methodParameters) {
    // Reuses parameters made by getMethodParameters; otherwise it wraps the same JSON object so
    // getMode can read it.
    if (methodParameters instanceof ReadMeterArguments) {
      return (ReadMeterArguments) methodParameters;
    } else {
      return new ReadMeterArguments(methodParameters);
    }
  }

  @Override
  public MethodParameters getMethodParameters(JsonElement obj) {
    return new ReadMeterArguments(obj);
  }

  private enum ReadingMode implements MethodParameters.ModeEnum {
    CAMERA("camera"),
    MEDA("meda"),
    SELF_SERVICE("selfservice");

    private String serverName;

    ReadingMode(String serverName) {
      this.serverName = serverName;
    }

    @Override
    public String getServerName() {
      return serverName;
    }

    public static ReadingMode getReadingModeFromServerName(String serverName) {
      // Both a null and an unrecognised name resolve to SELF_SERVICE.
      return MethodParameters.getEnumItemForName(values(), serverName, SELF_SERVICE);
    }
  }

  private boolean isMedaMeter(MeterModel meter) {
    return meter.getMsbCodesCounter() != null;
  }

  private static class ReadMeterArguments extends MethodParameters {
    private static final String TAG = ReadMeterArguments.class.getSimpleName();
    private static final String KEY_MODE = "mode";

    ReadMeterArguments(MethodParameters methodParameters) {
      super(methodParameters);
    }

    ReadMeterArguments(JsonElement obj) {
      super(obj);
    }

    ReadingMode getMode() {
      // Example: {} gives "selfservice" from the default, {"mode":"camera"} gives CAMERA and
      // {"mode":"video"} falls back to SELF_SERVICE.
      String serverName =
          getArgValue(
              KEY_MODE,
              new TypeToken<String>() {}.getType(),
              ReadingMode.SELF_SERVICE.serverName);
      return ReadingMode.getReadingModeFromServerName(serverName);
    }
  }

  private void startAfterShowOptionalReadingNote(
      String readingNote, Runnable successHandler, Context context) {
    // TextUtils.isEmpty treats null and "" alike, so a request without a note goes straight to the
    // handler.
    if (!TextUtils.isEmpty(readingNote)) {
      new AlertDialog.Builder(context)
          .setTitle(R.string.dialog_title_reading_note)
          .setMessage(readingNote)
          .setCancelable(true)
          .setPositiveButton(
              R.string.ok,
              (dialog, which) -> {
                // Only the OK button runs the handler. The dialog is cancelable, so dismissing it
                // with back or an outside tap closes it without starting the activity.
                dialog.dismiss();
                successHandler.run();
              })
          .create()
          .show();
    } else {
      successHandler.run();
    }
  }
}
