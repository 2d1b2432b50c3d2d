/*
 * Resolves resource ids by name and turns a numeric channel code into a localized label. The name
 * lookups use the application context held by the app singleton and give 0 when that context is
 * null or no resource of that name exists, which callers must check before using the id.
 */
package com.obledor.android.ebankitdemo.utils;

import android.content.Context;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.constants.ChannelEnum;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;

public class ResourcesUtils {

    public static int getDrawableResource(String image) {
        Context context = MobileApplicationClass.getInstance().getContext();
        if(context != null) {
            return context.getResources().getIdentifier(image, "drawable",
                    context.getPackageName());
        }
        return 0;
    }

    public static int getStringResource(String string) {
        Context context = MobileApplicationClass.getInstance().getContext();
        if(context != null) {
            return context.getResources().getIdentifier(string, "string",
                    context.getPackageName());
        }
        return 0;
    }

    /**
     * Maps the code through ChannelEnum; an unknown code gives a dash. Several channel kinds share
     * one label, such as branch and front office or the three web channels, and channels not
     * listed fall to a dash. Uses the core application's context, which must be available here.
     */
    public static String getChannelDescription(int channel) {
        Context con = CoreApplicationClass.getInstance().getContext();
        ChannelEnum channelEnum = ChannelEnum.getChannel(channel);
        if (channelEnum == null) {
            return "-";
        }

        switch (channelEnum) {
            case BRANCH:
            case FRONT_OFFICE:
                return con.getString(R.string.channels_front_office);
            case BACKOFFICE:
                return con.getString(R.string.backoffice);
            case CALL_CENTRE:
            case CONTACT_CENTER:
                return con.getString(R.string.contac_center);
            case CALL_CENTRE_VRS:
                return con.getString(R.string.call_centre_vrs);
            case WEB1:
            case WEB_CORPORATE:
            case WEB:
                return con.getString(R.string.web);
            case MOBILE:
            case MOBILE2:
            case MOBILE_APPS:
                return con.getString(R.string.mobile_apps);
            case PSD2:
                return con.getString(R.string.psd2);
            case CHANNEL_NOT_SPECIFIED:
                return con.getString(R.string.channel_not_specified); //Not specified
            case MIDDLEWARE:
            case WORKFLOW:
                return con.getString(R.string.middleware); //Middleware / Workflow
            default:
                return "-";
        }
    }
}
