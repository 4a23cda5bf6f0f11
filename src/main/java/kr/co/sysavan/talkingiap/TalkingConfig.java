package kr.co.sysavan.talkingiap;

import com.halib.haad.AdManager;

import kr.co.sysavan.ssiap.IapManager;
import kr.co.sysavan.talkingiap.lib.AppUtils;

import org.json.JSONObject;

/**
 * Process-wide settings held in static fields. MainApplication.onCreate fills appId, packageName,
 * storeName, pushSeason, store and sdkVersion before any activity is created. Intro sets language
 * and pushMessage. Nothing is persisted, so every value resets when the process dies.
 */
public class TalkingConfig {
    public static double scale = 1.0f;
    public static boolean soundOn = false;
    public static boolean launchedFromPush = false;
    public static AppUtils.PushSeason pushSeason;
    public static String appId;
    public static String packageName;
    public static String storeName;
    public static String pushMessage;
    public static String userId;
    public static String deviceToken;
    public static String language;
    public static IapManager.StoreType store;
    public static int sdkVersion;
    public static boolean pushEnabled = true;
    public static String referrer;
    public static String campaignId;
    public static boolean purchased = false;
    public static boolean trackingEnabled = false;

    public static String noticeUrl;
    public static String storeUrl;

    public static boolean firstRun = false;
    public static boolean introEnabled;
    public static String appName;

    public static String serverHost;
    public static String shareUrl;

    public static boolean testMode;

    public static boolean dataLoaded;
    public static JSONObject config;
    public static String apiUrl;

    public static boolean adShown;
    public static AdManager adManager = null;
}
