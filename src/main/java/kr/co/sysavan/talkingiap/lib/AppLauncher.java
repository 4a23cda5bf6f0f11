/*
 * Process-wide singleton that sends the user to a companion app named by setTargets: it launches
 * that package when a launch intent can be found and otherwise opens its store page. setTargets
 * has to run before the other methods, because packageName, marketUrl and storeUrl start null.
 * Each jump or store open is logged to EventTracker under the caller's keyword. When finish is
 * set, the task is sent back, the activity finished and the process killed.
 */
package kr.co.sysavan.talkingiap.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

import kr.co.sysavan.sspatcher.EventTracker;
import kr.co.sysavan.talkingiap.TalkingConfig;

public class AppLauncher {

    private static AppLauncher instance;

    private String marketUrl;
    private String packageName;
    private String storeUrl;

    /**
     * Lazy creation without locking, so callers stay on one thread, such as the main thread.
     */
    public static AppLauncher getInstance() {
        if (instance == null) {
            instance = new AppLauncher();
        }

        return instance;
    }

    /**
     * Adds NEW_TASK and LAUNCHER to the caller's intent in place. With finish true, killProcess
     * ends this process right after startActivity. Exceptions are printed and swallowed.
     */
    public void launchIntent(final Activity activity, boolean finish, Intent intent, String keyword) {
        EventTracker.getInstance().logEvent(keyword + "_jump");

        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            activity.startActivity(intent);
            if (finish) {
                activity.moveTaskToBack(true);
                activity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    public void launchApp(final Activity activity, boolean finish, String keyword) {
        Intent intent = findLaunchIntent(activity);

        if (intent != null) {
            launchIntent(activity, finish, intent, keyword);
        } else {
            openStore(activity, finish, keyword);
        }
    }

    public void setTargets(String packageName, String marketUrl, String storeUrl) {
        this.packageName = packageName;
        this.marketUrl = marketUrl;
        this.storeUrl = storeUrl;
    }

    /**
     * True if packageName has a launch intent, or if some activity resolves marketUrl as an
     * ACTION_VIEW intent; a null or empty marketUrl skips the second check.
     */
    public boolean isInstalled(Activity activity) {
        if (activity.getPackageManager().getLaunchIntentForPackage(packageName) != null)
            return true;

        if (marketUrl != null && marketUrl.length() > 0) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
            List<ResolveInfo> resolveInfo = activity.getPackageManager().queryIntentActivities(intent, 0);

            if (!resolveInfo.isEmpty())
                return true;
        }

        return false;
    }

    /**
     * Makes the same two checks as isInstalled but returns an intent: without a launcher entry for
     * packageName, the package of the first activity that resolves marketUrl supplies the launch
     * intent. Returns null when neither check gives one.
     */
    public Intent findLaunchIntent(Activity activity) {
        Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);

        if (launchIntent == null) {
            if (marketUrl != null && marketUrl.length() > 0) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
                List<ResolveInfo> resolveInfo = activity.getPackageManager().queryIntentActivities(intent, 0);

                if (!resolveInfo.isEmpty()) {
                    launchIntent = activity.getPackageManager().getLaunchIntentForPackage(resolveInfo.get(0).activityInfo.packageName);
                }
            }
        }

        return launchIntent;
    }

    /**
     * A storeUrl containing "://" is opened directly. If that throws, TalkingConfig.storeUrl is
     * used when set; otherwise the failure goes to the outer catch. Any other value goes to
     * StoreLauncher. A null storeUrl throws into the outer catch, so nothing opens and finish is
     * skipped.
     */
    public void openStore(final Activity activity, boolean finish, String keyword) {
        // The store event is logged before any attempt, so it is recorded even when opening fails.
        EventTracker.getInstance().logEvent(keyword + "_appstore");

        try {
            if (storeUrl.contains("://")) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
                } catch (Exception e) {
                    if (TalkingConfig.storeUrl != null) {
                        AppUtils.StoreLauncher.openStore(activity, TalkingConfig.storeUrl, activity.getPackageName());
                    } else {
                        throw e;
                    }
                }
            } else {
                AppUtils.StoreLauncher.openStore(activity, storeUrl, activity.getPackageName());
            }

            if (finish) {
                activity.moveTaskToBack(true);
                activity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

}
