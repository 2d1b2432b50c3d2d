package com.obledor.android.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.database.ConfigData;

import java.util.UUID;

/**
 * Supplies device descriptors: a random identifier kept in app-private shared preferences and
 * cached in a static field, a manufacturer-and-model name, the full screen size as "WxH", and a
 * type label. generateUniqueDeviceId checks the cache first, then preferences, and makes a new
 * UUID only when both are empty. It pushes the result into ConfigData on every call.
 */
public class DeviceIdentificationUtils {

    /**
     * Process-wide cache of the identifier, null until generateUniqueDeviceId first runs. It is
     * public and non-final, so any code can reset it to null, which forces a reload from
     * preferences on the next call.
     */
    public static String deviceId = null;


    public static String generateUniqueDeviceId() {
        if (deviceId == null) {
            SharedPreferences sharedPrefs = CoreApplicationClass.getInstance().getSharedPreferences(
                    "PREF_UNIQUE_ID", Context.MODE_PRIVATE);
            deviceId = sharedPrefs.getString("PREF_UNIQUE_ID", null);
            // Only a run with nothing stored mints a new UUID. apply() writes asynchronously, so
            // later calls in this process rely on the static cache rather than the file.
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString();
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putString("PREF_UNIQUE_ID", deviceId);
                editor.apply();
            }
        }
        // Runs on cache hits too, so ConfigData is re-synced on every call.
        ConfigData.setDeviceId(deviceId);
        return deviceId;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker when the model already begins with it. The test is
        // case-sensitive, so manufacturer "acme" with model "Acme X1" takes the else branch and
        // the maker appears twice.
        if (model.startsWith(manufacturer)) {
            return StringUtils.capitalize(model);
        } else {
            return StringUtils.capitalize(manufacturer) + " " + model;
        }
    }

    public static String getDeviceResolution() {
        // get real screen size including navigation bar
        Display display;

        int width;
        int height;
        WindowManager window = (WindowManager) CoreApplicationClass.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);

        // From API 30 the maximum window bounds are used; older levels read the display's real
        // size. Both include the system bars, giving for example "1080x2400".
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){

            width = window.getMaximumWindowMetrics().getBounds().width();
            height = window.getMaximumWindowMetrics().getBounds().height();

        }else{
            display = window.getDefaultDisplay();
            Point size = new Point();
            display.getRealSize(size);

            width  = size.x;
            height = size.y;
        }
        // Formats with the current app locale, so the digits follow that locale.
        return String.format(LocaleUtils.getCurrentLocale().getLocale(), "%dx%d", width, height);
    }

    /**
     * The Huawei flag takes precedence over the phone check, and anything not reported as a phone
     * is labelled a tablet.
     */
    public static String getDeviceType() {
        if (ConfigData.isHuaweiPhoneDeviceType()) {
            return "HUAWEIPHONE";
        } else if (CoreApplicationClass.isDeviceTypePhone()) {
            return "ANDROIDPHONE";
        } else {
            return "ANDROIDTABLET";
        }
    }
}
