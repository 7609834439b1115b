/*
 * Every message goes out at error level under the tag DBLog, and is dropped while printLog is off.
 */
package hc.x.tools;

import android.util.Log;

import hc.x.AppManager;

/** The framework's log: writes to Android's log while AppManager's printLog is on. */
public class DBLog {
	public static void e(String msg) {
		if (AppManager.getAppManager().isPrintLog()) {
			Log.e("DBLog", msg);
		}
	}
}
