/*
 * Application subclass that, on creation, records itself as the instance returned by getInstance,
 * registers a local broadcast receiver for an action name read from the native library, enables
 * Firebase Messaging auto-initialisation and then runs the parent setup. Endpoints and keys come
 * from native methods resolved in the library loaded by the static block. getKeys runs the
 * parent's key loading and then copies the release variants into the shared SessionInformation
 * singleton. The top activity and the logged-in flag are plain fields behind getters and setters.
 */
package com.obledor.android.ebankitdemo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.fragment.app.FragmentActivity;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.database.SessionInformation;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Private Application Class
 * <ul>
 * <li>getters and setters for application attributes</li>
 * </ul>
 *
 */
public class MobileApplicationClass extends CoreApplicationClass {

    static {
        // Runs once when the class is initialised, before any native getter below can be called;
        // without it each native call would throw UnsatisfiedLinkError.
        System.loadLibrary("keysMobile");
    }

    private static MobileApplicationClass mobileApplicationClass = null;

    private FragmentActivity topActivity = null;

    private BroadcastReceiver securityBreachRootAlertBroadcastReceiver;
    /**
     * Static, so setIsLoggedIn on any instance and the static getIsLoggedIn share one value.
     */
    private static boolean isLoggedIn = false;

    @Override
    public FragmentActivity getTopActivity() {
        return topActivity;
    }

    public void setTopActivity(FragmentActivity topActivity) {
        this.topActivity = topActivity;
    }

    public static MobileApplicationClass getInstance() {
        return mobileApplicationClass;
    }

    public static boolean getIsLoggedIn() {
        return isLoggedIn;
    }

    @Override
    public void getKeys() {
        // The parent's key loading runs first, and the release endpoint, identity base URL,
        // project number and store package name are then set on SessionInformation.
        super.getKeys();
        SessionInformation.getSingleton().setProjectEndpoint(getProjectEndpointRelease());
        SessionInformation.getSingleton().setOauthIdentityBaseUrl(getProjectIdsEndpointRelease());
        SessionInformation.getSingleton().setGoogleProjectNumber(getGoogleProjectNumber());
        SessionInformation.getSingleton().setAppStorePackageName(getStorePackageName());
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate so that getInstance already returns this application to
        // any code the parent setup runs.
        mobileApplicationClass = this;

        securityBreachRootAlertBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent){
            }
        };

        LocalBroadcastManager.getInstance(this).registerReceiver(securityBreachRootAlertBroadcastReceiver,new IntentFilter(getSecurityBreachRootAlert()));
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        super.onCreate();
        setDeviceType(1);
    }

    @Override
    public void onTerminate() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(securityBreachRootAlertBroadcastReceiver);
        super.onTerminate();
    }

    public void setIsLoggedIn(boolean isLoggedIn) {
        this.isLoggedIn = isLoggedIn;
    }

    public native String getGoogleProjectNumber();

    @Override
    public native String getEncryptTextKey();

    @Override
    public native String getObledorTextKey();

    @Override
    public native String getSignatureKey();

    public native String getProjectEndpointDebug();

    public native String getProjectEndpointCi();

    public native String getProjectEndpointQa();

    public native String getProjectEndpointRelease();

    public native String getProjectIdsEndpointRelease();

    public native String getProjectIdsEndpointDebug();

    public native String getProjectIdsEndpointCi();

    public native String getProjectIdsEndpointQa();

    public native String getStorePackageName();

    public native String getSecurityBreachRootAlert();

    public native String getOauthClientKeyQA();

    @Override
    public String getOauthClientKey() {
        return super.getOauthClientKey();
    }

}
