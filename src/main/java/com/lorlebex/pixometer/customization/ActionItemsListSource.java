/*
 * Exposes action-item tables as LiveData and turns action items into context-menu entries for a
 * batch of reading requests. The constructor loads an optional main-action table and merges the
 * swipe and context-menu tables into one MediatorLiveData, which re-emits the merged list whenever
 * either table changes. getContextMenuItems groups the requests by variant and status. It then
 * offers each action for the requests whose status is in that action's availability for their
 * variant. Selecting an entry resolves the method through the registry, checks it against the
 * whole batch and hands it to the listener.
 */
package com.lorlebex.pixometer.customization;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.google.gson.reflect.TypeToken;
import com.lorlebex.database.database.DatabaseUI;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.pixometer.contextmenu.ContextMenuItem;
import com.lorlebex.pixometer.contextmenu.ContextMenuItemFactory;
import com.lorlebex.pixometer.contextmenu.ContextMenuListener;
import com.lorlebex.pixometer.methods.MethodAppParameters;
import com.lorlebex.pixometer.methods.MethodParameters;
import com.lorlebex.pixometer.methods.MethodRegistryInjector;
import com.lorlebex.pixometer.methods.MethodRunnable;
import com.lorlebex.tools.ListUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActionItemsListSource extends CustomizationSource {

    private static final String TAG = ActionItemsListSource.class.getSimpleName();

    /**
     * TypeToken keeps the List<ActionItem> generic type for Gson.
     */
    private static final Type ActionItemsListType = new TypeToken<List<ActionItem>>() {
    }.getType();

    /**
     * Stays null when no main-action table name is given, so getMainAction can return null.
     */
    private LiveData<List<ActionItem>> mainAction;
    /**
     * Latest emission from each source table; a list stays null until its source first emits, and
     * mergeLists receives it that way.
     */
    private List<ActionItem> swipeActionList;
    private List<ActionItem> menuActionsList;
    /**
     * Created eagerly so getMenuActions is never null; if neither table name is given, no source
     * is added and it never emits.
     */
    private MediatorLiveData<List<ActionItem>> menuActions = new MediatorLiveData<>();

    public ActionItemsListSource(DatabaseUI databaseUI, Context context, String mainActionList, String swipeActionList, String contextMenuList) {
        if (!TextUtils.isEmpty(mainActionList)) {
            this.mainAction = getTransformationMap(databaseUI, context, mainActionList, ActionItemsListType, new ArrayList<>());
        }
        if (!TextUtils.isEmpty(swipeActionList)) {
            // Either source's emission recomputes the merge from both cached lists, so the result
            // does not depend on which table arrives first.
            menuActions.addSource(getTransformationMap(databaseUI, context, swipeActionList, ActionItemsListType, new ArrayList<ActionItem>()), swipeItems -> {
                this.swipeActionList = swipeItems;
                menuActions.setValue(ListUtils.mergeLists(this.swipeActionList, this.menuActionsList));
            });
        }
        if (!TextUtils.isEmpty(contextMenuList)) {
            menuActions.addSource(getTransformationMap(databaseUI, context, contextMenuList, ActionItemsListType, new ArrayList<ActionItem>()), menuItems -> {
                this.menuActionsList = menuItems;
                menuActions.setValue(ListUtils.mergeLists(this.swipeActionList, this.menuActionsList));
            });
        }
    }

    public LiveData<List<ActionItem>> getMainAction() {
        return mainAction;
    }

    public MediatorLiveData<List<ActionItem>> getMenuActions() {
        return menuActions;
    }

    public static List<ContextMenuItem> getContextMenuItems(List<ActionItem> actionItems, List<ReadingRequestModel> requestModels, ContextMenuListener contextMenuListener) {
        return getContextMenuContentFromReadingRequestVariantStatusMap(actionItems, getReadingRequestVariantStatusMap(requestModels), contextMenuListener);
    }

    private static List<ContextMenuItem> getContextMenuContentFromReadingRequestVariantStatusMap(List<ActionItem> actionItems, Map<String, Map<String, List<ReadingRequestModel>>> readingRequestVariantStatusMap, ContextMenuListener contextMenuListener) {
        List<ContextMenuItem> result = new ArrayList<>();
        for (ActionItem actionItem : actionItems) {
            // Collects every request, across all variants, that this action applies to; one menu
            // entry then acts on the whole batch. Example: an action available for "open" in
            // variant "a", with requests two "open" and one "done" in "a", gets a list of the two
            // open requests.
            final List<ReadingRequestModel> requestList = new ArrayList<>();
            for (String variantName : readingRequestVariantStatusMap.keySet()) {
                // Requests with a null variant are grouped under a null key, which
                // getAvailabilityForVariant resolves to the "default" availability.
                List<String> availabilityStatus = actionItem.getAvailabilityForVariant(variantName);
                Map<String, List<ReadingRequestModel>> statusRequestMap = readingRequestVariantStatusMap.get(variantName);
                if (statusRequestMap == null) {
                    continue;
                }
                for (String status : statusRequestMap.keySet()) {
                    if (availabilityStatus.contains(status)) {
                        List<ReadingRequestModel> readingRequestModels = statusRequestMap.get(status);
                        if (readingRequestModels != null) {
                            requestList.addAll(readingRequestModels);
                        }
                    }
                }
            }
            // Actions that match no request produce no menu entry.
            if (!requestList.isEmpty()) {
                // Destructive actions are passed Color.RED; others are passed null for the colour.
                result.add(ContextMenuItemFactory.getContextMenuItem(actionItem.getTitle(), actionItem.isDestructive() ? Color.RED : null, () -> {
                    // Runs only when the entry is selected; each parameter set carries just the
                    // request, with building, meter and reading left null.
                    List<MethodAppParameters> methodAppParametersList = new ArrayList<>(requestList.size());
                    for (ReadingRequestModel readingRequestModel : requestList) {
                        methodAppParametersList.add(new MethodAppParameters(null, null, readingRequestModel, null));
                    }
                    MethodRunnable methodRunnable = MethodRegistryInjector.getMethodRegistry().getMethodRunnableForMethodName(actionItem.getMethod());
                    // An unregistered method is only logged, so selecting the entry does nothing
                    // visible.
                    if (methodRunnable == null) {
                        Log.e(TAG, "No such method!");
                        return;
                    }
                    MethodParameters methodParameters = methodRunnable.getMethodParameters(actionItem.getParameters());
                    // The method is validated against the whole batch before the listener is told
                    // to run it.
                    if (!methodRunnable.canBeExecutedForParameters(methodParameters, methodAppParametersList)) {
                        Log.e(TAG, "Method cannot be applied to parameters");
                        return;
                    }
                    contextMenuListener.onMenuItemSelected(methodRunnable, methodParameters, methodAppParametersList);
                }));
            }
        }
        return result;
    }

    private static Map<String, Map<String, List<ReadingRequestModel>>> getReadingRequestVariantStatusMap
            (List<ReadingRequestModel> requestModels) {
        // Two-level grouping, variant to status to requests; a null variant or status becomes its
        // own key, because HashMap accepts null keys.
        Map<String, Map<String, List<ReadingRequestModel>>> readingRequestVariantStatusMap = new HashMap<>();
        for (ReadingRequestModel readingRequestModel : requestModels) {
            String status = readingRequestModel.getStatus();
            String variant = readingRequestModel.getVariantName();
            Map<String, List<ReadingRequestModel>> statusRequestMap = readingRequestVariantStatusMap.get(variant);
            if (statusRequestMap == null) {
                statusRequestMap = new HashMap<>();
                readingRequestVariantStatusMap.put(variant, statusRequestMap);
            }
            List<ReadingRequestModel> readingRequestModelList = statusRequestMap.get(status);
            if (readingRequestModelList == null) {
                readingRequestModelList = new ArrayList<>();
                statusRequestMap.put(status, readingRequestModelList);
            }
            readingRequestModelList.add(readingRequestModel);
        }
        return readingRequestVariantStatusMap;
    }
}
