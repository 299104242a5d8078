/*
 * Static helpers for the meter-reading screens, built on the shared tools utility class. Images
 * are written to external storage in a format chosen by the quality preference, and read back from
 * a path with EXIF rotation and a fallback to smaller sample sizes when memory runs out. Other
 * helpers rank reading requests by planned end date, copy streams to files and convert dp to
 * pixels. The zoom helper uses the image's value annotations and the bitmap and view sizes to ask
 * a ZoomFrameLayout to zoom onto that region, running later on the main thread.
 */
package com.lorlebex.pixometer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

import androidx.exifinterface.media.ExifInterface;

import com.lorlebex.database.models.AnnotationModel;
import com.lorlebex.database.models.ImageMetaModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.database.models.RectangleModel;
import com.lorlebex.pixometer.BuildConfig;
import com.lorlebex.pixometer.ui.customviews.ZoomFrameLayout;
import com.lorlebex.tools.BitmapUtils;
import com.lorlebex.tools.DateUtils;
import com.lorlebex.tools.LogUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Utils extends com.lorlebex.tools.Utils {

    private static final String TAG = Utils.class.getName();

    /**
     * Returns true as soon as any argument is null; with no arguments the loop never runs and the
     * result is false.
     */
    public static boolean atLeastOneIsNull(Object... parameters) {
        for (Object p : parameters) {
            if (p == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Delegates to BitmapUtils with the default timestamped name, so the path and compression come
     * from BitmapUtils rather than from the overload below.
     */
    public static String saveImage(Context context, Bitmap bitmap) {
        return BitmapUtils.saveImage(context, bitmap, getDefaultImageName());
    }

    /**
     * Returns the absolute path, or null only when bitmap is null; the path is set before the
     * stream opens, so it is returned even when opening the file fails.
     */
    public static String saveImage(final Context context, final Bitmap bitmap, final String addition) {
        BufferedOutputStream bos = null;
        String filepath = null;
        if (bitmap == null) {
            LogUtils.logError(TAG, "Callback was not provided an image. No image will be stored!");
        } else {
            File file = new File(getExternalStorageDirectory(context), getFilenameFromString(getDefaultImageName() + addition));
            filepath = file.getAbsolutePath();
            try {
                bos = new BufferedOutputStream(new FileOutputStream(file));
                // "low" gives JPEG at 75, "high" gives lossless PNG, where the 100 has no effect,
                // and "medium" or any other value falls through to JPEG at 90.
                switch (Preferences.getMeterReadingImageQuality()) {
                    case "low":
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, bos);
                        break;
                    case "high":
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                        break;
                    case "medium":
                    default:
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                        break;
                }
            } catch (FileNotFoundException e) {
                LogUtils.logThrowable(TAG, "Could not open output file: " + filepath, e);
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (Exception e) {
                        LogUtils.logThrowable(TAG, "Could not close image output writer", e);
                    }
                }
            }
            LogUtils.logDebug(TAG, filepath);
        }
        return filepath;
    }

    public static String getDefaultImageName() {
        return "lorlebex_picture_" + DateUtils.currentDateAndTime1();
    }

    /**
     * Locale.US keeps the version code in ASCII digits whatever the device locale; the result is
     * the version name followed by the code in parentheses.
     */
    public static String getCurrentAppVersion() {
        return String.format(Locale.US, "%s (%d)", BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE);
    }

    /**
     * Sorts the caller's list in place by planned end date, ascending, and returns the first
     * entry, so the request whose window ends soonest wins; null or empty input gives null.
     */
    public static ReadingRequestModel getMostFittingReadingRequest(List<ReadingRequestModel> readingRequests) {
        if (readingRequests == null || readingRequests.size() == 0) {
            return null;
        }
        Collections.sort(readingRequests, (o1, o2) -> o1.getPlannedReadingDateEnd().compareTo(o2.getPlannedReadingDateEnd()));
        return readingRequests.get(0);
    }

    /**
     * Returns null when there is no path, when reading EXIF throws IOException, or when no sample
     * size yields a bitmap.
     */
    public static Bitmap getImageFromImageMeta(ImageMetaModel imageMeta) {
        if (imageMeta == null || imageMeta.getImagePath() == null) {
            return null;
        }
        Bitmap b = null;
        String path = imageMeta.getImagePath();

        try {
            ExifInterface ei = new ExifInterface(path);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            int rotate = 0;
            // Only the three rotation orientations are mapped; normal, flipped and transposed
            // values leave rotate at 0, so the matrix is the identity.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);

            // Tries sample sizes 1, 2, 4 and 8, and only an OutOfMemoryError moves on, so a
            // successful or null decode ends the loop. If sizes 1 and 2 run out of memory, the
            // image loads at a quarter of each dimension.
            for (int i = 1; i <= 8; i *= 2) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = i;
                    b = BitmapFactory.decodeFile(path, options);
                    break;
                } catch (OutOfMemoryError e) {
                    LogUtils.logError(TAG, "Failed to decode Image. Increasing sample size to " + i);
                    // Sample size will be increased at the end of the loop.
                }
            }
            if (b != null) {
                // We have got a bitmap, now apply the rotation to the bitmap:
                b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
            }

        } catch (IOException e) { // NOSONAR
            // Nothing to do
        }
        return b;
    }

    /**
     * Copies in 1024-byte chunks until read returns 0 or less, then closes both streams, including
     * the caller's input stream; errors are printed, not rethrown, so a failure can leave a
     * partial file.
     */
    public static void copyInputStreamToFile(InputStream in, File file) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Scales dp by the display density; at density 2.0, 10 dp becomes 20 px.
     */
    public static float dpToPixels(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * This will smoothly zoom into the given ZoomFrameLayout, so that all annotations with MEANING value will become visible.
     *
     * @param meta   ImageMetaModel containing the required annotations
     * @param zoomFL ZoomFrameLayout that will be zoomed
     * @param bitmap Bitmap image that will be zoomed
     */
    public static void smoothImageZoomToFocusRect(ImageMetaModel meta, ZoomFrameLayout zoomFL, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // Runs 250 ms later on the main thread; meta and zoomFL are read only then, and any
        // exception, such as from a null meta, is logged and skipped.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // use a try statement, as this is an aesthetic detail only,
            // and any exception should not disrupt the further data processing
            try {
                List<AnnotationModel> annotations = meta.getAnnotations();

                if (annotations != null && annotations.size() > 0) {
                    // Starts empty, and Rect.union with an empty rectangle takes the other one as
                    // is, giving the bounding box of every "value" annotation, matched
                    // case-insensitively. With no match it stays empty and the size check skips
                    // the zoom.
                    Rect drawableRect = new Rect();
                    for (AnnotationModel a : annotations) {
                        if ("value".equalsIgnoreCase(a.getMeaning())) {
                            RectangleModel rm = a.getRectangle();
                            if (rm != null) {
                                drawableRect.union(rm.getRect());
                            }
                        }
                    }

                    float containerWidth = zoomFL.getWidth();
                    float containerHeight = zoomFL.getHeight();
                    float drawableWidth = bitmap.getWidth();
                    float drawableHeight = bitmap.getHeight();

                    float drawableRectWidth = drawableRect.width();
                    float drawableRectHeight = drawableRect.height();
                    float drawableRectCenterX = drawableRect.centerX();
                    float drawableRectCenterY = drawableRect.centerY();

                    if (drawableRectWidth > 5f && drawableRectHeight > 5f) {
                        // The larger ratio fits the whole image in the container. Example: a
                        // 2000x1000 bitmap in 1000x1000 gives 2, showing 1000x500 with offsetTop
                        // 250; a 400x100 rectangle centred at (1000, 500) shows as 200x50, so zoom
                        // is min(5, 20) * 0.9 = 4.5 and focus is (0.5, 0.5) as container
                        // fractions.
                        float drawableAspectRatio = Math.max(drawableWidth / containerWidth, drawableHeight / containerHeight);
                        float drawableRectWidthOnScreen = drawableRectWidth / drawableAspectRatio;
                        float drawableRectHeightOnScreen = drawableRectHeight / drawableAspectRatio;
                        float requiredZoomLevel = Math.min(
                                containerWidth / drawableRectWidthOnScreen,
                                containerHeight / drawableRectHeightOnScreen) * 0.9f; // add some safety padding
                        float offsetLeft = (containerWidth - (drawableWidth / drawableAspectRatio)) / 2;
                        float offsetTop = (containerHeight - (drawableHeight / drawableAspectRatio)) / 2;
                        float focusX = ((drawableRectCenterX / drawableAspectRatio) + offsetLeft) / containerWidth;
                        float focusY = ((drawableRectCenterY / drawableAspectRatio) + offsetTop) / containerHeight;

                        zoomFL.smoothZoomToImageCoordinates(requiredZoomLevel, focusX, focusY);
                    }
                } else {
                    LogUtils.logError(TAG, "Reading without annotations, cannot calculate zoom factor!");
                }
            } catch (Exception e) {
                LogUtils.logDebug(TAG, "Skipping smooth zoom into result image: " + e.getMessage());
            }
        }, 250);
    }
}
