package com.lorlebex.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.util.TypedValue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Pattern;

public class Utils {

	private static final String TAG = "Utils";

	/**
	 * strict email address pattern. a local part without whitespace, an '@', a domain without
	 * whitespace or '@' and a top-level domain with at least 2 chars.
	 */
	public static final Pattern EMAIL_ADDRESS_PATTERN =
			Pattern.compile("^[^\\s]+@[^\\s@]+\\.[^\\s@]{2,}$");

	/**
	 * An optional "+" and "(", then a digit, then at least four of digits / * ( ) - and space,
	 * ending in a digit. This means at least six characters. The lookahead rejects a match if "**"
	 * appears anywhere after the first digit.
	 */
	public static final Pattern PHONE = Pattern
			.compile("(\\+?\\(?[0-9](?!.*([*]){2})[0-9/*()\\- ]{4,}[0-9])");

	public static String getFilenameFromString(String path) {
		// The same path always maps to the same 32-hex-character name.
		return Utils.getMD5(path) + "." + BitmapUtils.sCompressFormat.toString().toLowerCase(Locale.US);
	}

	public static String getMD5(String path) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so the hash of non-ASCII paths depends
			// on it.
			digest.update(path.getBytes());
			byte[] messageDigest = digest.digest();

			StringBuilder md5Hash = new StringBuilder();
			for (byte aMessageDigest : messageDigest) {
				// Masking with 0xFF stops a negative byte from sign-extending into "ffffff..". The
				// loop below pads to two digits, e.g. 0x0a becomes "0a".
				StringBuilder h = new StringBuilder(Integer.toHexString(0xFF & aMessageDigest));
				while (h.length() < 2)
					h.insert(0, "0");
				md5Hash.append(h);
			}
			return md5Hash.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Reached only if MD5 is unavailable. Callers then get an empty string.
		return "";
	}

	/**
	 * Returns <filesDir>/images, creating it on first call. Throws RuntimeException if it cannot
	 * be created. The .nomedia file is only added when this call creates the directory.
	 */
	public static String getExternalStorageDirectory(Context ctx) {

		String appLocalStorageDirPath = ctx.getFilesDir().getAbsolutePath() + "/images";
		File appLocalStorageDir = new File(appLocalStorageDirPath);
		if (!appLocalStorageDir.exists()) {
			if (appLocalStorageDir.mkdir()) { //directory is created;
				// after directory creation, add file .nomedia, which indicates
				// to Android media manager not to scan the given directory.
				File nomediaFile = new File(appLocalStorageDirPath + File.separator + ".nomedia");
				try {
					if (!nomediaFile.createNewFile()) {
						// actually that should never happen..
						// if it does, we have to look into it
						Log.e(TAG, "storage directory did not exist, but after creation contained file '.nomedia'");
					}
				} catch (IOException e) {
					Log.e(TAG, "could not create file '.nomedia' in storage directory: " +
							e.getMessage());
				}
			} else {
				throw new RuntimeException("Could not create image folder");
			}

		}
		return appLocalStorageDirPath;
	}


	/**
	 * email must not be null. Pattern.matcher throws NullPointerException on null.
	 */
	public static boolean checkEmail(String email) {
		return EMAIL_ADDRESS_PATTERN.matcher(email).matches();
	}

	/**
	 * Deletes only direct children and ignores their individual results. A non-empty subdirectory
	 * survives, which makes the final folder delete fail and throw.
	 */
	public static void deleteFilesInDirectory(String directoryPath) throws IOException {

		File folder = new File(directoryPath);
		if (!folder.isDirectory()) {
			throw new IOException("deleteFilesInDirectory failed, because dir is not a directory.");
		}

		String[] children = folder.list();
		if (children != null) {
			for (String aChildren : children) {
				new File(folder, aChildren).delete();
			}
		}

		if (!folder.delete()) {
			throw new IOException("deleteFilesInDirectory could not delete directory.");
		}
	}

	public static void deleteFile(String imageFilePath) throws IOException {

		if (imageFilePath != null && !imageFilePath.isEmpty()) {
			// A path that does not exist also throws, because delete returns false.
			if (!new File(imageFilePath).delete()) {
				throw new IOException("File could not be deleted");
			}
		} else {
			throw new IOException("No file deleted, path is invalid");
		}
	}

	/**
	 * Counts fraction digits after the first '.' or, if there is none, after the first ','. The
	 * '.' is checked first. "12.345" gives 3, "12,30*" gives 2, and "12.00" gives 0. "12." (no
	 * second split part), a non-numeric fraction, or one too long for int gives 0 via the catch.
	 */
	public static int getProvidedFractionDigits(String preLimiterValue) {

		//Try to get the provided barcode/QrCode digits. If anything goes wrong here, we take the default value, because we don't want to try to recover anything here
		int providedFractionDigits = 0;
		try {
			if (preLimiterValue != null && !preLimiterValue.isEmpty()) {
				String lastLimiterFraction = "";

				if (preLimiterValue.contains(".")) { //if separation is with '.' -> getting lastLimiterFraction
					lastLimiterFraction = preLimiterValue.split("\\.")[1];
				} else if (preLimiterValue.contains(",")) { //if separation is with ',' -> getting lastLimiterFraction
					lastLimiterFraction = preLimiterValue.split(",")[1];
				}

				if (!lastLimiterFraction
						.isEmpty()) { //If there are some digits after the separator... remove unsignificant characters and count digits
					if (lastLimiterFraction.contains("*")) { //need to remove * if there is one before we try to parse as int
						lastLimiterFraction = lastLimiterFraction.replace("*", "");
					}

					if (Integer.parseInt(lastLimiterFraction)
							== 0) { //if the fraction part is 0, meters are providing rounded digits
						return 0;
					} else {
						providedFractionDigits = lastLimiterFraction.length();
					}
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "Exception: " + e.getMessage());
		}
		return providedFractionDigits;
	}

	private static InputFilter filter = null;

	public static InputFilter getMeterReadingInputFilter() {
		// Built once and cached. The accepted character set is fixed when the filter is first
		// built, while the separator itself is read again on each edit.
		if (filter == null) {
			final String filterString = "0123456789" + DecimalSeparatorGetter.getDecimalSeparator();
			filter = (source, start, end, dest, dstart, dend) -> {

				// An editable source is changed in place and returned. It is walked from the end,
				// so deletions do not shift indices still to be visited.
				if (source instanceof SpannableStringBuilder) {
					SpannableStringBuilder sourceBuilder = (SpannableStringBuilder) source;
					// edit the source in place, from the end so that earlier indices stay valid
					for (int index = end - 1; index >= start; index--) {
						char c = source.charAt(index);

						if (dest.toString().contains(
								Character.toString(DecimalSeparatorGetter.getDecimalSeparator()))
								&& ",.".contains(Character.toString(c))) {  //is a separator already in text so we accept just one separator
							sourceBuilder.delete(index, index + 1);
						} else if (!filterString.contains(Character.toString(c))
								&& "0123456789,.".contains(Character.toString(c))) {  //converting user separator into decimal separator
							sourceBuilder.replace(index, index + 1,
									Character.toString(DecimalSeparatorGetter.getDecimalSeparator()));
						} else if (!filterString.contains(Character.toString(c))) {  //not an accepted input
							sourceBuilder.delete(index, index + 1);
						}
					}
					return source;
				}

				// Keeps digits and the locale separator, and turns the other of ',' and '.' into
				// the locale separator. With a ',' locale, typing "." inserts ",". A separator is
				// dropped if dest already has one.
				StringBuilder filtered = new StringBuilder();
				for (int index = start; index < end; index++) {
					char c = source.charAt(index);

					if (!dest.toString().contains(
							Character.toString(DecimalSeparatorGetter.getDecimalSeparator()))
							|| !",.".contains(Character.toString(c))) {  //no separator in text yet or no separator typed
						if (filterString.contains(Character.toString(c))) {  //accepted inputs
							filtered.append(c);
						} else if ("0123456789,.".contains(
								Character.toString(c))) {  //converting user separator into decimal separator -> safety first
							filtered.append(DecimalSeparatorGetter.getDecimalSeparator());
						}
					}
				}
				return filtered.toString();
			};
		}
		return filter;
	}

	public static class DecimalSeparatorGetter {
		public static char getDecimalSeparator() {
			NumberFormat numberFormat = NumberFormat.getInstance();
			if (numberFormat instanceof DecimalFormat) {
				return ((DecimalFormat) numberFormat).getDecimalFormatSymbols().getDecimalSeparator();
			}
			// Fallback when the default NumberFormat is not a DecimalFormat.
			return '*';
		}
	}

	public static String getNumericStringWithCorrectDecimalSeparator(String numericString) {
		if (numericString == null) return null;
		// Only '.' is replaced. With a ',' locale, "3.14" becomes "3,14". Commas stay as they are.
		return numericString.replace('.', DecimalSeparatorGetter.getDecimalSeparator());
	}

	/**
	 * Replaces only these six letters. phrase must not be null.
	 */
	public static String replaceUmlauts(String phrase) {
		String newPhrase = phrase.replace("Ä", "AE");
		newPhrase = newPhrase.replace("ä", "ae");
		newPhrase = newPhrase.replace("Ö", "OE");
		newPhrase = newPhrase.replace("ö", "oe");
		newPhrase = newPhrase.replace("Ü", "UE");
		newPhrase = newPhrase.replace("ü", "ue");
		return newPhrase;
	}

	/**
	 * Read data from a file.
	 *
	 * @param fileName the name of the file
	 * @return the data, as a byte array
	 */
	public static byte[] readFile(String fileName) throws IOException {
		return readFile(new File(fileName));
	}

	/**
	 * Read data from a file.
	 *
	 * @param file the file object
	 * @return the data, as a byte array
	 */
	public static byte[] readFile(File file) throws IOException {
		try (RandomAccessFile f = new RandomAccessFile(file, "r")) {
			long longLength = f.length();
			// The int cast changes the value only for files of 2^31 bytes or more. The check below
			// rejects those before allocating the array.
			int length = (int) longLength;
			if (length != longLength) {
				throw new IOException("File size >= 2 GB");
			}
			byte[] data = new byte[length];
			f.readFully(data);
			return data;
		}
	}

	/** Truncate a double for the given precision */
	public static double truncToPrecision(double num, int precision) {
		if (Double.isNaN(num) || Double.isInfinite(num)) return num;
		// Truncates towards zero on the decimal value. Example: (-1.234, 2) gives -1.23.
		return new BigDecimal(Double.toString(num)).setScale(precision, RoundingMode.DOWN).doubleValue();
	}

	public static String normalizeBarcode(String normalizedBarcode) {
		//problems with barcodes:
		//		- string normalized but text still looks similar --> text contains special characters
		normalizedBarcode = Normalizer.normalize(normalizedBarcode, Normalizer.Form.NFKD);
		// NFKD splits accented letters into a base letter plus a combining mark. The character
		// class then strips the mark, so "é" becomes "e". "^0+" removes only zeros at the very
		// start: "00ab-12" becomes "AB12", but "-007" becomes "007".
		normalizedBarcode = normalizedBarcode.replaceAll("^0+|[^a-zA-Z0-9]", "");
		normalizedBarcode = normalizedBarcode.toUpperCase();

		return normalizedBarcode;
	}

	public static String getAppLabel(Context context) {
		PackageManager pm = context.getPackageManager();
		ApplicationInfo ai;
		try {
			ai = pm.getApplicationInfo(context.getApplicationInfo().packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			ai = null;
		}
		// Falls back to "Unknown" when the package lookup fails.
		return (String) (ai != null ? pm.getApplicationLabel(ai) : "Unknown");
	}

	public static int getAppVersionCode(Context context) {
		PackageManager packageManager = context.getPackageManager();

		int versionCode = 0;

		try {
			PackageInfo pInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionCode = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// 0 when the package lookup fails.
		return versionCode;
	}

	public static byte[] readByteArrayFromAssets(Context context, String fileName) {
		byte[] returnByteArray = null;
		try {
			// Returns null if the asset is missing or unreadable.
			InputStream inputStream = context.getAssets().open(fileName);
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = inputStream.read(buffer)) != -1) {
				byteArrayOutputStream.write(buffer, 0, count);
			}
			inputStream.close();

			returnByteArray = byteArrayOutputStream.toByteArray();

		} catch (IOException e) {
			Log.e(TAG, "Asset could not be found or read!", e);

		}

		return returnByteArray;
	}

	private String readStringFromAssets(Context context, String fileName) {
		String returnString = null;
		try {
			InputStream inputStream = context.getAssets().open(fileName);

			// Decodes with the platform default charset. Returns null on any read failure.
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

			StringBuilder stringBuilder = new StringBuilder();
			char[] buffer = new char[4096];
			int count;
			while ((count = inputStreamReader.read(buffer)) != -1) {
				stringBuilder.append(buffer, 0, count);
			}

			inputStreamReader.close();
			inputStream.close();

			returnString = stringBuilder.toString();

		} catch (IOException e) {
			Log.e(TAG, "Asset could not be found or read!", e);

		}
		return returnString;
	}

	public static int getThemeColor(Context context, int themeAttributeId) {
		TypedValue value = new TypedValue();
		// With resolveRefs true, references are followed. For a color attribute, data then holds
		// the ARGB value itself, not a resource id.
		context.getTheme().resolveAttribute(themeAttributeId, value, true);
		return value.data;
	}

}
