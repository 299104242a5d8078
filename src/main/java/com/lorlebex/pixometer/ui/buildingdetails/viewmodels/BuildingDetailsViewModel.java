/*
 * Holds an editable working copy of one building for a data-binding form, tracks whether it
 * differs from the stored version, and writes it back to the database. loadBuildingFromDatabase
 * must run first. It loads the building-note list, then the building, and only then creates
 * observableBuilding and the original snapshots that the setters and updateValuesDidChange read.
 * The inner BuildingModelObservable splits fields between the BuildingModel and its
 * BuildingCustomData, and each accepted edit recomputes valuesDidChange against the originals.
 * saveBuilding folds the custom address parts into the model's street number and city before the
 * update.
 */
package com.lorlebex.pixometer.ui.buildingdetails.viewmodels;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.database.DatabaseUI;
import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.database.models.MeterWithRequest;
import com.lorlebex.pixometer.BR;
import com.lorlebex.pixometer.customization.BuildingNotesSource;
import com.lorlebex.pixometer.models.BuildingCustomData;
import com.lorlebex.pixometer.models.MiaReadingRequestCustomData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BuildingDetailsViewModel extends AndroidViewModel {

    public interface EditBuildingViewModelListener {
        void onResult(boolean success);
    }

    // Property ids passed to notifyPropertyChanged are the generated data binding ids.
    public class BuildingModelObservable extends BaseObservable {
        private BuildingModel building;
        private BuildingCustomData customData;

        /**
         * Rebuilds the building from the passed model's string form instead of keeping the passed
         * reference, and derives customData from that rebuilt building.
         */
        BuildingModelObservable(BuildingModel building) {
            this.building = BuildingModel.fromString(building.toString());
            customData = BuildingCustomData.createFrom(this.building);
        }

        // BuildingCustomData
        @Bindable
        public String getDistrict() {
            return customData.getDistrict();
        }

        /**
         * Every string setter follows this pattern: it ignores writes while isEditable is false,
         * ignores writes of an equal value so a two-way binding writing back the shown value does
         * not re-notify in a loop, then updates the change flag and notifies the field's binding
         * id.
         */
        public void setDistrict(String district) {
            if (!isEditable.get()) return;
            if (Objects.equals(customData.getDistrict(), district)) return;

            customData.setDistrict(district);
            updateValuesDidChange();
            notifyPropertyChanged(BR.district);
        }

        @Bindable
        public String getCity() {
            return customData.getCity();
        }

        public void setCity(String city) {
            if (!isEditable.get()) return;
            if (Objects.equals(customData.getCity(), city)) return;

            customData.setCity(city);
            updateValuesDidChange();
            notifyPropertyChanged(BR.city);
        }

        @Bindable
        public String getHouseNumberSuffix() {
            return customData.getHouseNumberSuffix();
        }

        public void setHouseNumberSuffix(String houseNumberSuffix) {
            if (!isEditable.get()) return;
            if (Objects.equals(customData.getHouseNumberSuffix(), houseNumberSuffix)) return;

            customData.setHouseNumberSuffix(houseNumberSuffix);
            updateValuesDidChange();
            notifyPropertyChanged(BR.houseNumberSuffix);
        }

        @Bindable
        public String getHouseNumber() {
            return customData.getHouseNumber();
        }

        public void setHouseNumber(String houseNumber) {
            if (!isEditable.get()) return;
            if (Objects.equals(customData.getHouseNumber(), houseNumber)) return;

            customData.setHouseNumber(houseNumber);
            updateValuesDidChange();
            notifyPropertyChanged(BR.houseNumber);
        }

        @Bindable
        public String getNote() {
            return building.getNote();
        }

        public void setNote(String note) {
            if (!isEditable.get()) return;
            if (Objects.equals(building.getNote(), note)) return;

            building.setNote(note);
            updateValuesDidChange();
            notifyPropertyChanged(BR.note);
        }

        // BuildingModel
        @Bindable
        public String getStreet() {
            return building.getStreet();
        }

        public void setStreet(String street) {
            if (!isEditable.get()) return;
            if (Objects.equals(building.getStreet(), street)) return;

            building.setStreet(street);
            updateValuesDidChange();
            notifyPropertyChanged(BR.street);
        }

        @Bindable
        public String getZipCode() {
            return building.getZipCode();
        }

        public void setZipCode(String zipCode) {
            if (!isEditable.get()) return;
            if (Objects.equals(building.getZipCode(), zipCode)) return;

            building.setZipCode(zipCode);
            updateValuesDidChange();
            notifyPropertyChanged(BR.zipCode);
        }

        @Bindable
        public String getNoteId() {
            return customData.getNoteId();
        }

        public void setNoteId(String noteId) {
            if (!isEditable.get()) return;
            if (Objects.equals(customData.getNoteId(), noteId)) return;

            customData.setNoteId(noteId);
            updateValuesDidChange();
            notifyPropertyChanged(BR.noteId);
            // unknownNoteType is derived from noteId, so its binding has to refresh as well.
            notifyPropertyChanged(BR.unknownNoteType);
        }

        @Bindable(value = {"noteId"})
        public boolean isUnknownNoteType() {
            // True only for a non-empty id that is missing from the loaded notes; for example,
            // with notes keyed "a" and "b", id "c" is unknown, while a null id is not.
            return (!TextUtils.isEmpty(customData.getNoteId()) &&
                    !buildingNotes.containsKey(customData.getNoteId()));
        }

        @Bindable
        public double getLatitude() {
            return building.getLat();
        }

        public void setLatitude(double lat) {
            // Unlike the other setters, the coordinate setters apply even while isEditable is
            // false; the doubles are boxed and compared with Double.equals.
            if (Objects.equals(building.getLat(), lat)) return;

            building.setLat(lat);
            updateValuesDidChange();
            notifyPropertyChanged(BR.latitude);
        }

        @Bindable
        public double getLongitude() {
            return building.getLon();
        }

        public void setLongitude(double lon) {
            if (Objects.equals(building.getLon(), lon)) return;

            building.setLon(lon);
            updateValuesDidChange();
            notifyPropertyChanged(BR.longitude);
        }
    }

    /**
     * Recomputed by updateValuesDidChange after each accepted edit; true while any tracked field
     * differs from the loaded building.
     */
    public final ObservableBoolean valuesDidChange = new ObservableBoolean(false);
    /**
     * Starts true and is replaced by the editable flag passed to loadBuildingFromDatabase.
     */
    public final ObservableBoolean isEditable = new ObservableBoolean(true);
    public BuildingModelObservable observableBuilding;
    /**
     * Snapshot of the building as loaded; it stays null until loadBuildingFromDatabase finds one,
     * which is what wasInitialized tests.
     */
    private BuildingModel originalBuilding;
    private BuildingCustomData originalCustomData;

    private DatabaseUI database = DatabaseManager.instance();
    /**
     * Maps note id to note. It is filled from the notes source before the building is fetched and
     * is refilled under its own monitor.
     */
    private final Map<String, BuildingNotesSource.BuildingNote> buildingNotes = new HashMap<>();

    public BuildingDetailsViewModel(Application application) {
        super(application);
    }

    public boolean wasInitialized() {
        return (originalBuilding != null);
    }

    public void saveBuilding(EditBuildingViewModelListener listener) {
        BuildingModel building = observableBuilding.building;
        BuildingCustomData customData = observableBuilding.customData;

        // House number and suffix are joined with one space and trimmed; for example, "12" and "b"
        // give "12 b", and "12" and null give "12".
        String street = Objects.toString(customData.getHouseNumber(), "") +
                " " +
                Objects.toString(customData.getHouseNumberSuffix(), "");
        building.setStreetNumber(street.trim());

        String district = Objects.toString(customData.getDistrict(), "");
        String city = Objects.toString(customData.getCity(), "");
        // The district is appended to the city with a hyphen only when the district is non-empty
        // and differs from the city. For example, city "Town" with district "North" gives
        // "Town-North", while district "Town" gives just "Town".
        if (!district.isEmpty() && !district.equals(city)) {
            building.setCity(String.format("%s-%s", city, district));
        } else {
            building.setCity(city);
        }

        // The changed hash is cleared before the update, and the custom data is serialized back so
        // the model carries the edited house number, district and note id.
        building.setChangedHash(null);
        building.setCustomData(customData.toJsonElement());

        database.updateBuilding(building, result -> {
            if (listener != null) {
                // Success means the update reported more than zero affected rows.
                listener.onResult(result > 0);
            }
        });
    }

    public void loadBuildingFromDatabase(String buildingUrl, boolean editable, EditBuildingViewModelListener listener) {
        // The notes are loaded before the building so that isUnknownNoteType can check ids as soon
        // as the form binds.
        new BuildingNotesSource(database, getApplication()).getBuildingNotesList(database, getApplication(), list -> {
            synchronized (buildingNotes) {
                buildingNotes.clear();
                // A null list leaves the map empty, which makes every non-empty note id count as
                // unknown.
                if (list != null) {
                    for (BuildingNotesSource.BuildingNote buildingNote : list) {
                        buildingNotes.put(buildingNote.getId(), buildingNote);
                    }
                }
            }

            database.getBuilding(buildingUrl, building -> {
                originalBuilding = building;
                if (originalBuilding != null) {
                    observableBuilding = new BuildingModelObservable(originalBuilding);
                    originalCustomData = BuildingCustomData.createFrom(originalBuilding);
                }

                isEditable.set(editable);
                // notifyChange fires even when the flag already held this value, so bound views
                // refresh after every load.
                isEditable.notifyChange();

                if (listener != null) {
                    // Reports failure when no building was found; observableBuilding then keeps
                    // its previous value, which is null on the first load.
                    listener.onResult(originalBuilding != null && originalCustomData != null);
                }
            });
        });
    }

    public Map<String, BuildingNotesSource.BuildingNote> getBuildingNotes () {
        synchronized (buildingNotes) {
            return buildingNotes;
        }
    }

    /**
     * Returns true for an empty list or when any meter's request allows editing; for example, two
     * meters where neither allows it give false.
     */
    public static boolean shouldBuildingBeEditable(List<MeterWithRequest> list) {
        boolean found = false;
        for (MeterWithRequest meterWithRequest : list) {
            if (MiaReadingRequestCustomData.isEditBuildingAllowed(meterWithRequest.getRequestCustomData())) {
                found = true;
                break;
            }
        }
        return !(!list.isEmpty() && !found);
    }

    // private
    private void updateValuesDidChange() {
        // Compares each field of the working copy with the originals: city, district, house
        // number, suffix and note id against the original custom data, and the rest against the
        // original model.
        valuesDidChange.set(!Objects.equals(observableBuilding.getStreet(), originalBuilding.getStreet()) ||
                !Objects.equals(observableBuilding.getHouseNumber(), originalCustomData.getHouseNumber()) ||
                !Objects.equals(observableBuilding.getHouseNumberSuffix(), originalCustomData.getHouseNumberSuffix()) ||
                !Objects.equals(observableBuilding.getZipCode(), originalBuilding.getZipCode()) ||
                !Objects.equals(observableBuilding.getCity(), originalCustomData.getCity()) ||
                !Objects.equals(observableBuilding.getDistrict(), originalCustomData.getDistrict()) ||
                !Objects.equals(observableBuilding.getNote(), originalBuilding.getNote()) ||
                !(observableBuilding.getLatitude() == originalBuilding.getLat()) ||
                !(observableBuilding.getLongitude() == originalBuilding.getLon()) ||
                originalCustomData == null ||
                !Objects.equals(observableBuilding.getNoteId(), originalCustomData.getNoteId()));
    }
}
