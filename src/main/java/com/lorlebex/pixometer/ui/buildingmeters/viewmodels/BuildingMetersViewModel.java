/*
 * Holds the state for a screen that lists one building's meters with their reading requests. init
 * is called once with a building URL and optional meter types. It opens the building and meter
 * LiveData from the database and registers forever-observers on several customization sources, and
 * each observer copies the latest emission into a local list or map under that collection's own
 * lock. Getters read these collections under the same locks, so UI code can query actions, request
 * types and notes synchronously. onCleared detaches the observers. The progress flag follows the
 * network syncing LiveData and is also driven by onRefresh, which starts a synchronization only
 * when account and connection allow it.
 */
package com.lorlebex.pixometer.ui.buildingmeters.viewmodels;

import android.app.Application;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.database.DatabaseUI;
import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.database.models.MeterWithRequest;
import com.lorlebex.network.AccountManager;
import com.lorlebex.network.Network;
import com.lorlebex.network.service.SynchronizationHelper;
import com.lorlebex.network.utils.Connectivity;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.customization.ActionItem;
import com.lorlebex.pixometer.customization.ActionItemsListSource;
import com.lorlebex.pixometer.customization.BuildingNotesSource;
import com.lorlebex.pixometer.customization.MeterNotesSource;
import com.lorlebex.pixometer.customization.ReadingRequestTypesSource;
import com.lorlebex.pixometer.ui.viewmodels.PixometerViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BuildingMetersViewModel extends PixometerViewModel {
    /**
     * Observable progress flag for the UI, written by the syncing observer registered in init and
     * by onRefresh.
     */
    public final ObservableBoolean showProgress = new ObservableBoolean(false);

    /**
     * Keys handed to ActionItemsListSource to pick the main, swipe and menu action configuration
     * for this meter table.
     */
    private static final String METERS_TABLE_MAIN_ACTION = "meters_table_main_action";
    private static final String METERS_TABLE_SWIPE_ACTION = "meters_table_swipe_action";
    private static final String METERS_TABLE_MENU_ACTIONS = "meters_table_menu_actions";
    /**
     * Makes init run once per view model, so a view model that outlives a recreated view does not
     * register its forever-observers a second time.
     */
    private boolean isInitialized = false;

    @Nullable
    private AccountManager accountManager;
    @Nullable
    private LiveData<BuildingModel> building;
    @Nullable
    private LiveData<List<MeterWithRequest>> meterWithRequest;
    @Nullable
    private Observer<Boolean> progressChangedCallback;

    public BuildingMetersViewModel(@NonNull Application application) {
        super(application);
    }

    @Nullable
    private ActionItemsListSource actionItemsListSource;

    /**
     * The method-reference observers are kept in final fields so that onCleared can pass the exact
     * same instances to removeObserver.
     */
    private final Observer<List<ActionItem>> mainActionsObserver = this::observeMainActionItems;
    /**
     * Copy-on-write list whose whole contents are replaced on each emission of the main action
     * LiveData.
     */
    private final List<ActionItem> mainActionItems = new CopyOnWriteArrayList<>();

    private final Observer<List<ActionItem>> menuActionsObserver = this::observeMenuActionItems;
    private final List<ActionItem> menuActionItems = new CopyOnWriteArrayList<>();

    @Nullable
    private ReadingRequestTypesSource readingRequestTypesSource;
    private final Observer<Map<String, List<ReadingRequestTypesSource.ReadingRequestType>>>
            requestTypesObserver = this::observeReadingRequestTypesMap;
    /**
     * Local copy of the latest request-type map, rebuilt on every emission.
     */
    private final Map<String, List<ReadingRequestTypesSource.ReadingRequestType>> readingRequestTypes =
            new HashMap<>();

    @Nullable
    private MeterNotesSource meterNotesSource;
    private final Observer<List<MeterNotesSource.MeterNote>> meterNotesObserver =
            this::observeMeterNotesList;
    /**
     * Meter notes keyed by note id in sorted order; if two notes share an id, the later one in the
     * emitted list wins.
     */
    private final SortedMap<String, MeterNotesSource.MeterNote> meterNoteMap = new TreeMap<>();

    @Nullable
    private BuildingNotesSource buildingNotesSource;
    private final Observer<List<BuildingNotesSource.BuildingNote>> buildingNoteObserver =
            this::observeBuildingNotesList;
    private final SortedMap<String, BuildingNotesSource.BuildingNote> buildingNoteMap = new TreeMap<>();

    /**
     * Must run before getBuilding, getMetersWithRequest or onRefresh are used, because those rely
     * on fields that stay null until it runs. meterTypes, including null, is passed unchanged to
     * the meter query.
     */
    public void init(@NonNull String buildingUrl, @Nullable String[] meterTypes) {
        if (isInitialized) {
            return;
        }

        accountManager = AccountManager.sharedInstance();
        DatabaseUI databaseUI = DatabaseManager.instance();
        building = databaseUI.getBuildingLiveData(buildingUrl);
        meterWithRequest =
                databaseUI.getMetersWithRequestForBuildingLiveData(buildingUrl, meterTypes);

        actionItemsListSource =
                new ActionItemsListSource(
                        databaseUI,
                        getApplication(),
                        METERS_TABLE_MAIN_ACTION,
                        METERS_TABLE_SWIPE_ACTION,
                        METERS_TABLE_MENU_ACTIONS);

        // The action LiveData objects may be null, so each is observed only when present;
        // onCleared repeats the same checks.
        if (actionItemsListSource.getMainAction() != null) {
            actionItemsListSource.getMainAction().observeForever(mainActionsObserver);
        }
        if (actionItemsListSource.getMenuActions() != null) {
            actionItemsListSource.getMenuActions().observeForever(menuActionsObserver);
        }

        readingRequestTypesSource = new ReadingRequestTypesSource(databaseUI, getApplication());
        // observeForever has no lifecycle owner, so these observers stay active until onCleared
        // removes them.
        readingRequestTypesSource.getRequestTypes().observeForever(requestTypesObserver);

        meterNotesSource = new MeterNotesSource(databaseUI, getApplication());
        meterNotesSource.getMeterNotesList().observeForever(meterNotesObserver);

        buildingNotesSource = new BuildingNotesSource(databaseUI, getApplication());
        buildingNotesSource.getBuildingNotesList().observeForever(buildingNoteObserver);

        // A null syncing value leaves the progress flag as it was.
        progressChangedCallback =
                isSyncing -> {
                    if (isSyncing != null) {
                        showProgress.set(isSyncing);
                    }
                };
        Network.syncing.observeForever(progressChangedCallback);
        isInitialized = true;
    }

    /**
     * Rebuilds the map from scratch so that notes dropped by the source disappear; a null list
     * leaves the map empty.
     */
    private void observeBuildingNotesList(List<BuildingNotesSource.BuildingNote> buildingNotes) {
        synchronized (buildingNoteMap) {
            buildingNoteMap.clear();
            if (buildingNotes != null) {
                for (BuildingNotesSource.BuildingNote buildingNote : buildingNotes) {
                    buildingNoteMap.put(buildingNote.getId(), buildingNote);
                }
            }
        }
    }

    /**
     * Clear and addAll run under the list's lock, so getMenuActions-style readers that also lock
     * never see the list half replaced.
     */
    private void observeMainActionItems(List<ActionItem> mainAction) {
        synchronized (mainActionItems) {
            mainActionItems.clear();
            mainActionItems.addAll(mainAction);
        }
    }

    private void observeMenuActionItems(List<ActionItem> menuActions) {
        synchronized (menuActionItems) {
            menuActionItems.clear();
            menuActionItems.addAll(menuActions);
        }
    }

    /**
     * A null emission empties the local map instead of keeping stale request types.
     */
    private void observeReadingRequestTypesMap(
            Map<String, List<ReadingRequestTypesSource.ReadingRequestType>> readingRequestTypeMap) {
        synchronized (readingRequestTypes) {
            readingRequestTypes.clear();
            if (readingRequestTypeMap != null) {
                readingRequestTypes.putAll(readingRequestTypeMap);
            }
        }
    }

    private void observeMeterNotesList(List<MeterNotesSource.MeterNote> meterNotes) {
        synchronized (meterNoteMap) {
            meterNoteMap.clear();
            if (meterNotes != null) {
                for (MeterNotesSource.MeterNote meterNote : meterNotes) {
                    meterNoteMap.put(meterNote.getId(), meterNote);
                }
            }
        }
    }

    /**
     * Removes every forever-observer, guarding each source in case init never created it.
     */
    @Override
    protected void onCleared() {
        Network.syncing.removeObserver(progressChangedCallback);
        if (actionItemsListSource != null && actionItemsListSource.getMainAction() != null) {
            actionItemsListSource.getMainAction().removeObserver(mainActionsObserver);
        }
        if (actionItemsListSource != null && actionItemsListSource.getMenuActions() != null) {
            actionItemsListSource.getMenuActions().removeObserver(menuActionsObserver);
        }
        if (readingRequestTypesSource != null && readingRequestTypesSource.getRequestTypes() != null) {
            readingRequestTypesSource.getRequestTypes().removeObserver(requestTypesObserver);
        }
        if (meterNotesSource != null && meterNotesSource.getMeterNotesList() != null) {
            meterNotesSource.getMeterNotesList().removeObserver(meterNotesObserver);
        }
        if (buildingNotesSource != null && buildingNotesSource.getBuildingNotesList() != null) {
            buildingNotesSource.getBuildingNotesList().removeObserver(buildingNoteObserver);
        }

        super.onCleared();
    }

    @Nullable
    public LiveData<BuildingModel> getBuilding() {
        return building;
    }

    @Nullable
    public LiveData<List<MeterWithRequest>> getMetersWithRequest() {
        return meterWithRequest;
    }

    /**
     * Unlike getMenuActions, this returns the held list rather than a copy, so its contents change
     * when a new emission arrives.
     */
    public List<ActionItem> getMainAction() {
        synchronized (mainActionItems) {
            return mainActionItems;
        }
    }

    /**
     * The copy is taken under the lock, so the caller gets one complete emission's actions.
     */
    public List<ActionItem> getMenuActions() {
        synchronized (menuActionItems) {
            return new ArrayList<>(menuActionItems);
        }
    }

    public Map<String, List<ReadingRequestTypesSource.ReadingRequestType>> getReadingRequestTypes() {
        synchronized (readingRequestTypes) {
            return new HashMap<>(readingRequestTypes);
        }
    }

    /**
     * A null id returns null before the lookup, since TreeMap.get with natural ordering throws on
     * a null key.
     */
    public MeterNotesSource.MeterNote getMeterNote(String meterNoteId) {
        synchronized (meterNoteMap) {
            return (meterNoteId == null ? null : meterNoteMap.get(meterNoteId));
        }
    }

    /**
     * Returns a TreeMap copy ordered by note id, so callers can look up notes without holding the
     * lock.
     */
    public SortedMap<String, BuildingNotesSource.BuildingNote> getBuildingNoteMap() {
        synchronized (buildingNoteMap) {
            return new TreeMap<>(buildingNoteMap);
        }
    }

    /**
     * Turns progress on at once. If the user is logged in, the account is not inactive or deleted,
     * and a connection exists, it starts synchronization and rechecks the account; from then on
     * progress changes only through the syncing observer. Otherwise one toast names the first
     * failing check in the order offline, not logged in, not activated, so offline and logged out
     * shows the offline message. Only the not-activated case rechecks the account, and progress is
     * turned off again.
     */
    public void onRefresh() {
        boolean loggedIn = accountManager.isLoggedIn();
        boolean activated =
                (accountManager.getNetworkAccountStatus()
                        != AccountManager.Network_AccountStatus.Network_AccountStatus_InactiveOrDeleted);
        boolean networkAvailable = Connectivity.isConnected(getApplication());
        showProgress.set(true);
        if (loggedIn && activated && networkAvailable) {
            SynchronizationHelper.startSynchronization(getApplication());
            accountManager.checkAccountStatus(getApplication());
        } else {
            String toastMsg;
            if (!networkAvailable) {
                toastMsg = getString(R.string.error_network_offline_short);
            } else if (!loggedIn) {
                toastMsg = getString(R.string.toast_not_logged_in);
            } else {
                toastMsg = getString(R.string.toast_not_activated);
                accountManager.checkAccountStatus(getApplication());
            }
            Toast.makeText(getApplication(), toastMsg, Toast.LENGTH_LONG).show();
            showProgress.set(false);
        }
    }
}
