package hc.x.ndk.api;

import android.util.Log;

/** Stand-in for the game's native library (libxf.so): dbRebootJNI, the native reboot, is logged. */
public class DBJNIInterface {
	public static void dbRebootJNI() {
		Log.i("DBJNIInterface", "dbRebootJNI");
	}
}
