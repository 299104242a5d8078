/*
 * Answers whether the device is online, on Wi-Fi, on mobile data, or on a fast link, either by
 * asking the system ConnectivityManager about the active network or, when mockConnectivity is set
 * to anything but Production, by returning fixed answers. The three isConnected checks read the
 * shared static mockConnectivity on every call, so changing it switches all of them at once.
 * isConnectedFast and isConnectionFast always use the real network state.
 */
package com.lorlebex.network.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * @class Connectivity
 * This class collects all the connectivity related methods  
 * 
 */
public class Connectivity {
    public enum MockConnectivity {
        Production,
        All,
        Wifi,
        Mobile,
        Nothing
    }


    /**
     * Global switch for the connectivity checks. Production asks the system, Nothing makes every
     * checked method return false, and All makes all of them true. Wifi or Mobile make only
     * isConnected and the matching type check true.
     */
    public static MockConnectivity mockConnectivity = MockConnectivity.Production;

    public static NetworkInfo getNetworkInfo(Context context) {
        // getActiveNetworkInfo returns null when there is no active network, so every caller
        // checks for null before using the result.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

	public static boolean isConnected(Context context) {
        switch (mockConnectivity) {
            case All:
            case Wifi:
            case Mobile:
                return true;
            case Production:
                NetworkInfo networkInfo = Connectivity.getNetworkInfo(context);
                return networkInfo != null && networkInfo.isConnected();
            default:
                // Reached only for Nothing.
                return false;
        }
	}
	
	public static boolean isConnectedWifi(Context context) {
        switch (mockConnectivity) {
            case All:
            case Wifi:
                return true;
            case Production:
                NetworkInfo networkInfo = Connectivity.getNetworkInfo(context);
                return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
            default:
                return false;
        }
	}
	
	public static boolean isConnectedMobile(Context context) {
        switch (mockConnectivity) {
            case All:
            case Mobile:
                return true;
            case Production:
                NetworkInfo networkInfo = Connectivity.getNetworkInfo(context);
                return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
            default:
                return false;
        }
	}
	
	public static boolean isConnectedFast(Context context) {
	    // Unlike the other checks, a null context gives false here instead of failing in
	    // getSystemService, and mockConnectivity is not consulted.
	    if (context == null) {
	        return false;
        }
        NetworkInfo networkInfo = Connectivity.getNetworkInfo(context);
        return networkInfo != null && networkInfo.isConnected() && Connectivity.isConnectionFast(networkInfo.getType(), networkInfo.getSubtype());
	}
	
    public static boolean isConnectionFast(int type, int subType){
        // Wi-Fi always counts as fast, while for mobile the subtype decides: LTE gives true, and
        // GPRS or EDGE give false. Any other network type, such as ethernet, gives false.
        if (type == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else if (type == ConnectivityManager.TYPE_MOBILE){
            switch(subType){
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return false;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return false;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return false;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return true;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return false;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return true;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return true;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return true;
            // Unknown
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            // Subtypes not listed above also land here and count as slow.
            default:
                return false;
            }
        } else {
            return false;
        }
    }
}
