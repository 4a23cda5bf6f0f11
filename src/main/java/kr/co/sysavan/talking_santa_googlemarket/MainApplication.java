/*
 * Runs once per process before any activity starts, filling TalkingConfig's static fields and then
 * starting the in-app purchase, patcher and push libraries from them. The order matters: appId and
 * packageName are written before Patcher.configure and PushConfig.create read them, and store is
 * set before it is passed to IapManager.init. onTerminate releases IapManager.
 */
package kr.co.sysavan.talking_santa_googlemarket;

import android.app.Application;
import android.os.Build;

import kr.co.sysavan.ssiap.IapManager;
import kr.co.sysavan.sspatcher.Logger;
import kr.co.sysavan.sspatcher.Patcher;
import kr.co.sysavan.sspush.PushConfig;
import kr.co.sysavan.sspush.PushManager;
import kr.co.sysavan.talkingiap.TalkingConfig;
import kr.co.sysavan.talkingiap.lib.AppUtils;

public class MainApplication extends Application {

	String publicKey = "YOUR_BASE64_PUBLIC_KEY";
	
	@Override
	public void onCreate() {
		super.onCreate();

		Logger.log("inAppTest", "Application onCreate!");

		// Build.VERSION.SDK holds the API level as a string, so it is parsed to an int.
		TalkingConfig.sdkVersion = Integer.parseInt(Build.VERSION.SDK);
		
		TalkingConfig.appId = "YOUR_APP_ID";
		
		TalkingConfig.storeName = "talkingsanta_android_googlemarket";

		TalkingConfig.packageName = "kr.co.sysavan.talking_santa_googlemarket";
		
		TalkingConfig.pushSeason = AppUtils.PushSeason.NONE;

		// in-app purchase
		IapManager.config.enabled = true;
		IapManager.config.publicKey = publicKey;

		TalkingConfig.store = IapManager.StoreType.GoogleStoreV3;
		
		IapManager.init(this, TalkingConfig.store);
		
		// SSPatcher
		Patcher patcher = Patcher.getInstance();
		patcher.init(this);
		patcher.configure(TalkingConfig.appId, TalkingConfig.packageName);

		PushConfig config = PushConfig.create(this, TalkingConfig.appId);
		config.enabled = true;
		PushManager.configure(config);
	}
	
	@Override
	public void onTerminate() {
		Logger.log("inAppTest", "Application onTerminate!");
		
		IapManager.release();
		super.onTerminate();
	}
	
}
