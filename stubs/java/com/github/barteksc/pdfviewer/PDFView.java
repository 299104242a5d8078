// Stand-in for the PDF viewer library's view (the library's Android build cannot run here). It
// does not render pages: it reads the document, checks that it is a PDF and shows its page count.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Shows a PDF document, loaded through a {@link Configurator}.
 */
public class PDFView extends TextView {
    private static final String TAG = PDFView.class.getSimpleName();

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern STREAM = Pattern.compile("(?<!end)stream\r?\n");

    /**
     * Where the document comes from, read on {@link #load()}.
     */
    private interface Source {
        InputStream open() throws IOException;
    }

    /**
     * Collects the options of one document and loads it.
     */
    public class Configurator {
        private final Source source;
        private boolean antialiasing;

        private Configurator(Source source) {
            this.source = source;
        }

        /**
         * Here the flag only sets anti-aliasing on the text's paint, as no pages are rendered.
         */
        public Configurator enableAntialiasing(boolean antialiasing) {
            this.antialiasing = antialiasing;
            return this;
        }

        /**
         * Unlike the library, which opens the document in the background and renders its pages,
         * this stub reads the whole document on the calling thread and only sets a line of text.
         */
        public void load() {
            getPaint().setAntiAlias(antialiasing);
            try (InputStream in = source.open()) {
                show(readAll(in));
            } catch (IOException e) {
                Log.e(TAG, "Could not read document", e);
                setText("Could not read document");
            }
        }
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(() -> getContext().getAssets().open(assetName));
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(() -> stream);
    }

    /**
     * Shows only a page count, found by scanning the bytes for page objects, where the library
     * draws the pages themselves.
     */
    private void show(byte[] document) {
        String text = new String(document, StandardCharsets.ISO_8859_1);
        int header = text.indexOf("%PDF-");
        if (header < 0 || header > 1024) {
            Log.e(TAG, "Not a PDF document");
            setText("Not a PDF document");
            return;
        }
        int pages = countPages(text);
        setText(pages == 1 ? "PDF document, 1 page" : "PDF document, " + pages + " pages");
    }

    /**
     * Counts the page objects, also those inside compressed streams.
     */
    private static int countPages(String text) {
        int pages = count(text);
        Matcher matcher = STREAM.matcher(text);
        while (matcher.find()) {
            int end = text.indexOf("endstream", matcher.end());
            if (end < 0) {
                break;
            }
            Inflater inflater = new Inflater();
            inflater.setInput(text.substring(matcher.end(), end).getBytes(StandardCharsets.ISO_8859_1));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            try {
                while (!inflater.finished() && !inflater.needsInput()) {
                    int length = inflater.inflate(buffer);
                    if (length == 0 && inflater.needsDictionary()) {
                        break;
                    }
                    out.write(buffer, 0, length);
                }
                pages += count(new String(out.toByteArray(), StandardCharsets.ISO_8859_1));
            } catch (DataFormatException e) {
                // Not a compressed stream (an image or plain content): no page objects in it.
            } finally {
                inflater.end();
            }
        }
        return pages;
    }

    private static int count(String text) {
        int count = 0;
        Matcher matcher = PAGE.matcher(text);
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int length;
        while ((length = in.read(buffer)) > 0) {
            out.write(buffer, 0, length);
        }
        return out.toByteArray();
    }
}
