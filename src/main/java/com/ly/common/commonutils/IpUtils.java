/*
 * Finds the first non-loopback IPv4 address as dotted text. It walks interfaces and their
 * addresses in enumeration order, and returns null when none matches or the lookup fails.
 */
package com.ly.common.commonutils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class IpUtils {

    public static String GetHostIp() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> ipAddr = intf.getInetAddresses();
                while (ipAddr.hasMoreElements()) {
                    InetAddress inetAddress = ipAddr.nextElement();
                    // Loopback and IPv6 addresses are skipped, and the first match ends both loops
                    // at once.
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {

        }catch (Exception e){

        }
        // Reached when nothing matched or a catch swallowed an error, such as a null interface
        // list failing at hasMoreElements.
        return null;
    }
}
