package com.lorlebex.pixometer.customization;

import android.graphics.Color;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlebex.database.database.DatabaseUI;
import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.contextmenu.ContextMenuItem;
import com.lorlebex.pixometer.contextmenu.ContextMenuItemFactory;
import com.lorlebex.pixometer.contextmenu.ContextMenuListener;
import com.lorlebex.pixometer.methods.MethodAppParameters;
import com.lorlebex.pixometer.methods.MethodParameters;
import com.lorlebex.pixometer.methods.MethodRegistry;
import com.lorlebex.pixometer.methods.MethodRegistryInjector;
import com.lorlebex.pixometer.methods.MethodRunnable;
import com.lorlebex.pixometer.ui.listdialog.views.ListDialogFragment;
import com.lorlebex.pixometer.ui.views.BaseActivity;
import com.lorlebex.pixometer.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Runs configured actions when the user taps or long-presses a meter, or long-presses a building.
 * Each public entry point fetches data asynchronously from DatabaseUI, either one reading request
 * with its meter and reading or all requests of a building. It filters action items by variant and
 * status, then either runs the first matching main action directly or shows a ListDialogFragment
 * of matching context-menu actions. Each path resolves a MethodRunnable from the registry by the
 * item's method name, builds parameters from the item's JSON and runs it through
 * BaseActivity.startAfterGotPermission with the permissions the method declares.
 */
public abstract class ActionItemsUtil {
    /**
     * Fragment tag used when showing the context-menu dialog.
     */
    private static final String TAG_CONTEXT_MENU = "context_menu_tag";
    private static final String TAG = ActionItemsUtil.class.getSimpleName();

    /**
     * Tap handler for one meter; everything after the lookup runs in the DatabaseUI callback, so
     * this method returns before the action runs.
     */
    public static void performMainActionForReadingRequest(final BaseActivity activity, DatabaseUI databaseUI, final List<ActionItem> mainActionList, BuildingModel building, String meterUrl) {
        databaseUI.getReadingRequestWithMeterAndReadingForMeterUrl(meterUrl, requestWithMeterAndReading -> {
            ReadingRequestModel request = requestWithMeterAndReading.request;
            if (request == null) {
                Log.e(TAG, "ReadingRequest was null. Aborting regular click");
                return;
            }
            MeterModel meter = requestWithMeterAndReading.meter;
            ReadingModel reading = requestWithMeterAndReading.reading;
            if (mainActionList == null) {
                Log.e(TAG, "mainActionList was null. Aborting regular click");
                return;
            }
            // Only the first item in list order whose availability for the request's variant
            // contains its status is used. Example: if item A lists "open" only under "default"
            // and item B lists "open" under "v", a request in variant "v" with status "open" skips
            // A and runs B.
            ActionItem primaryAction = null;
            if (!mainActionList.isEmpty()) {
                String variantName = request.getVariantName();
                String status = request.getStatus();
                for (ActionItem actionItem : mainActionList) {
                    List<String> variantActionAvailabilityList = actionItem.getAvailabilityForVariant(variantName);
                    if (variantActionAvailabilityList.contains(status)) {
                        primaryAction = actionItem;
                        break;
                    }
                }
            }
            // An empty list, or no matching item, ends here with only a log entry.
            if (primaryAction == null) {
                Log.e(TAG, "primaryAction was null. Aborting regular click");
                return;
            }
            MethodRegistry methodRegistry = MethodRegistryInjector.getMethodRegistry();
            MethodAppParameters methodAppParameters = new MethodAppParameters(building, meter, request, reading);
            MethodRunnable method = methodRegistry.getMethodRunnableForMethodName(primaryAction.getMethod());
            if (method == null) {
                Log.e(TAG, String.format("Method '%s' is not known! Cannot execute it.", primaryAction.getMethod()));
                // An unknown method shows an error dialog to the user as well as being logged.
                DialogUtils.showOKDialog(activity, Integer.valueOf(R.string.error_title_unknown_method), R.string.error_message_unknown_method, null, null);
                return;
            }
            MethodParameters methodParameters = method.getMethodParameters(primaryAction.getParameters());
            // The run waits until the method's required permissions are granted, and the method
            // receives a one-element parameter list for this request.
            activity.startAfterGotPermission(() -> method.run(methodParameters, Collections.singletonList(methodAppParameters), activity), method.requiredPermissions(methodParameters));
        });
    }

    /**
     * Long-press handler for one meter; unlike the tap handler, it offers every matching action
     * instead of only the first.
     */
    public static void showContextMenuForReadingRequest(final BaseActivity activity, DatabaseUI databaseUI, List<ActionItem> contextMenuActions, BuildingModel building, String meterUrl) {
        databaseUI.getReadingRequestWithMeterAndReadingForMeterUrl(meterUrl, requestWithMeterAndReading -> {
            ReadingRequestModel request = requestWithMeterAndReading.request;
            if (request == null) {
                Log.e(TAG, "ReadingRequest was null. Aborting long click");
                return;
            }
            MeterModel meter = requestWithMeterAndReading.meter;
            ReadingModel reading = requestWithMeterAndReading.reading;
            // A null or empty action list shows no menu.
            if (contextMenuActions == null || contextMenuActions.isEmpty()) {
                Log.e(TAG, "No actionItems defined");
                return;
            }
            String variantName = request.getVariantName();
            String status = request.getStatus();
            List<ActionItem> actionItems = new ArrayList<>();
            for (ActionItem actionItem : contextMenuActions) {
                List<String> variantActionAvailabilityList = actionItem.getAvailabilityForVariant(variantName);
                if (variantActionAvailabilityList.contains(status)) {
                    actionItems.add(actionItem);
                }
            }
            if (actionItems.isEmpty()) {
                Log.e(TAG, "no context menu available. Aborting long click");
                return;
            }
            MethodAppParameters methodAppParameters = new MethodAppParameters(building, meter, request, reading);
            List<ContextMenuItem> contextMenuItems = new ArrayList<>();
            prepareContextMenuItems(activity, actionItems, methodAppParameters, contextMenuItems);
            if (contextMenuItems.isEmpty()) {
                return;
            }
            // The title is the optional label on its own line, then the localized meter word, the
            // meter id and any note in parentheses. Example: label "Kitchen", id "M1", note
            // "broken" gives "Kitchen", a line break, then the meter word, "M1 (broken)".
            String notes = meter.getNote();
            String notesString = "";
            if (notes != null && !notes.isEmpty()) {
                notesString = " (" + notes + ")";
            }
            String title;
            if (meter.getLabel() != null) {
                title = String.format(Locale.getDefault(), "%s%n%s %s%s", meter.getLabel(), activity.getString(R.string.menu_title_meter), meter.getMeterId(), notesString);
            } else {
                title = String.format(Locale.getDefault(), "%s %s%s", activity.getString(R.string.menu_title_meter), meter.getMeterId(), notesString);
            }
            showContextMenuDialog(activity, title, contextMenuItems);
        });
    }

    /**
     * Builds entries over many requests at once by delegating to ActionItemsListSource's variant
     * and status grouping.
     */
    private static List<ContextMenuItem> getContextMenu(List<ReadingRequestModel> readingRequests, List<ActionItem> contextMenuActions, ContextMenuListener contextMenuListener) {
        return ActionItemsListSource.getContextMenuItems(contextMenuActions, readingRequests, contextMenuListener);
    }

    /**
     * Long-press handler for a building; each entry covers every request of the building that the
     * action applies to, and the listener defers the run until permissions are granted.
     */
    public static void showContextMenuForBuilding(final BaseActivity activity, DatabaseUI databaseUI, List<ActionItem> contextMenuActions, String buildingUrl, String title) {
        databaseUI.getReadingRequestsForBuilding(buildingUrl, readingRequests -> {
            // A null request list or an empty menu shows nothing.
            if (readingRequests == null) return;
            List<ContextMenuItem> contextMenuItems =
                    getContextMenu(readingRequests, contextMenuActions, (runnable, params, appParams) -> activity.startAfterGotPermission(() -> runnable.run(params, appParams, activity), runnable.requiredPermissions(params)));
            if (contextMenuItems.isEmpty()) return;
            showContextMenuDialog(activity, title, contextMenuItems);
        });
    }

    /**
     * Appends to the caller's list in place; the method is resolved only when an entry is
     * selected, so an unknown method shows up only at that point.
     */
    private static void prepareContextMenuItems
            (final BaseActivity activity, List<ActionItem> actionItems, MethodAppParameters methodAppParameters,
             List<ContextMenuItem> contextMenuItems) {
        for (final ActionItem actionItem : actionItems) {
            contextMenuItems.add(ContextMenuItemFactory.getContextMenuItem(actionItem.getTitle(), actionItem.isDestructive() ? Color.RED : null,
                    () -> {
                        MethodRegistry methodRegistry = MethodRegistryInjector.getMethodRegistry();
                        MethodRunnable method = methodRegistry.getMethodRunnableForMethodName(actionItem.getMethod());
                        if (method == null) {
                            DialogUtils.showOKDialog(activity, Integer.valueOf(R.string.error_title_unknown_method), R.string.error_message_unknown_method, null, null);
                            Log.e(TAG, String.format("Method '%s' was not known! Cannot execute it.", actionItem.getMethod()));
                            return;
                        }
                        MethodParameters methodParameters = method.getMethodParameters(actionItem.getParameters());
                        activity.startAfterGotPermission(() -> method.run(methodParameters, Collections.singletonList(methodAppParameters), activity), method.requiredPermissions(methodParameters));
                    }
            ));
        }
    }


    /**
     * With a null activity no dialog is shown; the negative button is given no extra handler.
     */
    private static void showContextMenuDialog(AppCompatActivity activity, String title, final List<ContextMenuItem> contextMenuItemList) {
        if (activity == null) return;
        final ListDialogFragment<ContextMenuItem> contextMenuDialog = new ListDialogFragment<>();
        contextMenuDialog.setListItems(contextMenuItemList);
        contextMenuDialog.setTitle(title);
        contextMenuDialog.setNegativeButton(activity.getString(R.string.cancel), null);
        // Runs the selected entry's handler; an entry without a handler is ignored.
        contextMenuDialog.setItemSelectedListener((which, value, m) -> {
            if (m != null && m.getHandler() != null) {
                m.getHandler().run();
            }
        });
        contextMenuDialog.show(activity.getSupportFragmentManager(), TAG_CONTEXT_MENU);
    }
}
