/*
 * Stand-in for the maker's in-app purchase library. Billing is not rebuilt: it keeps the settings
 * and the store it is started with, and nothing is ever bought through it.
 */
package kr.co.sysavan.ssiap;

import android.content.Context;

public class IapManager {

	public static enum StoreType {
		GoogleStoreV3,
		SKTStore,
		SamsungStore,
		NStore
	}

	public static class Config {
		public boolean enabled;
		public String publicKey;
	}

	public static final Config config = new Config();

	private static StoreType storeType;

	public static void init(Context context, StoreType storeType) {
		IapManager.storeType = storeType;
	}

	public static void release() {
		storeType = null;
	}

	/** The store it was started with, or null when not started or released. */
	public static StoreType getStoreType() {
		return storeType;
	}
}
