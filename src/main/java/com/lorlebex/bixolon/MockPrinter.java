/*
 * Fakes a printer that produces no output. print reports OPENING, CLAIM, ENABLE_DEVICE and
 * PRINTING 100 ms apart, then FINISHED 500 ms later, blocking the caller about 900 ms and never
 * reporting an error. getPrinters returns one fake name, and states go only to the listener given
 * through setOnUpdateListener.
 */
package com.lorlebex.bixolon;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import static com.lorlebex.bixolon.PrinterInterface.PrintingState.CLAIM;
import static com.lorlebex.bixolon.PrinterInterface.PrintingState.ENABLE_DEVICE;
import static com.lorlebex.bixolon.PrinterInterface.PrintingState.FINISHED;
import static com.lorlebex.bixolon.PrinterInterface.PrintingState.INITIALIZED;
import static com.lorlebex.bixolon.PrinterInterface.PrintingState.OPENING;
import static com.lorlebex.bixolon.PrinterInterface.PrintingState.PRINTING;

public class MockPrinter implements PrinterInterface {

    public List<String> mockPrinterList = new ArrayList<>();

    private OnUpdate listener;

    public MockPrinter(Context context) {
        // The listener is still null here, so INITIALIZED is never delivered.
        // Injector.createPrinter sets the listener only after construction.
        changeState(INITIALIZED);
        setOnUpdateListener(listener);

        mockPrinterList.add("MockPrinter");
    }

    @Override
    public List<String> getPrinters() {
        return mockPrinterList;
    }

    @Override
    public void print(String deviceAddress, Bitmap print) {
        // The address is ignored, and every call runs the same fixed sequence.
        print(print);
    }

    @Override
    public void print(Bitmap print) {
        sleep(100);
        changeState(OPENING);
        sleep(100);
        changeState(CLAIM);
        sleep(100);
        changeState(ENABLE_DEVICE);
        sleep(100);
        changeState(PRINTING);
        sleep(500);
        changeState(FINISHED);
    }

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
