package com.obledor.android.ebankitdemo.Private.settings.widgets;

import android.os.Bundle;

import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.LoginManagerFragment;

import app.alert.ButtonClickListener;
import j3.M_2;
import j3.O_2;
import j3.g_2;

/**
 * One handler serves two roles: it is a button listener whose action depends on type, and it
 * rebuilds an M_2 from a Bundle.
 */
public final class WidgetActionHandler implements ButtonClickListener, g_2.a_2 {
    public final int type;

    public WidgetActionHandler(int i) {
        this.type = i;
    }

    @Override
    public void buttonClicked() {
        // Type 0 goes to the product widget page. Any other value, including negatives, takes the
        // permissions alert path.
        switch (this.type) {
            case 0:
                ManageProductWidgetFragment.doNothing();
                return;
            default:
                LoginManagerFragment.invokePermissionsAlertCallback();
                return;
        }
    }

    @Override
    public g_2 d(Bundle bundle) {
        String string = bundle.getString(M_2.h, "");
        Bundle liveConfigurationBundle = bundle.getBundle(M_2.i);
        M_2.e_2 liveConfiguration = liveConfigurationBundle == null ? M_2.e_2.f : (M_2.e_2) M_2.e_2.s.d(liveConfigurationBundle);
        Bundle mediaMetadataBundle = bundle.getBundle(M_2.j);
        O_2 mediaMetadata = mediaMetadataBundle == null ? O_2.a0 : (O_2) O_2.I0.d(mediaMetadataBundle);
        Bundle clippingBundle = bundle.getBundle(M_2.k);
        M_2.c_2 clippingProperties = clippingBundle == null ? M_2.c_2.E : (M_2.c_2) M_2.b_2.s.d(clippingBundle);
        Bundle requestMetadataBundle = bundle.getBundle(M_2.s);
        M_2.g_2 requestMetadata = requestMetadataBundle == null ? M_2.g_2.c : (M_2.g_2) M_2.g_2.g.d(requestMetadataBundle);
        Bundle localConfigurationBundle = bundle.getBundle(M_2.E);
        M_2.f_2 localConfiguration = localConfigurationBundle == null ? null : (M_2.f_2) M_2.f_2.G.d(localConfigurationBundle);
        return new M_2(string, clippingProperties, localConfiguration, liveConfiguration, mediaMetadata, requestMetadata);
    }

    /**
     * Uses plain string concatenation, so a null argument appears as "null" in the result.
     */
    public static String concat(String str, String str2) {
        return str + str2;
    }
}
