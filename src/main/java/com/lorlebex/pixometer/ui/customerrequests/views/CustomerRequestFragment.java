/*
 * Shows one reading request's customer requests and edits its extras: the holiday house, vacancy
 * and emergency sticker switches and a notes text. initUI reads "url" from the "BUNDLE" extra,
 * sets the add button to open CreateCustomerRequestFragment for a result, and loads the data. The
 * load fills the widgets from the custom data's extras, attaches change listeners and builds the
 * list adapter, whose clicks open a stored note read-only. modified() compares the widgets with
 * the loaded extras; it drives the save item's visibility and a discard prompt on back. save()
 * copies the widget state into the extras, stores the request and requests a synchronization.
 */
package com.lorlebex.pixometer.ui.customerrequests.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.database.DatabaseUI;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.network.service.SynchronizationHelper;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.models.MiaReadingRequestCustomData;
import com.lorlebex.pixometer.ui.customerrequests.adapters.CustomerRequestsAdapter;
import com.lorlebex.pixometer.ui.views.BaseFragment;
import com.lorlebex.pixometer.ui.views.FragmentActivity;
import com.lorlebex.tools.JsonUtils;

import java.util.Collections;

/**
 * Lists the customer requests of a reading request and lets the user edit its extras
 * (holiday house, vacancy, emergency sticker, notes).
 * A clicked item is displayed in {@link CreateCustomerRequestFragment}.
 */
public class CustomerRequestFragment extends BaseFragment {

    private static final String TAG = "CustomerRequestFragment";
    /**
     * A RESULT_OK for this code makes onActivityResult reload the data so a newly added request
     * appears.
     */
    private static final int REQUEST_CODE_NEW_CUSTOMER_REQUEST = 123;

    private View view;
    private MenuItem btnSave;
    private RecyclerView recyclerView;
    private Button addCustomerRequest;
    private String requestUrl;
    private ReadingRequestModel readingRequest;
    private Switch switchHolidayHouse;
    private Switch switchVacancy;
    private Switch switchEmergencySticker;
    private EditText textNotes;
    /**
     * The extras as loaded. They are the baseline for modified() and are changed in place by
     * save().
     */
    private MiaReadingRequestCustomData.Extras extras;

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        activity.setTitleAndBackButton(getString(R.string.customer), true);
        setHasOptionsMenu(true);
        initViews();
        initUI();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_NEW_CUSTOMER_REQUEST && resultCode == Activity.RESULT_OK) {
            // Reloads from the database, which sets the switches again and replaces the list
            // adapter.
            getReadingRequestData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_save, menu);

        btnSave = menu.findItem(R.id.action_save);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Matched by menu id here, not by identity with btnSave.
        if (item.getItemId() == R.id.action_save) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Set once the user confirms the discard prompt, so the repeated onBackPressed call falls
     * through to the default handling.
     */
    private boolean userWantsToLeave = false;

    @Override
    public boolean onBackPressed() {
        // Returns true to consume the back press while the prompt is shown. The discard button
        // sets the flag and calls activity.onBackPressed again, which returns to this method and
        // takes the super path.
        if (modified() && !userWantsToLeave) {
            new AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_title_discard_changes)
                .setMessage(R.string.dialog_message_discard_changes)
                .setPositiveButton(R.string.action_discard, (dialogInterface, i) -> {
                    userWantsToLeave = true;
                    activity.onBackPressed();
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void initViews() {
        view = LayoutInflater.from(activity).inflate(R.layout.fragment_customer_request, null, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        addCustomerRequest = view.findViewById(R.id.add_customer_request);
        switchHolidayHouse = view.findViewById(R.id.switch_holiday_house);
        switchVacancy = view.findViewById(R.id.switch_vacancy);
        switchEmergencySticker = view.findViewById(R.id.switch_emergency_sticker);
        textNotes = view.findViewById(R.id.note);
    }

    @Override
    public void initUI() {
        if (getActivity() != null && getActivity().getIntent() != null
                && getActivity().getIntent().getBundleExtra("BUNDLE") != null
                && getActivity().getIntent().getBundleExtra("BUNDLE").containsKey("url")) {

            requestUrl = getActivity().getIntent().getBundleExtra("BUNDLE").getString("url");

            if (requestUrl == null) {
                Log.e(TAG, "Request url not found");
                activity.finish();
                return;
            }

            // Started for a result so that onActivityResult can refresh the list after a
            // successful save.
            addCustomerRequest.setOnClickListener(v -> {
                Intent intent = new Intent(activity, FragmentActivity.class);
                intent.putExtra("FRAGMENT", CreateCustomerRequestFragment.class);
                Bundle args = new Bundle();
                args.putString("url", requestUrl);
                intent.putExtra("BUNDLE", args);
                activity.startActivityForResult(intent, REQUEST_CODE_NEW_CUSTOMER_REQUEST);
            });

            getReadingRequestData();
        } else {
            Log.e(TAG, "No ReadingRequestModel");
            getActivity().finish();
        }
    }

    private void getReadingRequestData() {
        DatabaseUI databaseUI = DatabaseManager.instance();
        databaseUI.getReadingRequestForURL(requestUrl, readingRequestModel -> {

            // If the model or its custom data is missing, nothing is filled and the screen stays
            // empty.
            if (readingRequestModel != null && readingRequestModel.getCustomData() != null && readingRequestModel.getCustomData().getAsJsonObject() != null) {
                this.readingRequest = readingRequestModel;
                MiaReadingRequestCustomData customData = MiaReadingRequestCustomData.createFrom(readingRequestModel);
                if( customData == null ) {
                    Log.e(TAG, "Error parsing custom data");
                    activity.finish();
                    return;
                }

                extras = customData.getExtras();
                if(extras == null) {
                    Log.e(TAG, "Error parsing custom_data.extras");
                    activity.finish();
                    return;
                }

                // The switches are set before their listeners are attached, so loading the values
                // does not trigger btnSave updates while the menu may not yet exist.
                switchHolidayHouse.setChecked(extras.isHolidayHouse());
                switchVacancy.setChecked(extras.isVacancy());
                switchEmergencySticker.setChecked(extras.hasEmergencySticker());

                // These listeners use btnSave directly, so they rely on the options menu having
                // been created before the user touches a switch.
                switchHolidayHouse.setOnCheckedChangeListener((view1, isChecked1) -> btnSave.setVisible(modified()));
                switchVacancy.setOnCheckedChangeListener((view, isChecked) -> btnSave.setVisible(modified()));
                switchEmergencySticker.setOnCheckedChangeListener((view, isChecked) -> btnSave.setVisible(modified()));

                String note = extras.getNotes();
                // An existing note is shown locked. Only an empty note field gets the watcher, so
                // notes can be written once and not edited afterwards.
                if (note != null && !note.isEmpty()) {

                    textNotes.setText(note);
                    textNotes.setFocusable(false);
                    textNotes.setEnabled(false);

                } else {
                    textNotes.addTextChangedListener(noteTextWatcher);
                }

                // A click serializes the item with networkGson under CUSTOMER_REQUEST_ITEM, which
                // opens CreateCustomerRequestFragment in read-only mode. It is not started for a
                // result.
                recyclerView.setAdapter(new CustomerRequestsAdapter(activity, customData, recyclerView, item -> {
                    Bundle args = new Bundle();
                    args.putString("url", requestUrl);
                    args.putString(CreateCustomerRequestFragment.CUSTOMER_REQUEST_ITEM, JsonUtils.networkGson.toJson(item));
                    FragmentActivity.showActivity(activity, CreateCustomerRequestFragment.class, args);
                }));
            }
        });
    }

    /**
     * Attached only while the notes field is editable. Each edit updates the save item's
     * visibility.
     */
    private TextWatcher noteTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            btnSave.setVisible(modified());
        }
    };

    /**
     * False before the extras are loaded. Otherwise true when any switch differs from its stored
     * value or the notes text differs. For example, stored notes of null and an empty field
     * compare as equal, so the screen does not count as modified.
     */
    private boolean modified() {
        return extras != null && (extras.isHolidayHouse() != switchHolidayHouse.isChecked()
                || extras.isVacancy() != switchVacancy.isChecked()
                || extras.hasEmergencySticker() != switchEmergencySticker.isChecked()
                // missing notes count as empty text
                || !textNotes.getText().toString().equals(extras.getNotes() != null ? extras.getNotes() : ""));
    }

    /**
     * Does nothing until getReadingRequestData has loaded the extras.
     */
    private void save() {
        if (extras != null) {
            extras.setIsHolidayHouse(switchHolidayHouse.isChecked());
            extras.setIsVacancy(switchVacancy.isChecked());
            extras.setHasEmergencySticker(switchEmergencySticker.isChecked());
            String note = textNotes.getText().toString();
            extras.setNotes(note);
            // A non-empty note locks the field, as on load, and detaches its watcher.
            if (!note.isEmpty()) {
                textNotes.setEnabled(false);
                textNotes.setFocusable(false);
                textNotes.removeTextChangedListener(noteTextWatcher);
            }

            DatabaseUI databaseUI = DatabaseManager.instance();
            // The changed hash is cleared before the request is stored.
            readingRequest.setChangedHash(null);
            databaseUI.updateReadingRequests(Collections.singletonList(readingRequest), success -> {
                // A null result counts as a failure. Synchronization is requested only after a
                // successful store, then the screen closes; on failure the screen stays open with
                // a toast.
                if (success != null && success) {
                    SynchronizationHelper.requestSynchronization(activity.getApplicationContext());
                    activity.finish();
                } else {
                    Toast.makeText(activity, R.string.saving_failed, Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
