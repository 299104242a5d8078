/*
 * Decodes, encodes and writes Android bitmaps, mostly as JPEG. saveBitmapCompressed is the main
 * pipeline. It first reads the EXIF orientation of the source file. It then decodes the file
 * down-sampled by a power of two through getResizedBitmap, writes a JPEG at quality 90, copies the
 * orientation tag onto the output and deletes the source. The other methods are independent
 * helpers that share the default format sCompressFormat.
 */
package com.lorlebex.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

	private static final String TAG = BitmapUtils.class.getName();

	/**
	 * Default format used by saveImage(Context, ...) and the one-argument byteArrayFromBitmap.
	 */
	static final Bitmap.CompressFormat sCompressFormat = Bitmap.CompressFormat.JPEG;

	/**
	 * Returns null if the file can't be decoded or if decoding runs out of memory, so callers must
	 * check for null.
	 */
	public static Bitmap getBitmap(String path) {
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeFile(path);
		} catch (OutOfMemoryError e1) {
			Log.e(TAG, "");
		}

		return bitmap;
	}

	public static String saveImage(Context context, Bitmap bitmap, String id) {
		// The target path is the string concatenation of the two Utils results, and no separator
		// is inserted here.
		return saveImage(bitmap, Utils.getExternalStorageDirectory(context) + Utils.getFilenameFromString(id), sCompressFormat);
	}
	
	/**
	 * Returns the path once the file is written, and "" if writing threw. A null bitmap writes
	 * nothing but still returns the path unchanged.
	 */
	private static String saveImage(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
		if (bitmap != null) {
			try {
				FileOutputStream out = new FileOutputStream(path);
				bitmap.compress(format, 100, out);
				out.flush();
				out.close();
			} catch (IOException e) {
				Log.e(TAG, "Exception in saveImage: " + e.getLocalizedMessage());
				path = "";
			} catch (Exception e) {
				Log.e(TAG, "General Exception: " + e.getLocalizedMessage());
				path = "";
			}
		}
		return path;
	}

	public static byte[] byteArrayFromBitmap(Bitmap bitmap) throws IllegalArgumentException {
		return byteArrayFromBitmap(bitmap, sCompressFormat);
	}
	
	public static byte[] byteArrayFromBitmap(Bitmap bitmap, Bitmap.CompressFormat format)
			throws IllegalArgumentException {
		// A null bitmap is rejected with an exception rather than producing an empty array.
		if (bitmap == null) {
			throw new IllegalArgumentException("Bitmap is null");
		}
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(format, 100, stream);
		return stream.toByteArray();
	}

	/**
	 * The orientation is read before decoding because the re-encoded JPEG carries no EXIF data of
	 * its own. It has to be written back onto the output afterwards.
	 */
	public static void saveBitmapCompressed(final File inputFile, final File outputFile) {
		String orientationAsString = null;
		try {
			ExifInterface exif = new ExifInterface(inputFile.getAbsolutePath());
			orientationAsString = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
		} catch (final IOException e) {
			e.printStackTrace();
		}

		// The power-of-two sampling keeps the longer side at most about 1280 pixels, but it can
		// land well below that. For example, a 4000-pixel side becomes 1000.
		Bitmap bitmap = getResizedBitmap(inputFile, 1280);
		if (bitmap == null) {
			Log.e(TAG, "Could not decode " + inputFile.getAbsolutePath());
			return;
		}
		try {
			// Write the bitmap to the destination file and clean up
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(outputFile));
			/*Copy the orientation from Input to Output file*/
			if (orientationAsString != null) {
				// This runs only after compress has written the output file, because ExifInterface
				// opens the existing file to rewrite its tags.
				final ExifInterface exif = new ExifInterface(outputFile.getAbsolutePath());
				exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientationAsString);
				exif.saveAttributes();
			}
			
			// The source is deleted after the compressed copy is written, unless the same File
			// object was passed as the output.
			if (inputFile != outputFile) {
				inputFile.delete();
			}
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The file is decoded twice. The first pass reads only the bounds to size the sample. The
	 * second pass decodes the pixels at that sample size.
	 */
	private static Bitmap getResizedBitmap(File file, int targetDimensions) {

		// Set up the options to work on the down-sampled image
		final BitmapFactory.Options options = new BitmapFactory.Options();

		// Set up the options to work on the image size
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		final int originalHeight = options.outHeight;
		final int originalWidth = options.outWidth;
		// The longer side drives the ratio, so both sides end up at or below the target after
		// sampling.
		final int peekDimensions = Math.max(originalWidth, originalHeight);

		// Determine the down-sampling ratio, rounded up to a power of two
		float sampleSize = (float) Math.ceil((float) peekDimensions / (float) targetDimensions);
		options.inJustDecodeBounds = false;
		// The ratio is rounded up to the next power of two. For a 4000x3000 image:
		// 4000/1280=3.125, ceil gives 4, log2 gives 2, so the sample is 4. For a 3000-pixel side:
		// ceil(2.34)=3, log2 gives 1.58, ceil gives 2, so the sample is 4. An image smaller than
		// the target gives ratio 1 and sample 1.
		options.inSampleSize = (int) Math.round(Math.pow(2, Math.ceil(Math.log(sampleSize) / Math.log(2))));

		return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
	}
}
