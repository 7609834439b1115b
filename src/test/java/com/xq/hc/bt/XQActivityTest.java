/*
 * Drives XQActivity directly as the game would, and plays the SDK's screens by setting accounts
 * and firing the QuickSDK notifiers. AppManager and the SDK singletons last for the whole test
 * run. setUp therefore resets the login message and platform, and each test reads its results back
 * from those singletons. Because Sdk.init answers through the main looper, a test must call idle
 * before it expects init to have finished.
 */
package com.xq.hc.bt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;

import hc.x.AppManager;
import hc.x.pojo.PlatformInfo;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** XQActivity's jobs, with the test playing the game (Lua) and the SDK's own screens. */
@RunWith(RobolectricTestRunner.class)
public class XQActivityTest {
	@Before
	public void setUp() {
		// Turned on so that DBLog messages reach ShadowLog, where logged looks for them.
		AppManager.getAppManager().setPrintLog(true);
		// Cleared so that a message left by an earlier test cannot satisfy this test's null or
		// value checks.
		AppManager.getAppManager().setLoginMsg(null);
		PlatformInfo platformInfo = new PlatformInfo();
		// The login message's action field is expected to carry this value back.
		platformInfo.setLogin_url("quick");
		AppManager.getAppManager().setPlatformInfo(platformInfo);
	}

	private static XQActivity game() {
		// setup runs the full create-to-visible sequence, and idle then delivers the posted init
		// answer.
		XQActivity activity = Robolectric.buildActivity(XQActivity.class).setup().get();
		idle();
		return activity;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean logged(String tag, String msg) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(msg));
	}

	private static JSONObject loginMsg() throws Exception {
		// Parses the stored message afresh on each call, so it always reflects the latest store.
		return new JSONObject(AppManager.getAppManager().getLoginMsg());
	}

	@Test
	public void loginIsHeldUntilInitThenSignsInAtOnce() throws Exception {
		// Only create runs and the looper is not idled, so the posted init answer has not arrived
		// yet.
		XQActivity activity = Robolectric.buildActivity(XQActivity.class).create().get();
		User.getInstance().setAccount(new UserInfo("u 1", "Ann é", "t/1+"));
		// Before init succeeds, gotoLogin is expected to hold the sign-in back and store nothing.
		activity.doActionFromGame("gotoLogin", "");
		assertNull(AppManager.getAppManager().getLoginMsg());
		// Delivering init is expected to run the held sign-in at once and store the message.
		idle();
		JSONObject msg = loginMsg();
		// Values are expected form-URL-encoded. The space becomes + and é becomes %C3%A9, while
		// the token t/1+ is kept unchanged.
		assertEquals("u+1", msg.getString("user_id"));
		assertEquals("Ann+%C3%A9", msg.getString("user_name"));
		assertEquals("t/1+", msg.getString("token"));
		// 9 is the channel type that the Extend singleton reports.
		assertEquals("9", msg.getString("channel_id"));
		assertEquals("2", msg.getString("os"));
		assertEquals("YOUR_PRODUCT_CODE", msg.getString("product_code"));
		// This matches the login_url set in setUp, stored under loginActionField.
		assertEquals("quick", msg.getString("action"));

		User.getInstance().setAccount(new UserInfo("u2", "Bob", "t2"));
		// Once init has succeeded, a later gotoLogin is expected to sign in straight away and
		// replace the stored message.
		activity.doActionFromGame("gotoLogin", "");
		assertEquals("u2", loginMsg().getString("user_id"));

		AppManager.getAppManager().setLoginMsg(null);
		User.getInstance().setAccount(null);
		// With no account entered, User answers onFailed, and no message is expected to be stored.
		activity.doActionFromGame("gotoLogin", "");
		assertNull(AppManager.getAppManager().getLoginMsg());
	}

	@Test
	public void switchAccountStoresMessageExitsAndRebootsLogoutReboots() throws Exception {
		XQActivity activity = game();
		// Fires the callback that the SDK sends after the user switches account on its own screen.
		QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u3", "Cy", "t3"));
		assertEquals("u3", loginMsg().getString("user_id"));
		// Unlike a login message, the switch message is expected without product_code.
		assertFalse(loginMsg().has("product_code"));
		// A switch is expected to end the SDK session through Sdk.exit and then reboot the game
		// natively once.
		assertTrue(logged("Sdk", "exit " + activity));
		// Counts dbRebootJNI calls, each logged once under the tag DBJNIInterface.
		assertEquals(1, ShadowLog.getLogsForTag("DBJNIInterface").size());

		QuickSDK.getInstance().getLogoutNotifier().onSuccess();
		// Logout is expected to reboot once more, making two.
		assertEquals(2, ShadowLog.getLogsForTag("DBJNIInterface").size());
	}

	@Test
	public void payHandsOrderWithCurrentRoleAndIsUnpaid() {
		XQActivity activity = game();
		// Payment.pay answers onFailed before it returns, so the order and the log can be checked
		// right away.
		activity.doActionFromGame("gotoPay", "{\"amount\":\"6\",\"payParam\":\"p1\"}");
		OrderInfo order = Payment.getInstance().getOrderInfo();
		// cpOrderID is expected to be 32 lowercase hex digits.
		assertTrue(order.getCpOrderID().matches("[0-9a-f]{32}"));
		assertEquals("水玉", order.getGoodsName());
		// For example, amount 6 is expected to give count 60, and the goods ID hclyxl.6.
		assertEquals(60, order.getCount());
		assertEquals(6, order.getAmount());
		assertEquals("hclyxl.6", order.getGoodsID());
		assertEquals("p1", order.getExtrasParams());
		// The role passed to pay is expected to be the very object held in the activity's
		// _roleInfo.
		assertSame(activity._roleInfo, Payment.getInstance().getGameRoleInfo());
		// The failure is expected in DBLog with the order ID and the not paid message from
		// Payment.
		assertTrue(logged("DBLog", "支付失败:pay failed,cpOrderID:" + order.getCpOrderID() + ",message:not paid"));

		// Unparseable pay text is dropped in GameAcitivity before gotoPay, so the previous order
		// stays.
		activity.doActionFromGame("gotoPay", "not json");
		assertSame(order, Payment.getInstance().getOrderInfo());
	}

	@Test
	public void roleDataGoesToSdkAndLaterPayments() {
		XQActivity activity = game();
		// Defines the Lua global GetGameInfo, which XQActivity is expected to call for the role
		// JSON.
		Cocos2dxLuaJavaBridge.globals.load("function GetGameInfo() return '{\"server_id\":\"7\",\"server_name\":\"S7\","
				+ "\"role_name\":\"Ann\",\"role_id\":\"r1\",\"balance\":\"100\",\"vip_lv\":\"3\",\"lv\":\"10\","
				+ "\"party_name\":\"P\"}' end").call();
		// All three actions are expected to hand the role to User. Only createRole marks it as
		// created and stamps a creation time under a minute old.
		String[] actions = { "ucSdkSubmitExtendData", "createRoleSubmitExtendData", "lvlupSubmitExtendData" };
		for (String action : actions) {
			activity.doActionFromGame(action, "");
			GameRoleInfo role = User.getInstance().getGameRoleInfo();
			assertEquals("r1", role.getGameRoleID());
			assertEquals("10", role.getGameUserLevel());
			assertEquals(action.startsWith("createRole"), User.getInstance().isCreateRole());
			// roleCreateTime is read as Unix seconds; for example, now 1000 minus a stored 990
			// gives an age of 10.
			long age = System.currentTimeMillis() / 1000 - Long.parseLong(role.getRoleCreateTime());
			assertEquals(action.startsWith("createRole"), age < 60);
		}
		// A pay without payParam is expected to carry the reported role's ID, name and level.
		activity.doActionFromGame("gotoPay", "{\"amount\":\"6\"}");
		GameRoleInfo paid = Payment.getInstance().getGameRoleInfo();
		assertEquals("r1", paid.getGameRoleID());
		assertEquals("Ann", paid.getGameRoleName());
		assertEquals("10", paid.getGameUserLevel());

		GameRoleInfo before = User.getInstance().getGameRoleInfo();
		// Non-JSON role data here, and then no GetGameInfo at all, are both expected to leave the
		// SDK role unchanged.
		Cocos2dxLuaJavaBridge.globals.load("function GetGameInfo() return 'not json' end").call();
		activity.doActionFromGame("ucSdkSubmitExtendData", "");
		// Setting NIL removes the global, so the bridge's call throws.
		Cocos2dxLuaJavaBridge.globals.set("GetGameInfo", LuaValue.NIL);
		activity.doActionFromGame("ucSdkSubmitExtendData", "");
		assertSame(before, User.getInstance().getGameRoleInfo());
	}

	@Test
	public void backKeyShowsChannelExitDialogOrCallsLuaOnGlThread() throws Exception {
		XQActivity activity = game();
		// A one-slot array, so the Lua callback running on the GL thread can hand back its thread
		// name and argument.
		String[] thread = new String[1];
		Cocos2dxLuaJavaBridge.globals.set("gOnKeyBackClicked", new OneArgFunction() {
			@Override
			public LuaValue call(LuaValue arg) {
				// Records, for example, GLThread success: the running thread's name, then the
				// argument the activity passes.
				thread[0] = Thread.currentThread().getName() + " " + arg;
				return LuaValue.valueOf(1);
			}
		});
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Without the channel exit dialog, back is expected to be consumed and gOnKeyBackClicked
		// queued on the GL thread.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		CountDownLatch done = new CountDownLatch(1);
		// The GL executor is single-threaded and runs tasks in order. Once this marker has run,
		// the earlier Lua call has finished too.
		activity.runOnGLThread(done::countDown);
		assertTrue(done.await(5, TimeUnit.SECONDS));
		assertEquals("GLThread success", thread[0]);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// With the channel dialog on, back is expected to go to Sdk.exit, which shows its alert.
		QuickSDK.getInstance().setShowExitDialog(true);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// Reset because QuickSDK is a singleton that later tests share.
		QuickSDK.getInstance().setShowExitDialog(false);
	}

	@Test
	public void lifecycleReachesSdkRepeatedCreateExitsPreviousAndInitSdkRecordsState() {
		XQActivity first = game();
		// Creating a second XQActivity is expected to call Sdk.exit for the first one.
		ActivityController<XQActivity> controller = Robolectric.buildActivity(XQActivity.class).setup();
		XQActivity activity = controller.get();
		assertTrue(logged("Sdk", "exit " + first));
		// Walks the remaining callbacks so that each one can be checked as forwarded to Sdk.
		controller.newIntent(new Intent()).pause().stop().restart().destroy();
		activity.onActivityResult(1, 2, null);
		for (String callback : new String[] { "onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onDestroy" }) {
			assertTrue(callback, logged("Sdk", callback + " " + activity));
		}
		assertTrue(logged("Sdk", "onNewIntent Intent {  }"));
		assertTrue(logged("Sdk", "onActivityResult 1 2 null"));

		// Reset to 0 so that the step to 1 can only come from initSDK.
		AppManager.getAppManager().setSDKInitState(0);
		activity.doActionFromGame("initSDK", "");
		assertEquals(1, AppManager.getAppManager().getSDKInitState());
	}
}
