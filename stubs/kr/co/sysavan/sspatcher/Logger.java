/* Stand-in for the maker's patcher library: its logger writes to the Android log. */
package kr.co.sysavan.sspatcher;

import android.util.Log;

public class Logger {
	public static void log(String tag, String message) {
		Log.d(tag, message);
	}
}
