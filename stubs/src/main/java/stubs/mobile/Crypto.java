/*
 * Stand-in for the bank gateway's side of the mobile app's transport protection (the app's FetchSecretTask):
 * AES/CBC with a key and IV taken from PBKDF2-HMAC-SHA1 (1 round, 128 bits) over a shared key text and a salt.
 * The gateway uses it to read the login passwords (salt: device model + user name), the transaction tokens
 * (salt: the ITS_MTS_SESSION_ID session id) and, when the app turns body encryption on, the bodies (salt: the
 * ITSAPP-DEVICEID header). The key texts are settings given to this machine's stand-ins, never the product's own.
 */
package stubs.mobile;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

final class Crypto {

    /** Device models the app puts in front of the user name when it salts a login password. */
    static final String[] PHONE_MODELS = {"ANDROIDPHONE", "ANDROIDTABLET", "HUAWEIPHONE"};

    private Crypto() {
    }

    /** The PBKDF2 password of the credential scheme: the key text's UTF-8 bytes in Base64. */
    static char[] credentialKey(String keyText) {
        return Base64.getEncoder().encodeToString(keyText.getBytes(StandardCharsets.UTF_8)).toCharArray();
    }

    /** The PBKDF2 password of the body scheme: the key text as it is. */
    static char[] bodyKey(String keyText) {
        return keyText.toCharArray();
    }

    private static Cipher cipher(int mode, char[] key, String salt) throws Exception {
        byte[] derived = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(new PBEKeySpec(key, salt.getBytes(StandardCharsets.UTF_8), 1, 128)).getEncoded();
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(derived, 0, 16, "AES"), new IvParameterSpec(derived, 0, 16));
        return c;
    }

    /** The plain text, or null when the value was not sealed with this key and salt. */
    static String open(char[] key, String salt, String sealed) {
        if (key == null || salt == null || sealed == null || sealed.isEmpty()) return null;
        try {
            byte[] plain = cipher(Cipher.DECRYPT_MODE, key, salt).doFinal(Base64.getDecoder().decode(sealed.trim()));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static String seal(char[] key, String salt, String plain) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key, salt).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
