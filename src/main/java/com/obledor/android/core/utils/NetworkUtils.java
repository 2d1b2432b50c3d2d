/*
 * Answers connectivity questions through ConnectivityManager, and ConfigData's offline mode
 * short-circuits each check: getCurrentIp then returns null, while isConnected and isWifiConnected
 * return true. Connection state comes from the active NetworkInfo, and the IP address comes from a
 * scan of the device's network interfaces.
 */
package com.obledor.android.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.database.ConfigData;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class NetworkUtils {

    public static String getCurrentIp() {
        if(ConfigData.getOfflineMode()){
            return null;
        }

        ConnectivityManager cm = (ConnectivityManager) CoreApplicationClass.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();

        if (!isConnected) {
            return null;
        } else {
            try {
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

                if (interfaces == null) {
                    return null;
                }

                for (NetworkInterface intf : interfaces) {
                    List<InetAddress> addrs = Collections.list(intf.getInetAddresses());

                    if (addrs == null) {
                        return null;
                    }

                    for (InetAddress inetAddress : addrs) {
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }

            } catch (Exception ex) {
                    //Nothing to do here
            }
        }
        return null;
    }

    /**
     * True when an active network exists and reports connected, whatever its type.
     */
    public static boolean isConnected(Context context){
        if(ConfigData.getOfflineMode()) {
            return true;
        }
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        return isConnected;
    }

    /**
     * Also requires the active network to be TYPE_WIFI, so a connection over mobile data gives
     * false.
     */
    public static boolean isWifiConnected(Context context){
        if(ConfigData.getOfflineMode()){
            return true;
        }
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected() && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
        return isConnected;
    }

}
