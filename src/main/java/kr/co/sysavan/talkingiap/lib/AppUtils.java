/*
 * Static helpers shared across the app. init stores the Application and its base context, and
 * initScale, applyLocale, showVersion, scheduleLocalPush and the preference methods all read them,
 * so init must run before any of these. Two preference files are used: one named by
 * TalkingConfig.appId for the push flag and install date, and "TalkingPref" for the review flag
 * and run count. scheduleLocalPush replaces a block of local notifications numbered from 2001.
 * StoreLauncher opens a store page after a short delay, and trackTtsTime reports the interval
 * between its calls to EventTracker.
 */
package kr.co.sysavan.talkingiap.lib;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ParseException;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;

import com.b.a.ResourceIds;
import kr.co.sysavan.sspatcher.EventTracker;
import kr.co.sysavan.sspush.LocalPushItem;
import kr.co.sysavan.sspush.SSLocalPush;
import kr.co.sysavan.talkingiap.TalkingConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {
    /**
     * Chooses the notification set in scheduleLocalPush: NONE gives the install-based set and
     * CHRISTMAS the holiday set. The other values reach neither branch, so they cancel and
     * schedule nothing but still read or stamp the install date.
     */
    public static enum PushSeason {
        CHRISTMAS,
        HINAMATSURI,
        EASTERDAY,
        NONE
    }

    /**
     * Both stay null until init runs, and every method that dereferences them needs init first.
     */
    private static Application app;
    private static Context context;

    /**
     * Display size in pixels, filled only by initScale.
     */
    private static int screenWidth;
    private static int screenHeight;
    /**
     * Screen size divided by design size, per axis; a 720-wide design on a 1080-pixel screen gives
     * scaleX 1.5. Both are 0 until initScale runs.
     */
    private static float scaleX;
    private static float scaleY;

    public static float getScaleX() {
        return scaleX;
    }

    public static float getScaleY() {
        return scaleY;
    }

    public static void initScale(int appWidth, int appHeight) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // getSize exists from API 13, so newer systems use it and older ones fall back to getWidth
        // and getHeight.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
            screenHeight = size.y;
        } else {
            screenWidth = display.getWidth();
            screenHeight = display.getHeight();
        }

        // Multiplying by the reciprocal gives screen/design as a float; a zero design size gives a
        // non-finite factor instead of throwing.
        scaleX = (1.0f / appWidth) * screenWidth;
        scaleY = (1.0f / appHeight) * screenHeight;
    }

    public static void init(Application application) {
        app = application;
        // initScale and scheduleLocalPush read system services and resources through this base
        // context.
        context = app.getBaseContext();
    }

    public static void applyLocale(Context context) {
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();

        // A null or empty TalkingConfig.language keeps the current locale, and the configuration
        // is still re-applied unchanged.
        if(TalkingConfig.language != null && !TalkingConfig.language.equals("")) {
            conf.locale = new Locale(TalkingConfig.language);
        }
        // The display metrics come from the application's base context, not from the context
        // passed in.
        res.updateConfiguration(conf, app.getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Shows "Ver : <store>-<version>" and hides the view after delay milliseconds; a delay of zero
     * or less leaves it visible. If getVersionName returns null, the text ends in "null". The
     * Handler binds to the calling thread's Looper, so call this from the UI thread.
     */
    public static void showVersion(final TextView view, final int delay) {
        String versionString = "Ver : " + getStoreName() + "-" + getVersionName();
        view.setText(versionString);

        Handler handler = new Handler();
        Runnable task = new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        };
        if (delay > 0) {
            handler.postDelayed(task, delay);
        }
    }

    public static boolean isPushSet() {
        // An absent ISSETPUSH key reads as false, which makes scheduleLocalPush treat the call as
        // a first run and stamp a new install date.
        SharedPreferences prefs = app.getApplicationContext().getSharedPreferences(TalkingConfig.appId, Context.MODE_PRIVATE);
        return prefs.getBoolean("ISSETPUSH", false);
    }

    public static String saveInstallDate() {
        // Overwrites any stored install date with the current local time. commit writes
        // synchronously, so getInstallDate sees the new value at once.
        SharedPreferences.Editor editor = app.getApplicationContext().getSharedPreferences(TalkingConfig.appId, Context.MODE_PRIVATE).edit();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String presentTime = sdf.format(new Date());

        editor.putString("INSTALLDATE", presentTime);
        editor.commit();

        // Returning the same string lets scheduleLocalPush parse exactly what was saved.
        return presentTime;
    }

    public static String getInstallDate() {
        // The fallback is the current time in the same pattern, so a missing date behaves like an
        // install happening now.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String presentTime = sdf.format(new Date());

        return app.getApplicationContext().getSharedPreferences(TalkingConfig.appId, Context.MODE_PRIVATE).getString("INSTALLDATE", presentTime);
    }

    /**
     * Cancels the ids a set may occupy, then schedules the set again, so repeated calls replace
     * notifications instead of adding duplicates. Each time gets a random shift of -30 to +29
     * minutes. Any time not strictly later than the moment this method started is dropped.
     */
    public static void scheduleLocalPush(PushSeason season) {
        Random random = new Random();

        int pushId = 2001;
        boolean pushSetting = isPushSet();

        Calendar localAlarmFixedTime = Calendar.getInstance();

        String installDate = "";
        if (pushSetting) {
            installDate = AppUtils.getInstallDate();
        }
        else {
            installDate = AppUtils.saveInstallDate();
        }

        if (season == PushSeason.NONE) {
            //default push
            String[] pushMessage = context.getResources().getStringArray(ResourceIds.Pushes.localpush1);


            // Clears ids 2001 to 2004: the three install-based slots plus the weekly one.
            for (int i = 0; i < 4; i++) {
                SSLocalPush.cancelLocalPush(app, pushId);
                pushId++;
            }

            //INITIAL PUSHS
            pushId = 2001;
            // Schedules days 1, 2 and 3 after install at the install hour. The minute is reset to
            // 0 and then shifted, so an install at 14:37 gives times from 13:30 to 14:29 on each
            // following day. localpush1 needs at least three messages, one per slot.
            for (int i = 0; i < 3; i++) {
                try {
                    Calendar localAlarmTime = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                    // Both ParseException types are caught. A date that fails to parse skips only
                    // that slot, and the id still advances.
                    Date installedDate = sdf.parse(installDate);
                    localAlarmTime.setTime(installedDate);
                    localAlarmTime.add(Calendar.DAY_OF_YEAR, i + 1);
                    localAlarmTime.set(Calendar.MINUTE, 0);
                    localAlarmTime.add(Calendar.MINUTE, random.nextInt(60) - 30);

                    // Slots already in the past are skipped; a run four days after install
                    // schedules none of the three.
                    if (localAlarmTime.getTime().compareTo(localAlarmFixedTime.getTime()) > 0){
                        SSLocalPush.addLocalPush(app, pushId, localAlarmTime, pushMessage[i], "");
                        Log.d("UTILS", "Def : "+localAlarmTime.getTime()+" - "+pushMessage[i]);

                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
                // Incrementing outside the try keeps slot i on id 2001+i even when a slot is
                // skipped.
                pushId++;
            }

            //PUSH ONE WEEK LATER AT 19:00
            pushMessage = context.getResources().getStringArray(ResourceIds.Pushes.localpush2);
            // A single weekly slot, id 2004, counted from now rather than from install. It falls
            // seven days ahead at 19:00, shifted to between 18:30 and 19:29. Because it is based
            // on the current time, each call pushes it a week further out.
            for (int i = 0; i < 1; i++) {
                try {
                    Calendar localAlarmTime = Calendar.getInstance();
                    localAlarmTime.setTimeInMillis(System.currentTimeMillis());
                    localAlarmTime.add(Calendar.DAY_OF_YEAR, (i + 1) * 7);
                    localAlarmTime.set(Calendar.HOUR_OF_DAY, 19);
                    localAlarmTime.set(Calendar.MINUTE, 0);
                    localAlarmTime.add(Calendar.MINUTE, random.nextInt(60) - 30);

                    // The weekly message is picked at random from localpush2.
                    String message = pushMessage[random.nextInt(pushMessage.length)];

                    if (localAlarmTime.getTime().compareTo(localAlarmFixedTime.getTime()) > 0) {
                        SSLocalPush.addLocalPush(app, pushId, localAlarmTime, message, "");
                        Log.d("UTILS", "Def : "+localAlarmTime.getTime()+" - "+message);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                pushId++;
            }

        } else if (season == PushSeason.CHRISTMAS) {
            String[] pushMessage = context.getResources().getStringArray(ResourceIds.Pushes.seasonalpush);


            // Only ids 2001 to 2003 are cleared here, so a weekly push at 2004 left by an earlier
            // NONE call stays scheduled.
            for (int i = 0; i < 3; i++) {
                SSLocalPush.cancelLocalPush(app, pushId);
                pushId++;
            }

            pushId = 2001;
            for (int i = 0; i < 3; i++) {
                //Christmas Push Section
                Calendar localAlarmTime = Calendar.getInstance();

                // Slot 0 is 1 December and slot 1 is 25 December of the current year; slot 2 is 1
                // January. Each is at 10:00, shifted to between 09:30 and 10:29.
                if (i == 0) {
                    localAlarmTime.setTimeInMillis(System.currentTimeMillis());
                    localAlarmTime.set(Calendar.YEAR, localAlarmTime.get(Calendar.YEAR));
                    localAlarmTime.set(Calendar.MONTH, Calendar.DECEMBER);
                    localAlarmTime.set(Calendar.DAY_OF_MONTH, 1);
                    localAlarmTime.set(Calendar.HOUR_OF_DAY, 10);
                    localAlarmTime.set(Calendar.MINUTE, 0);
                    localAlarmTime.add(Calendar.MINUTE, random.nextInt(60) - 30);

                } else if (i == 1) {
                    localAlarmTime.setTimeInMillis(System.currentTimeMillis());
                    localAlarmTime.set(Calendar.YEAR, localAlarmTime.get(Calendar.YEAR));
                    localAlarmTime.set(Calendar.MONTH, Calendar.DECEMBER);
                    localAlarmTime.set(Calendar.DAY_OF_MONTH, 25);
                    localAlarmTime.set(Calendar.HOUR_OF_DAY, 10);
                    localAlarmTime.set(Calendar.MINUTE, 0);
                    localAlarmTime.add(Calendar.MINUTE, random.nextInt(60) - 30);

                } else if (i == 2) {
                    localAlarmTime.setTimeInMillis(System.currentTimeMillis());
                    // 1 January stays in the current year only when today is 1 January; otherwise
                    // it moves to next year. Called on 20 December, the 1 December slot is past
                    // and skipped, while 25 December and 1 January are scheduled.
                    if(localAlarmTime.get(Calendar.MONTH) == Calendar.JANUARY && localAlarmTime.get(Calendar.DAY_OF_MONTH) == 1)
                        localAlarmTime.set(Calendar.YEAR, localAlarmTime.get(Calendar.YEAR));
                    else
                        localAlarmTime.set(Calendar.YEAR, localAlarmTime.get(Calendar.YEAR) + 1);
                    localAlarmTime.set(Calendar.MONTH, Calendar.JANUARY);
                    localAlarmTime.set(Calendar.DAY_OF_MONTH, 1);
                    localAlarmTime.set(Calendar.HOUR_OF_DAY, 10);
                    localAlarmTime.set(Calendar.MINUTE, 0);
                    localAlarmTime.add(Calendar.MINUTE, random.nextInt(60) - 30);
                }

                // seasonalpush needs at least three messages, indexed by slot.
                String message = pushMessage[i];

                if (localAlarmTime.getTime().compareTo(localAlarmFixedTime.getTime()) > 0) {
                    SSLocalPush.addLocalPush(app, pushId, localAlarmTime, message, "");
                    Log.d("UTILS", "Def : "+localAlarmTime.getTime()+" - "+message);
                }
                pushId++;
            }
        }
        // Logs every pending local push after scheduling, whatever the season.
        Iterator<LocalPushItem> iterator = SSLocalPush.getLocalPushList(app).iterator();
        while (iterator.hasNext()) {
            LocalPushItem localPushItem = iterator.next();
            Log.i("SSLocalPush", "before " + localPushItem.getData().toString());
        }
    }

    /**
     * Returns the first token, in the order listed, that TalkingConfig.appId contains, or
     * "unknown". Because the test is greater than 0, a token at the very start of appId is not
     * matched.
     */
    public static String getStoreName() {
        if (TalkingConfig.appId.indexOf("googlemarket") > 0) {
            return "googlemarket";
        } else if (TalkingConfig.appId.indexOf("tstore") > 0) {
            return "tstore";
        } else if (TalkingConfig.appId.indexOf("ozstore") > 0) {
            return "ozstore";
        } else if (TalkingConfig.appId.indexOf("ssapps") > 0) {
            return "ssapps";
        } else if (TalkingConfig.appId.indexOf("nstore") > 0) {
            return "nstore";
        } else if (TalkingConfig.appId.indexOf("amazon") > 0) {
            return "amazon";
        }
        return "unknown";
    }

    /**
     * Returns null when the package lookup fails.
     */
    public static String getVersionName() {
        String version = null;
        try {
            PackageInfo packageInfo = app.getPackageManager().getPackageInfo(
                    app.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    /**
     * The review flag and run count use the "TalkingPref" file, separate from the appId-named file
     * that holds push data.
     */
    public static boolean isReviewWritten() {
        SharedPreferences prefs = app.getSharedPreferences("TalkingPref", Context.MODE_PRIVATE);

        return prefs.getBoolean("write_review", false);
    }

    public static void saveReviewFlag(boolean value) {
        SharedPreferences prefs = app.getSharedPreferences("TalkingPref", Context.MODE_PRIVATE);
        Editor prefEdit = prefs.edit();

        prefEdit.putBoolean("write_review", value);
        prefEdit.commit();
    }

    /**
     * A missing count reads as 1, so the first increment stores 2; getRunCount uses the same
     * default.
     */
    public static void incrementRunCount() {
        SharedPreferences prefs = app.getSharedPreferences("TalkingPref", Context.MODE_PRIVATE);
        int runCount = prefs.getInt("run_count", 1);

        runCount++;

        Editor prefEdit = prefs.edit();

        prefEdit.putInt("run_count", runCount);
        prefEdit.commit();
    }

    public static int getRunCount() {
        SharedPreferences prefs = app.getSharedPreferences("TalkingPref", Context.MODE_PRIVATE);
        return prefs.getInt("run_count", 1);
    }


    /**
     * Opens the store page for whichever store TalkingConfig.store names; any other store value
     * returns false and does nothing.
     */
    public static class StoreLauncher {
        public static boolean openStore(Context context, String storeId, String packageName) {
            boolean flag = false;

            switch (TalkingConfig.store) {
                case SKTStore:
                    // Every "OA" in storeId becomes "00" before it is used for this store.
                    flag = StoreLauncher.openTstore(context, storeId.replace("OA", "00"));
                    break;
                case GoogleStoreV3:
                	flag = StoreLauncher.openGoogleMarket(context, storeId);
                    break;
                case SamsungStore:
                    flag = StoreLauncher.openSamsungStore(context, storeId, packageName);
                    break;
                case NStore:
                    flag = StoreLauncher.openNStore(context, storeId, packageName);
                    break;
            }
            return flag;
        }

        /**
         * Returns true as soon as the launch is queued, not when the store opens; an empty storeId
         * returns false, and storeId must not be null. After 500 ms the task tries the store app's
         * own URI and, if no activity handles it, opens a web page instead. The other open methods
         * follow the same pattern and also need a Looper on the calling thread.
         */
        public static boolean openTstore(final Context context, final String storeId) {
            if (storeId.length() > 0) {
                Handler handler = new Handler();
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String url = "tstore://PRODUCT_VIEW/" + storeId + "/0";
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            String url = "http://m.tstore.co.kr/userpoc/mp.jsp?pid=" + storeId;
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    }
                };
                handler.postDelayed(task, 500);
                return true;
            }
            return false;
        }
        
        public static boolean openGoogleMarket(final Context context, final String storeId) {
            if (storeId.length() > 0) {
                Handler handler = new Handler();
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("market://details?id=" + storeId));
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            String url = "http://market.android.com/details?id=" + storeId;
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    }
                };
                handler.postDelayed(task, 500);
                return true;
            }
            return false;
        }
        
        /**
         * The app URI uses packageName and the web fallback uses storeId, while the emptiness
         * check looks at storeId only.
         */
        public static boolean openSamsungStore(final Context context, final String storeId, final String packageName) {
            if (storeId.length() > 0) {
                Handler handler = new Handler();
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("samsungapps://ProductDetail/" + packageName));
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            String url = "http://www.samsungapps.com/mercury/topApps/topAppsDetail.as?productId="+storeId;
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    }
                };
                handler.postDelayed(task, 500);
                return true;
            }
            return false;
        }
        
        /**
         * Same split as openSamsungStore: packageName goes into the app URI, storeId into the web
         * page.
         */
        public static boolean openNStore(final Context context, final String storeId, final String packageName) {
            if (storeId.length() > 0) {
                Handler handler = new Handler();
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("appstore://store?packageName=" + packageName));
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            String url = "http://m.nstore.naver.com/appstore/web/detail.nhn?originalProductId="+storeId; 
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    }
                };
                handler.postDelayed(task, 500);
                return true;
            }
            return false;
        }
    }

    /**
     * Time of the previous trackTtsTime call in epoch milliseconds; 0 means no call yet.
     */
    public static long lastTtsTime = 0;

    /**
     * The first call only records the time. Each later call sends the seconds since the previous
     * call and starts a new interval.
     */
    public static void trackTtsTime() {
        if (lastTtsTime == 0) {
            lastTtsTime = System.currentTimeMillis();
        } else {
            long nowTtsTime = System.currentTimeMillis();
            long playTime = nowTtsTime - lastTtsTime;
            lastTtsTime = nowTtsTime;

            try {
                JSONObject data = new JSONObject();
                data.put("event", "tts");
                data.put("time", EventTracker.getCurrentTime());
                // Integer division truncates, so 2,999 ms is reported as 2 seconds.
                data.put("stime", playTime / 1000);

                EventTracker.getInstance().sendEvent(data.toString());
            } catch (JSONException e) {
            }
        }
    }
}
