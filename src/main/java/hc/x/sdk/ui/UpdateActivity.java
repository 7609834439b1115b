/*
 * onCreate runs three steps in a fixed order. initPlatform records the platform, initGame (empty
 * unless overridden) prepares, and enterGame moves on. The subclass must supply the first and last
 * steps.
 */
package hc.x.sdk.ui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Update screen: records the platform, prepares the game, then enters it. */
public abstract class UpdateActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initPlatform();
		initGame();
		enterGame();
	}

	public abstract void initPlatform();

	public void initGame() {
	}

	public abstract void enterGame();

	/** The app's versionName from the package manager. */
	public String getVersionName() {
		// Returns null if the package manager cannot find this app's own package.
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
