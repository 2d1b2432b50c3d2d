package com.obledor.android.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.security.keystore.UserNotAuthenticatedException;
import android.util.Base64;

import com.obledor.android.core.CoreApplicationClass;

import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.MGF1ParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;

/**
 * The program's keys in the Android key store, one RSA pair per KeyStoreType (named by
 * KeyStoreType.getName). Short texts are sealed with the public key; long ones with a fresh AES key
 * that the public key wraps. Keys of the fingerprint types need the user to authenticate before
 * their private key is used: then KeyStoreAuthenticationActivity asks for the device credential
 * and the callback's onAuthenticateRequiredWithSuccess runs once it was given.
 */
public final class NewKeyStoreHelper {
    private static final String TAG = "NewKeyStoreHelper";
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    private static final String RSA_MODE = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";
    private static final String AES_MODE = "AES/GCM/NoPadding";
    private static final String PREFERENCES = "ebkKeyStore";
    private static final String RANDOM_SECRET = "randomSecret";
    private static final String SEPARATOR = ":";
    private static final int USER_AUTHENTICATION_SECONDS = 30;

    /**
     * Told by KeyStoreAuthenticationActivity whether the user gave the device credential.
     */
    public static AuthenticationListener listener;

    private static NewKeyStoreHelper instance;

    public interface KeyStoreHelperEncryptInterface {
        void onEncryptSuccessResult(String data);

        void onAuthenticateRequiredWithSuccess();
    }

    public interface AuthenticationListener {
        void onAuthenticationResult(boolean authenticated);
    }

    public static synchronized NewKeyStoreHelper getInstance() {
        if (instance == null) {
            instance = new NewKeyStoreHelper();
        }
        return instance;
    }

    /**
     * The same helper; mTLS callers pass true to say they need the client-certificate key
     * (MTLS_KEY), which createKeys makes as a signing key.
     */
    public static NewKeyStoreHelper getInstance(boolean clientCertificate) {
        return getInstance();
    }

    /**
     * Key managers over the Android key store, so the TLS client certificate is taken from the
     * MTLS_KEY entry.
     */
    public KeyManager[] getKeyManagers() {
        try {
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore(), null);
            return factory.getKeyManagers();
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    private KeyStore keyStore() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        keyStore.load(null);
        return keyStore;
    }

    public boolean keyExists(KeyStoreType type) {
        try {
            return keyStore().containsAlias(type.getName());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    public void createKeys(KeyStoreType type) {
        try {
            int purposes = KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT;
            if (type == KeyStoreType.MTLS_KEY) {
                purposes |= KeyProperties.PURPOSE_SIGN;
            }
            KeyGenParameterSpec.Builder spec = new KeyGenParameterSpec.Builder(type.getName(), purposes)
                    .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA1)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                    .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1);
            if (type == KeyStoreType.FINGERPRINT_KEY || type == KeyStoreType.FINGERPRINT_OAUTH_KEY) {
                spec.setUserAuthenticationRequired(true).setUserAuthenticationValidityDurationSeconds(USER_AUTHENTICATION_SECONDS);
            }
            KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEY_STORE);
            generator.initialize(spec.build());
            generator.generateKeyPair();
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage(), e);
        }
    }

    public void deleteKey(KeyStoreType type) {
        try {
            keyStore().deleteEntry(type.getName());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Removes the keys that seal credentials for fingerprint and device sign-in.
     */
    public void deleteCheckKey() {
        deleteKey(KeyStoreType.FINGERPRINT_KEY);
        deleteKey(KeyStoreType.FINGERPRINT_OAUTH_KEY);
        deleteKey(KeyStoreType.DEVICE_AUTHENTICATION_KEY);
        deleteKey(KeyStoreType.AUTHENTICATION_KEY);
    }

    /**
     * True when the key store can be opened and holds a usable public key for every key created.
     */
    public boolean validateKeys() {
        try {
            KeyStore keyStore = keyStore();
            for (KeyStoreType type : KeyStoreType.values()) {
                if (keyStore.containsAlias(type.getName()) && keyStore.getCertificate(type.getName()) == null) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    public String getPublicKeyBase64(KeyStoreType type) {
        try {
            if (!keyExists(type)) {
                createKeys(type);
            }
            PublicKey publicKey = keyStore().getCertificate(type.getName()).getPublicKey();
            return Base64.encodeToString(publicKey.getEncoded(), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    private Cipher rsaCipher(int mode, java.security.Key key) throws Exception {
        Cipher cipher = Cipher.getInstance(RSA_MODE);
        cipher.init(mode, key, new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT));
        return cipher;
    }

    /**
     * The text sealed with the type's public key (Base64), or null when it cannot be sealed.
     */
    public String encrypt(KeyStoreType type, String data) {
        try {
            if (!keyExists(type)) {
                createKeys(type);
            }
            PublicKey publicKey = keyStore().getCertificate(type.getName()).getPublicKey();
            byte[] sealed = rsaCipher(Cipher.ENCRYPT_MODE, publicKey).doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(sealed, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    public void encryptForFingerprintKeyStore(String data, KeyStoreHelperEncryptInterface callback, KeyStoreType type) {
        encryptLongData(data, callback, type);
    }

    /**
     * Seals data with a fresh AES key and wraps that key with the type's public key; the result is
     * "wrappedKey:iv:data", each part Base64.
     */
    public void encryptLongData(String data, KeyStoreHelperEncryptInterface callback, KeyStoreType type) {
        try {
            if (!keyExists(type)) {
                createKeys(type);
            }
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            SecretKey aesKey = keyGenerator.generateKey();
            Cipher cipher = Cipher.getInstance(AES_MODE);
            cipher.init(Cipher.ENCRYPT_MODE, aesKey);
            byte[] sealed = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            PublicKey publicKey = keyStore().getCertificate(type.getName()).getPublicKey();
            byte[] wrapped = rsaCipher(Cipher.ENCRYPT_MODE, publicKey).doFinal(aesKey.getEncoded());
            callback.onEncryptSuccessResult(Base64.encodeToString(wrapped, Base64.NO_WRAP) + SEPARATOR
                    + Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + SEPARATOR
                    + Base64.encodeToString(sealed, Base64.NO_WRAP));
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Opens what encryptLongData sealed. When the key needs the user to authenticate first, the
     * device credential is asked for and, once given, callback.onAuthenticateRequiredWithSuccess
     * runs so the caller can try again.
     */
    public void decryptLongData(String data, KeyStoreHelperEncryptInterface callback, KeyStoreType type) {
        if (data == null) {
            return;
        }
        try {
            String[] parts = data.split(SEPARATOR);
            PrivateKey privateKey = (PrivateKey) keyStore().getKey(type.getName(), null);
            byte[] aesKey = rsaCipher(Cipher.DECRYPT_MODE, privateKey).doFinal(Base64.decode(parts[0], Base64.NO_WRAP));
            Cipher cipher = Cipher.getInstance(AES_MODE);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new GCMParameterSpec(128, Base64.decode(parts[1], Base64.NO_WRAP)));
            callback.onEncryptSuccessResult(new String(cipher.doFinal(Base64.decode(parts[2], Base64.NO_WRAP)), StandardCharsets.UTF_8));
        } catch (UserNotAuthenticatedException e) {
            listener = authenticated -> {
                listener = null;
                if (authenticated) {
                    callback.onAuthenticateRequiredWithSuccess();
                }
            };
            CoreApplicationClass.getInstance().getContext().startActivity(KeyStoreAuthenticationActivity.newIntentToCallActivity());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Opens data sealed under a fingerprint key; asks for the user's authentication first when
     * the key needs it (see decryptLongData).
     */
    public void decryptCipherForFingerprintKeyStore(String data, KeyStoreHelperEncryptInterface callback, KeyStoreType type) {
        decryptLongData(data, callback, type);
    }

    /**
     * The program's random database secret: made once (32 random bytes), kept sealed under the
     * AES_RANDOM key, and the same value on every later call.
     */
    public String generateRandomSecret() {
        SharedPreferences preferences = CoreApplicationClass.getInstance().getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String stored = preferences.getString(RANDOM_SECRET, null);
        final String[] secret = new String[1];
        if (stored != null) {
            decryptLongData(stored, new KeyStoreHelperEncryptInterface() {
                @Override
                public void onEncryptSuccessResult(String data) {
                    secret[0] = data;
                }

                @Override
                public void onAuthenticateRequiredWithSuccess() {
                }
            }, KeyStoreType.AES_RANDOM);
            if (secret[0] != null) {
                return secret[0];
            }
        }
        byte[] random = new byte[32];
        new SecureRandom().nextBytes(random);
        secret[0] = Base64.encodeToString(random, Base64.NO_WRAP);
        encryptLongData(secret[0], new KeyStoreHelperEncryptInterface() {
            @Override
            public void onEncryptSuccessResult(String data) {
                preferences.edit().putString(RANDOM_SECRET, data).apply();
            }

            @Override
            public void onAuthenticateRequiredWithSuccess() {
            }
        }, KeyStoreType.AES_RANDOM);
        return secret[0];
    }
}
