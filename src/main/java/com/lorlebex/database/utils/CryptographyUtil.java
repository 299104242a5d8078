package com.lorlebex.database.utils;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import org.spongycastle.cms.CMSAlgorithm;
import org.spongycastle.cms.CMSEnvelopedData;
import org.spongycastle.cms.CMSEnvelopedDataGenerator;
import org.spongycastle.cms.CMSException;
import org.spongycastle.cms.CMSProcessableByteArray;
import org.spongycastle.cms.KeyTransRecipientInformation;
import org.spongycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.spongycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.spongycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;
import org.spongycastle.jcajce.provider.asymmetric.x509.CertificateFactory;
import org.spongycastle.jce.provider.BouncyCastleProvider;

/**
 * Utility class for cryptography with CMS
 */
public class CryptographyUtil {
    private static final String TAG = CryptographyUtil.class.getCanonicalName();

    static {
        // Add the BouncyCastle provider after the platform's own; the CMS calls name it
        // explicitly, and at the highest priority its PKCS#12 key store would replace the one
        // the platform's default trust managers load their CA store with.
        Security.addProvider(new BouncyCastleProvider());
    }


    /**
     * Holds an encrypted key, an initialization vector and the encrypted data.
     */
    public static class EncryptedData {
        /**
         * The arrays are stored as passed, not copied, so later changes by the caller show through
         * these fields.
         */
        public final byte[]
                    encryptedKey,
                    initializationVector,
                    encryptedData;

        EncryptedData(byte[] encryptedKey, byte[] initializationVector, byte[] encryptedData) {
            this.encryptedKey = encryptedKey;
            this.initializationVector = initializationVector;
            this.encryptedData = encryptedData;
        }
    }

    /**
     * Hybrid encryption of data for the public key of a certificate using CMS enveloped data
     * with AES-256-CBC.
     *
     * @param data Data to be encrypted
     * @param cert Encoded X.509 certificate
     *
     * @return Encoded CMS enveloped data, or null on error.
     */
    public static byte[] encryptData(byte[] data, byte[] cert) {
        CMSEnvelopedDataGenerator envelopedDataGenerator = new CMSEnvelopedDataGenerator();

        try {
            CertificateFactory certificateFactory = new CertificateFactory();
            ByteArrayInputStream certInputStream = new ByteArrayInputStream(cert);
            // Parses the encoded certificate. A null cert throws NullPointerException from the
            // stream constructor, and a failed cast throws ClassCastException; neither is caught
            // below.
            X509Certificate certInstance = (X509Certificate) certificateFactory.engineGenerateCertificate(certInputStream);
            certInputStream.close();

            // The content key is wrapped with the certificate's public key, so only the matching
            // private key can open the envelope.
            envelopedDataGenerator.addRecipientInfoGenerator(
                    new JceKeyTransRecipientInfoGenerator(certInstance)
                            .setProvider(BouncyCastleProvider.PROVIDER_NAME)
            );
            // Each call generates a fresh AES-256 key and IV and carries them inside the encoded
            // envelope. Encrypting the same data twice therefore gives different bytes.
            return envelopedDataGenerator.generate(
                    new CMSProcessableByteArray(data),
                    new JceCMSContentEncryptorBuilder(CMSAlgorithm.AES256_CBC)
                            .setProvider(BouncyCastleProvider.PROVIDER_NAME)
                            .build()
            ).getEncoded();
        } catch (CertificateException | IOException | CMSException e) {
            // Only certificate, stream and CMS failures become null; runtime exceptions still
            // propagate.
            Log.e(TAG, "Error encrypting with CMS", e);
            return null;
        }
    }

    /**
     * Decrypts the data from CMS.
     *
     * @param data Encoded CMS enveloped data to be decrypted.
     * @param privateKey Private key belonging to the public key that was used for the encryption.
     *
     * @return Decrypted data, or null on error.
     */
    public static byte[] decryptData(byte[] data, PrivateKey privateKey) {

        CMSEnvelopedData envelopedData;
        byte[] decryptedData;

        try {
            envelopedData = new CMSEnvelopedData(data);
            // Only the first recipient is tried, so the private key must match that one. An
            // envelope with no recipients throws NoSuchElementException, and a recipient that is
            // not key-transport throws ClassCastException; neither is caught.
            KeyTransRecipientInformation
                    recipientInformation = (KeyTransRecipientInformation) envelopedData
                            .getRecipientInfos()
                            .getRecipients()
                            .iterator()
                            .next();
            // A wrong private key or corrupt content ends as a CMSException and a null result.
            decryptedData = recipientInformation
                    .getContent(
                            new JceKeyTransEnvelopedRecipient(privateKey)
                    );
        } catch (CMSException e) {
            Log.e(TAG, "Error decrypting using CMS", e);
            return null;
        }

        return decryptedData;
    }

    /**
     * Encode given byte array in Base64 form.
     *
     * @param input Byte array to be encoded.
     *
     * @return String in Base64
     */
    public static String base64Encode(byte[] input) {
        // DEFAULT breaks long output into lines and ends it with a newline; base64Decode accepts
        // that form.
        return Base64.encodeToString(input, Base64.DEFAULT);
    }

    /**
     * Convert given Base64 form to byte array.
     *
     * @param input String in Base64
     *
     * @return Byte array
     */
    public static byte[] base64Decode(String input) {
        return Base64.decode(input, Base64.DEFAULT);
    }


    private final static char[] hexArray = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            // The mask undoes sign extension; without it, byte -1 shifted right would give an
            // index far out of range. For example, 0x0A becomes "0A" and -1 becomes "FF". The
            // output is twice the input length, and empty input gives "".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

}
