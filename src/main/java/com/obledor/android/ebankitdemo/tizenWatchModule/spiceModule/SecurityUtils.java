/*
 * Builds a 32-character random seed from SecureRandom, and wraps FetchSecretTask's custom-salt
 * encrypt and decrypt methods so cache code can pass a value together with such a seed.
 */
package com.obledor.android.ebankitdemo.tizenWatchModule.spiceModule;

import com.obledor.android.core.security.FetchSecretTask;

import java.security.SecureRandom;

public class SecurityUtils {

    public static String generateSeedForCache() {
        StringBuilder stringBuilder = new StringBuilder();

        SecureRandom secureRandom = new SecureRandom();
        for (int i = 0; i < 32; i++) {
            stringBuilder.append((char) (secureRandom.nextInt() % 256));
        }

        return stringBuilder.toString();
    }

    public static String encrypt(String value, String seed) {
        return FetchSecretTask.encryptCustomSalt(value, seed);
    }

    public static String decrypt(String value, String seed) {
        return FetchSecretTask.decryptCustomSalt(value, seed);
    }
}
