package com.obledor.android.ebankitdemo.utils;

import androidx.fragment.app.FragmentActivity;

import com.obledor.android.ebankitdemo.Private.navigationDrawer.NavigationDrawerObject;
import com.obledor.android.ebankitdemo.components.CustomCountDownTimer;
import com.obledor.android.ebankitdemo.interfaces.TimeoutInterface;

import java.util.ArrayList;

/**
 * What the mobile screens keep for the running session besides the core SessionInformation: the
 * inactivity timer shared by the session activities and dialogs, whether it has run out, and the
 * drawer menu built from the session menus.
 */
public class MobileSessionInformation {

    /**
     * The timer only has to notice expiry; ticks are ignored, so one a second is enough.
     */
    private static final long COUNT_DOWN_INTERVAL = 1000L;

    private static MobileSessionInformation singleton;

    private CustomCountDownTimer countDownTimer;
    private boolean sessionTimeout;
    private ArrayList<NavigationDrawerObject> menuConstructionArrayList;

    public static synchronized MobileSessionInformation getSingleton() {
        if (singleton == null) {
            singleton = new MobileSessionInformation();
        }
        return singleton;
    }

    public CustomCountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    /**
     * Replaces the session timer (the previous one is cancelled) and returns the new one, not yet
     * started. The timed-out flag is left as it is: LoginActivity clears it.
     */
    public CustomCountDownTimer setCountDownTimer(long millisInFuture, TimeoutInterface timeoutInterface, FragmentActivity activity) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CustomCountDownTimer(millisInFuture, COUNT_DOWN_INTERVAL, timeoutInterface, activity);
        return countDownTimer;
    }

    public boolean isSessionTimeout() {
        return sessionTimeout;
    }

    public void setSessionTimeout(boolean sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }

    public void setMenuConstructionArrayList(ArrayList<NavigationDrawerObject> menuConstructionArrayList) {
        this.menuConstructionArrayList = menuConstructionArrayList;
    }
}
