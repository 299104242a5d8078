/*
 * Stands in for a Bixolon printer on devices that can't reach one. print walks the listener
 * through the real printer's OPENING, CLAIM, ENABLE_DEVICE, PRINTING and FINISHED states with
 * fixed pauses, and shows the bitmap in a dialog instead of printing it. getPrinters offers a
 * single fake entry.
 */
package com.lorlebex.bixolon;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import static com.lorlebex.bixolon.PrinterInterface.PrintingState.CLAIM;
import static com.lorlebex.bixolon.PrinterInterface.PrintingState.ENABLE_DEVICE;
import static com.lorlebex.bixolon.PrinterInterface.PrintingState.FINISHED;
import static com.lorlebex.bixolon.PrinterInterface.PrintingState.INITIALIZED;
import static com.lorlebex.bixolon.PrinterInterface.PrintingState.OPENING;
import static com.lorlebex.bixolon.PrinterInterface.PrintingState.PRINTING;

/**
 * Used to debug the printing on devices that can't communicate with Bixolon printers.
 */
public class DebugPrinter implements PrinterInterface {

    /**
     * getPrinters returns this list as-is, so a caller that edits the result edits this list. Each
     * new instance starts with the single entry "MockPrinter".
     */
    public List<String> mockPrinterList = new ArrayList<>();

    private final Context context;

    private OnUpdate listener;

    public DebugPrinter(Context context) {
        this.context = context;

        // No listener is set yet at this point, so this INITIALIZED state reaches no one.
        changeState(INITIALIZED);
        setOnUpdateListener(listener);

        mockPrinterList.add("MockPrinter");
    }

    @Override
    public List<String> getPrinters() {
        return mockPrinterList;
    }

    @Override
    public void print(String deviceAddress, final Bitmap print) {
        print(print);
    }

    @Override
    public void print(final Bitmap print) {
        // The pauses block the calling thread for about 900 ms in all: four 100 ms steps before
        // PRINTING and 500 ms after it. A caller on the main thread freezes the UI for that long.
        sleep(100);
        changeState(OPENING);
        sleep(100);
        changeState(CLAIM);
        sleep(100);
        changeState(ENABLE_DEVICE);
        sleep(100);
        changeState(PRINTING);

        final Handler handler = new Handler(Looper.getMainLooper());
        // Views may only be built on the main thread, so the dialog is posted there. If print
        // itself runs on the main thread, the dialog appears only after print has returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                final View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_image_view, null, false);
                final ImageView imageView = dialogLayout.findViewById(R.id.imageView);
                imageView.setImageBitmap(print);
                new AlertDialog.Builder(context)
                        .setView(dialogLayout)
                        .setCancelable(true)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        });
        sleep(500);
        changeState(FINISHED);
    }

    /**
     * An interrupt only prints the stack trace, and the state sequence goes on.
     */
    private void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void changeState(PrintingState state) {
        if (this.listener != null) {
            this.listener.onStateChanged(state);
        }
    }

    @Override
    public void setOnUpdateListener(OnUpdate listener) {
        this.listener = listener;
    }
}
