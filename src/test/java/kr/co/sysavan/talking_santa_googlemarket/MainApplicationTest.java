/*
 * Checks that the application Robolectric creates from the manifest has already configured
 * purchases, the patcher and push from TalkingConfig when the test body runs. It also checks that
 * onTerminate clears the purchase store type.
 */
package kr.co.sysavan.talking_santa_googlemarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.co.sysavan.ssiap.IapManager;
import kr.co.sysavan.sspatcher.Patcher;
import kr.co.sysavan.sspush.PushManager;
import kr.co.sysavan.talkingiap.TalkingConfig;
import kr.co.sysavan.talkingiap.lib.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

	@Test
	public void startConfiguresPurchasePatcherAndPushAndTerminateReleasesPurchases() {
		// The cast holds only while the manifest names MainApplication as the application class.
		// Robolectric has run its onCreate before the test starts.
		MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();

		assertEquals(35, TalkingConfig.sdkVersion);
		assertEquals(AppUtils.PushSeason.NONE, TalkingConfig.pushSeason);
		assertEquals(IapManager.StoreType.GoogleStoreV3, TalkingConfig.store);
		assertEquals(IapManager.StoreType.GoogleStoreV3, IapManager.getStoreType());
		assertTrue(IapManager.config.enabled);
		// The purchase key is the application's own publicKey field. The patcher and push both
		// take the same appId from TalkingConfig.
		assertEquals(app.publicKey, IapManager.config.publicKey);
		assertEquals(TalkingConfig.appId, Patcher.getInstance().getAppId());
		assertEquals(app.getPackageName(), Patcher.getInstance().getPackageName());
		assertTrue(PushManager.getConfig().enabled);
		assertEquals(TalkingConfig.appId, PushManager.getConfig().appId);

		// onTerminate is called directly to drive the release path. After it, getStoreType returns
		// null.
		app.onTerminate();
		assertNull(IapManager.getStoreType());
	}
}
