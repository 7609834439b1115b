/*
 * On create, passes whether the installed app is debuggable to the subclass's initSetting. Then it
 * calls enterUpdateActivity, which does nothing unless overridden. The settings are therefore in
 * AppManager before the next screen starts.
 */
package hc.x.sdk.ui;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

/** Launch screen: applies the settings, then enters the update screen. */
public abstract class InitActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initSetting((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
		enterUpdateActivity();
	}

	public abstract void initSetting(boolean debug);

	public void enterUpdateActivity() {
	}
}
