/* Stand-in for the maker's push library: one scheduled local push. */
package kr.co.sysavan.sspush;

import org.json.JSONObject;

public class LocalPushItem {
	private final JSONObject data;

	LocalPushItem(JSONObject data) {
		this.data = data;
	}

	/** The push as id, time (ms), message and extra. */
	public JSONObject getData() {
		return data;
	}
}
