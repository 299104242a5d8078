/*
 * Asks whether access to the meter was denied and records the answer on every selected reading
 * request. Choosing denied opens a second, non-cancelable dialog with a prefilled multi-line note;
 * confirming it calls setAccessDenied with true and the note. Choosing not denied calls
 * setAccessDenied with false and no note. Either way, setAccessDenied writes the flag and note
 * into each request's custom data, sets the status to rejected_selfservice and saves the batch
 * through saveToDatabase.
 */
package com.lorlebex.pixometer.methods;

import android.content.Context;
import android.text.InputType;
import android.util.Log;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonElement;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.models.MiaReadingRequestCustomData;
import com.lorlebex.pixometer.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SendSelfServiceCardMethod implements MiaStatusChangingMethod {
    private static final String TAG = SendSelfServiceCardMethod.class.getSimpleName();

    @Override
    public void run(MethodParameters methodParameters, List<MethodAppParameters> methodAppParameters, Context context) {

        // The denial path is on the negative button and the not-denied path on the positive
        // button. The first dialog can be cancelled, which changes nothing.
        new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_title_access_denied)
                .setMessage(R.string.dialog_text_access_denied)
                .setNegativeButton(R.string.dialog_action_access_denied, (dialogInterface, position) -> {

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    LinearLayout dialogLayout = new LinearLayout(context);
                    // Adds 16dp on the left and right to the layout's own padding, so the input
                    // keeps clear of the dialog edges; top and bottom padding are left unchanged.
                    int paddingLeft = dialogLayout.getPaddingLeft() + (int) Utils.dpToPixels(context, 16);
                    int paddingTop = dialogLayout.getPaddingTop();
                    int paddingRight = dialogLayout.getPaddingRight() + (int) Utils.dpToPixels(context, 16);
                    int paddingBottom = dialogLayout.getPaddingBottom();
                    dialogLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

                    final EditText dialogTextInput = new EditText(context);
                    dialogTextInput.setText(R.string.dialog_text_input_access_denied);
                    // Moves the cursor to the end of the prefilled text, so typing adds to it
                    // instead of inserting before it.
                    dialogTextInput.setSelection(dialogTextInput.getText().length());
                    dialogTextInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    dialogLayout.addView(dialogTextInput, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                    // Cancel in this dialog only dismisses it, so choosing denied and then
                    // cancelling saves no status change.
                    AlertDialog dialog = builder
                            .setTitle(R.string.dialog_title_access_denied_additional_information)
                            .setView(dialogLayout)
                            .setPositiveButton(android.R.string.ok, (dialog1, which) -> {
                                String inputNote = dialogTextInput.getText().toString();
                                setAccessDenied(context, methodAppParameters, true, inputNote);
                            })
                            .setNegativeButton(android.R.string.cancel, (dialog1, which) -> dialog1.dismiss())
                            .setCancelable(false)
                            .create();

                    // The dialog window may be null, so it is checked first. When present, the
                    // keyboard is asked to open with the dialog so the note can be edited at once.
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    }
                    dialog.show();
                })
                .setPositiveButton(R.string.dialog_action_access_not_denied, (dialog, position) -> setAccessDenied(context, methodAppParameters, false, null))
                .setCancelable(true)
                .show();
    }

    @Override
    public boolean canBeExecutedForParameters(MethodParameters methodParameters, @NonNull List<MethodAppParameters> methodAppParameters) {
        // Every entry must carry a request, since setAccessDenied reads each one. An empty list
        // passes and later saves nothing.
        for (MethodAppParameters methodAppParams: methodAppParameters) {
            ReadingRequestModel request = methodAppParams.getReadingRequest();
            if (request == null) return false;
        }
        return true;
    }

    @Override
    public MethodParameters getMethodParameters(JsonElement data) {
        return new RejectSelfReadingParameters(data);
    }

    private void setAccessDenied(Context context, @NonNull List<MethodAppParameters> methodAppParameters, boolean accessDenied, String note) {
        List<ReadingRequestModel> readingRequests = new ArrayList<>();

        for (MethodAppParameters methodAppParams : methodAppParameters) {
            ReadingRequestModel request = methodAppParams.getReadingRequest();

            // If custom data cannot be built, the flag and note are not recorded, but the status
            // still changes and the request is still saved.
            MiaReadingRequestCustomData customData = MiaReadingRequestCustomData.createFrom(request);
            if (customData != null) {
                customData.setAccessDenied(accessDenied);
                customData.setAccessDeniedNote(note);
            } else {
                Log.e(TAG, "Could not save access denied note!");
            }

            changeStatus("rejected_selfservice", request);
            readingRequests.add(request);
        }

        // Every entry is added in the loop above, so the list is empty only when no entries were
        // passed in.
        if (!readingRequests.isEmpty()) {
            //noinspection DataFlowIssue
            saveToDatabase(readingRequests, context, null);
        }
    }

    private static class RejectSelfReadingParameters extends MethodParameters {

        protected RejectSelfReadingParameters(JsonElement data) {
            super(data);
        }

        protected RejectSelfReadingParameters(MethodParameters parent) {
            super(parent);
        }
    }
}
