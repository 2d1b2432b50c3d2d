/*
 * Derives a 16-byte AES key with PBKDF2 (HMAC-SHA1, one iteration) from an application-supplied
 * secret and a salt, then encrypts or decrypts strings with AES/CBC/PKCS5 padding and passes
 * ciphertext around as unwrapped Base64. The public wrappers differ only in where the salt and the
 * derivation secret come from: the device label plus a caller suffix, a caller salt, the
 * interaction ID, or the device ID. All of them funnel into encrypt or decrypt. The derived bytes
 * serve as both key and IV, so identical inputs give identical ciphertext, and a wrapper pair
 * round-trips only when both sides derive from the same secret and salt.
 */
package com.obledor.android.core.security;

import android.util.Base64;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter.LoggerType;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.utils.KeyStoreType;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.core.utils.NewKeyStoreHelper;

import java.io.UnsupportedEncodingException;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Holds no state; every method is static and reads ConfigData and the CoreApplicationClass
 * singleton at call time, so a value that changes between an encrypt and a decrypt call changes
 * the derived key.
 */
public class FetchSecretTask {

    /**
     * Supplies the salt prefix for encryptPassword. The ConfigData device-type check is tested
     * before the phone/tablet check, so a device passing both gets the first label.
     */
    public static String getPhoneModel() {
        return ConfigData.isHuaweiPhoneDeviceType() ? "HUAWEIPHONE" : CoreApplicationClass.isDeviceTypePhone() ? "ANDROIDPHONE" : "ANDROIDTABLET";
    }

    /**
     * Encrypts the message and returns unwrapped Base64, or null on any cipher failure; key must
     * be 16, 24 or 32 bytes and iv 16 bytes, or init throws and null is returned. A 5-byte message
     * pads to one 16-byte block and yields 24 Base64 characters, while a 16-byte message gains a
     * full padding block, giving 32 bytes and 44 characters.
     */
    public static String encrypt(byte[] key, byte[] iv, String message) {
        try {
            IvParameterSpec ivspec = new IvParameterSpec(iv);

            SecretKeySpec keyspec = new SecretKeySpec(key, "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);

            // Uses the default charset, and decrypt rebuilds the string with the default charset
            // too, which keeps the two symmetric on the same device.
            byte[] encrypted = cipher.doFinal(message.getBytes());
            // A failure inside Base64 encoding returns an empty string rather than null, so
            // callers can see two different failure values.
            String eninString = "";
            try {
                eninString = Base64.encodeToString(encrypted, Base64.NO_WRAP);
            } catch (Exception e) {
                LogUtils.e(LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
            }
            return eninString;
        } catch (Exception ex) {
            LogUtils.e(LoggerType.ERROR.getLoggerTypeDesc(), ex.getMessage(), ex);
        }

        return null;
    }

    /**
     * Reverses encrypt with the same key and IV. A wrong key or IV usually surfaces as a padding
     * failure in doFinal, and it returns null like malformed Base64 or a ciphertext length that is
     * not a multiple of 16.
     */
    public static String decrypt(byte[] key, byte[] iv, String encrypted) {
        try {

            byte[] cipherText = Base64.decode(encrypted, Base64.NO_WRAP);
            IvParameterSpec ivspec = new IvParameterSpec(iv);

            SecretKeySpec keyspec = new SecretKeySpec(key, "AES");

            /*
             * NoSuchAlgorithmException - if transformation is null or
             * empty, no such algorithm is available with the selected
             * provider or algorithm contains a transformation or mode
             * but not a padding, or the specified algorithm does not
             * support the specified mode. NoSuchPaddingException -
             * if transformation contains a padding scheme that is not
             * available. The JCE Standard Name for Transformations and
             * Transformation Names in the Java Cryptography Architecture
             * Standard Algorithm Name Documentation contains a list of
             * standard padding scheme names.
             */
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);

            byte[] decrypted = cipher.doFinal(cipherText);

            // An empty result here means the bytes decrypted but could not be turned into a
            // string, unlike null, which means decryption itself failed.
            String descriptedString = "";
            try {
                descriptedString = new String(decrypted);
            } catch (Exception e) {
                LogUtils.e(LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
            }
            return descriptedString;
        } catch (Exception ex) {
            LogUtils.e(LoggerType.ERROR.getLoggerTypeDesc(), ex.getMessage(), ex);
        }

        return null;
    }

    /**
     * Salt is the device label followed by goNoGo, for example "ANDROIDTABLET" + "X" gives
     * "ANDROIDTABLETX". decryptCustomSalt given that same concatenated string derives the
     * identical key and reverses the result.
     */
    public static String encryptPassword(String password, String goNoGo) {
        String saltString = getPhoneModel() + goNoGo;
        byte[] salt = new byte[0];
        try {
            // UTF-8 is always supported on the platform, so the empty-salt fallback only matters
            // if that guarantee fails.
            salt = saltString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }

        // The derivation secret is the Base64 text of the app text's UTF-8 bytes, not the app text
        // itself, and every salt-based wrapper except the body pair repeats this exact step.
        String string = CoreApplicationClass.getInstance().getAppText();
        byte[] pwdbytes = new byte[0];
        try {
            pwdbytes = string.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
        char[] ks = Base64.encodeToString(pwdbytes, Base64.NO_WRAP).toCharArray();
        Key key = null;
        SecretKeyFactory factory = null;
        try {
            factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        } catch (Exception e) {
            LogUtils.e(LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
        // One iteration and 128 bits, so getEncoded returns exactly 16 bytes, which the two
        // 16-byte copies below rely on.
        PBEKeySpec spec = new PBEKeySpec(ks, salt, 1, 128);
        try {
            // If the factory lookup failed, factory is null, and the resulting
            // NullPointerException is caught and logged here. key then stays null, and the copy
            // below throws to the caller instead of returning null.
            key = factory.generateSecret(spec);
        } catch (Exception e) {
            LogUtils.e(LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
        byte[] finalkeyBytes = new byte[16];
        byte[] finalivBytes = new byte[16];
        // Both copies take the same first 16 bytes, so the IV equals the key; any decrypting
        // counterpart must repeat this to recover the plaintext.
        System.arraycopy(key.getEncoded(), 0, finalkeyBytes, 0, 16);
        System.arraycopy(key.getEncoded(), 0, finalivBytes, 0, 16);
        String encrypted = encrypt(finalkeyBytes, finalivBytes, password);
        return encrypted;

    }

    /**
     * Same derivation as encryptPassword but with a caller-chosen salt. decryptCustomSalt with the
     * same salt string returns the original password, or null if decryption fails.
     */
    public static String encryptCustomSalt(String password, String saltString) {
        byte[] salt = new byte[0];
        try {
            salt = saltString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }

        String string = CoreApplicationClass.getInstance().getAppText();
        byte[] pwdbytes = new byte[0];
        try {
            pwdbytes = string.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
        char[] ks = Base64.encodeToString(pwdbytes, Base64.NO_WRAP).toCharArray();
        Key key = null;
        SecretKeyFactory factory = null;
        try {
            factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        } catch (Exception e) {
            LogUtils.e(LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
        PBEKeySpec spec = new PBEKeySpec(ks, salt, 1, 128);
        try {
            key = factory.generateSecret(spec);
        } catch (Exception e) {
            LogUtils.e(LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
        byte[] finalkeyBytes = new byte[16];
        byte[] finalivBytes = new byte[16];
        System.arraycopy(key.getEncoded(), 0, finalkeyBytes, 0, 16);
        System.arraycopy(key.getEncoded(), 0, finalivBytes, 0, 16);

        String encrypted = encrypt(finalkeyBytes, finalivBytes, password);
        return encrypted;

    }

    /**
     * Mirror of encryptCustomSalt: derives the same key and IV from the app text and salt, then
     * hands them to decrypt, so its null and empty-string results come straight from decrypt.
     */
    public static String decryptCustomSalt(String encryptedPassword, String saltString) {
        byte[] salt = new byte[0];
        try {
            salt = saltString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }

        String string = CoreApplicationClass.getInstance().getAppText();
        byte[] pwdbytes = new byte[0];
        try {
            pwdbytes = string.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
        char[] ks = Base64.encodeToString(pwdbytes, Base64.NO_WRAP).toCharArray();
        Key key = null;
        SecretKeyFactory factory = null;
        try {
            factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        } catch (Exception e) {
            LogUtils.e(LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
        PBEKeySpec spec = new PBEKeySpec(ks, salt, 1, 128);
        try {
            key = factory.generateSecret(spec);
        } catch (Exception e) {
            LogUtils.e(LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
        byte[] finalkeyBytes = new byte[16];
        byte[] finalivBytes = new byte[16];
        System.arraycopy(key.getEncoded(), 0, finalkeyBytes, 0, 16);
        System.arraycopy(key.getEncoded(), 0, finalivBytes, 0, 16);

        String decrypted = decrypt(finalkeyBytes, finalivBytes, encryptedPassword);
        return decrypted;

    }

    /**
     * Salts the derivation with the interaction ID from ConfigData, so ciphertext produced here
     * decrypts only while that ID is unchanged, for example through decryptCustomSalt with the ID
     * as its salt.
     */
    public static String encryptPasswordInteractionID(String password) {
        // A null interaction ID throws NullPointerException at getBytes, because the catch only
        // covers UnsupportedEncodingException.
        String saltString = ConfigData.getInteractionId();
        byte[] salt = new byte[0];
        try {
            salt = saltString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }

        String string = CoreApplicationClass.getInstance().getAppText();
        byte[] pwdbytes = new byte[0];
        try {
            pwdbytes = string.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
        char[] ks = Base64.encodeToString(pwdbytes, Base64.NO_WRAP).toCharArray();
        Key key = null;
        SecretKeyFactory factory = null;
        try {
            factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        } catch (Exception e) {
            LogUtils.e(LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
        PBEKeySpec spec = new PBEKeySpec(ks, salt, 1, 128);
        try {
            key = factory.generateSecret(spec);
        } catch (Exception e) {
            LogUtils.e(LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
        byte[] finalkeyBytes = new byte[16];
        byte[] finalivBytes = new byte[16];
        System.arraycopy(key.getEncoded(), 0, finalkeyBytes, 0, 16);
        System.arraycopy(key.getEncoded(), 0, finalivBytes, 0, 16);

        String encrypted = encrypt(finalkeyBytes, finalivBytes, password);
        return encrypted;

    }

    /**
     * Encrypts the keystore's Base64 public key, not a password, salted by the interaction ID. The
     * return value has three cases: "" when the helper returns null, null when it returns an empty
     * string, and Base64 ciphertext otherwise.
     */
    public static String encryptPasswordInteractionIDPublicKey(KeyStoreType keyStoreType) {

        String pubKeyWithoutTag = NewKeyStoreHelper.getInstance().getPublicKeyBase64(keyStoreType);
        if (pubKeyWithoutTag != null)
            if (!pubKeyWithoutTag.isEmpty())
                return FetchSecretTask.encryptPasswordInteractionID(pubKeyWithoutTag);
            else
                return null;

        else
            return "";
    }

    /**
     * Decrypts with a key salted by the device ID, but uses the encrypt-key text directly as the
     * PBKDF2 password with no Base64 step. Its key therefore differs from the other wrappers even
     * for an equal salt, and it pairs only with encryptBody.
     */
    public static String decryptBody(String encryptedPassword) {

        String phoneModel = ConfigData.getDeviceId();
        byte[] salt = new byte[0];
        try {
            salt = phoneModel.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }

        // The direct toCharArray throws NullPointerException if the encrypt-key text is null,
        // before any logging catch is reached.
        char[] ks = CoreApplicationClass.getInstance().getAppEncryptKeyText().toCharArray();
        Key key = null;
        SecretKeyFactory factory = null;
        try {
            factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        } catch (Exception e) {
            LogUtils.e(LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
        PBEKeySpec spec = new PBEKeySpec(ks, salt, 1, 128);
        try {
            key = factory.generateSecret(spec);
        } catch (Exception e) {
            LogUtils.e(LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
        byte[] finalkeyBytes = new byte[16];
        byte[] finalivBytes = new byte[16];
        System.arraycopy(key.getEncoded(), 0, finalkeyBytes, 0, 16);
        System.arraycopy(key.getEncoded(), 0, finalivBytes, 0, 16);
        String decrypted = decrypt(finalkeyBytes, finalivBytes, encryptedPassword);
        return decrypted;

    }

    /**
     * Counterpart of decryptBody, using the same device-ID salt and raw encrypt-key text. It
     * returns encrypt's Base64 output, null on cipher failure, and throws when key derivation
     * fails.
     */
    public static String encryptBody(String password) {
        String phoneModel = ConfigData.getDeviceId();
        byte[] salt = new byte[0];
        try {
            salt = phoneModel.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }

        char[] ks = CoreApplicationClass.getInstance().getAppEncryptKeyText().toCharArray();
        Key key = null;
        SecretKeyFactory factory = null;
        try {
            factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        } catch (Exception e) {
            LogUtils.e(LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
        PBEKeySpec spec = new PBEKeySpec(ks, salt, 1, 128);
        try {
            key = factory.generateSecret(spec);
        } catch (Exception e) {
            LogUtils.e(LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
        byte[] finalkeyBytes = new byte[16];
        byte[] finalivBytes = new byte[16];
        System.arraycopy(key.getEncoded(), 0, finalkeyBytes, 0, 16);
        System.arraycopy(key.getEncoded(), 0, finalivBytes, 0, 16);
        String encrypted = encrypt(finalkeyBytes, finalivBytes, password);
        return encrypted;
    }


}
