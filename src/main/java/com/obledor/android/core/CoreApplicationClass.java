package com.obledor.android.core;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Base Application of the core library: holds the running instance, the key texts the program's
 * native library hands out (read once by getKeys) and the device type the program sets.
 */
public abstract class CoreApplicationClass extends Application {

    static {
        // getCoreAppText's native method is resolved from the core key library.
        System.loadLibrary("keysCore");
    }

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_TABLET_SW600 = 2;

    private static CoreApplicationClass instance = null;
    private static int deviceType = DEVICE_TYPE_PHONE;

    private String appText;
    private String appEncryptKeyText;

    public static CoreApplicationClass getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // SQLCipher's native library, which the program's encrypted database (SecureDatabaseHelper) opens with.
        SQLiteDatabase.loadLibs(this);
        getKeys();
    }

    /**
     * Reads the key texts from the program's native getters; subclasses extend it with their
     * endpoints.
     */
    public void getKeys() {
        appText = getObledorTextKey();
        appEncryptKeyText = getEncryptTextKey();
    }

    public Context getContext() {
        // The activity on screen (some callers cast it to Activity), else the application.
        FragmentActivity top = getTopActivity();
        return top != null ? top : getApplicationContext();
    }

    public abstract FragmentActivity getTopActivity();

    public abstract String getEncryptTextKey();

    public abstract String getObledorTextKey();

    public abstract String getSignatureKey();

    public String getOauthClientKey() {
        return null;
    }

    public String getAppText() {
        if (appText == null) {
            appText = getObledorTextKey();
        }
        return appText;
    }

    public String getAppEncryptKeyText() {
        if (appEncryptKeyText == null) {
            appEncryptKeyText = getEncryptTextKey();
        }
        return appEncryptKeyText;
    }

    public native String getCoreAppText();

    public String getAppName() {
        return getApplicationInfo().loadLabel(getPackageManager()).toString();
    }

    public void setDeviceType(int type) {
        deviceType = type;
    }

    public static boolean isDeviceTypePhone() {
        return deviceType == DEVICE_TYPE_PHONE;
    }

    public static boolean isDeviceTypeTabletSW600() {
        return deviceType == DEVICE_TYPE_TABLET_SW600;
    }

    public static boolean isRtl() {
        if (instance == null) {
            return false;
        }
        Configuration configuration = instance.getResources().getConfiguration();
        return configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
