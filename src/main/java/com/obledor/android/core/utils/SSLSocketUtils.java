/*
 * Builds SSL socket factories and matching X509 trust managers according to the pinning mode in
 * ConfigData, with optional mTLS key managers from getMtlsKeyManagers. Certificate mode, and any
 * unlisted mode, trusts only the certificate files in assets. PublicKey mode runs platform
 * validation and then compares SHA-256 public key hashes with those of local certificates. None
 * hands trust to NoPinningTrustManager. In PublicKey mode the singleton from getInstance connects
 * once to the project endpoint and stores the validated chain in the static trustedCertificates,
 * which PublicKeyTrustManager reads for client checks; resetInstance clears both.
 * buildCertificatePinner turns asset certificates into OkHttp hostname pins.
 */
package com.obledor.android.core.utils;

import okhttp3.CertificatePinner;

import android.content.Context;
import android.net.http.X509TrustManagerExtensions;
import android.util.Base64;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.CoreConfigurationObject;


import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;


public class SSLSocketUtils {

    /**
     * Shared by every instance and by PublicKeyTrustManager. The constructor replaces it with a
     * new list in PublicKey mode, and resetInstance clears whatever list it currently holds.
     */
    public static List<X509Certificate> trustedCertificates = new ArrayList<>();

    /**
     * Keeps the socket factory together with the trust manager its SSLContext was initialised
     * with, so callers get both from one call.
     */
    public static class SSLSocketInfo {
        public final SSLSocketFactory sslSocketFactory;
        public final X509TrustManager trustManager;

        public SSLSocketInfo(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
            this.sslSocketFactory = sslSocketFactory;
            this.trustManager = trustManager;
        }

        public SSLSocketFactory getSslSocketFactory() {
            return sslSocketFactory;
        }

        public X509TrustManager getTrustManager() {
            return trustManager;
        }
    }

    /**
     * One subject alternative name paired with the "sha256/" pin string of its certificate's
     * public key.
     */
    public static class CertificateInfo {
        public final String hostname;
        public final String publicKey;

        public CertificateInfo(String hostname, String publicKey) {
            this.hostname = hostname;
            this.publicKey = publicKey;
        }

        public String getHostname() {
            return hostname;
        }

        public String getPublicKey() {
            return publicKey;
        }
    }

    /**
     * Reads one X.509 certificate from the stream and hashes its encoded public key with SHA-256.
     * Each subject alternative name then gets its own entry, all sharing that pin. Any parsing
     * error is logged and the entries gathered so far are returned, possibly none. The stream is
     * closed in every case.
     */
    public static ArrayList<SSLSocketUtils.CertificateInfo> parseCertificateInfo(InputStream certInputStream) {
        ArrayList<SSLSocketUtils.CertificateInfo> certificates = new ArrayList();

        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X509");
            X509Certificate x509Certificate = (X509Certificate) certificateFactory.generateCertificate(certInputStream);
            byte[] encodedPublicKey = x509Certificate.getPublicKey().getEncoded();
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(encodedPublicKey);
            // Base64.DEFAULT ends the text with a line break, unlike the NO_WRAP strings compared
            // in checkPinnedCertificates, so these pins are a separate format from those hashes.
            byte[] encodedHash = Base64.encode(hash, Base64.DEFAULT);
            String publicKeyHash = "sha256/" + new String(encodedHash);

            // Each entry is a list of [type, value]. DNS and IP entries carry a String at index 1.
            // Other types can carry byte arrays, and the cast failure lands in the catch below,
            // keeping only the entries added before it.
            Collection<List<?>> domains = x509Certificate.getSubjectAlternativeNames();
            if (domains != null) {
                for (List<?> list : domains) {
                    if (list.size() > 1) {
                        SSLSocketUtils.CertificateInfo certificateInfo = new SSLSocketUtils.CertificateInfo((String) list.get(1), publicKeyHash);
                        certificates.add(certificateInfo);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        } finally {
            if (certInputStream != null) {
                try {
                    certInputStream.close();
                } catch (IOException e) {
                    LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
                }
            }
        }
        return certificates;
    }

    /**
     * Passes false, so key managers are only added when the mTLS configuration marks a dynamic
     * certificate.
     */
    public SSLSocketInfo getSSLSocket() {
        return getSSLSocket(false);
    }

    /**
     * Returns null when SSLContext setup fails in PublicKey or None mode, or when the asset path
     * fails. ConfigData.getPinningMode must not return null, since switching on a null enum throws
     * NullPointerException.
     */
    public SSLSocketInfo getSSLSocket(boolean isMtlsEnabled) {

        final CoreConfigurationObject.PinningMode currMode = ConfigData.getPinningMode();
        switch (currMode) {
            // Certificate mode and any mode not listed below fall through to trust built from
            // asset files.
            case Certificate:
            default:
                return buildSocketFromAssets(isMtlsEnabled);

            case PublicKey:
                // PublicKeyTrustManager is an inner class and needs an enclosing instance, which
                // is why this method is not static.
                PublicKeyTrustManager pkTrustManager = new PublicKeyTrustManager();
                TrustManager[] pkTrustManagers =
                        new TrustManager[]{pkTrustManager};
                try {
                    // Protocol name depends only on whether an mTLS configuration exists: "TLS"
                    // when present, otherwise "SSL".
                    String protocol = ConfigData.getMtlsConfigurations() != null ? "TLS" : "SSL";
                    SSLContext sc = SSLContext.getInstance(protocol);
                    // A null key manager array makes SSLContext fall back to the provider default,
                    // so no client certificate is configured from here.
                    sc.init(getMtlsKeyManagers(isMtlsEnabled), pkTrustManagers, new SecureRandom());
                    return new SSLSocketInfo(sc.getSocketFactory(), pkTrustManager);
                } catch (NoSuchAlgorithmException
                        | KeyManagementException exception) {
                    LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), exception.getMessage(), exception);
                }

                // Leaving the switch reaches the final null return.
                break;

            case None:
                TrustManager[] trustAllCerts =
                        new TrustManager[]{
                                new NoPinningTrustManager()
                        };
                try {
                    String protocol = ConfigData.getMtlsConfigurations() != null ? "TLS" : "SSL";
                    SSLContext sc = SSLContext.getInstance(protocol);
                    sc.init(getMtlsKeyManagers(isMtlsEnabled), trustAllCerts, new SecureRandom());
                    // The cast relies on slot 0 having been filled with the NoPinningTrustManager
                    // just above.
                    return new SSLSocketInfo(sc.getSocketFactory(), (X509TrustManager) trustAllCerts[0]);
                } catch (NoSuchAlgorithmException
                        | KeyManagementException
                        exception) {
                    LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), exception.getMessage(), exception);
                }

                break;
        }
        // Reached only after a logged SSLContext failure in PublicKey or None mode.
        return null;
    }

    /**
     * Trusts only the certificates bundled as asset files, not the system CAs, by giving the
     * default TrustManagerFactory a keystore holding just those files. Any failure is logged and
     * null is returned.
     */
    public static SSLSocketInfo buildSocketFromAssets(boolean isMtlsEnabled) {
        try {
            final CertificateFactory cf = CertificateFactory.getInstance("X.509");

            final List<String> assetsCertsFiles = CertificateFilesUtils.getAssetsCertificatesFiles();

            final KeyStore kstore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream creates an empty keystore; setCertificateEntry would
            // throw KeyStoreException on an uninitialised one.
            kstore.load(null, null);
            for (final String certFileName : assetsCertsFiles) {
                loadCertificateIntoStore(cf, kstore, certFileName);
            }

            final TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(kstore);

            final String protocol = ConfigData.getMtlsConfigurations() != null ? "TLS" : "SSL";
            final SSLContext sslContext = SSLContext.getInstance(protocol);
            // A null SecureRandom makes SSLContext use its default source of randomness.
            sslContext.init(getMtlsKeyManagers(isMtlsEnabled), tmf.getTrustManagers(), null);

            return new SSLSocketInfo(sslContext.getSocketFactory(), (X509TrustManager) tmf.getTrustManagers()[0]);
        } catch (CertificateException | NoSuchAlgorithmException | KeyStoreException | KeyManagementException | IOException ce) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), ce.getMessage(), ce);
        }
        return null;
    }

    /**
     * Uses the file name as the keystore alias, so the same name given twice replaces the earlier
     * entry. A file that cannot be opened or parsed is logged and skipped.
     */
    public static void loadCertificateIntoStore(CertificateFactory cf, KeyStore kstore, final String certificateFileName) {
        final Context context = CoreApplicationClass.getInstance().getContext();

        Certificate caCert = null;
        try (InputStream certInputStream = context.getResources().getAssets().open(certificateFileName)) {
            caCert = cf.generateCertificate(certInputStream);
        } catch (Exception e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }

        if (caCert != null) {
            try {
                // A KeyStoreException here is swallowed without logging, leaving that certificate
                // out of the store.
                kstore.setCertificateEntry(certificateFileName, caCert);
            } catch (KeyStoreException e) {
            }
        }
    }

    // Accepts when one of the given certificates matches a local pinned key
    public static void checkPinnedCertificates(List<X509Certificate> trustedX509Certificates) throws CertificateException {
        // Local certificates are hashed by computePublicKeyHashes. Each candidate is hashed the
        // same way, SHA-256 over the encoded key and Base64 with NO_WRAP, and the first match
        // returns at once.
        try {
            final MessageDigest digest = MessageDigest.getInstance("SHA-256");

            List<String> publicKeyHashes = computePublicKeyHashes(CertificateFilesUtils.getLocalCertificates(null, false, CertificateFilesUtils.getMtlsPrivateKey()));

            for (X509Certificate trustedCertificate : trustedX509Certificates) {
                byte[] publicKeyEncoded = trustedCertificate.getPublicKey().getEncoded();
                // digest() returns the hash and resets the instance, so one MessageDigest serves
                // every loop iteration.
                digest.update(publicKeyEncoded, 0, publicKeyEncoded.length);
                if (publicKeyHashes.contains(Base64.encodeToString(digest.digest(), Base64.NO_WRAP))) {
                    return;
                }
            }
            // Reached for an empty list as well as when no key matched, so an empty
            // trustedCertificates always fails.
            throw new CertificateException();
        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            throw new CertificateException(noSuchAlgorithmException);
        }
    }


    /**
     * Produces one Base64 NO_WRAP SHA-256 hash per certificate, in input order and keeping
     * duplicates. There is no "sha256/" prefix, so these strings are not comparable with
     * parseCertificateInfo pins.
     */
    public static ArrayList<String> computePublicKeyHashes(List<X509Certificate> certificates) throws NoSuchAlgorithmException {
        final ArrayList<String> publicKeyHashes = new ArrayList();
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        for (X509Certificate publicKey : certificates) {
            byte[] publicKeyEncoded = publicKey.getPublicKey().getEncoded();
            digest.update(publicKeyEncoded, 0, publicKeyEncoded.length);
            publicKeyHashes.add(Base64.encodeToString(digest.digest(), Base64.NO_WRAP));
        }
        return publicKeyHashes;
    }

    /**
     * For server checks, standard platform chain validation must pass first. Then at least one
     * certificate in the presented chain must have a public key whose hash matches a local
     * certificate. Any failure throws and aborts the handshake.
     */
    class PublicKeyTrustManager implements X509TrustManager {

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Ignores the presented chain and authType. It passes only if the list captured by the
            // constructor contains a matching key.
            SSLSocketUtils.checkPinnedCertificates(trustedCertificates);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Platform validation runs first, so a chain rejected by the system CAs fails before
            // any key comparison.
            platformTrustManager().checkServerTrusted(chain, authType);
            SSLSocketUtils.checkPinnedCertificates(Arrays.asList(chain));
        }

        /**
         * Builds a new factory from the system default keystore (init with null) on every call and
         * returns its first X509TrustManager. It throws if none exists or if the factory fails.
         */
        private X509TrustManager platformTrustManager() throws CertificateException {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager tm : factory.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        return (X509TrustManager) tm;
                    }
                }
            } catch (NoSuchAlgorithmException | KeyStoreException e) {
                throw new CertificateException(e);
            }
            throw new CertificateException();
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // Returns an array copy of the shared list as it is at call time; it is empty before
            // the constructor has captured a chain.
            List<X509Certificate> tc = trustedCertificates;
            return tc.toArray(new X509Certificate[0]);
        }
    }

    /**
     * Opens the connection on a one-thread executor but blocks the caller on future.get until the
     * task finishes. If connect throws IOException after openConnection succeeded, the unconnected
     * connection is still returned. Null comes back when no connection object was made, on
     * interrupt, or when the task failed, for example a non-HTTPS URL failing the cast.
     */
    public static HttpsURLConnection openHttpsConnection(String mEndpointUrl) {
        // One-element arrays let the lambda store results, since captured locals must be
        // effectively final.
        HttpsURLConnection mHttpsURLConnection[] = new HttpsURLConnection[]{null};
        URL url[] = new URL[]{null};

        // A new executor is created per call.
        ThreadPoolExecutor executorService = new ThreadPoolExecutor(1, 1,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>());

        Future<HttpsURLConnection[]> future = executorService.submit(() -> {
            try {
                url[0] = new URL(mEndpointUrl);
                mHttpsURLConnection[0] = (HttpsURLConnection) url[0].openConnection();
                mHttpsURLConnection[0].connect();
            } catch (IOException exception) {
                LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), exception.getMessage(), exception);
            }
            return mHttpsURLConnection;
        });
        // shutdown lets the already submitted task run to completion, after which the thread ends.
        executorService.shutdown();

        try {
            return (future.get())[0];
        } catch (InterruptedException e) {
            // Restores the interrupt flag and falls through to return null.
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
        return null;
    }


    /**
     * Runs only in PublicKey mode. It connects to the project endpoint, has the platform verify
     * the server's certificates for that host, and stores the verified chain as
     * trustedCertificates. Any failure along the way stores an empty list instead.
     */
    public SSLSocketUtils() {

        if (ConfigData.getPinningMode().equals(CoreConfigurationObject.PinningMode.PublicKey)) {

            // Connects to the project endpoint once to capture its validated certificate chain
            HttpsURLConnection mHttpsURLConnection = openHttpsConnection(ConfigData.getProjectEndPoint());

            TrustManagerFactory trustManagerFactory = null;
            try {
                trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
            } catch (NoSuchAlgorithmException | KeyStoreException e) {
                //ignore
            }
            X509TrustManager trustManager = null;
            // Picks the first X509TrustManager from the system default factory, the same choice
            // platformTrustManager makes.
            for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm; // Your normal trust manager
                    break;
                }
            }

            // X509TrustManagerExtensions.checkServerTrusted returns the chain the platform built
            // and verified for the host, which can differ from the list the server sent.
            X509TrustManagerExtensions trustManagerExt = new X509TrustManagerExtensions(trustManager);

            List<X509Certificate> chain = null;
            if (mHttpsURLConnection != null) {
                try {
                    Certificate[] peerCertificates = mHttpsURLConnection.getServerCertificates();
                    // A null peer certificate array gives an empty chain. Otherwise validation
                    // uses a fixed "RSA" authType and the host taken from the connection URL.
                    chain = peerCertificates == null ? new ArrayList<>() : trustManagerExt.checkServerTrusted(Arrays.copyOf(peerCertificates, peerCertificates.length, X509Certificate[].class), "RSA",
                            mHttpsURLConnection.getURL().getHost());
                } catch (SSLPeerUnverifiedException | CertificateException sslPeerUnverifiedException) {
                    // With an empty list, checkClientTrusted always throws and getAcceptedIssuers
                    // returns an empty array.
                    chain = new ArrayList<>();
                } finally {
                    mHttpsURLConnection.disconnect();
                }
            } else {
                chain = new ArrayList<>();
            }

            // Replaces the shared list object, not its contents.
            trustedCertificates = chain;
        }
    }


    /**
     * Returns null when there is no mTLS configuration, or when the configuration is not dynamic
     * and the flag is false. Otherwise it returns key managers: a dynamic configuration gets them
     * regardless of the flag. Callers here pass their isMtlsEnabled value as the flag.
     */
    public static KeyManager[] getMtlsKeyManagers(boolean isTestingPhase) {
        CoreConfigurationObject.MTlsConfigurations currConfig = ConfigData.getMtlsConfigurations();
        if (currConfig == null || (!currConfig.isDynamicCertificate() && !isTestingPhase)) {
            return null;
        }
        // createKeys runs on every call before the key managers are read.
        NewKeyStoreHelper helper = NewKeyStoreHelper.getInstance(true);
        helper.createKeys(KeyStoreType.MTLS_KEY);
        return helper.getKeyManagers();
    }

    /**
     * Set only by getInstance and cleared by resetInstance.
     */
    public static SSLSocketUtils instance;

    /**
     * The class lock ensures one constructor run even with concurrent callers. In PublicKey mode
     * the first call blocks on a network connection while holding that lock.
     */
    public static SSLSocketUtils getInstance() {
        synchronized (SSLSocketUtils.class) {
            if (instance == null) {
                instance = new SSLSocketUtils();
            }
        }
        return instance;
    }

    /**
     * The next getInstance builds a new instance, and in PublicKey mode connects to the endpoint
     * again to capture a fresh chain.
     */
    public static void resetInstance() {
        instance = null;
        trustedCertificates.clear();
    }

    /**
     * For each asset certificate file, pins every subject alternative name to that certificate's
     * key hash. A certificate naming api.example.com and *.example.com adds two pins with the same
     * hash. A file that cannot be opened is logged and skipped.
     */
    public CertificatePinner buildCertificatePinner() {
        List<String> assetsCertificates = CertificateFilesUtils.getAssetsCertificatesFiles();

        CertificatePinner.Builder pinEntries = new CertificatePinner.Builder();
        for (String certificate : assetsCertificates) {

            ArrayList<CertificateInfo> certificateInfoList = new ArrayList<>();
            try {
                // The list starts empty so that an open failure adds no pins for that file.
                certificateInfoList = parseCertificateInfo(CoreApplicationClass.getInstance().getContext().getAssets().open(certificate));
            } catch (IOException e) {
                LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
            }

            for (CertificateInfo info : certificateInfoList) {
                String hostname = info.getHostname();
                String publicKey = info.getPublicKey();
                // A null hostname stops the build with a NullPointerException whose message is
                // "pattern".
                Objects.requireNonNull(hostname, "pattern");
                pinEntries.add(hostname, publicKey);
            }
        }

        return pinEntries.build();
    }
}
