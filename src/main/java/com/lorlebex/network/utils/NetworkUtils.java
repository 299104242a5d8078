/*
 * Collects static networking helpers: building a TLS SSLContext from trust managers and a
 * PixometerTrustManager from certificate files in the app assets, and decoding quoted-printable
 * bytes. It also produces random anonymous account names and passwords, and turns a JSON object
 * into a list of StorageModel name/value pairs. The methods share no state. The trust manager from
 * getX509TrustManager can be passed to getSSLContext, and both return null when setup fails, so
 * callers must check.
 */
package com.lorlebex.network.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.lorlebex.database.models.StorageModel;
import com.lorlebex.network.miscellaneous.PixometerTrustManager;
import com.lorlebex.tools.JsonUtils;
import com.lorlebex.tools.LogUtils;
import com.lorlebex.tools.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

public class NetworkUtils {

    private static final String TAG = NetworkUtils.class.getSimpleName();
    /**
     * Character pool for getRandomString: 10 digits, 52 letters and 17 symbols, 79 in all.
     */
    private static final String ALLOWED_CHARACTERS = "0123456789qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM!@#$%&*()-_,.=+<>";

    /**
     * This method creates a SSLContext from one or more TrustManagers.
     * @param trustManagers One or more trust managers - at least one should be present.
     * @return SSLContext object
     */
    public static SSLContext getSSLContext(final X509TrustManager... trustManagers) {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            // Null key managers and a null SecureRandom make init use the provider defaults, so
            // only the given trust managers decide which servers are accepted.
            sslContext.init(null, trustManagers, null);
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            LogUtils.logThrowable(TAG, "Could not create SSL context", e);
        }
        // Null when TLS is unavailable or init fails.
        return sslContext;
    }

    /**
     * This method creates a TrustManager from one or more CA certificates.
     * @param certificatePinning whether only these certificates are trusted; false lets the
     *                           system's trusted CA certs be used as well
     * @param assets one or more asset file names of the certificates
     */
    public static X509TrustManager getX509TrustManager(Context context, final boolean certificatePinning, String... assets) {
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty in-memory key store that holds only the asset
            // certificates.
            keyStore.load(null, null);
            for (String asset : assets) {
                try (InputStream caInput = context.getAssets().open(asset)) {
                    Certificate ca = cf.generateCertificate(caInput);
                    LogUtils.logDebug(TAG, "ca=" + ((X509Certificate) ca).getSubjectDN());
                    // The asset name is the alias, so the same asset name listed twice overwrites
                    // one entry.
                    keyStore.setCertificateEntry(asset, ca);
                } catch (Exception e) {
                    // A missing or unreadable asset is skipped and the rest are still loaded, so
                    // the trust manager may hold fewer certificates than listed.
                    e.printStackTrace();
                }
            }
            return new PixometerTrustManager(keyStore, certificatePinning);
        } catch (CertificateException | NoSuchAlgorithmException | KeyStoreException | IOException e) {
            LogUtils.logThrowable(TAG, "Could not create PixometerTrustManager", e);
            return null;
        }
    }

	public static byte[] decodeQuotedPrintable(byte[] bytes) {
	    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	    if (bytes == null) {
	        return buffer.toByteArray();
	    }
	    for (int i = 0; i < bytes.length; i++) {
	        int b = bytes[i];
	        // An '=' starts either a soft line break or a two-digit hex escape. For example, "=41"
	        // gives u = 4 and l = 1, and writes (4 << 4) + 1 = 65.
	        if (b == '=') {
	            try {
	                // soft line break: skip "=\r\n"
	                if ('\r' == (char) bytes[i + 1] && '\n' == (char) bytes[i + 2]) {
	                    i += 2;
	                    continue;
	                }
	                // Both pre-increments consume the two characters even when they are not hex
	                // digits, so an invalid escape such as "=ZZ" drops all three bytes.
	                int u = Character.digit((char) bytes[++i], 16);
	                int l = Character.digit((char) bytes[++i], 16);
	                if(u == -1 || l== -1) {
	                    continue;
	                }
	                buffer.write((char) ((u << 4) + l));
	            } catch (ArrayIndexOutOfBoundsException error) {
	                // An '=' in the last two bytes reads past the end and lands here. The partial
	                // escape is dropped and decoding continues.
	                Log.e(TAG, "ArrayIndexOutOfBoundsException occurred, trying to ignore it...", error);
	            } catch (Exception error) {
	                Log.e(TAG, "Unexpected exception occurred, trying to ignore it...", error);
	            }
	        } else {
	            buffer.write(b);
	        }
	    }
		return buffer.toByteArray();
	}

    public static String generateRandomAnonymousAccountName() {
        // Mixing the time with a random UUID gives the hash different input on each call, even
        // within the same millisecond. The '@invalid.invalid' suffix gives the name the form of an
        // email address.
        String random = Utils.getMD5(Long.toString(System.currentTimeMillis()) + UUID.randomUUID().toString()) + "@invalid.invalid";
        return "anonymous" + random;
    }

    public static String getRandomString() {
        SecureRandom r = new SecureRandom();
        // Length is 10 to 15 characters, since nextInt(6) yields 0 to 5.
        int length = 10 + r.nextInt(6);
        StringBuilder randomString = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            randomString.append(ALLOWED_CHARACTERS.charAt(r.nextInt(ALLOWED_CHARACTERS.length())));
        }
        return randomString.toString();
    }

    public static List<StorageModel> toStorageList(Reader json) {
        Map<String, JsonElement> map = JsonUtils.networkGson.fromJson(json, new TypeToken<Map<String, JsonElement>>() {}.getType());
        return toStorageList(map);
    }

    public static List<StorageModel> toStorageList(String json) {
        Map<String, JsonElement> map = JsonUtils.networkGson.fromJson(json, new TypeToken<Map<String, JsonElement>>() {}.getType());
        return toStorageList(map);
    }

    public static List<StorageModel> toStorageList(JsonElement json) {
        Map<String, JsonElement> map = JsonUtils.networkGson.fromJson(json, new TypeToken<Map<String, JsonElement>>() {}.getType());
        return toStorageList(map);
    }

    public static List<StorageModel> toStorageList(Map<String, JsonElement> map) {
        // Each top-level key becomes one StorageModel whose value is that member serialized back
        // to JSON text, so {"a":1} gives name "a" and value "1". A null map, which Gson returns
        // for empty input, gives null rather than an empty list.
        if (map != null) {
            List<StorageModel> list = new ArrayList<>();
            for (String key : map.keySet()) {
                StorageModel model = new StorageModel();
                model.setName(key);
                JsonElement value = map.get(key);
                model.setValue(JsonUtils.networkGson.toJson(value));
                list.add(model);
            }
            return list;
        } else {
            return null;
        }
    }
}
