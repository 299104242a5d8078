package com.lorlebex.bixolon;

import android.graphics.Bitmap;

import java.util.List;

public interface PrinterInterface {
    /**
     * Interface to give printing progress feedback to the UI.
     */
    public interface OnUpdate {
        void onStateChanged(PrintingState state);

        void onErrorOccurred(ErrorState error);
    }

    /**
     * Possible printing states that will be shown in the loading dialog.
     */
    public enum PrintingState {
        INITIALIZED,
        OPENING,
        CLAIM,
        ENABLE_DEVICE,
        PRINTING,
        FINISHED,
        ABORTED
    }

    /**
     * Possible printing errors that will be shown in the UI.
     */
    public enum ErrorState {
        BLUETOOTH_DISABLED,
        INVALID_DATA,
        NO_PRINTER_FOUND,
        NO_CONNECTION,
        TIMEOUT,
        PRINTING_ERROR,
    }

    /**
     * Printer remembers deviceAddress for later print(Bitmap) calls.
     */
    void print(String deviceAddress, Bitmap print);

    void print(Bitmap print);

    void setOnUpdateListener(OnUpdate listener);

    /**
     * Printer returns null instead of an empty list when no printer is available.
     */
    List<String> getPrinters();
}
