/*
 * Answers two network questions: whether a connection is up, from the connectivity manager's
 * active network, and which IPv4 address the device has, by walking each network interface and its
 * addresses.
 */
package com.dorrivel.yhwc.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class NetWorkUtil {

    /**
     * True when a network is connected.
     */
    public static boolean isAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and no active network both count as unavailable.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The device's first IPv4 address that is not a loopback one, or null when it has none.
     */
    public static String getLocalIpAddress() {
        try {
            // Interfaces are scanned in system order and the first match wins, so with Wi-Fi and
            // mobile both up either address may come back.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A failure to list interfaces is logged and treated like having no address, giving
            // null.
            e.printStackTrace();
        }
        return null;
    }
}
