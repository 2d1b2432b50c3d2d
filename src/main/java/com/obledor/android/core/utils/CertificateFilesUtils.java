/*
 * Loads X.509 certificates from the app's asset files, optionally keeping only those whose public
 * key matches a given private key, and builds that private key from Base64 PKCS#8 text in the mTLS
 * configuration. getLocalCertificates loads either one named asset or every asset name that
 * getAssetsCertificatesFiles picks by extension, passing each to addCertificate, which appends to
 * the caller's list. A key match is tested by signing a fixed byte string with the private key and
 * verifying it with the certificate's public key.
 */
package com.obledor.android.core.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Base64;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.CoreConfigurationObject;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CertificateFilesUtils {



    /**
     * Parses the asset as one X.509 certificate and closes the stream before any check. With a
     * null key every certificate is added. With a key but validateKey false, nothing is added.
     * With both, a certificate is added only if its key verifies the signature. Read and parse
     * failures propagate to the caller.
     */
    public static void addCertificate(final ArrayList<X509Certificate> certs, final String filename, boolean validateKey, PrivateKey androidKeyStorePK) throws IOException, CertificateException {
        final X509Certificate cert;
        try (InputStream in = CoreApplicationClass.getInstance().getContext().getAssets().open(filename)) {
            cert = (X509Certificate)
                    CertificateFactory.getInstance("X509").generateCertificate(in);
        }
        if (androidKeyStorePK != null) {
            if (!validateKey)
                return;

            // The certificate is only kept if its public key verifies a signature made with the given private key
            PublicKey publicKey = cert.getPublicKey();
            String dataString = "RandomSecretKey";
            byte[] data = dataString.getBytes();
            boolean result = false;
            // The three caught exception types leave result false, so the certificate is dropped
            // instead of the exception escaping.
            try {
                Signature dsa = Signature.getInstance("SHA256withRSA");
                dsa.initSign(androidKeyStorePK);
                dsa.update(data);
                byte[] sig = dsa.sign();

                dsa.initVerify(publicKey);
                dsa.update(data);
                result = dsa.verify(sig);

            } catch (NoSuchAlgorithmException ignored) {

            } catch (InvalidKeyException e) {

            } catch (SignatureException e) {

            }
            if(!result)
                return;
        }
        certs.add(cert);
    }


    /**
     * Decodes Base64 text to PKCS#8 bytes and builds an RSA private key. Returns null when the key
     * factory is unavailable or the bytes are not a valid RSA PKCS#8 key; malformed Base64 makes
     * Base64.decode throw IllegalArgumentException, which is not caught here.
     */
    public static PrivateKey generatePrivateKey(String kssk64) {
        byte [] keyDecoded = Base64.decode(kssk64, Base64.DEFAULT);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyDecoded);
        PrivateKey androidKeyStorePK = null;
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            androidKeyStorePK = keyFactory.generatePrivate(keySpec);
        } catch (NoSuchAlgorithmException e) {

        } catch (InvalidKeySpecException e) {

        }
        return androidKeyStorePK;
    }

    /**
     * Lists the root of the assets folder and returns names ending in .cer, .crt or .der. If
     * listing fails, the error is logged and an empty list is returned.
     */
    public static List<String> getAssetsCertificatesFiles() {
        Context context = CoreApplicationClass.getInstance().getContext();
        final ArrayList<String> certs = new ArrayList<>();
        final AssetManager manager = context.getAssets();
        String[] list;
        try {
            list = manager.list("");
            for (String str : list) {
                // The pinning mode is read again for every name; in Certificate or PublicKey mode,
                // names starting with "Fiddler" are skipped.
                if (Arrays.asList(CoreConfigurationObject.PinningMode.Certificate, CoreConfigurationObject.PinningMode.PublicKey).contains(ConfigData.getPinningMode())) {
                    if (str.startsWith("Fiddler"))
                        continue;
                }
                // The match is case-sensitive, so a file named root.CER is not picked up.
                if (str.matches(".*\\.(cer|crt|der)$")) {
                    certs.add(str);
                }
            }
        } catch (final IOException e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }

        return certs;
    }

    /**
     * A null filename loads every certificate asset. Any exception stops loading, and the
     * certificates added before the failure are returned.
     */
    public static List<X509Certificate> getLocalCertificates(String certificateFilename, boolean validateKey, PrivateKey androidKeyStorePK) {
        final ArrayList<X509Certificate> certs = new ArrayList<>();
        try {
            if (certificateFilename == null) {
                for (String cert : getAssetsCertificatesFiles())
                    addCertificate(certs, cert, validateKey, androidKeyStorePK);

            } else
                addCertificate(certs, certificateFilename, validateKey, androidKeyStorePK);
        } catch (Exception ignored) {
        }

        return certs;
    }



    /**
     * Returns null when there is no mTLS configuration or its private key text is empty; otherwise
     * returns the result of generatePrivateKey, which may itself be null.
     */
    public static PrivateKey getMtlsPrivateKey() {
        return ConfigData.getMtlsConfigurations() != null && !TextUtils.isEmpty(ConfigData.getMtlsConfigurations().getPrivateKey()) ? generatePrivateKey(ConfigData.getMtlsConfigurations().getPrivateKey()) : null;
    }



}
