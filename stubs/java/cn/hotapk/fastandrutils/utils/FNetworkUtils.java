/** Stand-in for cn.hotapk.fastandrutils (not served by any registry here): finds the device's IPv4 address from its network interfaces. */
package cn.hotapk.fastandrutils.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public final class FNetworkUtils {

    private static final String LOOPBACK = "127.0.0.1";

    private FNetworkUtils() {
    }

    /** 第一个已启用、非回环网卡的 IPv4 地址；找不到时返回 127.0.0.1 */
    public static String getIPAddress() {
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis != null && nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                Enumeration<InetAddress> addrs = ni.getInetAddresses();
                while (addrs.hasMoreElements()) {
                    InetAddress addr = addrs.nextElement();
                    if (addr instanceof Inet4Address && !addr.isLoopbackAddress()) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // 无权限或无网卡时退回回环地址
        }
        return LOOPBACK;
    }
}
