/*
 * Backs the buildings list screen, exposing the filtered building rows, a filter summary text, the
 * building notes keyed by id, the current menu actions and a progress flag. init wires everything
 * once. The building query re-runs whenever the filter hash changes, and the filter text is
 * recomputed when either the tours count or the filter changes. Forever-observers feed menu
 * actions, notes and the global sync state into this object, and onCleared removes them. onRefresh
 * starts a synchronization when the account and network allow it, and otherwise explains why with
 * a toast.
 */
package com.lorlebex.pixometer.ui.buildings.viewmodels;

import android.app.Application;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.lorlebex.database.database.DatabaseUI;
import com.lorlebex.database.models.BuildingExtended;
import com.lorlebex.network.AccountManager;
import com.lorlebex.network.Network;
import com.lorlebex.network.service.SynchronizationHelper;
import com.lorlebex.network.utils.Connectivity;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.customization.ActionItem;
import com.lorlebex.pixometer.customization.ActionItemsListSource;
import com.lorlebex.pixometer.customization.BuildingNotesSource;
import com.lorlebex.pixometer.ui.viewmodels.PixometerViewModel;
import com.lorlebex.pixometer.utils.ReadingRequestFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BuildingsViewModel extends PixometerViewModel {
    private static final String BUILDINGS_TABLE_SWIPE_ACTION = "buildings_table_swipe_action";
    private static final String BUILDINGS_TABLE_MENU_ACTIONS = "buildings_table_menu_actions";

    private AccountManager accountManager;
    private DatabaseUI database;
    private LiveData<List<BuildingExtended>> buildingExtendedLiveData;
    private LiveData<String> filterTextLiveData;
    private ActionItemsListSource actionItemsListSource;
    private BuildingNotesSource buildingNotesSource;

    /**
     * Held in fields so onCleared can remove the exact instances registered with observeForever.
     */
    private final Observer<List<ActionItem>> listObserver = actionItems -> observeMenuActionItems(actionItems);
    private final Observer<List<BuildingNotesSource.BuildingNote>> buildingNotesObserver = buildingNotes -> observeBuildingNotes(buildingNotes);

    private final MutableLiveData<SortedMap<String, BuildingNotesSource.BuildingNote>> buildingNotes = new MutableLiveData<>();

    /**
     * Latest tours count seen by the filter text mapping, with null counted as 0.
     */
    private int toursCount = 0;
    private boolean isInitialized = false;
    /**
     * Written by the menu-actions observer and copied out by getMenuActionItems. The list is
     * locked so a copy never sees it between clear and addAll.
     */
    private final List<ActionItem> menuActionItems = new CopyOnWriteArrayList<>();
    public final ObservableBoolean showProgress = new ObservableBoolean(false);
    private Observer<Boolean> progressChangedCallback;

    public BuildingsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Must run before onRefresh or any getter is used, since it sets the account manager and
     * creates the LiveData they rely on. Later calls return at once.
     */
    public void init(DatabaseUI database, ReadingRequestFilter filter, AccountManager accountManager) {
        if (isInitialized) return;
        this.database = database;
        this.accountManager = accountManager;

        // Each value emitted by filter.hash swaps in a fresh database query built from the
        // filter's current status, cluster, tour, city and street. The hash value itself is
        // ignored.
        buildingExtendedLiveData = Transformations.switchMap(filter.hash,
                returnValue -> database.getBuildingsLiveData(filter.getStatus(), filter.getBuildingCluster(), filter.getTour(), filter.getCity(), filter.getStreet()));

        LiveData<Integer> toursCountLiveData = database.getToursCountLiveData();
        // The mediator emits on both sources, so the text is rebuilt when the tours count changes
        // and when the filter changes, each time using the latest count.
        filterTextLiveData = Transformations.map(new FilterTextLiveData(toursCountLiveData, filter.hash), returnValue -> {
            if (returnValue == null) {
                toursCount = 0;
            } else {
                toursCount = returnValue;
            }

            return filter.getFilterText(getApplication(), toursCount);
        });

        actionItemsListSource = new ActionItemsListSource(database, getApplication(), null,
                BUILDINGS_TABLE_SWIPE_ACTION, BUILDINGS_TABLE_MENU_ACTIONS);
        if (actionItemsListSource.getMenuActions() != null) {
            actionItemsListSource.getMenuActions().observeForever(listObserver);
        }

        buildingNotesSource = new BuildingNotesSource(database, getApplication());
        if (buildingNotesSource.getBuildingNotesList() != null) {
            buildingNotesSource.getBuildingNotesList().observeForever(buildingNotesObserver);
        }

        // Mirrors the global syncing flag into showProgress. Null values are ignored and leave the
        // flag as it was.
        progressChangedCallback = value -> {
            if (value != null) {
                showProgress.set(value.booleanValue());
            }
        };
        Network.syncing.observeForever(progressChangedCallback);

        isInitialized = true;
    }

    @Override
    protected void onCleared() {
        // Without this removal, the forever-observers would keep this view model reachable after
        // it is cleared.
        Network.syncing.removeObserver(progressChangedCallback);
        if (actionItemsListSource != null) {
            if (actionItemsListSource.getMenuActions() != null) {
                actionItemsListSource.getMenuActions().removeObserver(listObserver);
            }
            actionItemsListSource = null;
        }

        if (buildingNotesSource != null) {
            if (buildingNotesSource.getBuildingNotesList() != null) {
                buildingNotesSource.getBuildingNotesList().removeObserver(buildingNotesObserver);
            }
        }
        super.onCleared();
    }

    private void observeMenuActionItems(List<ActionItem> items) {
        synchronized (menuActionItems) {
            menuActionItems.clear();
            menuActionItems.addAll(items);
        }
    }

    private void observeBuildingNotes(List<BuildingNotesSource.BuildingNote> buildingNotes) {
        // A TreeMap keeps the notes ordered by id. A repeated id keeps the note that comes last,
        // and a null list yields an empty map.
        SortedMap<String, BuildingNotesSource.BuildingNote> sortedMap = new TreeMap<>();
        if (buildingNotes != null) {
            for (BuildingNotesSource.BuildingNote note : buildingNotes) {
                sortedMap.put(note.getId(), note);
            }
        }
        // setValue has to be called on the main thread, which holds for LiveData observer
        // callbacks.
        this.buildingNotes.setValue(sortedMap);
    }

    public LiveData<List<BuildingExtended>> getBuildingExtendedLiveData() {
        return buildingExtendedLiveData;
    }

    public LiveData<String> getFilterTextLiveData() {
        return filterTextLiveData;
    }

    public LiveData<SortedMap<String, BuildingNotesSource.BuildingNote>> getBuildingNotes() {
        return buildingNotes;
    }

    /**
     * @return defensive copy of menu action items
     */
    public List<ActionItem> getMenuActionItems() {
        synchronized (menuActionItems) {
            return new ArrayList<>(menuActionItems);
        }
    }

    public void onRefresh() {
        boolean loggedIn = accountManager.isLoggedIn();
        // Only the inactive-or-deleted status counts as not activated; every other status passes.
        boolean activated = accountManager.getNetworkAccountStatus() != AccountManager.Network_AccountStatus.Network_AccountStatus_InactiveOrDeleted;
        boolean networkAvailable = Connectivity.isConnected(getApplication());

        // Progress shows at once. On the sync path this method does not reset it; instead the
        // syncing observer updates it from Network.syncing.
        showProgress.set(true);
        if (loggedIn && activated && networkAvailable) {
            SynchronizationHelper.startSynchronization(getApplication());
            accountManager.checkAccountStatus(getApplication());
        } else {
            String text;
            // Messages are chosen in order of precedence: offline first, then not logged in. Only
            // a logged-in, online but inactive account gets the activation message.
            if (!networkAvailable) {
                text = getString(R.string.error_network_offline_short);
            } else if (!loggedIn) {
                text = getString(R.string.toast_not_logged_in);
            } else {
                text = getString(R.string.toast_not_activated);
                // Check and see/set if account activation happened
                accountManager.checkAccountStatus(getApplication());
            }
            Toast.makeText(getApplication(), text, Toast.LENGTH_LONG).show();
            showProgress.set(false);
        }
    }

    class FilterTextLiveData extends MediatorLiveData<Integer> {
        FilterTextLiveData(LiveData<Integer> toursCountLiveData, LiveData<Integer> hashLiveData) {
            // Count changes pass straight through. A filter change re-emits the current count,
            // which may still be null before the first count arrives.
            this.addSource(toursCountLiveData, this::setValue);
            this.addSource(hashLiveData, returnValue -> {
                this.setValue(toursCountLiveData.getValue());
            });
        }
    }
}
