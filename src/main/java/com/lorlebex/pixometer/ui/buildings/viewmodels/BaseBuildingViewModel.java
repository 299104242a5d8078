/*
 * Holds the display state of one building row as data-binding observables and fills it from a
 * BuildingExtended. init copies the note map and sets the street number, label and status text. It
 * then lets a subclass fill the note fields through setupNote, and fills the appointment text when
 * both dates exist. clear resets the fields so a reused instance starts blank before the next
 * init.
 */
package com.lorlebex.pixometer.ui.buildings.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;

import com.lorlebex.database.models.BuildingExtended;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.customization.BuildingNotesSource;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public abstract class BaseBuildingViewModel extends AndroidViewModel {

    /**
     * Built once per instance, using the device default locale and time zone at construction time.
     * Later changes to either are not picked up.
     */
    private DateTimeFormatter dateFormatter = DateTimeFormat.mediumDate()
            .withLocale(Locale.getDefault())
            .withZone(DateTimeZone.getDefault());
    private DateTimeFormatter timeFormatter = DateTimeFormat.shortTime()
            .withLocale(Locale.getDefault())
            .withZone(DateTimeZone.getDefault());

    /**
     * Private copy of the note map, filled by init before setupNote runs. Subclasses can therefore
     * look notes up without holding the caller's lock.
     */
    protected final Map<String, BuildingNotesSource.BuildingNote> buildingNoteMap = new HashMap<>();

    public final ObservableField<String> streetNumber = new ObservableField<>();
    public final ObservableField<String> label = new ObservableField<>();
    public final ObservableField<String> done = new ObservableField<>();
    public final ObservableField<String> noteText = new ObservableField<>();
    public final ObservableInt noteColor = new ObservableInt();
    public final ObservableBoolean noteVisibility = new ObservableBoolean();
    public final ObservableField<String> appointment = new ObservableField<>();
    public final ObservableBoolean appointmentVisibility = new ObservableBoolean(false);

    public BaseBuildingViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(BuildingExtended building, Map<String, BuildingNotesSource.BuildingNote> buildingNoteMap) {
        streetNumber.set(building.getStreetNumber());
        // A null label is shown as an empty string.
        label.set(building.getLabel() != null ? building.getLabel() : "");
        done.set(getReadingRequestsStatus(building));

        // Cleared first so notes from an earlier init do not survive when the new map is null or
        // smaller.
        this.buildingNoteMap.clear();
        if (buildingNoteMap != null) {
            this.buildingNoteMap.putAll(buildingNoteMap);
        }
        // Order matters here: setupNote reads buildingNoteMap, which is only current after the
        // copy above.
        this.setupNote(building);
        this.setupAppointment(building);
    }

    private void setupAppointment(BuildingExtended building) {
        // If either date is missing, the appointment fields stay as clear left them, which is why
        // callers clear before init.
        if (building.getStartDate() != null && building.getEndDate() != null) {
            DateTime start = building.getStartDate();
            DateTime end = building.getEndDate();
            // Prints the start's medium date, then the start and end as short times. Only the
            // start's date appears in the text.
            this.appointment.set(String.format("%s, %s - %s", dateFormatter.print(start), timeFormatter.print(start), timeFormatter.print(end)));
            this.appointmentVisibility.set(true);
        }
    }

    protected abstract void setupNote(BuildingExtended building);

    protected String getReadingRequestsStatus(BuildingExtended building) {
        int done = building.getDoneCount();
        int total = building.getTotalCount();

        // The d_of_d_done resource receives the done count first, then the total, for example 3
        // and 5 when three of five requests are done.
        return String.format(getApplication().getString(R.string.d_of_d_done), done, total);
    }

    public void clear() {
        streetNumber.set("");
        label.set("");
        done.set("");
        noteText.set("");
        noteVisibility.set(false);
        appointment.set("");
        appointmentVisibility.set(false);
    }
}
