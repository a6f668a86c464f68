package com.pelrolio.tanzi.http.plista;

import android.os.Build;

import com.pelrolio.tanzi.app.TanziApp;
import com.pelrolio.tanzi.util.DeviceUtil;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * @describe Plista广告请求所需的设备信息：客户端id、User-Agent、内外网ip
 */
public class PlistaUtil
{
    /** 设备标识，作为广告的clientid/ifa */
    public static String getClientId()
    {
        return DeviceUtil.getUDID(TanziApp.getInstance());
    }

    public static String getAccept()
    {
        return "application/json";
    }

    /** 系统HTTP客户端的User-Agent（Dalvik格式） */
    public static String getUserAgent()
    {
        return "Dalvik/2.1.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/" + Build.ID + ")";
    }

    /** 第一个内网（局域网）IPv4地址，没有时为空串 */
    public static String getIntIp()
    {
        return findIp(true);
    }

    /** 第一个公网IPv4地址，没有（设备在NAT之后）时用内网地址 */
    public static String getOutIp()
    {
        String ip = findIp(false);
        return ip.isEmpty() ? getIntIp() : ip;
    }

    private static String findIp(boolean siteLocal)
    {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()
                            && address.isSiteLocalAddress() == siteLocal) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            // 没有网络接口
        }
        return "";
    }
}
