/*
 * Edits one customer request attached to a reading request, which is found through the "url" entry
 * of the hosting activity's "BUNDLE" extra. onCreate builds the views at once, then loads the
 * reading request and its building in two nested callbacks, filling the customer name and address
 * before initUI fills the title spinner. When a serialized note arrives under
 * CUSTOMER_REQUEST_ITEM, the form shows that note with every input disabled. Otherwise the user
 * picks a title and enters contacts, and validate() shows or hides the save item after each edit.
 * save() rebuilds a note, stores the updated request through DatabaseUI and finishes with
 * RESULT_OK on success.
 */
package com.lorlebex.pixometer.ui.customerrequests.views;

import android.app.Activity;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.database.DatabaseUI;
import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.models.Contact;
import com.lorlebex.pixometer.models.MiaReadingRequestCustomData;
import com.lorlebex.pixometer.models.Note;
import com.lorlebex.pixometer.models.ReadingRequestCustomData;
import com.lorlebex.pixometer.ui.views.BaseFragment;
import com.lorlebex.tools.JsonUtils;
import com.lorlebex.tools.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Shows an existing customer request of a reading request read-only,
 * or creates a new customer request for it.
 */
public class CreateCustomerRequestFragment extends BaseFragment implements TextWatcher {

    private static final String TAG = "CreateCustomerRequestFragment";

    /**
     * Key for the JSON form of a Note in the "BUNDLE" extras. Its presence alone switches this
     * fragment into read-only mode, and CustomerRequestFragment sets it when a list item is
     * clicked.
     */
    public static final String CUSTOMER_REQUEST_ITEM = "CUSTOMER_REQUEST_ITEM";

    private View view;
    private TextInputEditText etNameFirstContact;
    private TextInputEditText etMailFirstContact;
    private TextInputEditText etPhoneFirstContact;
    private TextInputEditText etNameSecondContact;
    private TextInputEditText etMailSecondContact;
    private TextInputEditText etPhoneSecondContact;
    private TextInputEditText etComment;
    private MenuItem btnSave;
    /**
     * address, zipCode and city are set in the building callback and feed the first spinner
     * template. They stay null when the building is not a BuildingModel, and String.format then
     * prints "null" in their place.
     */
    private String address;
    private String zipCode;
    private String city;
    /**
     * Built from the custom data's first and last name. It fills the first contact's name and the
     * second and third templates.
     */
    private String customerName;
    private Spinner spinner;
    private ReadingRequestModel request;
    /**
     * Null means a new request is being written; non-null holds the note JSON that is shown
     * read-only.
     */
    private String customerRequestItem;

    /**
     * Returns the view inflated in initViews, because onCreate builds the layout before
     * onCreateView is ever called.
     */
    @Override
    public View getView() {
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity.setTitleAndBackButton(getString(R.string.customer_request), true);
        setHasOptionsMenu(true);
        // Must run before the database callbacks below, which write into the text fields and call
        // initUI, which uses the spinner.
        initViews();

        if (getActivity() != null && getActivity().getIntent() != null
                && getActivity().getIntent().getBundleExtra("BUNDLE") != null
                && getActivity().getIntent().getBundleExtra("BUNDLE").containsKey("url")) {

            String url = getActivity().getIntent().getBundleExtra("BUNDLE").getString("url");

            if (url == null) {
                Log.e(TAG, "Request url not found");
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                return;
            }

            customerRequestItem = getActivity().getIntent().getBundleExtra("BUNDLE").getString(CUSTOMER_REQUEST_ITEM);

            DatabaseUI databaseUI = DatabaseManager.instance();
            // The building lookup is nested in this callback so initUI runs only after
            // customerName is known; the spinner templates then have their values when a title is
            // picked.
            databaseUI.getReadingRequestForURL(url, readingRequest -> {

                this.request = readingRequest;
                if (request != null && request.getCustomData() != null && request.getCustomData().getAsJsonObject() != null) {
                    ReadingRequestCustomData customData = ReadingRequestCustomData.createFrom(request);
                    if (customData == null) {
                        Log.e(TAG, "Error parsing custom data");
                        activity.setResult(Activity.RESULT_CANCELED);
                        activity.finish();
                        return;
                    }

                    // A null part becomes an empty string. For example, first name "Anna" with no
                    // last name gives "Anna " with a trailing space. Setting the text fires
                    // afterTextChanged, and in read-only mode initUI later overwrites it with the
                    // stored contact.
                    customerName = String.format(
                        "%s %s",
                        customData.getFirstName() != null ? customData.getFirstName() : "",
                        customData.getLastName() != null ? customData.getLastName() : ""
                    );
                    etNameFirstContact.setText(customerName);
                }

                databaseUI.getBuildingForReadingRequest(url, building -> {
                    // Only the BuildingModel cast gives getAddress. If the check fails, all three
                    // address fields keep their previous values.
                    if (building instanceof BuildingModel) {
                        BuildingModel buildingModel = (BuildingModel) building;
                        address = buildingModel.getAddress();
                        zipCode = building.getZipCode();
                        city = building.getCity();
                    }
                    // Called whether or not a building was found, so the form is always completed.
                    initUI();
                });
            });
        } else {
            Log.e(TAG, "No ReadingRequestModel");
            activity.setResult(Activity.RESULT_CANCELED);
            getActivity().finish();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Hands back the prebuilt view and ignores the container.
        return view;
    }

    @Override
    public void initViews() {
        // Inflated without a parent, since it is created in onCreate before any container exists.
        view = LayoutInflater.from(activity).inflate(R.layout.fragment_create_customer_request, null, false);
        spinner = view.findViewById(R.id.spinner_customer_request);
        etComment = view.findViewById(R.id.et_comment);
        etNameFirstContact = view.findViewById(R.id.et_name_1);
        // All six contact fields share this fragment as their watcher, so any edit re-runs
        // validate(). The comment field is not watched.
        etNameFirstContact.addTextChangedListener(this);
        etMailFirstContact = view.findViewById(R.id.et_mail_1);
        etMailFirstContact.addTextChangedListener(this);
        etPhoneFirstContact = view.findViewById(R.id.et_phone_1);
        etPhoneFirstContact.addTextChangedListener(this);
        etNameSecondContact = view.findViewById(R.id.et_name_2);
        etNameSecondContact.addTextChangedListener(this);
        etMailSecondContact = view.findViewById(R.id.et_mail_2);
        etMailSecondContact.addTextChangedListener(this);
        etPhoneSecondContact = view.findViewById(R.id.et_phone_2);
        etPhoneSecondContact.addTextChangedListener(this);
    }

    @Override
    public void initUI() {

        // Position 0 is the "please select" placeholder, so spinner positions are one ahead of the
        // customer_request_titles array. getSpinnerText and validate both rely on this offset.
        List<Object> titles = new ArrayList<>();
        titles.add(getString(R.string.please_select));
        titles.addAll(Arrays.asList(getResources().getStringArray(R.array.customer_request_titles)));
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter<Object>(activity, R.layout.spinner_item, titles);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a title replaces the comment with that title's template text,
                // discarding whatever was typed. In read-only mode the stored comment is kept.
                if (customerRequestItem == null)
                    etComment.setText(getSpinnerText(position));
                // btnSave stays null until the options menu has been created, so the visibility
                // update is skipped before then.
                if (btnSave != null)
                    btnSave.setVisible(validate());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        if (customerRequestItem != null) {
            // The stored title is matched against the spinner entries with equals(). If no entry
            // matches, the selection stays where it was, and the comment text is set after the
            // loop.
            Note note = JsonUtils.networkGson.fromJson(customerRequestItem, Note.class);
            for (int i = 0; i < spinner.getCount(); i++) {
                if (spinner.getItemAtPosition(i).equals(note.getRequest())) {
                    spinner.setSelection(i);
                    break;
                }
            }
            etComment.setText(note.getText());

            // Reads the first contact without a size check, so the stored note needs at least one
            // contact. The second contact is filled only when present.
            Contact contact = note.getContacts().get(0);
            etNameFirstContact.setText(contact.getName());
            etMailFirstContact.setText(contact.getMail());
            etPhoneFirstContact.setText(contact.getPhone());

            if (note.getContacts().size() > 1) {
                Contact contact2 = note.getContacts().get(1);
                etNameSecondContact.setText(contact2.getName());
                etMailSecondContact.setText(contact2.getMail());
                etPhoneSecondContact.setText(contact2.getPhone());
            }

            // validate() also returns false in this mode, so later listener calls cannot show the
            // item again.
            if (btnSave != null)
                btnSave.setVisible(false);

            spinner.setEnabled(false);
            etComment.setEnabled(false);
            etNameFirstContact.setEnabled(false);
            etNameSecondContact.setEnabled(false);
            etMailFirstContact.setEnabled(false);
            etMailSecondContact.setEnabled(false);
            etPhoneFirstContact.setEnabled(false);
            etPhoneSecondContact.setEnabled(false);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_save, menu);

        // Captured so that onOptionsItemSelected can compare by identity and the listeners can
        // toggle visibility.
        btnSave = menu.findItem(R.id.action_save);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item == btnSave) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Re-checks the whole form after every edit of a contact field.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (btnSave != null) {
            btnSave.setVisible(validate());
        }
    }

    /**
     * Position n uses template texts[n-1]. Position 1 gets address, zip code and city; positions 2
     * and 3 get customerName; position 4 takes no arguments; anything else, including the
     * placeholder 0, gives "". For example, position 3 formats texts[2] with the customer name.
     */
    private String getSpinnerText(int position) {
        String[] texts = getResources().getStringArray(R.array.customer_request_texts);
        switch (position) {
            case 1:
                return String.format(texts[0], address, zipCode, city);
            case 2:
                return String.format(texts[1], customerName);
            case 3:
                return String.format(texts[2], customerName);
            case 4:
                return texts[3];
        }
        return "";
    }

    /**
     * The form passes only when all of these hold: it is not read-only; a real title is chosen;
     * the first contact has a name plus a mail or phone; a second name is not left without both
     * mail and phone; and each non-empty mail matches Utils.EMAIL_ADDRESS_PATTERN. For example, a
     * first name with no mail and no phone fails.
     */
    private boolean validate() {
        if (customerRequestItem != null)
            return false;

        if (spinner.getSelectedItemPosition() == 0)
            return false;

        if (!etNameFirstContact.getText().toString().isEmpty() && (!etMailFirstContact.getText().toString().isEmpty() || !etPhoneFirstContact.getText().toString().isEmpty())) {

            if (!etNameSecondContact.getText().toString().isEmpty() && etMailSecondContact.getText().toString().isEmpty() && etPhoneSecondContact.getText().toString().isEmpty()) {
                return false;
            }

            //check validation
            if (!etMailFirstContact.getText().toString().isEmpty() && !Utils.EMAIL_ADDRESS_PATTERN.matcher(etMailFirstContact.getText().toString()).matches())
                return false;

            if (!etMailSecondContact.getText().toString().isEmpty() && !Utils.EMAIL_ADDRESS_PATTERN.matcher(etMailSecondContact.getText().toString()).matches())
                return false;

            return true;
        }
        return false;
    }

    private void save() {
        // Blocks repeated taps while the update runs; it is re-enabled only in the failure branch.
        btnSave.setEnabled(false);

        // Parses the request's custom data again at save time, using MiaReadingRequestCustomData,
        // which provides the note list operations.
        MiaReadingRequestCustomData customData = MiaReadingRequestCustomData.createFrom(request);
        if( customData == null ) {
            Log.e(TAG, "Error parsing custom data");
            Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
            return;
        }

        // When an existing note was passed in, removeNote is called with its deserialized copy
        // before the new note is added.
        if( customerRequestItem != null ) {
            Note note = JsonUtils.networkGson.fromJson(customerRequestItem, Note.class);
            customData.removeNote(note);
        }

        // The type is always "customer_request". The request field stores the spinner's visible
        // title text, which initUI later matches back against the spinner entries.
        Note note = new Note();
        note.setType("customer_request");
        note.setRequest(spinner.getSelectedItem().toString());
        note.setText(etComment.getText().toString());
        List<Contact> contacts = new ArrayList<>();
        Contact contact = new Contact();
        contact.setName(etNameFirstContact.getText().toString());
        // Empty mail or phone fields are left unset instead of stored as empty strings.
        if( !etMailFirstContact.getText().toString().isEmpty() )
            contact.setMail(etMailFirstContact.getText().toString());
        if( !etPhoneFirstContact.getText().toString().isEmpty() )
            contact.setPhone(etPhoneFirstContact.getText().toString());
        contacts.add(contact);

        Contact contact2 = new Contact();
        if( !etNameSecondContact.getText().toString().isEmpty() )
            contact2.setName(etNameSecondContact.getText().toString());
        if( !etMailSecondContact.getText().toString().isEmpty() )
            contact2.setMail(etMailSecondContact.getText().toString());
        if( !etPhoneSecondContact.getText().toString().isEmpty() )
            contact2.setPhone(etPhoneSecondContact.getText().toString());
        // The second contact is kept only with a name and at least one of mail or phone. A partly
        // filled one is dropped without notice.
        if( contact2.getName() != null && (contact2.getMail() != null || contact2.getPhone() != null) )
            contacts.add(contact2);
        note.setContacts(contacts);
        customData.addNote(note);

        request.setCustomData( customData.toJsonElement() );
        // The changed hash is cleared before the request is written back.
        request.setChangedHash(null);

        DatabaseUI databaseUI = DatabaseManager.instance();
        databaseUI.updateReadingRequests(Collections.singletonList(request), (success) -> {
            if (success) {
                // RESULT_OK lets CustomerRequestFragment's onActivityResult reload its list.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
                btnSave.setEnabled(true);
            }
        });
    }
}
