/*
 * Rejects reading requests for one variant, with a reason that comes from the method parameters,
 * is typed by the user or is picked from a list. run collects the distinct variant names; with any
 * count other than one it asks the user to pick a variant. showDialogOrSave then opens a free-text
 * dialog, shows a reason list from RejectionReasonsSource, or saves at once. Each of these paths
 * ends in saveRequest, which marks matching requests rejected, lets setRejectionReason fill the
 * note fields and passes the batch to saveToDatabase. Arguments are read from the JSON-backed
 * RejectionReasonParameters each time a getter is called.
 */
package com.lorlebex.pixometer.methods;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.customization.RejectionReasonsSource;
import com.lorlebex.pixometer.utils.ByteLengthFilter;
import com.lorlebex.pixometer.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RejectReadingRequestMethod implements StatusChangingMethod {
    private static final String TAG = RejectReadingRequestMethod.class.getSimpleName();

    @Override
    public void run(MethodParameters methodParameters, @NonNull List<MethodAppParameters> methodAppParameters, Context context) {
        List<String> variantNames = getVariantNamesFromReadingRequests(methodAppParameters);
        RejectionReasonParameters args = getRejectionReasonArguments(methodParameters);

        // A single variant skips the picker. An empty list also reaches the picker, which then has
        // no items, so nothing is saved and the user can only cancel.
        if (variantNames.size() != 1) {
            showVariantNameSelectionDialog(methodAppParameters, context, variantNames, args);
        } else {
            showDialogOrSave(methodAppParameters, context, variantNames.get(0), args);
        }
    }

    /**
     * Keeps first-seen order and drops duplicates, e.g. requests with variants A, B, A give [A,
     * B]. A null variant name is kept as one entry, because ArrayList.contains matches null.
     */
    private List<String> getVariantNamesFromReadingRequests(@NonNull List<MethodAppParameters> methodAppParameters) {
        List<String> variantNames = new ArrayList<>();

        for (MethodAppParameters methodAppParams: methodAppParameters) {
            ReadingRequestModel request = methodAppParams.getReadingRequest();
            String name = request.getVariantName();
            if (!variantNames.contains(name)) variantNames.add(name);
        }

        return variantNames;
    }

    private void showVariantNameSelectionDialog(@NonNull List<MethodAppParameters> methodAppParameters, Context context, List<String> variantNames, RejectionReasonParameters args) {
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context)
                .setItems(variantNames.toArray(new CharSequence[0]),
                        (dialog, which) -> {
                            // The bounds check keeps a stray index from reaching variantNames.get.
                            if (which >= 0 && which < variantNames.size()) {
                                String variantName = variantNames.get(which);
                                showDialogOrSave(methodAppParameters, context, variantName, args);
                            }
                        })
                .setTitle(R.string.title_select_reading_request_variant)
                .setNegativeButton(android.R.string.cancel, null);

        dialogBuilder.create().show();
    }

    /**
     * If a reason is configured and the mode is text, the user is asked for a note. If a reason is
     * configured with any other mode, the requests are saved directly with an empty note and
     * reason id 0. If no reason is configured, the reason list for the variant is shown.
     */
    private void showDialogOrSave(@NonNull List<MethodAppParameters> methodAppParameters, Context context, String variantName, RejectionReasonParameters args) {
        if (args.getReason() != null) {
            if (args.getMode() == RejectionReasonMode.TEXT) {
                showFreeTextDialog(methodAppParameters, context, variantName, args);
            } else {
                saveRequest(methodAppParameters, context, args, variantName, "", 0);
            }
        } else {
            showDialogAndRejectRequests(methodAppParameters, context, variantName, args);
        }
    }

    private void showFreeTextDialog(@NonNull List<MethodAppParameters> methodAppParameters, Context context, String variantName, RejectionReasonParameters args) {
        // The title falls back to the rejection reason string when no title argument is set. The
        // byte-length filter is attached only when content_length was given, because the default
        // Integer.MAX_VALUE stands for no limit.
        DialogUtils.showInputDialog(
                context,
                (args.getTitle() != null) ? args.getTitle() : context.getString(R.string.title_rejection_reason),
                null,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                (args.getContentLength() < Integer.MAX_VALUE) ? new InputFilter[]{new ByteLengthFilter(args.getContentLength())} : null,
                null,
                noteText -> {
                    saveRequest(methodAppParameters, context, args, variantName, noteText,  0);
                });
    }

    private void showDialogAndRejectRequests(@NonNull List<MethodAppParameters> methodAppParameters, Context context, String variantName, RejectionReasonParameters args) {
        // Reasons arrive in a callback as a map keyed by variant name. If the whole map or this
        // variant's entry is missing, the requests are still rejected, with reason id 0 and an
        // empty note, rather than left unchanged.
        RejectionReasonsSource.getRejectionReasons(DatabaseManager.instance(), context, rejectReasons -> {
            if (rejectReasons == null) {
                saveRequest(methodAppParameters, context, args, variantName, "", 0);
                return;
            }

            List<RejectionReasonsSource.RejectionReason> reasonsForVariant = rejectReasons.get(variantName);
            if (reasonsForVariant == null) {
                saveRequest(methodAppParameters, context, args, variantName, "", 0);
                return;
            }

            // Titles and ids are filled in the same order, so the index picked in the dialog
            // selects the matching id, e.g. a click on the second title uses reasonIds.get(1).
            List<CharSequence> reasonTitles = new ArrayList<>();
            List<Integer> reasonIds = new ArrayList<>();
            for (RejectionReasonsSource.RejectionReason reason : reasonsForVariant) {
                reasonIds.add(reason.getId());
                reasonTitles.add(reason.getTitle());
            }

            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle(R.string.title_rejection_reason)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setItems(
                            reasonTitles.toArray(new CharSequence[0]),
                            (dialog1, which) -> {
                                if (which >= 0 && which < reasonTitles.size()) {
                                    int reason = reasonIds.get(which);
                                    saveRequest(methodAppParameters, context, args, variantName, "", reason);
                                } else {
                                    Log.e(TAG, String.format("Invalid selected index %d for rejection reason", which));
                                }
                            });

            alertDialogBuilder.create().show();
        });
    }

    /**
     * Only requests whose variant equals variantName, compared null-safely with Objects.equals,
     * are changed; other entries stay untouched. A request is marked rejected even when
     * setRejectionReason returns true; only its place in the saved batch is skipped.
     */
    private void saveRequest(@NonNull List<MethodAppParameters> methodAppParameters, Context context, RejectionReasonParameters args, String variantName, String noteText, int rejectionReasonId) {
        List<ReadingRequestModel> readingRequests = new ArrayList<>();
        for (MethodAppParameters methodAppParams: methodAppParameters) {
            ReadingRequestModel request = methodAppParams.getReadingRequest();
            if (!Objects.equals(request.getVariantName(), variantName)) continue;
            changeStatus("rejected", request);
            if (setRejectionReason(rejectionReasonId, request, args, noteText)) {
                continue;
            }
            readingRequests.add(request);
        }
        //noinspection DataFlowIssue
        saveToDatabase(readingRequests, context, null);
    }

    /**
     * Set the rejection reason for a reading request.
     *
     * @param rejectionReasonId
     *  The ID of a rejection reason that has been selected from a list, or 0 if none
     *  was selected. Not used by this implementation.
     * @param request
     *  The {@link ReadingRequestModel} for which to set the rejection reason.
     * @param args
     *  The {@link RejectionReasonParameters} from the method parameters.
     * @param noteText
     *  A user-specified note. This is set as the reading request's status note text.
     * @return
     *  true if further processing of this method is to be prevented, false if further
     *  processing should occur.
     */
    protected boolean setRejectionReason(int rejectionReasonId, ReadingRequestModel request, RejectionReasonParameters args, String noteText) {
        // The reason from the method parameters becomes the status note.
        request.setStatusNote(args.getReason());

        // The user-entered note becomes the status note text.
        request.setStatusNoteText(noteText);
        // Always false here, so every matching request is saved. A subclass overriding this method
        // can return true to leave a request out of the batch, though its status is already set.
        return false;
    }

    @Override
    public boolean canBeExecutedForParameters(MethodParameters methodParameters, @NonNull List<MethodAppParameters> methodAppParameters) {
        // Every entry must carry a reading request, since run and saveRequest dereference it
        // without checks. An empty list passes this test.
        for (MethodAppParameters methodAppParams: methodAppParameters) {
            if (methodAppParams.getReadingRequest() == null) return false;
        }
        return true;
    }

    @Override
    public MethodParameters getMethodParameters(JsonElement data) {
        return new RejectionReasonParameters(data);
    }

    private RejectionReasonParameters getRejectionReasonArguments(MethodParameters methodParameters) {
        // Parameters that already have the right type are reused. Others are rewrapped through the
        // parent constructor, so the same arguments can be read through the typed getters.
        return (methodParameters instanceof RejectionReasonParameters) ? (RejectionReasonParameters) methodParameters : new RejectionReasonParameters(methodParameters);
    }

    /**
     * A typed view over the method's JSON arguments. A missing title or reason gives null, a
     * missing mode gives UNKNOWN's server name, and a missing content_length gives
     * Integer.MAX_VALUE.
     */
    protected static class RejectionReasonParameters extends MethodParameters {
        private static final String TAG = RejectionReasonParameters.class.getSimpleName();
        private static final String KEY_TITLE = "title";
        private static final String KEY_MODE = "mode";
        private static final String KEY_REASON = "reason";
        private static final String KEY_CONTENT_LENGTH = "content_length";

        protected RejectionReasonParameters(JsonElement data) {
            super(data);
        }

        protected RejectionReasonParameters(MethodParameters parent) {
            super(parent);
        }

        String getTitle() {
            return getArgValue(KEY_TITLE, new TypeToken<String>(){}.getType(), null);
        }

        RejectionReasonMode getMode() {
            // A missing mode falls back to UNKNOWN's server name, which showDialogOrSave handles
            // like any mode other than TEXT.
            String modeName = getArgValue(KEY_MODE, new TypeToken<String>(){}.getType(), RejectionReasonMode.UNKNOWN.getServerName());
            return RejectionReasonMode.getRejectionModeFromServerName(modeName);
        }

        String getReason() {
            return getArgValue(KEY_REASON, new TypeToken<String>(){}.getType(), null);
        }

        int getContentLength() {
            return getArgValue(KEY_CONTENT_LENGTH, new TypeToken<Integer>(){}.getType(), Integer.MAX_VALUE);
        }
    }

    /**
     * Maps the mode argument string to a constant. Only TEXT changes behaviour, in
     * showDialogOrSave; UNKNOWN is the fallback passed to getEnumItemForName.
     */
    private enum RejectionReasonMode implements MethodParameters.ModeEnum {
        TEXT("text"),
        UNKNOWN("123");

        private String serverName;

        RejectionReasonMode(String serverName) {
            this.serverName = serverName;
        }

        @Override
        public String getServerName() {
            return serverName;
        }

        public static RejectionReasonMode getRejectionModeFromServerName(String serverName) {
            return MethodParameters.getEnumItemForName(RejectionReasonMode.values(), serverName, RejectionReasonMode.UNKNOWN);
        }
    }
}
