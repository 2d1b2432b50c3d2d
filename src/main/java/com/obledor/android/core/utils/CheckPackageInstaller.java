package com.obledor.android.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.database.SessionInformation;

/**
 * Integrity check: whether the app was installed by the store the bank publishes it in (the store
 * package name the application class puts in the session). An app without a known installer, or
 * with no store name set, does not pass.
 */
public class CheckPackageInstaller {

    private static final String TAG = "CheckPackageInstaller";

    public boolean verifyInstaller() {
        Context context = CoreApplicationClass.getInstance().getContext();
        String expectedInstaller = SessionInformation.getSingleton().getAppStorePackageName();
        String installer = getInstallerPackageName(context);
        return installer != null && expectedInstaller != null && expectedInstaller.equals(installer);
    }

    private String getInstallerPackageName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return packageManager.getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
            }
            return packageManager.getInstallerPackageName(context.getPackageName());
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            LogUtils.e(TAG, e.toString());
            return null;
        }
    }
}
