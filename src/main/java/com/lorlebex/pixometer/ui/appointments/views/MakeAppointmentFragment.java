/*
 * Screen for creating or viewing up to two appointment time slots for a group of reading requests,
 * then saving and printing them. showActivity passes only the request URLs and a retry timeout in
 * a bundle. onViewCreated reloads the requests from the database, rejects the whole set if any
 * request lacks custom data or a QR code URL, and picks create or view mode from the first
 * request's status. It then fills the four slot calendars, either with defaults or from the saved
 * appointments, before initUI binds them to the views and decides whether printing is offered. The
 * print menu item then leads to secondReadingAttempt, saveAppointments or printAppointments,
 * depending on flags that initUI and initProtocol set.
 */
package com.lorlebex.pixometer.ui.appointments.views;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.database.DatabaseUI;
import com.lorlebex.database.models.AppointmentModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.database.models.TrackedObject;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.customization.ReadingRequestTypesSource;
import com.lorlebex.pixometer.databinding.FragmentAppointmentBinding;
import com.lorlebex.pixometer.methods.AppointmentMethod;
import com.lorlebex.pixometer.models.MiaReadingRequestCustomData;
import com.lorlebex.pixometer.ui.appointments.adapters.ProtocolAdapter;
import com.lorlebex.pixometer.ui.printer.views.PrinterDialog;
import com.lorlebex.pixometer.ui.views.BaseFragment;
import com.lorlebex.pixometer.ui.views.FragmentActivity;
import com.lorlebex.pixometer.utils.DialogUtils;
import com.lorlebex.pixometer.utils.MiaUtils;
import com.lorlebex.tools.LogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * The print state lives in printEnabled as well as on the menu item, so it applies whether the
 * options menu is inflated before or after the asynchronous data load finishes.
 */
public class MakeAppointmentFragment extends BaseFragment {

    /**
     * Bundle key for the list of reading request URLs; onViewCreated reads it back from the
     * intent's "BUNDLE" extra.
     */
    public static final String ARG_PENDING_READING_REQUEST_URLS = "readingRequestUrls";
    /**
     * Bundle key for the timeout, in milliseconds, that getSecondReadingAttemptTimeoutMillis
     * passes to the second-reading check.
     */
    public static final String ARG_SECOND_QR_CODE_PRINTING_TIMEOUT = "secondQrCodeTimeout";
    private static final String TAG = MakeAppointmentFragment.class.getCanonicalName();
    /**
     * Filled in the database callback in onViewCreated; the first element alone decides the mode,
     * the saved slots, the protocol list and the print action.
     */
    public List<ReadingRequestModel> readingRequestModels;
    /**
     * Both formatters print the calendars' epoch millis in the device's default locale and zone,
     * so the displayed text does not depend on the calendar's own zone.
     */
    private final DateTimeFormatter dateFormatter = DateTimeFormat.fullDate().withLocale(Locale.getDefault()).withZone(DateTimeZone.getDefault());
    private final DateTimeFormatter timeFormatter = DateTimeFormat.shortTime().withLocale(Locale.getDefault()).withZone(DateTimeZone.getDefault());
    /**
     * True when the first request's status is "new" or "postponed", or when no requests were
     * loaded; only then are the slots editable.
     */
    private boolean createMode;
    /**
     * The four slot calendars are set by initNewAppointment or initSavedAppointment, changed in
     * place by the pickers, and read by validateAppointments and saveAppointments; in view mode
     * the end and second-slot fields may stay null.
     */
    private Calendar firstTimeSlotStart;
    private Calendar firstTimeSlotEnd;
    private Calendar secondTimeSlotStart;
    private Calendar secondTimeSlotEnd;
    /**
     * Kept in fields so the appointment switches can attach and detach the date pickers as they
     * are toggled.
     */
    private View.OnClickListener dateFirstAppointmentOnClickListener;
    private View.OnClickListener dateSecondAppointmentOnClickListener;
    private MenuItem actionPrint;
    /**
     * Starts true, but initUI resets it to false and turns it back on only when some request
     * qualifies.
     */
    private boolean printEnabled = true;
    /**
     * Set by initProtocol when a second reading attempt is possible; it makes the print action
     * change the status to "postponed_notified_retry" instead of saving.
     */
    private boolean stateChangeToNotifiedRetryAllowed = false;
    /**
     * Assigned in onCreateView; every view access below needs it non-null.
     */
    private FragmentAppointmentBinding binding;

    /**
     * @param context                     Context
     * @param readingRequests             The ReadingRequests to create or display appointments for.
     * @param secondQrCodeTimeoutInMillis Time after which a second QR code may be printed.
     */
    public static void showActivity(Context context, List<ReadingRequestModel> readingRequests, Long secondQrCodeTimeoutInMillis) {
        // Only URLs are passed, not the models, so the fragment always reloads the current request
        // state from the database.
        List<String> readingRequestsURLs = new ArrayList<>(readingRequests.size());
        for (ReadingRequestModel model : readingRequests)
            readingRequestsURLs.add(model.getUrl());

        Bundle bundle = new Bundle();
        // The cast holds because the list is created as an ArrayList just above.
        bundle.putStringArrayList(ARG_PENDING_READING_REQUEST_URLS, (ArrayList<String>) readingRequestsURLs);
        // The Long is unboxed here, so the timeout argument must not be null.
        bundle.putLong(ARG_SECOND_QR_CODE_PRINTING_TIMEOUT, secondQrCodeTimeoutInMillis);
        FragmentActivity.showActivity(context, MakeAppointmentFragment.class, bundle);
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity may not be attached yet, so the title is set only when it is present.
        if (activity != null) {
            activity.setTitleAndBackButton(getString(R.string.activity_make_appointment), true);
        }
        // Needed for onCreateOptionsMenu, which creates the print action, to be called.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container because the fragment framework adds it itself.
        binding = FragmentAppointmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();

        Intent intent = activity.getIntent();
        DatabaseUI db = DatabaseManager.instance();
        // When the extra or the URL list is missing, nothing is loaded and the slots and title
        // stay uninitialized.
        if (intent != null && intent.hasExtra("BUNDLE") &&
                intent.getBundleExtra("BUNDLE").getStringArrayList(ARG_PENDING_READING_REQUEST_URLS) != null) {
            ArrayList<String> readingRequestsURLs = intent.getBundleExtra("BUNDLE").getStringArrayList(ARG_PENDING_READING_REQUEST_URLS);
            this.readingRequestModels = new ArrayList<>(readingRequestsURLs.size());

            // Everything after this point runs in the query callback, so the mode and the UI are
            // set up only once the requests have arrived.
            db.getReadingRequestsForURLs(readingRequestsURLs, queryResult -> {
                if (queryResult == null) {
                    LogUtils.logError(TAG, "ReadingRequests were null, which was not expected.");
                    return;
                }
                readingRequestModels.addAll(queryResult);

                // A single request without custom data or a QR code URL closes the whole screen
                // with an error toast.
                if(!checkRequestData()) {
                    Toast.makeText(activity, R.string.request_data_is_defect, Toast.LENGTH_LONG).show();
                    activity.finish();
                    return;
                }
                // Example: a first status of "postponed" gives create mode, while
                // "postponed_notified" gives view mode; the other requests' statuses are not
                // considered here.
                if (readingRequestModels != null && readingRequestModels.size() > 0) {
                    String firstState = readingRequestModels.get(0).getStatus();
                    createMode = "new".equals(firstState) || "postponed".equals(firstState);
                } else {
                    createMode = true;
                }
                if (createMode) {
                    initNewAppointment();
                    initUI();
                } else {
                    // View mode waits for the request types, because the saved appointments can
                    // only be read with that map, and calls initUI inside that second callback.
                    ReadingRequestTypesSource.getRequestTypes(db, activity, readingRequestTypes -> {
                        initSavedAppointment(readingRequestTypes);
                        initUI();
                    });
                }
            });
        }
    }

    /**
     * Falls back to the default timeout when the extra is absent; the catch also covers a missing
     * activity, intent or bundle, and logs the exception.
     */
    private long getSecondReadingAttemptTimeoutMillis() {
        long timeoutInMs = AppointmentMethod.AppointmentParameters.DEFAULT_RETRY_QR_CODE_TIMEOUT;
        try {
            timeoutInMs = getActivity().getIntent().getBundleExtra("BUNDLE").getLong(ARG_SECOND_QR_CODE_PRINTING_TIMEOUT,
                    timeoutInMs);
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return timeoutInMs;
    }

    /**
     * Saved slots are read only from the first request; any early return leaves the slot fields
     * null, and initUI then shows no times and hides the second date row.
     */
    private void initSavedAppointment(Map<String, List<ReadingRequestTypesSource.ReadingRequestType>> readingRequestTypeMap) {
        if (readingRequestModels.isEmpty()) {
            LogUtils.logError(TAG, "Did not have any ReadingRequests to get appointments from");
            return;
        }
        ReadingRequestModel model = readingRequestModels.get(0);
        MiaReadingRequestCustomData customData = MiaReadingRequestCustomData.createFrom(model);
        if (customData == null)
            return;

        List<AppointmentModel> appointments = customData.getAppointments(readingRequestTypeMap);
        if (appointments.isEmpty()) {
            LogUtils.logError(TAG, "There were no saved appointments although at least one was expected.");
            return;
        }

        // When the first appointment has no end date, firstTimeSlotEnd stays null and initUI shows
        // its date without start and end times.
        AppointmentModel app = appointments.get(0);
        firstTimeSlotStart = getCalendarFromDateTime(app.getStartDate());
        if (app.getEndDate() != null)
            firstTimeSlotEnd = getCalendarFromDateTime(app.getEndDate());

        // Only the first two appointments are used; any further ones are ignored.
        if (appointments.size() > 1) {
            app = appointments.get(1);
            secondTimeSlotStart = getCalendarFromDateTime(app.getStartDate());
            if (app.getEndDate() != null) {
                secondTimeSlotEnd = getCalendarFromDateTime(app.getEndDate());
            }
        }
    }

    /**
     * Copies the wall-clock fields of dateTime as they are, in its own zone, and only afterward
     * sets the calendar's zone to UTC; no zone conversion takes place.
     */
    private GregorianCalendar getCalendarFromDateTime(DateTime dateTime) {
        GregorianCalendar calendar = new GregorianCalendar(dateTime.getYear(),
                dateTime.getMonthOfYear() - 1, // Because JodaTime and SDK
                dateTime.getDayOfMonth(),      //    have different months.
                dateTime.getHourOfDay(),
                dateTime.getMinuteOfHour(),
                dateTime.getSecondOfMinute());
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        return calendar;
    }

    /**
     * Default slots for a new appointment: the first is seven days from now, 9:00 to 12:00, and
     * the second fourteen days from now, 14:00 to 17:00. Seconds and milliseconds keep their
     * values from the moment of creation.
     */
    private void initNewAppointment() {

        firstTimeSlotStart = new GregorianCalendar();
        firstTimeSlotStart.add(Calendar.DATE, 7);
        firstTimeSlotStart.set(Calendar.HOUR_OF_DAY, 9);
        firstTimeSlotStart.set(Calendar.MINUTE, 0);

        firstTimeSlotEnd = new GregorianCalendar();
        firstTimeSlotEnd.add(Calendar.DATE, 7);
        firstTimeSlotEnd.set(Calendar.HOUR_OF_DAY, 12);
        firstTimeSlotEnd.set(Calendar.MINUTE, 0);

        secondTimeSlotStart = new GregorianCalendar();
        secondTimeSlotStart.add(Calendar.DATE, 14);
        secondTimeSlotStart.set(Calendar.HOUR_OF_DAY, 14);
        secondTimeSlotStart.set(Calendar.MINUTE, 0);

        secondTimeSlotEnd = new GregorianCalendar();
        secondTimeSlotEnd.add(Calendar.DATE, 14);
        secondTimeSlotEnd.set(Calendar.HOUR_OF_DAY, 17);
        secondTimeSlotEnd.set(Calendar.MINUTE, 0);
    }

    @Override
    public void initUI() {
        // The date row needs only the start, but the start and end times are shown together and
        // only when an end exists.
        if (firstTimeSlotStart != null)
            binding.txtDate1stAppointment.setText(dateFormatter.print(firstTimeSlotStart.getTimeInMillis()));
        if (firstTimeSlotEnd != null) {
            binding.txtTime1stAppointmentStart.setText(timeFormatter.print(firstTimeSlotStart.getTimeInMillis()));
            binding.txtTime1stAppointmentEnd.setText(timeFormatter.print(firstTimeSlotEnd.getTimeInMillis()));
            // In view mode the time rows are always shown; in create mode they are shown only when
            // the switch is already checked.
            if (binding.switchFirstAppointment.isChecked() || !createMode) {
                binding.layoutFirstAppointmentTimeStart.setVisibility(View.VISIBLE);
                binding.layoutFirstAppointmentTimeEnd.setVisibility(View.VISIBLE);
            }
        }
        if (secondTimeSlotStart != null) {
            binding.txtDate2ndAppointment.setText(dateFormatter.print(secondTimeSlotStart.getTimeInMillis()));
            if (secondTimeSlotEnd != null) {
                binding.txtTime2ndAppointmentStart.setText(timeFormatter.print(secondTimeSlotStart.getTimeInMillis()));
                binding.txtTime2ndAppointmentEnd.setText(timeFormatter.print(secondTimeSlotEnd.getTimeInMillis()));
                if (binding.switchSecondAppointment.isChecked() || !createMode) {
                    binding.layoutSecondAppointmentTimeStart.setVisibility(View.VISIBLE);
                    binding.layoutSecondAppointmentTimeEnd.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // With no second slot at all, the whole second date row is hidden.
            binding.layoutSecondAppointmentDate.setVisibility(View.GONE);
        }

        // View mode locks the fields, and create mode starts with the second appointment disabled
        // until the first switch is turned on.
        lockAppointmentEditing(!createMode);
        if (createMode) {
            setEnabledForSecondAppointment(false);
        }

        // Printing is off unless at least one request is "new" or "postponed"; initProtocol, which
        // runs next, can turn it back on, so this order matters.
        setPrintEnable(false);

        for (ReadingRequestModel model : readingRequestModels)
            if ("new".equals(model.getStatus()) || "postponed".equals(model.getStatus())) {
                setPrintEnable(true);
                break;
            }
        initProtocol();
        initTitle();
    }

    /**
     * Collects one action label per open request; the title uses that label only when all open
     * requests share it. Because && binds tighter than ||, a pending request always gets the
     * appointment label, while "postponed_notified" gets it only when it is in printing overtime.
     */
    private void initTitle() {
        Set<String> actionTitles = new HashSet<>();
        for (ReadingRequestModel model : readingRequestModels)
            if (model.isOpen()) {
                if (model.isPending() || "postponed_notified".equals(model.getStatus()) && MiaUtils.isInPrintingOvertime(model)) {
                    actionTitles.add(getString(R.string.building_meter_action_appointment));
                } else if (MiaUtils.canPrintSecondReadingAttempt(model, getSecondReadingAttemptTimeoutMillis()) ||
                        "postponed_notified_retry".equals(model.getStatus()) && MiaUtils.isInPrintingOvertime(model)) {
                    actionTitles.add(getString(R.string.building_meter_action_second_qr_code));
                } else {
                    actionTitles.add(getString(R.string.show_appointment));
                }
            }
        // An empty set, which happens when no request is open, or mixed labels both fall back to
        // the generic title.
        if (actionTitles.size() == 1) {
            activity.setTitle(actionTitles.iterator().next());
        } else {
            activity.setTitle(R.string.activity_make_appointment);
        }
    }

    /**
     * Lists only the first request's "status_changed" protocol entries; the print flags are
     * changed only when at least one such entry exists.
     */
    private void initProtocol() {
        List<TrackedObject.ProtocolEntry> protocolEntryList = new ArrayList<>();
        if (readingRequestModels != null && readingRequestModels.size() > 0) {
            ReadingRequestModel firstModel = readingRequestModels.get(0);
            for (TrackedObject.ProtocolEntry protocolEntry : firstModel.getProtocolEntries()) {
                if ("status_changed".equals(protocolEntry.getType())) {
                    protocolEntryList.add(protocolEntry);
                }
            }
        }
        if (protocolEntryList.size() > 0) {
            binding.rvProtocols.setVisibility(View.VISIBLE);
            binding.rvProtocols.setLayoutManager(new LinearLayoutManager(activity));
            binding.rvProtocols.setAdapter(new ProtocolAdapter(activity, protocolEntryList));

            // Overtime only re-enables printing, while the second-attempt case also sets the retry
            // flag, which onOptionsItemSelected checks first.
            if (MiaUtils.isInPrintingOvertime(readingRequestModels.get(0))) {
                setPrintEnable(true);
            } else if (MiaUtils.canPrintSecondReadingAttempt(readingRequestModels.get(0), getSecondReadingAttemptTimeoutMillis())) {
                stateChangeToNotifiedRetryAllowed = true;
                setPrintEnable(true);
            }
        } else {
            binding.rvProtocols.setVisibility(View.GONE);
        }
    }

    /**
     * If the menu is not inflated yet, the stored value is applied later in onCreateOptionsMenu.
     */
    private void setPrintEnable(boolean enabled) {
        this.printEnabled = enabled;
        if (actionPrint != null) {
            actionPrint.setVisible(enabled);
        }
    }

    /**
     * Called only when editing is unlocked. The first switch both shows its time rows and allows
     * the second appointment; each switch also attaches or detaches its date picker.
     */
    private void setInteractionListener() {
        binding.switchFirstAppointment.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.layoutFirstAppointmentTimeStart.setVisibility(View.VISIBLE);
                binding.layoutFirstAppointmentTimeEnd.setVisibility(View.VISIBLE);
                binding.txtDate1stAppointment.setOnClickListener(dateFirstAppointmentOnClickListener);
                setEnabledForSecondAppointment(true);
            } else {
                binding.layoutFirstAppointmentTimeStart.setVisibility(View.GONE);
                binding.layoutFirstAppointmentTimeEnd.setVisibility(View.GONE);
                binding.txtDate1stAppointment.setOnClickListener(null);
                setEnabledForSecondAppointment(false);
            }
        });
        dateFirstAppointmentOnClickListener = v -> {
            // The chosen date is written to both the start and the end calendar, so a slot always
            // spans a single day and keeps its hours and minutes.
            DatePickerDialog datePickerDialog = new DatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
                firstTimeSlotStart.set(year, monthOfYear, dayOfMonth);
                firstTimeSlotEnd.set(year, monthOfYear, dayOfMonth);
                binding.txtDate1stAppointment.setText(dateFormatter.print(firstTimeSlotStart.getTimeInMillis()));
            }, firstTimeSlotStart.get(Calendar.YEAR), firstTimeSlotStart.get(Calendar.MONTH), firstTimeSlotStart.get(Calendar.DAY_OF_MONTH));
            // The minimum date blocks past days only; an earlier time on today's date is caught
            // later as TIME_BEFORE_NOW.
            datePickerDialog.getDatePicker().setMinDate(new DateTime().toDate().getTime());
            datePickerDialog.show();
        };
        // The time pickers are attached whether or not the switch is on, use a 24-hour view, and
        // change only the hour and minute of the calendar.
        binding.txtTime1stAppointmentStart.setOnClickListener(v -> new TimePickerDialog(activity, (view, hourOfDay, minute) -> {
            firstTimeSlotStart.set(Calendar.HOUR_OF_DAY, hourOfDay);
            firstTimeSlotStart.set(Calendar.MINUTE, minute);
            binding.txtTime1stAppointmentStart.setText(timeFormatter.print(firstTimeSlotStart.getTimeInMillis()));
        }, firstTimeSlotStart.get(Calendar.HOUR_OF_DAY), firstTimeSlotStart.get(Calendar.MINUTE), true).show());
        binding.txtTime1stAppointmentEnd.setOnClickListener(v -> new TimePickerDialog(activity, (view, hourOfDay, minute) -> {
            firstTimeSlotEnd.set(Calendar.HOUR_OF_DAY, hourOfDay);
            firstTimeSlotEnd.set(Calendar.MINUTE, minute);
            binding.txtTime1stAppointmentEnd.setText(timeFormatter.print(firstTimeSlotEnd.getTimeInMillis()));
        }, firstTimeSlotEnd.get(Calendar.HOUR_OF_DAY), firstTimeSlotEnd.get(Calendar.MINUTE), true).show());

        // Unlike the first switch, this one does not affect any other controls.
        binding.switchSecondAppointment.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.layoutSecondAppointmentTimeStart.setVisibility(View.VISIBLE);
                binding.layoutSecondAppointmentTimeEnd.setVisibility(View.VISIBLE);
                binding.txtDate2ndAppointment.setOnClickListener(dateSecondAppointmentOnClickListener);
            } else {
                binding.layoutSecondAppointmentTimeStart.setVisibility(View.GONE);
                binding.layoutSecondAppointmentTimeEnd.setVisibility(View.GONE);
                binding.txtDate2ndAppointment.setOnClickListener(null);
            }
        });

        dateSecondAppointmentOnClickListener = v -> {
            DatePickerDialog datePickerDialog = new DatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
                secondTimeSlotStart.set(year, monthOfYear, dayOfMonth);
                secondTimeSlotEnd.set(year, monthOfYear, dayOfMonth);
                binding.txtDate2ndAppointment.setText(dateFormatter.print(secondTimeSlotStart.getTimeInMillis()));
            }, secondTimeSlotStart.get(Calendar.YEAR), secondTimeSlotStart.get(Calendar.MONTH), secondTimeSlotStart.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.getDatePicker().setMinDate(new DateTime().toDate().getTime());
            datePickerDialog.show();
        };

        binding.txtTime2ndAppointmentStart.setOnClickListener(v -> new TimePickerDialog(activity, (view, hourOfDay, minute) -> {
            secondTimeSlotStart.set(Calendar.HOUR_OF_DAY, hourOfDay);
            secondTimeSlotStart.set(Calendar.MINUTE, minute);
            binding.txtTime2ndAppointmentStart.setText(timeFormatter.print(secondTimeSlotStart.getTimeInMillis()));
        }, secondTimeSlotStart.get(Calendar.HOUR_OF_DAY), secondTimeSlotStart.get(Calendar.MINUTE), true).show());
        binding.txtTime2ndAppointmentEnd.setOnClickListener(v -> new TimePickerDialog(activity, (view, hourOfDay, minute) -> {
            secondTimeSlotEnd.set(Calendar.HOUR_OF_DAY, hourOfDay);
            secondTimeSlotEnd.set(Calendar.MINUTE, minute);
            binding.txtTime2ndAppointmentEnd.setText(timeFormatter.print(secondTimeSlotEnd.getTimeInMillis()));
        }, secondTimeSlotEnd.get(Calendar.HOUR_OF_DAY), secondTimeSlotEnd.get(Calendar.MINUTE), true).show());

    }

    /**
     * Unlocking installs all the listeners and styles the texts as borderless buttons. Locking
     * removes the click listeners, hides both switches and their labels, and restores plain text
     * style.
     */
    private void lockAppointmentEditing(boolean lock) {

        binding.switchFirstAppointment.setEnabled(!lock);
        binding.switchSecondAppointment.setEnabled(!lock);

        if (!lock) {
            setInteractionListener();
            binding.txtDate1stAppointment.setTextAppearance(activity, R.style.TextAppearance_AppCompat_Widget_Button_Borderless_Colored);
            binding.txtDate2ndAppointment.setTextAppearance(activity, R.style.TextAppearance_AppCompat_Widget_Button_Borderless_Colored);
            binding.txtTime1stAppointmentStart.setTextAppearance(activity, R.style.TextAppearance_AppCompat_Widget_Button_Borderless_Colored);
            binding.txtTime1stAppointmentEnd.setTextAppearance(activity, R.style.TextAppearance_AppCompat_Widget_Button_Borderless_Colored);
            binding.txtTime2ndAppointmentStart.setTextAppearance(activity, R.style.TextAppearance_AppCompat_Widget_Button_Borderless_Colored);
            binding.txtTime2ndAppointmentEnd.setTextAppearance(activity, R.style.TextAppearance_AppCompat_Widget_Button_Borderless_Colored);

        } else {
            binding.txtDate1stAppointment.setOnClickListener(null);
            binding.txtTime1stAppointmentStart.setOnClickListener(null);
            binding.txtTime1stAppointmentEnd.setOnClickListener(null);
            binding.txtDate2ndAppointment.setOnClickListener(null);
            binding.txtTime2ndAppointmentStart.setOnClickListener(null);
            binding.txtTime2ndAppointmentEnd.setOnClickListener(null);

            binding.tvFirstAppointment.setVisibility(View.GONE);
            binding.switchFirstAppointment.setVisibility(View.GONE);
            binding.tvSecondAppointment.setVisibility(View.GONE);
            binding.switchSecondAppointment.setVisibility(View.GONE);

            binding.txtDate1stAppointment.setTextAppearance(activity, R.style.TextAppearance_AppCompat);
            binding.txtDate2ndAppointment.setTextAppearance(activity, R.style.TextAppearance_AppCompat);
            binding.txtTime1stAppointmentStart.setTextAppearance(activity, R.style.TextAppearance_AppCompat);
            binding.txtTime1stAppointmentEnd.setTextAppearance(activity, R.style.TextAppearance_AppCompat);
            binding.txtTime2ndAppointmentStart.setTextAppearance(activity, R.style.TextAppearance_AppCompat);
            binding.txtTime2ndAppointmentEnd.setTextAppearance(activity, R.style.TextAppearance_AppCompat);
        }
    }

    /**
     * Disabling also unchecks the second switch; if its listener is installed, that hides the
     * second time rows and detaches its date picker.
     */
    private void setEnabledForSecondAppointment(boolean enabled) {
        binding.switchSecondAppointment.setEnabled(enabled);
        binding.layoutSecondAppointmentDate.setEnabled(enabled);
        if (!enabled) {
            binding.switchSecondAppointment.setChecked(false);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The inflated item immediately takes the current printEnabled state, which covers updates
        // made before the menu existed.
        inflater.inflate(R.menu.menu_appointments, menu);
        actionPrint = menu.findItem(R.id.action_print);
        actionPrint.setVisible(printEnabled);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The retry flag takes precedence. Otherwise a pending first request is saved, and
        // printing follows once the save completes, while an open one is only printed. The click
        // counts as handled even when neither branch applies.
        if (item.getItemId() == R.id.action_print) {
            if (!printEnabled) {
                return super.onOptionsItemSelected(item);
            }
            if (stateChangeToNotifiedRetryAllowed) {
                secondReadingAttempt();
            } else if (!readingRequestModels.isEmpty()) {
                if (readingRequestModels.get(0).isPending()) {
                    saveAppointments();
                } else if (readingRequestModels.get(0).isOpen()) {
                    printAppointments();
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only slots whose switch is checked are checked. An end before its start is reported before a
     * start in the past, so a first slot from 12:00 to 9:00 yesterday gives END_BEFORE_START.
     */
    private AppointmentValidation validateAppointments() {
        if ((binding.switchFirstAppointment.isChecked() && firstTimeSlotEnd.before(firstTimeSlotStart)) ||
                (binding.switchSecondAppointment.isChecked() && secondTimeSlotEnd.before(secondTimeSlotStart))) {
            return AppointmentValidation.END_BEFORE_START;
        } else if ((binding.switchFirstAppointment.isChecked() && firstTimeSlotStart.before(Calendar.getInstance())) ||
                (binding.switchSecondAppointment.isChecked() && secondTimeSlotStart.before(Calendar.getInstance()))) {
            return AppointmentValidation.TIME_BEFORE_NOW;
        } else {
            return AppointmentValidation.VALID;
        }
    }

    /**
     * Returns true for an empty list; otherwise every request must yield custom data with a QR
     * code URL.
     */
    private boolean checkRequestData(){

        for (ReadingRequestModel request : readingRequestModels) {
            MiaReadingRequestCustomData customData = MiaReadingRequestCustomData.createFrom(request);
            if (customData == null || customData.getQrCodeUrl() == null) {
                return false;
            }
        }
        return true;
    }



    private enum AppointmentValidation {VALID, END_BEFORE_START, TIME_BEFORE_NOW}

    /**
     * The same slot values and switch states are written into every request's custom data;
     * requests without custom data are skipped, and a failed write is logged while the update
     * still goes ahead.
     */
    private void saveAppointments() {
        if (validateAppointments() == AppointmentValidation.END_BEFORE_START) {
            Toast.makeText(activity, R.string.at_least_one_appointment_is_not_valid, Toast.LENGTH_LONG).show();
            return;
        } else if (validateAppointments() == AppointmentValidation.TIME_BEFORE_NOW) {
            Toast.makeText(activity, R.string.time_of_at_least_one_appointment_is_not_valid, Toast.LENGTH_LONG).show();
            return;
        } else if (validateAppointments() != AppointmentValidation.VALID) {
            Toast.makeText(activity, R.string.at_least_one_appointment_is_not_valid, Toast.LENGTH_LONG).show();
            return;
        }

        DatabaseUI db = DatabaseManager.instance();
        boolean appointmentUpdatedSuccessful = true;
        for (ReadingRequestModel originalRequest : readingRequestModels) {
            MiaReadingRequestCustomData customData = MiaReadingRequestCustomData.createFrom(originalRequest);
            if (customData == null) {
                continue;
            }
            boolean result = customData.setAppointments(
                    binding.switchFirstAppointment.isChecked(),
                    firstTimeSlotStart,
                    firstTimeSlotEnd,
                    binding.switchSecondAppointment.isChecked(),
                    secondTimeSlotStart,
                    secondTimeSlotEnd);
            appointmentUpdatedSuccessful = result && appointmentUpdatedSuccessful;
            originalRequest.setCustomData(customData.toJsonElement());
        }
        if (!appointmentUpdatedSuccessful) {
            Log.e(TAG, "Could not save all appointments. There was an error with `customData` for at least one ReadingRequest.");
        }

        // After the database update the screen switches to locked view, rechecks the protocol for
        // overtime or retry, and starts printing.
        db.updateReadingRequests(readingRequestModels, resultOfUpdatingReadingRequest -> {
            lockAppointmentEditing(true);
            initProtocol();
            Toast.makeText(activity, R.string.toast_appointments_saved, Toast.LENGTH_LONG).show();
            printAppointments();
        });
    }

    /**
     * Sets every request to "postponed_notified_retry", persists them all, and then prints; the
     * retry flag itself stays set.
     */
    private void secondReadingAttempt() {
        DatabaseUI db = DatabaseManager.instance();
        for (ReadingRequestModel originalRequest : readingRequestModels) {
            MiaUtils.changeStatus("postponed_notified_retry", originalRequest);
        }
        db.updateReadingRequests(readingRequestModels, resultOfUpdatingReadingRequest -> {
            initProtocol();
            Toast.makeText(activity, R.string.toast_appointments_saved, Toast.LENGTH_LONG).show();
            printAppointments();
        });
    }

    /**
     * Requests that cannot be printed are dropped from a copy of the list. Example: with three
     * requests and one not printable, the dialog reports a count of 1, using the total of 3 to
     * choose the plural form, and the printer receives two.
     */
    private void printAppointments() {
        List<ReadingRequestModel> readingRequestModelsPrintable = new ArrayList<>(readingRequestModels);
        for (ReadingRequestModel model : readingRequestModels) {
            if (!MiaUtils.canBePrinted(model)) {
                readingRequestModelsPrintable.remove(model);
            }
        }
        int countNonPrintable = readingRequestModels.size() - readingRequestModelsPrintable.size();
        // The dialog is shown only while the activity is alive and not finishing.
        if (getActivity() != null && !getActivity().isFinishing() && countNonPrintable > 0) {
            DialogUtils.showOKDialog(getActivity(),
                    getResources().getQuantityString(R.plurals.appointment_was_created, readingRequestModels.size(), countNonPrintable),
                    getResources().getQuantityString(R.plurals.print_is_not_provided_by_the_process, readingRequestModels.size(), countNonPrintable),
                    getString(R.string.ok),
                    null);
        }
        // With nothing printable, the print action is hidden and no printer dialog starts.
        if (readingRequestModelsPrintable.size() == 0) {
            setPrintEnable(false);
            return;
        }
        new PrinterDialog(activity, readingRequestModelsPrintable.toArray(new ReadingRequestModel[0])).start();
    }
}
