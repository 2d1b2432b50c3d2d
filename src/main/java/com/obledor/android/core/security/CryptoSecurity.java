package com.obledor.android.core.security;

import android.util.Base64;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.utils.LogUtils;

import org.cryptonode.jncryptor.AES256JNCryptor;
import org.cryptonode.jncryptor.CryptorException;

/**
 * Symmetric AES-256 helpers whose password is derived from the app text.
 */
public class CryptoSecurity {

    /**
     * This method decrypts a Base64 AES256 encrypted string using the Base64-encoded App Text as the password
     *
     * @param value the value
     * @return the decrypted string, or an empty string on failure
     */
    public static String decryptString(String value) {
        byte[] decryptData = null;
        try {
            AES256JNCryptor cryptor = new AES256JNCryptor();
            // The password is the no-wrap Base64 of the app text bytes. It must be derived the
            // same way as in encryptString, or earlier ciphertexts become undecryptable.
            String password = Base64.encodeToString(CoreApplicationClass.getInstance().getAppText().getBytes(), Base64.NO_WRAP);
            decryptData = cryptor.decryptData(Base64.decode(value, Base64.NO_WRAP), password.toCharArray());
        } catch (CryptorException e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
        // Returns an empty string on a CryptorException, so callers cannot tell a failure from an
        // empty plaintext.
        return decryptData != null ? new String(decryptData) : "";
    }
    /**
     * This method encrypts a string using AES256 encryption with the Base64-encoded App Text as the password
     *
     * @param value the value
     * @return the Base64 encrypted string, or an empty string on failure
     */
    public static String encryptString(String value) {

        AES256JNCryptor cryptor = new AES256JNCryptor();
        String passwordEncoded = Base64.encodeToString(CoreApplicationClass.getInstance().getAppText().getBytes(), Base64.NO_WRAP);
        String secretValue = value;
        // value must be non-null.
        byte[] secretEncrypted = secretValue.getBytes();
        String encryptedString = "";
        try {
            secretEncrypted = cryptor.encryptData(secretEncrypted, passwordEncoded.toCharArray());
            // Uses no-wrap Base64 to match the decoding in decryptString. On failure the empty
            // string is returned.
            encryptedString = Base64.encodeToString(secretEncrypted, Base64.NO_WRAP);
        } catch (CryptorException ex) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), ex.getMessage(), ex);
        }

        return encryptedString;
    }
}
