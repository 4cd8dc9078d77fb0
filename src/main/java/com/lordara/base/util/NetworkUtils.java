/*
 * Answers connectivity questions and looks up the device's wifi and ethernet MAC and IP addresses.
 * Every connection check goes through the active NetworkInfo from ConnectivityManager. Both MAC
 * lookups cache their result in static fields and search again only while the cached value fails
 * isInvalidMac. The wifi search tries the wlan0 interface, a cat of its sysfs file, the ro.wifimac
 * property, WifiManager and then the first two again. The ethernet search reads eth0 from sysfs
 * and then the ro.mac property. The autoOpenWifi flag, together with
 * ActivityLauncher.canToggleWifi, decides whether WifiManager may switch wifi on to read the MAC.
 */
package com.lordara.base.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.lordara.base.debug.logger.Logger;

import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class NetworkUtils {
    private static final String TAG = "NetworkUtils";
    /**
     * Cached wifi MAC shared by all callers; it is null until the first lookup and is searched
     * again on each call while it is invalid.
     */
    private static String wifiMac;
    /**
     * Cached ethernet MAC; getEthMac stores ZERO_MAC when nothing was found, and isInvalidMac
     * rejects that, so later calls search again.
     */
    private static String ethMac;
    /**
     * Defaults to true and is read only in getWifiMacByWifiManager.
     */
    private static boolean autoOpenWifi = true;

    // key material placeholder
    private static final int[] keyTable = {
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };

    private static final String ZERO_MAC = "00:00:00:00:00:00";
    /**
     * Fixed address that Android's WifiInfo reports when the real MAC is withheld; it is treated
     * as invalid, like the all-zero one.
     */
    private static final String PLACEHOLDER_MAC = "02:00:00:00:00:00";
    private static final String ZERO_IP = "0.0.0.0";

    /**
     * The class has only static members, so it is never instantiated.
     */
    private NetworkUtils() {
    }


    public static int[] getKeyTable() {
        return keyTable;
    }

    public static void setAutoOpenWifi(boolean flag) {
        autoOpenWifi = flag;
    }

    /**
     * False when there is no active network; true only if the active one reports itself connected.
     */
    public static boolean isConnected(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Only the active network is examined, so a cable that is plugged in but is not the active
     * network still gives false.
     */
    public static boolean isEthernetConnected(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        return networkInfo != null && networkInfo.isConnected() &&
                networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET;
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager
                .TYPE_WIFI;
    }

    /**
     * The returned NetworkInfo is null when no network is active, which is why each caller tests
     * for null first.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }


    /**
     * Returns the wifi MAC, trying several sources in turn until a valid one is found.
     * The result is cached.
     */
    public static String getWifiMac(Context context) {
        // Any exception ends the search, and whatever was cached so far is returned, possibly
        // null.
        try {
            if (isInvalidMac(wifiMac)) {
                if (isInvalidMac(wifiMac)) {
                    wifiMac = getWlan0Mac();
                    if (isInvalidMac(wifiMac)) {
                        // Reached only when the wlan0 interface gives no usable MAC;
                        // getMacFromCommand reads the same address from sysfs through a shell
                        // command.
                        wifiMac = getMacFromCommand(context);
                    }
                }


                // The property is consulted only where ActivityLauncher allows it, and only a
                // valid value replaces the current one.
                if (isInvalidMac(wifiMac) && ActivityLauncher.supportsMacProperty()) {
                    String temp = SystemPropUtils.get("ro.wifimac");
                    wifiMac = isInvalidMac(temp) ? wifiMac : temp;
                }

                if (isInvalidMac(wifiMac)) {
                    // This step may briefly switch wifi on; see getWifiMacByWifiManager.
                    wifiMac = getWifiMacByWifiManager(context);
                }

                // Repeats the interface and command reads as a last resort; whatever comes out,
                // even if still invalid, is cached and returned.
                if (isInvalidMac(wifiMac)) {
                    wifiMac = getWlan0Mac();
                    if (isInvalidMac(wifiMac)) {
                        wifiMac = getMacFromCommand(context);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wifiMac;
    }

    /**
     * get eth mac
     *
     * @param context
     * @return eth mac
     */
    public static String getEthMac(Context context) {
        try {
            // Unlike the wifi lookup, this tries only eth0 and the ro.mac property.
            if (isInvalidMac(ethMac)) {
                ethMac = getEth0Mac(context);
                if (isInvalidMac(ethMac) && ActivityLauncher.supportsMacProperty()) {
                    String temp = SystemPropUtils.get("ro.mac");
                    ethMac = isInvalidMac(temp) ? ethMac : temp;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null or empty becomes ZERO_MAC, so callers never get null, and the next call searches
        // again because ZERO_MAC is still invalid.
        ethMac = TextUtils.isEmpty(ethMac) ? ZERO_MAC : ethMac;
        return ethMac;
    }

    /**
     * Reloads the cached eth MAC from eth1, then falls back to the usual lookup.
     */
    public static String refreshEthMac(Context context) {
        // Overwrites the cache with eth1's address; if that is valid, getEthMac returns it as is,
        // otherwise getEthMac falls back to eth0 and ro.mac.
        ethMac = getEth1Mac(context);
        return getEthMac(context);
    }

    /**
     * Runs the full cached wifi lookup and reports whether its result is still invalid.
     */
    public static boolean isWifiMacUnavailable(Context context) {
        return isInvalidMac(getWifiMac(context));
    }

    /**
     * Works by comparing with ZERO_MAC, because getEthMac turns an empty result into ZERO_MAC.
     */
    public static boolean isEthMacUnavailable(Context context) {
        return ZERO_MAC.equals(getEthMac(context));
    }

    /**
     * Reads the wifi MAC through WifiManager, switching wifi on briefly if allowed.
     */
    public static String getWifiMacByWifiManager(Context ctx) {
        String wifiMac = null;
        WifiManager wifiMan = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMan.getConnectionInfo();
        wifiMac = wifiInfo.getMacAddress();
        if (isInvalidMac(wifiMac)) {
            try {
                // Wifi is switched on only when both the ActivityLauncher flag and autoOpenWifi
                // are set.
                boolean flag = ActivityLauncher.canToggleWifi && autoOpenWifi ? true : false;
                Logger.debug(TAG, "getWifiMacByWifiManager , \u662f\u5426\u81ea\u52a8\u5f00\u542fwifi\u5f00\u5173\uff1a" + flag);
                boolean switchOff = false;
                if (flag) {
                    // getInt without a default throws SettingNotFoundException when the setting is
                    // absent; that jumps to the catch and keeps the first, invalid read.
                    int state = Settings.System.getInt(ctx.getContentResolver(), Settings.Global.WIFI_ON);
                    // If wifi is already on, nothing is toggled and switchOff stays false.
                    if (!wifiMan.isWifiEnabled()) {
                        wifiMan.setWifiEnabled(true);
                        // When the stored setting says wifi was off, it is switched back off
                        // after the MAC read.
                        switchOff = state == 0;
                    }
                }
                // Re-reads from a fresh WifiInfo taken after wifi may have been switched on.
                wifiMac = wifiMan.getConnectionInfo().getMacAddress();
                if (switchOff) {
                    wifiMan.setWifiEnabled(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The result can still be null or invalid; getWifiMac checks it again.
        return wifiMac;
    }

    /**
     * Whether the MAC is empty, all zeros or the system placeholder.
     *
     * @param mac mac
     * @return
     */
    public static boolean isInvalidMac(String mac) {
        // The comparison is exact, so only the colon-separated forms match; for example
        // "000000000000" counts as valid.
        return TextUtils.isEmpty(mac) || TextUtils.equals(ZERO_MAC, mac) || TextUtils.equals(PLACEHOLDER_MAC, mac);
    }

    public static boolean isInvalidIp(String ip) {
        return TextUtils.isEmpty(ip) || TextUtils.equals(ZERO_IP, ip);
    }

    private static String getEth0Mac(Context ctx) {
        return readMacAddress(ctx, "eth0");
    }

    private static String getEth1Mac(Context ctx) {
        return readMacAddress(ctx, "eth1");
    }

    /**
     * Reads the MAC of the given device from sysfs.
     */
    private static String readMacAddress(Context ctx, String dev) {
        String path = "/sys/class/net/" + dev + "/address";
        String mac = FileUtils.readFileToString(path);
        Logger.info("MAC", mac);
        // A sysfs MAC such as aa:bb:cc:dd:ee:ff is 17 characters, six hex pairs and five colons,
        // so anything shorter counts as missing and gives ZERO_MAC.
        if (StringUtils.isEmpty(mac) || mac.length() < 17) {
            return ZERO_MAC;
        }
        // Cuts off the trailing newline or any extra text; the letters keep whatever case the file
        // uses.
        mac = mac.substring(0, 17);
        return mac;
    }


    public static String getIpAddress(Context context) {
        String ipString = "0.0.0.0";
        // Checked once up front; while ethernet is the active connection, wlan interfaces are
        // skipped so that their address is not returned instead.
        boolean isConnected = isEthernetConnected(context);

        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                String name = intf.getName();
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                // skip wlan interfaces while on ethernet
                if (isConnected && name.contains("wlan")) {
                    Logger.debug(TAG, "getIpAddress ap\uff1a" + name);
                    continue;
                }
                // p2p interfaces are always skipped.
                if (name.startsWith("p2p")) {
                    Logger.debug(TAG, "getIpAddress ap\uff1a" + name);
                    continue;
                }

                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress addr = enumIpAddr.nextElement();
                    Logger.debug(TAG, addr.toString());
                    // Returns the first address that is neither loopback nor link-local, in
                    // enumeration order; no address family is checked, so this can be an IPv6
                    // address.
                    if (!addr.isLoopbackAddress() && !addr.isLinkLocalAddress()) {
                        ipString = addr.getHostAddress();
                        Logger.debug(TAG, "getIpAddress ip\uff1a" + ipString);
                        return ipString;
                    }
                }
            }
        } catch (SocketException e) {
        }
        Logger.debug(TAG, "getIpAddress ip\uff1a" + ipString);

        return ipString;
    }

    public static String getWifiIpAddress(Context context) {
        String ipString = "0.0.0.0";
        try {
            WifiManager wifiManager =
                    (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null && wifiManager.isWifiEnabled()) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    ipString = intToIp(wifiInfo.getIpAddress());
                    Logger.info(TAG, "getWifiIpAddress ip: " + ipString);
                    return ipString;
                }
            }
        } catch (Exception e) {
        }
        Logger.info(TAG, "getWifiIpAddress ip: " + ipString);
        return ipString;
    }

    public static String intToIp(int ip) {
        return String.format(Locale.getDefault(), "%d.%d.%d.%d",
                (ip & 0xff),
                (ip >> 8 & 0xff),
                (ip >> 16 & 0xff),
                (ip >> 24 & 0xff));
    }

    /**
     * Wrap iv parameters.
     *
     * @param iv iv
     * @return wrapped iv parameters
     */
    public static FileUtils.IvParameters wrapBytes(byte[] iv) {
        return new FileUtils.IvParameters(iv);
    }

    // hardware address of the wlan0 interface
    private static String getWlan0Mac() {
        // Starts as the placeholder MAC, so a missing wlan0 or a failure returns a value that
        // isInvalidMac rejects.
        String wlanMac = "02:00:00:00:00:00";
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return wlanMac;
                }
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // %X formats a byte as unsigned, so (byte)0xAB prints as AB rather than a
                    // negative number.
                    res1.append(String.format("%02X:", b));
                }
                if (res1.length() > 0) {
                    // Drops the colon left after the last byte; an empty hardware address gives an
                    // empty string.
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
        }
        return wlanMac;
    }

    /**
     * Reads the wlan0 MAC by running cat on its sysfs file; falls back to eth0 if the result is empty.
     */
    public static String getMacFromCommand(Context context) {
        String str = "";
        // Defaults to the placeholder, so a failed command yields an invalid MAC rather than null.
        String mac = "02:00:00:00:00:00";

        Process pp = null;
        try {
            pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            // Only the first line of output is taken; when there is no output at all, the
            // placeholder stays.
            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    mac = str.trim();
                    break;
                }
            }
        } catch (Exception ex) {
            Log.e("----->NetInfoManager", "getMacAddress:" + ex.toString());
        } finally {
            if (pp != null) {
                pp.destroy();
            }
        }

        // Only an empty first line reaches the eth0 fallback, and the placeholder default never
        // does.
        if (TextUtils.isEmpty(mac)) {
            try {
                String result = readFileText("/sys/class/net/eth0/address").toUpperCase();
                // The eth0 text is uppercased and cut to 17 characters; a shorter file makes
                // substring throw, which is caught and leaves mac empty.
                mac = result.substring(0, 17);
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e("----->NetInfoManager", "getMacAddress:" + ex.toString());
            }
        }
        return mac;
    }

    private static boolean hasWifiStatePermission(Context context) {
        // True only when ACCESS_WIFI_STATE is granted to the calling process or to this app.
        int per = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE);
        if (per == PackageManager.PERMISSION_GRANTED) {
            Log.e("----->NetInfoManager", "isAccessWifiStateAuthorized:"
                    + "access wifi state is enabled");
            return true;
        }
        return false;
    }

    /**
     * Reads the whole file as text.
     *
     * @param filePath file path
     * @return file content
     * @throws Exception
     */
    private static String readFileText(String filePath) throws Exception {
        FileReader fr = new FileReader(filePath);
        String text = readAll(fr);
        fr.close();
        return text;
    }

    /**
     * Reads everything from the reader.
     *
     * @param rd reader
     * @return all text read
     * @throws Exception
     */
    private static String readAll(Reader rd) throws Exception {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[4096];
        // Reads in 4096-character chunks until read returns -1 at the end of the stream.
        int nReaded = rd.read(buf);
        while (nReaded >= 0) {
            sb.append(buf, 0, nReaded);
            nReaded = rd.read(buf);
        }
        return sb.toString();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    /**
     * Returns the ethernet MAC, not the wifi one.
     */
    public static String getMacAddress(Context context) {
        return getEthMac(context);
    }

    public static String getWifiMacAddress(Context context) {
        return getWifiMac(context);
    }
}
