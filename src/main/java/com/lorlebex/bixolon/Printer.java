/*
 * Prints a bitmap on a paired Bixolon SPP-R210 over Bluetooth through the JavaPOS POSPrinter. With
 * no stored address, print first finds a bonded printer by name. It then writes a config entry for
 * that printer, opens, claims and enables the device, prints, and closes it, reporting each stage
 * to the listener. A failure reports one ErrorState and returns without FINISHED. A 15-second
 * Timer is rearmed before each stage and reports TIMEOUT if it fires.
 */
package com.lorlebex.bixolon;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.bxl.config.editor.BXLConfigLoader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import jpos.JposException;
import jpos.POSPrinter;

import static com.lorlebex.bixolon.PrinterInterface.ErrorState.BLUETOOTH_DISABLED;
import static com.lorlebex.bixolon.PrinterInterface.ErrorState.INVALID_DATA;
import static com.lorlebex.bixolon.PrinterInterface.ErrorState.NO_CONNECTION;
import static com.lorlebex.bixolon.PrinterInterface.ErrorState.NO_PRINTER_FOUND;
import static com.lorlebex.bixolon.PrinterInterface.ErrorState.PRINTING_ERROR;
import static com.lorlebex.bixolon.PrinterInterface.ErrorState.TIMEOUT;
import static com.lorlebex.bixolon.PrinterInterface.PrintingState.CLAIM;
import static com.lorlebex.bixolon.PrinterInterface.PrintingState.ENABLE_DEVICE;
import static com.lorlebex.bixolon.PrinterInterface.PrintingState.FINISHED;
import static com.lorlebex.bixolon.PrinterInterface.PrintingState.INITIALIZED;
import static com.lorlebex.bixolon.PrinterInterface.PrintingState.OPENING;
import static com.lorlebex.bixolon.PrinterInterface.PrintingState.PRINTING;

class Printer implements PrinterInterface {

    private static final String TAG = Printer.class.getSimpleName();

    private static final String SPP_R210 = "SPP-R210";

    private static final String ESCAPE_CHARACTERS = new String(new byte[]{0x1b, '|'});

    private Context context;

    /**
     * This value is kept across calls. Once a search or print(address, bitmap) sets it, later
     * print(bitmap) calls skip the search until print(address, bitmap) overwrites it.
     */
    private String deviceAddress;
    private String deviceName;

    private POSPrinter posPrinter;

    private OnUpdate listener;

    private Timer timeout;

    Printer(Context context) {
        this.context = context;
        changeState(INITIALIZED);
    }

    public void print(String deviceAddress, final Bitmap print) {
        this.deviceAddress = deviceAddress;
        print(print);
    }

    public void print(final Bitmap print) {
        // With no address yet, the bonded devices are searched first. searchPrinter stores the
        // found address in deviceAddress, and a null result means success.
        if (this.deviceAddress == null) {
            //try to pair to printer first to get address to reroute the printing process
            initTimeout();
            ErrorState error = searchPrinter();
            if (error == BLUETOOTH_DISABLED || error == NO_PRINTER_FOUND) {
                if (this.listener != null) {
                    this.listener.onErrorOccurred(error);
                }
                stopTimeout();
                return;
            }
        }

        // Each initTimeout cancels the pending timer first, so the 15 seconds count from the
        // current stage only.
        initTimeout();

        //file with invalid data
        if (print == null) {
            if (this.listener != null) {
                this.listener.onErrorOccurred(INVALID_DATA);
            }
            stopTimeout();
            return;
        }

        // openDevice opens the logical name SPP_R210, which initPrinter has just registered in the
        // config file together with deviceAddress.
        initPrinter();
        initTimeout();
        if (!openDevice()) {
            if (this.listener != null) {
                this.listener.onErrorOccurred(NO_CONNECTION);
            }
            stopTimeout();
            // A failed open can stop after open or after claim, so the device is torn down anyway.
            // closeDevice copes with steps that were never reached.
            closeDevice();
            return;
        }

        initTimeout();
        if (!printData(print)) {
            if (this.listener != null) {
                this.listener.onErrorOccurred(PRINTING_ERROR);
            }
            stopTimeout();
            closeDevice();
            return;
        }

        //close connections and free everything
        stopTimeout();
        closeDevice();
        // FINISHED is reported only here, since every error path returns before it.
        changeState(FINISHED);
    }

    private void initTimeout() {
        stopTimeout();
        //if there is no communication with the printer for 15 seconds, report a timeout instead of hanging infinite
        this.timeout = new Timer();
        this.timeout.schedule(new TimerTask() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onErrorOccurred(TIMEOUT);
                }
                closeDevice();
            }
        }, 15000);
    }

    private void stopTimeout() {
        if (this.timeout != null) {
            this.timeout.cancel();
            this.timeout = null;
        }
    }

    /**
     * Prepare the posPrinter class provided by bxl.posprinter.
     */
    private void initPrinter() {
        BXLConfigLoader bxlConfigLoader = new BXLConfigLoader(context);
        try {
            // A missing or unreadable config file is replaced by a new one instead of aborting.
            bxlConfigLoader.openFile();
        } catch (Exception e) {
            e.printStackTrace();
            bxlConfigLoader.newFile();
        }

        try {
            // Clearing all entries first leaves exactly one, for the current deviceAddress.
            // Failures here and on save are only logged, and the later open decides the outcome.
            bxlConfigLoader.removeAllEntries();
            bxlConfigLoader.addEntry(SPP_R210, 2, SPP_R210, 0, this.deviceAddress);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            bxlConfigLoader.saveFile();
        } catch (Exception e) {
            e.printStackTrace();
        }

        posPrinter = new POSPrinter(context);
    }

    /**
     * Prints the bitmap and reports whether it succeeded.
     *
     */
    private boolean printData(Bitmap print) {
        changeState(PRINTING);

        // printBitmap wraps a JposException in a RuntimeException. Any exception is logged and
        // turned into false, and print then reports PRINTING_ERROR.
        try {
            printBitmap(print);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        return false;
    }

    private void printBitmap(Bitmap print) {
        //create an int from byte array escape commands
        int escapeCommands;
        // The four bytes are packed big-endian, ByteBuffer's default order, into one int. 0x02,
        // 0x32, 0x01, 0x00 becomes 0x02320100, which is 36831488, and that value is passed as the
        // first argument of printBitmap.
        byte[] byteArray = new byte[]{0x02 /* <STX> */, 0x32 /* <ASCII 2> */, 0x01 /* <horizontal position> (left-justified) */, 0x00 /* (<vertical position> (bitmap height / 2)) */};
        ByteBuffer buf = ByteBuffer.allocate(4);
        buf.put(byteArray);
        escapeCommands = buf.getInt(0);
        try {
            posPrinter.printBitmap(escapeCommands, print, 384, -2);
        } catch (JposException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a list of all paired Bluetooth printers.
     */
    public List<String> getPrinters() {

        // On both failures this returns null rather than an empty list, after reporting
        // BLUETOOTH_DISABLED or NO_PRINTER_FOUND, so callers have to check for null.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            if (this.listener != null) {
                this.listener.onErrorOccurred(BLUETOOTH_DISABLED);
            }
            return null;
        }

        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();

        List<String> printerList = new ArrayList<>();

        for (BluetoothDevice bluetoothDevice : pairedDevices) {
            String btDeviceName = bluetoothDevice.getName();
            // Only bonded devices named exactly SPP-R210 count, and their addresses are returned,
            // not their names. A null name fails the equals check.
            if (SPP_R210.equals(btDeviceName)) {
                printerList.add(bluetoothDevice.getAddress());
            }
        }

        if (printerList.size() == 0) {
            if (this.listener != null) {
                this.listener.onErrorOccurred(NO_PRINTER_FOUND);
            }
            return null;
        } else {
            return printerList;
        }
    }

    /**
     * Search for a printer near and paired to the current device with Bluetooth, if it is not connected yet.
     */
    private ErrorState searchPrinter() {
        ErrorState error = null;

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            error = BLUETOOTH_DISABLED;
        } else {
            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
            // The loop doesn't stop at a match. With two bonded SPP-R210 printers, the one
            // iterated last is chosen, and Set iteration order is unspecified.
            for (BluetoothDevice bluetoothDevice : pairedDevices) {
                String btDeviceName = bluetoothDevice.getName();
                String btDeviceAddress = bluetoothDevice.getAddress();
                if (SPP_R210.equals(btDeviceName)) {
                    this.deviceName = btDeviceName;
                    this.deviceAddress = btDeviceAddress;
                }
            }
            if (this.deviceName == null) {
               error = NO_PRINTER_FOUND;
            }
        }
        return error;
    }

    private boolean openDevice() {
        // Open the printer.
        changeState(OPENING);
        try {
            // The steps run in the order open, claim, enable. The first failure returns false, and
            // print then reports NO_CONNECTION.
            posPrinter.open(SPP_R210);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // Claim the device.
        changeState(CLAIM);
        try {
            posPrinter.claim(0); // 0sec: no wait
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // Enable the device.
        changeState(ENABLE_DEVICE);
        try {
            posPrinter.setDeviceEnabled(true);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Undoes openDevice in reverse order. Each step has its own try, so a failed step, such as
     * disabling a device that was never enabled, doesn't skip the release and the close.
     */
    private void closeDevice() {
        // Disable the device.
        try{
            posPrinter.setDeviceEnabled(false);
        } catch(Exception e) {
            e.printStackTrace();
        }

        // Release (un"claim") the device.
        try {
            posPrinter.release();
        } catch(Exception e) {
            e.printStackTrace();
        }
        // Close the Service Connection.
        try {
            posPrinter.close();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a listener, states are dropped. The constructor's INITIALIZED is always dropped this
     * way, because the listener can only be set after construction.
     */
    private void changeState(PrintingState state) {
        if (this.listener != null) {
            listener.onStateChanged(state);
        }
    }

    @Override
    public void setOnUpdateListener(OnUpdate listener) {
        this.listener = listener;
    }
}
