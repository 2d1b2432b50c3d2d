/*
 * Abstract base for screens used while a session is active. A shared inactivity timer restarts on
 * every touch-down; its expiry (onTimeOut) or a local "showErrorMessageServiceNoSession" broadcast
 * marks the session as timed out and sends a logout request. Whether logout succeeds or fails, the
 * login screen opens if the process is in the foreground; otherwise the timed-out flag makes
 * onResume open it later. The timer and that flag live in the MobileSessionInformation singleton
 * and are shared by all subclasses.
 */
package com.obledor.android.ebankitdemo;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.obledor.android.core.features.presenters.logout.LogoutPresenter;
import com.obledor.android.core.features.views.logout.LogoutView;
import com.obledor.android.core.model.input.logout.LogoutInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.logout.ResponseLogout;
import com.obledor.android.core.utils.LocaleUtils;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.interfaces.TimeoutInterface;
import com.obledor.android.ebankitdemo.utils.MobileSessionInformation;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import moxy.presenter.InjectPresenter;

public abstract class SessionActivity extends PrivateActivityWithNavigation  implements LogoutView, TimeoutInterface {

    private static final String TAG = "SessionActivity";

    private BroadcastReceiver errorServiceNoSessionBroadcastReceiver;

    @InjectPresenter
    LogoutPresenter logoutPresenter;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN restarts the timer, so a whole gesture counts once; cancelling
            // before start restarts the countdown from its full length.
            MobileSessionInformation.getSingleton().getCountDownTimer().cancel();
            MobileSessionInformation.getSingleton().getCountDownTimer().start();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        errorServiceNoSessionBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                LogUtils.v(TAG,"onReceive BroadcastReceiver!!!!!");

                // Set before logging out so that, if the app is in the background when logout
                // ends, onResume still sends the user to login.
                MobileSessionInformation.getSingleton().setSessionTimeout(true);

                doLogoutAndGoToLogin();

            }
        };

        LocalBroadcastManager.getInstance(this).registerReceiver(errorServiceNoSessionBroadcastReceiver, new IntentFilter("showErrorMessageServiceNoSession"));

        MobileSessionInformation.getSingleton().setCountDownTimer(600000L, this, this).start();
        // Kept in the inherited countDownTimer field so the parent class holds this screen's own
        // timer.
        countDownTimer = MobileSessionInformation.getSingleton().getCountDownTimer();
    }

    @Override
    public void onDestroy(){
        // PrivateActivityWithNavigation.onDestroy cancels the timer while it is still this
        // screen's own.
        super.onDestroy();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(errorServiceNoSessionBroadcastReceiver);
    }

    @Override
    public void showLoading() {
        //do not implement animation here
    }

    @Override
    public void hideLoading() {
        //do not implement animation here
    }


    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            // Everything except uiMode is replaced by the base context's configuration, which
            // attachBaseContext built with the app's locale. For example, an override that carries
            // a night-mode uiMode keeps that mode but takes its locale from the base context.
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The locale settings are applied before the activity attaches, so resources resolve in
        // the chosen language from the start.
        Context context = newBase.createConfigurationContext(LocaleUtils.applyLocaleDefinitionsContext());
        super.attachBaseContext(context);
    }

    @Override
    public void doLogoutAndGoToLogin() {
        showLoading();
        logoutPresenter.doLogout(new LogoutInput(null));
        // Unregistering here stops a second no-session broadcast from starting another logout
        // while this one runs; navigation happens later, in onLogoutSuccess.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(errorServiceNoSessionBroadcastReceiver);
    }

    @Override
    public void onLogoutSuccess(ResponseLogout result) {
        // The process importance decides whether to navigate now, and is also stored in the shared
        // BaseActivity.isInBackground flag; result is never read, which lets onLogoutFailed pass
        // null.
        final ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myProcess);
        BaseActivity.isInBackground = myProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;

        if (!BaseActivity.isInBackground)
            callLoginActivity();
    }

    @Override
    public void onLogoutFailed(String errorMsg, ErrorObj errorObj) {
        // A failed logout ends the session on this side all the same.
        onLogoutSuccess(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MobileSessionInformation.getSingleton().isSessionTimeout()) {
            callLoginActivity();
        }
    }

    private void callLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        // These flags clear the existing task so that login becomes the only screen, and finish
        // ends this one too.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onTimeOut(FragmentActivity activity) {
        MobileSessionInformation.getSingleton().setSessionTimeout(true);
        doLogoutAndGoToLogin();
    }
}
