/*
 * Shows one building's details and lets the user edit them. In onCreateView it registers two
 * callbacks on the view model. If the view model is not yet initialized, it reads the building url
 * and editable flag from the activity's intent bundle and asks the view model to load the
 * building. A successful load binds the view model and sets up the map and the note-type spinner;
 * a failed load shows a toast and finishes the activity. The save menu item follows the view
 * model's valuesDidChange flag, and a confirmed save requests synchronization and finishes. A
 * GoogleApiClient, connected between onStart and onStop, supplies the last known location when the
 * user moves the building's marker.
 */
package com.lorlebex.pixometer.ui.buildingdetails.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lorlebex.network.service.SynchronizationHelper;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.customization.BuildingNotesSource;
import com.lorlebex.pixometer.databinding.FragmentBuildingDetailsBinding;
import com.lorlebex.pixometer.ui.buildingdetails.viewmodels.BuildingDetailsViewModel;
import com.lorlebex.pixometer.ui.customviews.ScrollViewCompatibleSupportMapFragment;
import com.lorlebex.pixometer.ui.viewmodels.PixometerViewModelProvider;
import com.lorlebex.pixometer.ui.views.BaseFragment;
import com.lorlebex.pixometer.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

public class BuildingDetailsFragment extends BaseFragment {
    private static final String TAG = BuildingDetailsFragment.class.getSimpleName();

    /**
     * Key in the intent's "BUNDLE" extra that onCreateView reads to decide whether the loaded
     * building may be edited.
     */
    public static final String KEY_BUILDING_EDITABLE = "is_building_editable";

    private FragmentBuildingDetailsBinding binding;
    private BuildingDetailsViewModel viewModel;
    /**
     * Built in onCreate, connected in onStart and disconnected in onStop;
     * changeLocationButtonClicked reads the last known location through it.
     */
    private GoogleApiClient mGoogleApiClient;
    private ScrollViewCompatibleSupportMapFragment map;
    /**
     * Assigned only after the map is ready and the location-permission callback has run, so it
     * stays null until then; changeLocationButtonClicked checks for that before redrawing.
     */
    private GoogleMap googleMap;
    /**
     * Assigned when the options menu is inflated; a valuesDidChange change can arrive earlier,
     * which is why showSaveBtnCallback checks it for null.
     */
    private MenuItem saveButton;
    /**
     * Root of the binding, kept so getView can return it; cleared in onDestroyView so that later
     * save or location callbacks skip their snackbars.
     */
    private View view;

    private Observable.OnPropertyChangedCallback showSaveBtnCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Changes from non-boolean senders are ignored, and so are changes that arrive before
            // the menu exists.
            if (sender instanceof ObservableBoolean && saveButton != null) {
                saveButton.setVisible(((ObservableBoolean) sender).get());
            }
        }
    };

    private Observable.OnPropertyChangedCallback buildingEditableCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Puts the "optional" hint into noteHint while the building is editable and an empty
            // hint otherwise; the cast relies on this callback being registered only on
            // isEditable.
            noteHint.set(((ObservableBoolean) sender).get() ? getString(R.string.text_optional) : "");
        }
    };

    /**
     * Public so the layout can read it through the host variable set in onCreateView.
     */
    public final ObservableField<String> noteHint = new ObservableField<>("");

    @Override
    public View getView() {
        // Returns the stored root rather than the framework's view, so this is null before
        // onCreateView and after onDestroyView.
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity.setTitleAndBackButton(getString(R.string.building_meter_action_edit_building), true);

        // Without this, onCreateOptionsMenu is never called and the save item never exists.
        setHasOptionsMenu(true);

        mGoogleApiClient = new GoogleApiClient.Builder(activity).addApi(LocationServices.API).build();
    }

    @Override
    public void onStart() {
        // The client is connected only while the fragment is started, and the location lookup in
        // changeLocationButtonClicked depends on that connection.
        mGoogleApiClient.connect();

        super.onStart();
    }

    @Override
    public void onStop() {
        mGoogleApiClient.disconnect();

        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBuildingDetailsBinding.inflate(LayoutInflater.from(getContext()));
        // The map fragment is looked up in the parent fragment manager under R.id.map; initMap
        // dereferences it, so it must be registered there.
        map = (ScrollViewCompatibleSupportMapFragment)
                getParentFragmentManager().findFragmentById(R.id.map);

        viewModel = PixometerViewModelProvider.of(this).get(BuildingDetailsViewModel.class);

        binding.setHost(this);
        binding.setLifecycleOwner(this);

        // Callbacks are registered with each view and removed in onDestroyView; the load runs only
        // while the view model is uninitialized. Removing before adding keeps a callback from
        // being registered twice on the same observable.
        viewModel.valuesDidChange.removeOnPropertyChangedCallback(showSaveBtnCallback);
        viewModel.valuesDidChange.addOnPropertyChangedCallback(showSaveBtnCallback);

        viewModel.isEditable.removeOnPropertyChangedCallback(buildingEditableCallback);
        viewModel.isEditable.addOnPropertyChangedCallback(buildingEditableCallback);

        // The view model can outlive this view, so the load, and with it the map and spinner
        // setup, runs only while the view model reports that it is uninitialized.
        if (!viewModel.wasInitialized()) {
            // Requires the activity intent to carry a "BUNDLE" extra that holds "url"; a missing
            // bundle makes the next line throw.
            Bundle bundle = activity.getIntent().getBundleExtra("BUNDLE");
            String url = bundle.getString("url");
            // getBoolean returns false when the key is absent, so the building is treated as
            // read-only unless the flag is set.
            boolean editable = bundle.getBoolean(KEY_BUILDING_EDITABLE);

            viewModel.loadBuildingFromDatabase(
                    url,
                    editable,
                    success -> {
                        // Binding happens before either branch, so the layout shows the view
                        // model's data even when the load failed.
                        binding.setViewModel(viewModel);

                        if (success) {
                            initMap();
                            initSpinner();
                        } else {
                            Log.e(TAG, "No building or building has CustomData in invalid format!");
                            // The fragment may have detached before the load finished, so the
                            // toast needs a non-null context; it uses the application context.
                            Context context = getContext();
                            if (context != null) {
                                Toast.makeText(context.getApplicationContext(), R.string.toast_error_invalid_building_data, Toast.LENGTH_LONG)
                                        .show();
                            }
                            activity.finish();
                        }
                    });
        }

        view = binding.getRoot();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the callbacks here stops the view model from calling into a fragment whose view
        // and menu are gone.
        viewModel.valuesDidChange.removeOnPropertyChangedCallback(showSaveBtnCallback);
        viewModel.isEditable.removeOnPropertyChangedCallback(buildingEditableCallback);
        binding = null;
        view = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_save, menu);
        saveButton = menu.findItem(R.id.action_save);
    }

    /**
     * Builds two parallel lists whose positions match, one of display titles for the spinner and
     * one of note ids. For example, notes {a: "Gas", b: "Water"} plus an unknown id "x" give
     * titles [Free text, x, Gas, Water] and ids [null, x, a, b]. The pairing relies on values()
     * and keySet() of getBuildingNotes() iterating in the same order.
     */
    private void initSpinner() {
        List<String> spinnerNoteTypes = new ArrayList<>();
        spinnerNoteTypes.add(getString(R.string.free_text));

        // If the building has an unknown note type id, show the id itself as an entry:
        if (viewModel.observableBuilding.isUnknownNoteType()) {
            spinnerNoteTypes.add(viewModel.observableBuilding.getNoteId());
        }

        //noinspection ConstantConditions
        for (BuildingNotesSource.BuildingNote note : viewModel.getBuildingNotes().values()) {
            spinnerNoteTypes.add(note.getTitle());
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(activity, R.layout.spinner_item, spinnerNoteTypes);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        binding.noteTypeSpinner.setAdapter(spinnerAdapter);

        List<String> noteTypes = new ArrayList<>(viewModel.getBuildingNotes().keySet());

        //noinspection ConstantConditions
        noteTypes.add(0, null);  // The first entry ("Free Text") has no note id

        // If we have unknown noteType, it will be saved at position 1:
        if (viewModel.observableBuilding.isUnknownNoteType()) {
            noteTypes.add(1, viewModel.observableBuilding.getNoteId());
        }

        // A null note id matches the null at position 0, so a building with no note id selects
        // "Free Text".
        String noteId = viewModel.observableBuilding.getNoteId();
        if (noteTypes.contains(noteId)) {
            int index = noteTypes.indexOf(noteId);
            binding.noteTypeSpinner.setSelection(index, true);
        }

        // Writing the id found at the same position back to the building means that choosing "Free
        // Text" sets the note id to null.
        binding.noteTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {
                if (position >= 0 && position < noteTypes.size()) {
                    viewModel.observableBuilding.setNoteId(noteTypes.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    @SuppressLint("MissingPermission")
    private void initMap() {
        // Disable ScrollView when map is touched:
        map.setOnTouchListener(() -> binding.scrollview.requestDisallowInterceptTouchEvent(true));

        // Once the map is ready, the location layer is enabled and the building's marker is
        // placed; this happens inside the callback that startAfterGotPermission runs for
        // ACCESS_FINE_LOCATION.
        map.getMapAsync(googleMap -> activity.startAfterGotPermission(() -> {
            BuildingDetailsFragment.this.googleMap = googleMap;

            googleMap.setMyLocationEnabled(true);
            addMarkerAnimated(googleMap, viewModel.observableBuilding.getLatitude(), viewModel.observableBuilding.getLongitude());
        }, new String[] {ACCESS_FINE_LOCATION}));
    }

    private void addMarkerAnimated(GoogleMap googleMap, double latitude, double longitude) {
        LatLng position = new LatLng(latitude, longitude);
        googleMap.addMarker(new MarkerOptions().position(position));
        // Moves the camera to the marker at zoom level 16.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 16));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //noinspection SwitchStatementWithTooFewBranches
        switch (item.getItemId()) {
            case R.id.action_save:
                showSaveChangesDialog();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showSaveChangesDialog() {
        // Because the dialog is not cancelable, the user must press cancel or OK, and only OK
        // saves.
        new AlertDialog.Builder(activity).setTitle(R.string.data_changed)
                .setMessage(R.string.save_updated_data)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> saveBuilding())
                .setCancelable(false)
                .show();
    }

    private void saveBuilding() {
        // On success, synchronization is requested with the application context and the screen
        // closes; on failure, a snackbar appears only if the view still exists.
        viewModel.saveBuilding(success -> {
            if (success) {
                Context context = activity.getApplicationContext();
                SynchronizationHelper.requestSynchronization(context);

                activity.finish();
            } else {
                if (view != null) {
                    DialogUtils.showSnackBar(view, R.string.saving_failed);
                }
            }
        });
    }

    @SuppressLint("MissingPermission")
    public void changeLocationButtonClicked(View v) {
        activity.startAfterGotPermission(() -> {
            // getLastLocation can return null when no recent location is known, and the else
            // branch reports that to the user.
            Location currentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

            if (currentLocation != null) {
                new AlertDialog.Builder(activity).setTitle(R.string.change_location_title)
                        .setMessage(R.string.change_location_message)
                        .setPositiveButton(R.string.yes, (dialog, which) -> {
                            // The view model gets the new coordinates only after the user confirms
                            // in the dialog.
                            viewModel.observableBuilding.setLatitude(currentLocation.getLatitude());
                            viewModel.observableBuilding.setLongitude(currentLocation.getLongitude());

                            // If the map is not ready yet, the new position is still stored but no
                            // marker is drawn.
                            if (googleMap != null) {
                                // Clear old marker from map before adding the new marker:
                                googleMap.clear();
                                addMarkerAnimated(googleMap, viewModel.observableBuilding.getLatitude(), viewModel.observableBuilding.getLongitude());
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .create()
                        .show();
            } else {
                if (view != null) {
                    DialogUtils.showSnackBar(view, R.string.location_unavailable);
                }
            }
        }, new String[] {ACCESS_FINE_LOCATION});
    }
}
