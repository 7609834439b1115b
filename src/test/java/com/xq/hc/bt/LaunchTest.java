/*
 * Runs the whole start-up under Robolectric. It resolves the launcher intent, then builds each
 * activity in turn from the intent the previous one started, checking AppManager and the log after
 * each step. The order matters, because each assertion reads what an earlier screen stored in the
 * shared singleton.
 */
package com.xq.hc.bt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import hc.x.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The start: launches the app as the launcher does and follows it into the game. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	static Activity start(Intent intent) throws ClassNotFoundException {
		// Loads the class named by the intent's component, so the test follows whichever activity
		// was actually started. asSubclass throws ClassCastException if that class is not an
		// Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup drives create, start, postCreate, resume and visible, so the screen's whole
		// onCreate chain has run before this returns.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void launchesThroughTheUpdateScreenIntoTheGame() throws Exception {
		// Sends Android log output to the console so a failure shows the DBLog trace.
		ShadowLog.stream = System.out;
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.xq.hc.bt");
		Activity init = start(launch);
		// The launch screen is expected to finish itself after starting the next one.
		assertTrue(init.isFinishing());
		assertEquals("HCXQ-lyxl", AppManager.getAppManager().getSettingInfo().getGameDocName());
		assertTrue(AppManager.getAppManager().isPrintLog());

		// The intent that init started; if none was started, this is null and start fails.
		Activity update = start(shadowOf(init).getNextStartedActivity());
		assertTrue(update instanceof XQUpdateActivity);
		assertEquals("1.0.0", AppManager.getAppManager().getPlatformInfo().getVersion());
		ViewGroup content = update.findViewById(android.R.id.content);
		// The update screen's first content view is expected to carry this exact opaque background
		// colour.
		assertEquals(0xFF1E3A5F, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());

		Activity game = start(shadowOf(update).getNextStartedActivity());
		// Drains posted main-thread work, such as the Sdk.init answer, before the init log is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game instanceof XQActivity);
		// The success message can only appear if printLog was already on when init answered.
		assertTrue(ShadowLog.getLogsForTag("DBLog").stream().anyMatch(log -> log.msg.equals("初始化成功")));
	}
}
