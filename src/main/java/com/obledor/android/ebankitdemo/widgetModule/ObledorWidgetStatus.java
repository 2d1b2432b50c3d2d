/*
 * Tracks when a widget list was last refreshed and whether it should be refetched, either because
 * a refresh was forced or because its period has passed.
 */
package com.obledor.android.ebankitdemo.widgetModule;

import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;

import java.io.Serializable;

public class ObledorWidgetStatus implements Serializable {

    private final long updatePeriodTimeMillis;


    private long lastUpdateMillis;
    /**
     * Starts true, so a new status reports needUpdate until updateDone is called.
     */
    private boolean forceUpdate = true;

    public ObledorWidgetStatus() {
        lastUpdateMillis = System.currentTimeMillis();
        updatePeriodTimeMillis = MobileApplicationClass.getInstance().getContext().getResources().getInteger(R.integer.widgets_ms_update_time);
    }

    public ObledorWidgetStatus(long updateTimeMS) {
        lastUpdateMillis = System.currentTimeMillis();
        updatePeriodTimeMillis = updateTimeMS;
    }

    private void resetData(){
        forceUpdate = false;
        lastUpdateMillis = System.currentTimeMillis();
    }

    public void forceUpdate(){
        forceUpdate = true;
    }

    public long getLastUpdateMillis(){
        return lastUpdateMillis;
    }

    /**
     * With a 60000 ms period and lastUpdateMillis at 1000, this returns true from 61000 onward.
     */
    public boolean needUpdate() {
        if(forceUpdate){
            return true;
        }
        return (lastUpdateMillis + updatePeriodTimeMillis) <= System.currentTimeMillis();
    }

    /**
     * Clears the force flag and stamps the current time, restarting the period.
     */
    public void updateDone(){
        resetData();
    }
}
