package com.lorlebex.bixolon;

import android.content.Context;

/**
 * Used to inject stubs for printers instead of the real printer.
 */
public class Injector {

    private static final String TAG = Injector.class.getName();

    /**
     * Static, so once set it replaces the real printer for every later createPrinter call until it
     * is reset to null.
     */
    private static PrinterInterface testPrinter;

    public static void setTestPrinter(PrinterInterface testPrinter) {
        Injector.testPrinter = testPrinter;
    }

    public static PrinterInterface createPrinter(Context context, PrinterInterface.OnUpdate listener) {
        //a test printer, if set, replaces the real one
        if (testPrinter != null) {
            // The shared instance takes the new listener, replacing the previous caller's.
            testPrinter.setOnUpdateListener(listener);
            return testPrinter;
        }

        PrinterInterface printer = new Printer(context);
        printer.setOnUpdateListener(listener);
        return printer;
    }
}
