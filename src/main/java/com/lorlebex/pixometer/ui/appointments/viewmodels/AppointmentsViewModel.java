/*
 * Keeps the appointment list's supporting data: a map of reading request types by variant and a
 * list of menu action items. Each is refreshed by a forever-observer on LiveData from sources that
 * init builds from the database. init must run before getReadingRequestTypes is called, and it
 * removes the observers of any earlier init first. observeForever has no lifecycle to detach it,
 * so onCleared removes the observers again. Readers get a read-only view of the map and a copy of
 * the action list, and two helpers format address lines from string resources.
 */
package com.lorlebex.pixometer.ui.appointments.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.lorlebex.database.database.DatabaseUI;
import com.lorlebex.database.models.AppointmentWithAddress;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.customization.ActionItem;
import com.lorlebex.pixometer.customization.ActionItemsListSource;
import com.lorlebex.pixometer.customization.ReadingRequestTypesSource;
import com.lorlebex.pixometer.ui.viewmodels.PixometerViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppointmentsViewModel extends PixometerViewModel {
    /**
     * Keys passed to ActionItemsListSource for the swipe actions and the menu actions of the
     * appointments table.
     */
    private static final String TABLE_APPOINTMENTS_SWIPE_ACTIONS = "appointments_table_swipe_action";
    private static final String TABLE_APPOINTMENTS_MENU_ACTIONS = "appointments_table_menu_action";

    /**
     * Kept in a field so the same observer instance can later be passed to removeObserver; a fresh
     * lambda would not match.
     */
    private final Observer<Map<String,List<ReadingRequestTypesSource.ReadingRequestType>>> readingRequestTypesObserver = (map) -> observeReadingRequestTypesMap(map);
    private final Map<String,List<ReadingRequestTypesSource.ReadingRequestType>> readingRequestTypesMap = new HashMap<>();

    private final Observer<List<ActionItem>> actionItemsObserver = (list) -> observeMenuActionsList(list);
    /**
     * Refilled under a lock on the list, so getMenuActions never copies it between the clear and
     * the addAll.
     */
    private final List<ActionItem> actionItemsList = new CopyOnWriteArrayList<>();

    private ReadingRequestTypesSource readingRequestTypesSource;
    private ActionItemsListSource actionItemsListSource;

    public AppointmentsViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(DatabaseUI database){
        removeObservers();
        this.readingRequestTypesSource = new ReadingRequestTypesSource(database, getApplication());
        this.readingRequestTypesSource.getRequestTypes().observeForever(readingRequestTypesObserver);

        this.actionItemsListSource = new ActionItemsListSource(database, getApplication(), null, TABLE_APPOINTMENTS_SWIPE_ACTIONS, TABLE_APPOINTMENTS_MENU_ACTIONS);
        // When the source offers no menu-actions LiveData, nothing is observed and the list keeps
        // its earlier contents, which start out empty.
        if (this.actionItemsListSource.getMenuActions() != null)
            this.actionItemsListSource.getMenuActions().observeForever(actionItemsObserver);
    }


    private void observeMenuActionsList(List<ActionItem> list) {
        synchronized (actionItemsList) {
            this.actionItemsList.clear();
            this.actionItemsList.addAll(list);
        }
    }

    @Override
    protected void onCleared() {
        removeObservers();
        super.onCleared();
    }

    /**
     * Also run by init, so the sources of an earlier init stop feeding this view model.
     */
    private void removeObservers() {
        // Null checks cover the case where init has not run yet, both from init itself and from
        // onCleared.
        if (this.readingRequestTypesSource != null && this.readingRequestTypesSource.getRequestTypes() != null) {
            this.readingRequestTypesSource.getRequestTypes().removeObserver(readingRequestTypesObserver);
        }
        if (this.actionItemsListSource != null && this.actionItemsListSource.getMenuActions() != null) {
            this.actionItemsListSource.getMenuActions().removeObserver(actionItemsObserver);
        }
    }

    /**
     * A null map empties the stored types rather than keeping the previous ones.
     */
    private void observeReadingRequestTypesMap(Map<String,List<ReadingRequestTypesSource.ReadingRequestType>> map) {
        //Save all reading request types by variant on map
        synchronized (readingRequestTypesMap) {
            this.readingRequestTypesMap.clear();
            if (map != null)
                this.readingRequestTypesMap.putAll(map);
        }
    }

    public Map<String,List<ReadingRequestTypesSource.ReadingRequestType>> getReadingRequestTypesMap() {
        synchronized (readingRequestTypesMap) {
            // Returns a view rather than a copy, so later updates show through it; the lock covers
            // only creating the view.
            return Collections.unmodifiableMap(readingRequestTypesMap);
        }
    }

    public LiveData<Map<String,List<ReadingRequestTypesSource.ReadingRequestType>>> getReadingRequestTypes() {
        return readingRequestTypesSource.getRequestTypes();
    }

    public List<ActionItem> getMenuActions() {
        synchronized (actionItemsList) {
            // A snapshot, so callers can iterate it while the observer replaces the contents.
            return new ArrayList<>(actionItemsList);
        }
    }


    public String getZipAndCityString(AppointmentWithAddress appointmentWithAddress) {
        // The zip code and city fill the placeholders of the address_zip_and_city string resource
        // in that order.
        return getApplication().getString(R.string.address_zip_and_city,  appointmentWithAddress.getZipCode(), appointmentWithAddress.getCity());
    }

    public String getStreetAddressString(AppointmentWithAddress appointmentWithAddress) {
        return getApplication().getString(R.string.address_street_and_street_number, appointmentWithAddress.getStreet(), appointmentWithAddress.getStreetNumber());
    }
}
