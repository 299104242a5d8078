// Stand-in for the receipt-printer SDK's configuration file (the SDK itself is not available).
package com.bxl.config.editor;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Edits the list of printers the app may open by logical name. The list is kept in a file in the
 * app's files folder, one entry a line, fields separated by tabs.
 */
public class BXLConfigLoader {
    private static final String FILE_NAME = "bxl_config.txt";

    private final File file;
    private List<String[]> entries;

    public BXLConfigLoader(Context context) {
        this.file = new File(context.getFilesDir(), FILE_NAME);
    }

    /**
     * Loads the saved entries.
     *
     * @throws FileNotFoundException when nothing was saved yet
     */
    public void openFile() throws IOException {
        if (!file.exists()) {
            throw new FileNotFoundException(file.getPath());
        }
        entries = new ArrayList<>();
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            if (!line.isEmpty()) {
                entries.add(line.split("\t", -1));
            }
        }
    }

    /**
     * Starts an empty list.
     */
    public void newFile() {
        entries = new ArrayList<>();
    }

    public void removeAllEntries() {
        checkOpen();
        entries.clear();
    }

    public void addEntry(String logicalName, int deviceCategory, String productName, int deviceBus, String address) {
        checkOpen();
        entries.add(new String[]{logicalName, String.valueOf(deviceCategory), productName,
                String.valueOf(deviceBus), String.valueOf(address)});
    }

    public void saveFile() throws IOException {
        checkOpen();
        StringBuilder text = new StringBuilder();
        for (String[] entry : entries) {
            text.append(String.join("\t", entry)).append('\n');
        }
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Whether the open list holds an entry under the logical name.
     */
    public boolean hasEntry(String logicalName) {
        checkOpen();
        for (String[] entry : entries) {
            if (entry[0].equals(logicalName)) {
                return true;
            }
        }
        return false;
    }

    private void checkOpen() {
        if (entries == null) {
            throw new IllegalStateException("No configuration file open");
        }
    }
}
