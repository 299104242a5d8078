/*
 * Decides whether TLS certificate chains are trusted by checking them first against a trust
 * manager built from a caller-supplied key store, then, only when pinning is off, against the
 * platform's default trust manager. The constructor builds both managers once. Each check method
 * tries the local manager first. On a CertificateException it either rethrows that exception
 * (pinning) or hands the chain to the system manager, whose own exception then propagates. The
 * host-aware overload runs the same sequence through X509TrustManagerExtensions, and the accepted
 * issuers are fixed at construction.
 */
package com.lorlebex.network.miscellaneous;

import android.net.http.X509TrustManagerExtensions;

import com.lorlebex.tools.LogUtils;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class PixometerTrustManager implements X509TrustManager {

    private static final String TAG = PixometerTrustManager.class.getSimpleName();
    /**
     * Fixed at construction; when true, the local store is the only authority and the system store
     * is never consulted, neither for checks nor for accepted issuers.
     */
    private final boolean mCertificatePinning;
    private final X509TrustManager defaultTrustManager;
    private final X509TrustManagerExtensions defaultTrustManagerExtension;
    private final LocalStoreX509TrustManager localTrustManager;
    private final X509Certificate[] acceptedIssuers;

    /**
     * Returns the first X509TrustManager the factory offers, or null if it has none; both callers
     * turn null into an IllegalStateException.
     */
    private static X509TrustManager findX509TrustManager(TrustManagerFactory tmf) {
        TrustManager tms[] = tmf.getTrustManagers();
        for (TrustManager tm : tms) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }

        return null;
    }

    public PixometerTrustManager(KeyStore localTrustStore, boolean certificatePinning)
            throws NoSuchAlgorithmException, KeyStoreException {
        mCertificatePinning = certificatePinning;

        // System default trust manager, used as fallback when pinning is disabled
        TrustManagerFactory defaultTrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trust store.
        defaultTrustManagerFactory.init((KeyStore) null);
        defaultTrustManager = findX509TrustManager(defaultTrustManagerFactory);
        if (defaultTrustManager == null) {
            throw new IllegalStateException("Couldn't find X509TrustManager");
        }

        // Wrapped so the three-argument checkServerTrusted can validate against the system store
        // for a given host.
        defaultTrustManagerExtension = new X509TrustManagerExtensions(defaultTrustManager);
        // Builds a second manager over the given key store; if that store cannot be used, the
        // constructor fails with a RuntimeException rather than one of its declared checked
        // exceptions.
        localTrustManager = new LocalStoreX509TrustManager(localTrustStore);

        // Return our trusted CAs
        List<X509Certificate> issuers = new ArrayList<>(Arrays.asList(localTrustManager.getAcceptedIssuers()));
        if (!mCertificatePinning) {
            issuers.addAll(Arrays.asList(defaultTrustManager.getAcceptedIssuers()));
        }
        acceptedIssuers = issuers.toArray(new X509Certificate[0]);
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            LogUtils.logDebug(TAG, "checkServerTrusted() with local trust manager...");
            // Only a CertificateException from the local check triggers the fallback; any other
            // exception propagates unchanged.
            localTrustManager.checkClientTrusted(chain, authType);
        } catch (CertificateException localException) {
            // With pinning on, the local rejection is final.
            if (mCertificatePinning) {
                throw localException;
            }

            LogUtils.logDebug(TAG, "checkServerTrusted() with system trust manager...");
            // If the system manager also rejects the chain, its exception reaches the caller and
            // the local one is dropped.
            defaultTrustManager.checkClientTrusted(chain, authType);
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            LogUtils.logDebug(TAG, "checkServerTrusted() with local trust manager...");
            localTrustManager.checkServerTrusted(chain, authType);
        } catch (CertificateException localException) {
            if (mCertificatePinning) {
                throw localException;
            }

            LogUtils.logDebug(TAG, "checkServerTrusted() with system trust manager...");
            defaultTrustManager.checkServerTrusted(chain, authType);
        }
    }

    /**
     * Checks the server chain for the given {@code host}.
     *
     * @param chain    Certificates of server.
     * @param authType Authentication type.
     * @param host     Host for validation.
     * @throws CertificateException
     */
    public void checkServerTrusted(X509Certificate[] chain, String authType, String host)
            throws CertificateException {
        try {
            LogUtils.logDebug(TAG, "checkServerTrusted() with local trust manager extensions...");
            // Host-aware variant; the local and system checks both go through extension objects so
            // the host name takes part in validation.
            localTrustManager.checkServerTrusted(chain, authType, host);
        } catch (CertificateException localException) {
            if (mCertificatePinning) {
                throw localException;
            }

            LogUtils.logDebug(TAG, "checkServerTrusted() with system trust manager extensions...");
            defaultTrustManagerExtension.checkServerTrusted(chain, authType, host);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return acceptedIssuers;
    }

    /**
     * Adapts a TrustManagerFactory initialised with one key store into an X509TrustManager that
     * also offers a host-aware server check.
     */
    static class LocalStoreX509TrustManager implements X509TrustManager {
        private final X509TrustManager trustManager;
        private final X509TrustManagerExtensions trustManagerExtension;

        /**
         * Constructs a trust manager backed by the given localTrustStore.
         */
        LocalStoreX509TrustManager(KeyStore localTrustStore) {
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // Passing a null KeyStore here would make this manager use the platform's default
                // store as well.
                tmf.init(localTrustStore);
                trustManager = findX509TrustManager(tmf);
                if (trustManager == null) {
                    throw new IllegalStateException("Couldn't find X509TrustManager");
                }
            } catch (GeneralSecurityException ex) {
                // Checked security failures become unchecked, so this constructor needs no throws
                // clause.
                throw new RuntimeException(ex);
            }
            trustManagerExtension = new X509TrustManagerExtensions(trustManager);
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            trustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            trustManager.checkServerTrusted(chain, authType);
        }

        /**
         * Checks the server chain for the given {@code host}.
         *
         * @param chain    Certificates of server.
         * @param authType Authentication type.
         * @param host     Host for validation
         * @throws CertificateException
         */
        void checkServerTrusted(X509Certificate[] chain, String authType, String host)
                throws CertificateException {
            trustManagerExtension.checkServerTrusted(chain, authType, host);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return trustManager.getAcceptedIssuers();
        }
    }
}
