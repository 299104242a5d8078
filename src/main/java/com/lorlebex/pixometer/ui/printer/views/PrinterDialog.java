/*
 * Prints one label bitmap per reading request on a chosen printer, with progress and error dialogs
 * along the way. The constructor starts a background thread that loads the meter and building for
 * each request into a map keyed by request URL, and sets a flag when it is done. start picks the
 * printer address, and startPrinting waits for that data, renders request[printIndex] and hands it
 * to the printer. The printer reports back through onStateChanged and onErrorOccurred, where
 * FINISHED advances printIndex and errors offer a retry, the settings screen or a Bluetooth enable
 * request.
 */
package com.lorlebex.pixometer.ui.printer.views;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.lorlebex.bixolon.Injector;
import com.lorlebex.bixolon.PrinterInterface;
import com.lorlebex.database.database.DatabaseAsync;
import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.views.BaseActivity;
import com.lorlebex.pixometer.utils.MiaUtils;
import com.lorlebex.tools.DebugLog;

import java.util.HashMap;
import java.util.List;

public class PrinterDialog implements PrinterInterface.OnUpdate, BaseActivity.OnActivityResult {
    private static final String TAG = PrinterDialog.class.getSimpleName();
    /**
     * Request code sent with the Bluetooth enable intent; onActivityResult restarts the flow only
     * when this code comes back.
     */
    private static final int BLUETOOTH_REQUEST = 5000;
    private PrinterInterface printer;
    private AlertDialog statusDialog;
    private String selectedPrinterAddress;
    private BaseActivity activity;
    /**
     * Requests in print order; printIndex points at the one being printed.
     */
    private ReadingRequestModel[] request;
    /**
     * Filled by the constructor's loading thread and read by startPrinting's worker thread, keyed
     * by each request's URL.
     */
    private HashMap<String, PrintData> requestData = new HashMap<>();
    /**
     * Set once the loading loop has gone through every request; startPrinting polls it, and uses
     * it to choose between TIMEOUT and INVALID_DATA when data is missing.
     */
    private boolean finishedCollectingData = false;
    /**
     * Moves forward only in onStateChanged on FINISHED, so a retry after an error prints the same
     * request again.
     */
    private int printIndex = 0;

    public PrinterDialog(BaseActivity activity, ReadingRequestModel... request) {
        this.activity = activity;
        this.request = request;

        // Loading runs off the main thread, so start may be called before it finishes;
        // startPrinting waits on finishedCollectingData.
        new Thread(() -> {
            DatabaseAsync databaseAsync = DatabaseManager.instance();
            for (ReadingRequestModel requestModel : request) {
                MeterModel meter = databaseAsync.getMeterWithUrl(requestModel.getMeter());
                BuildingModel building = databaseAsync.getBuilding(meter.getBuilding());
                PrintData printData = new PrintData(building, meter, requestModel);
                // A later request with the same URL replaces the earlier entry.
                requestData.put(requestModel.getUrl(), printData);
            }
            finishedCollectingData = true;
        }).start();

        // The printer reports state changes and errors back to this object through the OnUpdate
        // callbacks.
        printer = Injector.createPrinter(activity, this);
    }

    public void start() {
        // Two or more addresses let the user choose, a single address is used directly, and null
        // does nothing.
        List<String> printerAddress = printer.getPrinters();
        if (printerAddress != null) {
            if (printerAddress.size() >= 2) {
                showPrinterSelected(printerAddress);
            } else {
                selectedPrinterAddress = printerAddress.get(0);
                startPrinting();
            }
        }
    }

    private void showPrinterSelected(List<String> printerAddress) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle(R.string.select_printer)
                .setItems(printerAddress.toArray(new String[printerAddress.size()]),
                        (dialog, which) -> {
                            // which is the index of the tapped item, and items were built in the
                            // same order as printerAddress.
                            selectedPrinterAddress = printerAddress.get(which);
                            startPrinting();
                        });
        alertDialogBuilder.create().show();
    }

    /**
     * Shows a fresh status dialog and prints request[printIndex] on a worker thread while requests
     * remain; once printIndex is past the last request it dismisses the dialog instead. The Retry
     * and Next buttons also enter the flow here.
     */
    private void startPrinting() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.printing);
        builder.setMessage("");
        statusDialog = builder.create();
        // The dialog is still kept when the activity is finishing, so later state callbacks can
        // find it.
        if (!activity.isFinishing()) {
            statusDialog.show();
        }
        if (printIndex < request.length) {
            new Thread(() -> {
                // wait up to 15 seconds for the print data to be collected
                int count = 0;
                // Polls every 100 ms for at most 150 rounds, about 15 seconds in all; an interrupt
                // only cuts that round's sleep short.
                while (!finishedCollectingData && count < 150) {
                    count++;
                    try {
                        Thread.sleep(100);
                        DebugLog.d(TAG, "Waiting...");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                DebugLog.d(TAG, "Start printing");

                // A missing entry means either loading finished without data for this URL or
                // loading had not finished in time.
                PrintData printData = requestData
                        .get(request[printIndex].getUrl());
                if (printData == null) {
                    // Example: the flag is still false after 150 polls, which gives TIMEOUT; the
                    // flag is true but there is no map entry, which gives INVALID_DATA.
                    onErrorOccurred(finishedCollectingData
                            ? PrinterInterface.ErrorState.INVALID_DATA
                            : PrinterInterface.ErrorState.TIMEOUT);
                    return;
                }

                Bitmap bitmap = MiaUtils.preparePrintBitmap(activity, printData.building, printData.meter, printData.request);
                // Success and failure arrive later through onStateChanged and onErrorOccurred.
                printer.print(selectedPrinterAddress, bitmap);
            }).start();
        } else {
            if (!activity.isFinishing()) {
                statusDialog.dismiss();
                statusDialog = null;
            }
        }
    }

    /**
     * Next calls startPrinting for the already advanced printIndex; Cancel leaves the remaining
     * requests unprinted.
     */
    private void printNextDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.print_next);
        builder.setMessage("");
        builder.setPositiveButton(R.string.next, (dialog, which) -> startPrinting());
        builder.setNegativeButton(R.string.cancel, null);
        statusDialog = builder.create();
        statusDialog.show();
    }

    @Override
    public void onStateChanged(PrinterInterface.PrintingState printingState) {
        DebugLog.d(TAG, "STATE: " + printingState);
        // Updates are applied on the UI thread, and statusDialog is checked again inside because
        // it may have been cleared before the runnable runs.
        if (activity.isFinishing()) {
            Log.e(TAG, "Cancel Printing Dialog, activity is finishing");
            return;
        }
        if (statusDialog == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (statusDialog == null) {
                return;
            }
            switch (printingState) {
                case OPENING:
                    statusDialog.setMessage(activity.getString(R.string.open_printer));
                    break;
                case CLAIM:
                    statusDialog.setMessage(activity.getString(R.string.claiming_printer));
                    break;
                case ENABLE_DEVICE:
                    statusDialog.setMessage(activity.getString(R.string.enabling_printer));
                    break;
                case PRINTING:
                    statusDialog.setMessage(activity.getString(R.string.printing));
                    break;
                // Example with three requests: after the first FINISHED printIndex becomes 1 and
                // the next-print prompt appears; after the third it becomes 3 and no prompt is
                // shown.
                case FINISHED:
                    statusDialog.dismiss();
                    statusDialog = null;
                    printIndex++;
                    if (printIndex < request.length) {
                        printNextDialog();
                    }
                    break;
            }
        });
    }

    @Override
    public void onErrorOccurred(PrinterInterface.ErrorState error) {
        DebugLog.d(TAG, "Error: " + error);
        // Also called directly from startPrinting's worker thread, so all dialog work is moved
        // onto the UI thread.
        activity.runOnUiThread(() -> {
            if (activity.isFinishing()) {
                Log.e(TAG, "Cancel Printing Dialog, activity is finishing");
                return;
            }
            // The progress dialog is dismissed before the error dialog is shown.
            if (statusDialog != null) {
                statusDialog.dismiss();
                statusDialog = null;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            switch (error) {
                case NO_PRINTER_FOUND:
                    builder.setTitle(R.string.error);
                    builder.setMessage(R.string.no_printer_found_check_settings);
                    builder.setNegativeButton(R.string.cancel, null);
                    builder.setPositiveButton(R.string.bluetooth_settings, (dialog, which) -> {
                        Intent intentOpenBluetoothSettings = new Intent();
                        intentOpenBluetoothSettings.setAction(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
                        activity.startActivity(intentOpenBluetoothSettings);
                    });
                    builder.create().show();
                    break;
                // Retry prints the same request again, because printIndex has not advanced.
                case PRINTING_ERROR:
                    builder.setTitle(R.string.error);
                    builder.setMessage(R.string.printer_reported_an_error_while_printing);
                    builder.setNegativeButton(R.string.cancel, null);
                    builder.setPositiveButton(R.string.retry, (dialog, which) -> startPrinting());
                    builder.create().show();
                    break;
                case NO_CONNECTION:
                    builder.setTitle(R.string.error);
                    builder.setMessage(R.string.no_printer_connection_please_check_if_turned_on);
                    builder.setNegativeButton(R.string.cancel, null);
                    builder.setPositiveButton(R.string.retry, (dialog, which) -> startPrinting());
                    builder.create().show();
                    break;
                case TIMEOUT:
                    builder.setTitle(R.string.error);
                    builder.setMessage(R.string.timeout_try_again_or_contact_support);
                    builder.setNegativeButton(R.string.cancel, null);
                    builder.setPositiveButton(R.string.retry, (dialog, which) -> startPrinting());
                    builder.create().show();
                    break;
                case INVALID_DATA:
                    builder.setTitle(R.string.error);
                    builder.setMessage(R.string.data_incorect_or_incomplete_please_call_support);
                    builder.setPositiveButton(R.string.ok, null);
                    builder.create().show();
                    break;
                case BLUETOOTH_DISABLED:
                    // With no default adapter the device has no Bluetooth and an error is shown;
                    // otherwise the system enable prompt is started.
                    boolean hasBluetooth = BluetoothAdapter.getDefaultAdapter() != null;
                    if (hasBluetooth) {
                        // Registered before the request is sent, so the result reaches
                        // onActivityResult, which unregisters it.
                        activity.addActivityResultObserver(this);
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        activity.startActivityForResult(enableBtIntent, BLUETOOTH_REQUEST);
                    } else {
                        builder.setTitle(R.string.error);
                        builder.setMessage(R.string.no_bluetooth_support);
                        builder.setPositiveButton(R.string.ok, null);
                        builder.create().show();
                    }
                    break;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == BLUETOOTH_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // Once Bluetooth is on, the flow restarts from printer selection.
                start();
            }
        }
        // The observer is removed after any result, including other request codes.
        activity.removeActivityResultObserver(this);
    }

    /**
     * Bundles the three models the bitmap renderer needs for one request.
     */
    private static class PrintData {
        public BuildingModel building;
        public MeterModel meter;
        public ReadingRequestModel request;

        PrintData(
                BuildingModel building,
                MeterModel meter,
                ReadingRequestModel request) {
            super();
            this.building = building;
            this.meter = meter;
            this.request = request;
        }
    }
}
