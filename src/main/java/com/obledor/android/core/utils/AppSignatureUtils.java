/*
 * Checks whether any signer of the installed app matches the expected signature key held by the
 * application class. Each content signer's certificate bytes are hashed with the "SHA" digest,
 * Base64-encoded without line breaks and compared to getSignatureKey(); any exception during
 * lookup or hashing yields false.
 */
package com.obledor.android.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.obledor.android.core.CoreApplicationClass;

import java.security.MessageDigest;

public class AppSignatureUtils {

    public static boolean checkAppSignature() {

        Context context = CoreApplicationClass.getInstance().getContext();

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_SIGNING_CERTIFICATES);
            // signingInfo is filled because the lookup asked for GET_SIGNING_CERTIFICATES; when
            // there are several signers, one match is enough to return true.
            Signature[] signatures = packageInfo.signingInfo.getApkContentsSigners();
            if (signatures != null && signatures.length > 0) {
                for (Signature signature : signatures) {
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(signature.toByteArray());
                    final String currentSignature = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
                    // equals is called on the stored key, so a null stored key throws
                    // NullPointerException, which the catch below turns into false.
                    if(CoreApplicationClass.getInstance().getSignatureKey().equals(currentSignature))
                        return true;
                }
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }
}
