// Stand-in for the receipt-printer SDK's printer (the SDK itself is not available). There is no
// Bluetooth printer: each printed bitmap is written as a PNG to the app's files folder, printed/.
package jpos;

import android.content.Context;
import android.graphics.Bitmap;

import com.bxl.config.editor.BXLConfigLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A receipt printer used in the order open, claim, enable, print, disable, release, close. A call
 * out of that order throws {@link JposException}.
 */
public class POSPrinter {
    private static final String PRINTED_FOLDER = "printed";

    private enum State { CLOSED, OPENED, CLAIMED, ENABLED }

    private final Context context;
    private State state = State.CLOSED;

    public POSPrinter(Context context) {
        this.context = context;
    }

    /**
     * Opens the printer saved under the logical name in the configuration file.
     */
    public void open(String logicalName) throws JposException {
        require(State.CLOSED);
        BXLConfigLoader config = new BXLConfigLoader(context);
        try {
            config.openFile();
        } catch (IOException e) {
            throw new JposException("No printer configuration: " + e.getMessage());
        }
        if (!config.hasEntry(logicalName)) {
            throw new JposException("No printer configured as " + logicalName);
        }
        state = State.OPENED;
    }

    /**
     * This stub ignores the timeout, and the claim succeeds at once whenever the printer is open,
     * unlike JavaPOS, where claim waits up to the timeout for another holder to let the device go.
     */
    public void claim(int timeout) throws JposException {
        require(State.OPENED);
        state = State.CLAIMED;
    }

    public void setDeviceEnabled(boolean enabled) throws JposException {
        require(enabled ? State.CLAIMED : State.ENABLED);
        state = enabled ? State.ENABLED : State.CLAIMED;
    }

    /**
     * Prints the bitmap scaled to the given width in dots.
     */
    public void printBitmap(int station, Bitmap bitmap, int width, int alignment) throws JposException {
        require(State.ENABLED);
        if (bitmap == null) {
            throw new JposException("No bitmap to print");
        }
        Bitmap printed = bitmap;
        if (width > 0 && width != bitmap.getWidth()) {
            int height = Math.max(1, Math.round(bitmap.getHeight() * (float) width / bitmap.getWidth()));
            printed = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        File folder = new File(context.getFilesDir(), PRINTED_FOLDER);
        String[] names = folder.list();
        File file = new File(folder, String.format(Locale.US, "%04d.png", names == null ? 1 : names.length + 1));
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new JposException("Cannot create " + folder);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            printed.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new JposException("Printing failed: " + e.getMessage());
        }
    }

    /**
     * Here release throws unless the device was disabled first, and close throws unless it was
     * released, unlike JavaPOS, where release disables an enabled device and close first disables
     * and releases it.
     */
    public void release() throws JposException {
        require(State.CLAIMED);
        state = State.OPENED;
    }

    public void close() throws JposException {
        require(State.OPENED);
        state = State.CLOSED;
    }

    /**
     * The PNG files printed so far in this app, oldest first.
     */
    public static List<File> getPrintedFiles(Context context) {
        File[] files = new File(context.getFilesDir(), PRINTED_FOLDER).listFiles();
        List<File> printed = new ArrayList<>();
        if (files != null) {
            printed.addAll(Arrays.asList(files));
            printed.sort(null);
        }
        return printed;
    }

    private void require(State needed) throws JposException {
        if (state != needed) {
            throw new JposException("Printer is " + state + ", needs to be " + needed);
        }
    }
}
