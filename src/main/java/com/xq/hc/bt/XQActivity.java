/*
 * Hosts the game screen and connects it to the QuickSDK channel SDK. onCreate sets the result
 * notifiers, starts SDK initialization, and each lifecycle callback is passed on to Sdk. A login
 * request from the game waits on initMark until the init notifier fires, and then User.login runs.
 * A successful login or account switch builds a URL-encoded JSON login message and hands it to
 * createSid, which stores it in AppManager. gotoPay turns a PayInfo amount into an OrderInfo
 * charged against _roleInfo, which submitExtraData fills from the Lua GetGameInfo result. The back
 * key either opens the SDK exit dialog or calls the Lua gOnKeyBackClicked handler.
 */
package com.xq.hc.bt;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import hc.x.AppManager;
import hc.x.ndk.api.DBJNIInterface;
import hc.x.pojo.PayInfo;
import hc.x.sdk.ui.GameAcitivity;
import hc.x.tools.DBLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class XQActivity extends GameAcitivity {
	/**
	 * Role data sent with every payment. onCreate creates it empty, and only submitExtraData fills
	 * it, so a payment made before any role submission carries only the defaults of a new
	 * GameRoleInfo.
	 */
	GameRoleInfo _roleInfo;
	/**
	 * Most recently created instance. It is the Activity passed to the login, payment,
	 * role-submission and exit calls, and a later onCreate uses it to exit the previous instance.
	 */
	private static XQActivity sInstance = null;
	/**
	 * Handshake between login and init. 0 means init is pending and no login was asked for, 1
	 * means a login was asked for before init finished, and 2 means init succeeded. Each onCreate
	 * resets it to 0.
	 */
	private int initMark = 0;
	/**
	 * Process-wide flag that only the first onCreate sets. Once it is set, every later onCreate
	 * exits the old instance first.
	 */
	private static boolean sInitSDK = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("xq", "sInitSDK1: " + sInstance);
		// On the first creation this only sets the flag. On a re-creation in the same process the
		// static is still true, so Sdk.exit is called on the old sInstance before the next lines
		// replace it.
		if (!sInitSDK) {
			sInitSDK = true;
		} else {
			Log.e("xq", "sInitSDK2: " + sInstance);
			Sdk.getInstance().exit(sInstance);
		}
		// Reset before init starts, so a gotoLogin call from now on is queued until
		// InitNotifier.onSuccess runs.
		initMark = 0;
		sInstance = this;
		QuickSDK.getInstance().setIsLandScape(true);
		// The notifiers are set before Sdk.init, so the init result reaches the handlers
		// registered here.
		initQkNotifiers();
		DBLog.e("开始初始化");
		Sdk.getInstance().init(this,
				"YOUR_PRODUCT_CODE",
				"YOUR_PRODUCT_KEY");
		Sdk.getInstance().onCreate(this);
		_roleInfo = new GameRoleInfo();
	}

	@Override
	protected void onStart() {
		super.onStart();
		Sdk.getInstance().onStart(this);
		Log.e("xq", "xq onStart");

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Sdk.getInstance().onRestart(this);
		Log.e("xq", "xq onRestart");

	}

	@Override
	public void onDestroy() {
		// Here the SDK is told before super.onDestroy; the other lifecycle methods call super
		// first.
		Sdk.getInstance().onDestroy(this);
		super.onDestroy();
		Log.e("xq", "xq onDestroy");

	}

	@Override
	protected void onPause() {
		super.onPause();
		Sdk.getInstance().onPause(this);
		Log.e("xq", "xq onPause");

	}

	@Override
	protected void onResume() {
		super.onResume();
		Sdk.getInstance().onResume(this);
		Log.e("xq", "xq onResume");

	}

	@Override
	protected void onStop() {
		super.onStop();
		Sdk.getInstance().onStop(this);
		Log.e("xq", "xq onStop");

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Sdk.getInstance().onNewIntent(intent);
		Log.e("xq", "xq intent");

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is passed on to the SDK whatever its requestCode, after super has
		// handled it.
		Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void gotoLogin() {
		// 初始化未完成时先记下登录请求，初始化成功后再登录
		if (initMark == 0) {
			initMark = 1;
		} else if (this.initMark == 2) {
			User.getInstance().login(sInstance);
		}
	}

	@Override
	public void gotoHome() {

	}

	@Override
	public void createSid(JSONObject loginMsg) {
		try {
			// Adds the platform login URL (set to "quick" in XQUpdateActivity.initPlatform) under
			// the field name taken from SettingInfo. If this throws a JSONException, the error is
			// only printed and the message is stored without that key.
			loginMsg.put(AppManager.getAppManager().getSettingInfo().getLoginActionField(), AppManager.getAppManager()
					.getPlatformInfo().getLogin_url());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		DBLog.e(" i am the createSid!----sid created");

		// The whole message is stored in AppManager as a string; this method sends nothing.
		AppManager.getAppManager().setLoginMsg(loginMsg.toString());
	}

	@Override
	public void gotoPay(PayInfo payInfo) {
		OrderInfo orderInfo = new OrderInfo();
		// The client order id is a random UUID with its dashes removed, leaving 32 hex characters.
		orderInfo.setCpOrderID(UUID.randomUUID().toString().replace("-", ""));
		// The amount must be an integer string. For example, amount "6" gives a count of 60, a
		// price of 6 and goods id "hclyxl.6". A non-numeric amount throws NumberFormatException
		// before any SDK call.
		int coinCount = Integer.parseInt(payInfo.getAmount()) * 10;
		orderInfo.setGoodsName("水玉");
		orderInfo.setCount(coinCount); // 游戏币数量
		orderInfo.setAmount(Integer.parseInt(payInfo.getAmount())); // 总价
		orderInfo.setGoodsID("hclyxl." + payInfo.getAmount()); // 商品ID
		orderInfo.setExtrasParams(payInfo.getPayParam()); // 用于透传信息

		// Results arrive in the PayNotifier set in initQkNotifiers, which only logs them.
		Payment.getInstance().pay(sInstance, orderInfo, _roleInfo);
	}

	/**
	 * 初始化游戏sdk
	 */
	@Override
	public void initSDK() {
		// Only records init state 1 in AppManager; the actual SDK init is started in onCreate.
		AppManager.getAppManager().setSDKInitState(1);
	}

	/**
	 * 游戏退出
	 */
	@Override
	public void exitSDK() {

	}

	/***
	 * 
	 * 事件触发监听器
	 */
	private void initQkNotifiers() {
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
				DBLog.e("初始化成功");
				// Starts a login queued by gotoLogin, then sets state 2 so that later gotoLogin
				// calls log in directly.
				if (initMark == 1) {
					User.getInstance().login(sInstance);
				}
				initMark = 2;
			}

			@Override
			public void onFailed(String message, String trace) {
				// initMark is left as it was, so a queued login stays queued and gotoLogin cannot
				// start one.
				DBLog.e("初始化失败:" + message);
			}
		}).setLoginNotifier(new LoginNotifier() {

			@Override
			public void onSuccess(UserInfo userInfo) {
				// A null userInfo is ignored: no message is built and createSid is not called.
				if (userInfo != null) {
					DBLog.e("登陆成功\n\rUserID:  " + userInfo.getUID() + "\n\rUserName:  " + userInfo.getUserName());
					JSONObject loginMsg = new JSONObject();
					try {
						int channelId = Extend.getInstance().getChannelType();
						Log.e("xq", "user channel_id begin");
						Log.e("xq", String.valueOf(channelId));
						Log.e("xq", URLEncoder.encode(String.valueOf(channelId), "utf-8"));
						Log.e("xq", "user channel_id end");
						// The user id, user name, channel id and the constant os value are
						// URL-encoded as UTF-8; the token is stored unencoded.
						loginMsg.put("user_id", URLEncoder.encode(userInfo.getUID(), "utf-8"));
						loginMsg.put("user_name", URLEncoder.encode(userInfo.getUserName(), "utf-8"));
						loginMsg.put("token", userInfo.getToken());
						loginMsg.put("channel_id", URLEncoder.encode(String.valueOf(channelId), "utf-8"));
						loginMsg.put("os", URLEncoder.encode("2", "utf-8"));
						loginMsg.put("product_code", "YOUR_PRODUCT_CODE");
						
						createSid(loginMsg);
					} catch (JSONException e) {
						e.printStackTrace();
						// If building or encoding fails, doHttpLoginLog is called with an empty
						// string in place of createSid.
						XQActivity.this.doHttpLoginLog("");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						XQActivity.this.doHttpLoginLog("");
					}
				}
			}

			@Override
			public void onCancel() {
				DBLog.e("取消登陆");
			}

			@Override
			public void onFailed(String message, String trace) {
				DBLog.e("登陆失败:" + message);
			}
		}).setLogoutNotifier(new LogoutNotifier() {
			@Override
			public void onSuccess() {
				DBLog.e("注销成功");
				// After a logout, the native dbRebootJNI is called.
				DBJNIInterface.dbRebootJNI();
			}

			@Override
			public void onFailed(String message, String trace) {
				DBLog.e("注销失败:" + message);
			}
		}).setSwitchAccountNotifier(new SwitchAccountNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				if (userInfo != null) {
					DBLog.e("切换账号成功\n\rUserID:  " + userInfo.getUID() + "\n\rUserName:  " + userInfo.getUserName());
					JSONObject loginMsg = new JSONObject();
					try {
						int channelId = Extend.getInstance().getChannelType();
						Log.e("xq", "user channel_id begin");
						Log.e("xq", String.valueOf(channelId));
						Log.e("xq", URLEncoder.encode(String.valueOf(channelId), "utf-8"));
						Log.e("xq", "user channel_id end");
						// Builds the same fields as a login, without product_code.
						loginMsg.put("user_id", URLEncoder.encode(userInfo.getUID(), "utf-8"));
						loginMsg.put("user_name", URLEncoder.encode(userInfo.getUserName(), "utf-8"));
						loginMsg.put("token", userInfo.getToken());
						loginMsg.put("channel_id", URLEncoder.encode(String.valueOf(channelId), "utf-8"));
						loginMsg.put("os", URLEncoder.encode("2", "utf-8"));
						createSid(loginMsg);
						// After the new message is stored, Sdk.exit is called on the current
						// instance and then the native dbRebootJNI, in that order.
						Sdk.getInstance().exit(sInstance);
						DBJNIInterface.dbRebootJNI();
					} catch (JSONException e) {
						e.printStackTrace();
						XQActivity.this.doHttpLoginLog("");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						XQActivity.this.doHttpLoginLog("");
					}
				}
			}

			@Override
			public void onFailed(String message, String trace) {
				DBLog.e("切换账号失败:" + message);
			}

			@Override
			public void onCancel() {
				DBLog.e("取消切换账号");
			}
		}).setPayNotifier(new PayNotifier() {
			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
				// The payment callbacks only log; this class delivers nothing to the game.
				DBLog.e("支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID);
			}

			@Override
			public void onCancel(String cpOrderID) {
				DBLog.e("支付取消，cpOrderID:" + cpOrderID);
			}

			@Override
			public void onFailed(String cpOrderID, String message, String trace) {
				DBLog.e("支付失败:" + "pay failed,cpOrderID:" + cpOrderID + ",message:" + message);
			}
		}).setExitNotifier(new ExitNotifier() {
			@Override
			public void onSuccess() {
				DBLog.e("退出成功：");
				// A confirmed exit ends the process with status 0.
				System.exit(0);

			}

			@Override
			public void onFailed(String message, String trace) {
				DBLog.e("退出失败：" + message);
			}
		});
	}

	/***
	 * 处理游戏发来的事件，提交角色信息
	 * 
	 * @param action
	 *            事件名
	 * @param para
	 *            事件参数
	 */
	@Override
	public void doActionFromGame(String action, String para) {
		// super handles the action first. Only the three actions below submit role data;
		// enterServerSubmitExtendData only logs, and any other action does nothing here.
		super.doActionFromGame(action, para);

		// The actions map to submitExtraData types: 1 for the ucSdk submit, 4 for a level-up and 2
		// for a role creation.
		if ("ucSdkSubmitExtendData".equals(action)) {
			submitExtraData(1);
		} else if ("lvlupSubmitExtendData".equals(action)) {
			Log.e("xq", "lvlupSubmitExtendData");
			submitExtraData(4);
		} else if ("createRoleSubmitExtendData".equals(action)) {
			Log.e("xq", "createRoleSubmitExtendData");
			submitExtraData(2);
		} else if ("enterServerSubmitExtendData".equals(action)) {
			Log.e("xq", "enterServerSubmitExtendData");
		}
	}

	private void submitExtraData(int dataType) {
		try {
			// Role data comes back from the Lua global GetGameInfo as a JSON string. A result that
			// does not parse as JSON throws into the outer catch, and nothing is submitted.
			String gameInfo = Cocos2dxLuaJavaBridge.CallLuaGlobalFunctionWithStringReturnString("GetGameInfo", "");
			JSONObject json = new JSONObject(gameInfo);

			GameRoleInfo roleInfo = new GameRoleInfo();
			try {
				// getString throws for any missing required key. The inner catch then leaves
				// roleInfo and _roleInfo filled only up to that key, and the submission below
				// still runs.
				roleInfo.setServerID(json.getString("server_id"));
				roleInfo.setServerName(json.getString("server_name"));
				roleInfo.setGameRoleName(json.getString("role_name"));
				roleInfo.setGameRoleID(json.getString("role_id"));

				roleInfo.setGameBalance(json.getString("balance")); // 角色游戏余额
				roleInfo.setVipLevel(json.getString("vip_lv")); // 角色VIP等级
				roleInfo.setGameUserLevel(json.getString("lv")); // 游戏内角色等级
				// party_name is optional; for example, if gameInfo has no party_name, "无帮派" is
				// used for both roleInfo and _roleInfo.
				String party_name = json.optString("party_name", null);
				if (party_name == null) {
					party_name = "无帮派";
				}
				roleInfo.setPartyName(party_name); // 角色所属帮派
				// From here down the values are fixed strings rather than read from gameInfo; for
				// type 2 the creation time is replaced below.
				roleInfo.setRoleCreateTime("1473141432"); // 用户创建角色的时间,单位为秒

				roleInfo.setPartyId("1100"); // 帮派ID
				roleInfo.setGameRoleGender("男"); // 角色性别
				roleInfo.setGameRolePower("5"); // 角色战力
				roleInfo.setPartyRoleId("5"); // 角色在帮派中的ID
				roleInfo.setPartyRoleName("小弟"); // 角色在帮派中的名称
				roleInfo.setProfessionId("2"); // 角色职业ID
				roleInfo.setProfession("法师"); // 角色职业名称
				roleInfo.setFriendlist("无"); // 好友关系列表

				// Copies the server, role, level, VIP, balance and party values into _roleInfo, so
				// later payments carry them.
				this._roleInfo.setServerID(roleInfo.getServerID());
				this._roleInfo.setServerName(roleInfo.getServerName());
				this._roleInfo.setGameRoleName(roleInfo.getGameRoleName());
				this._roleInfo.setGameRoleID(roleInfo.getGameRoleID());
				this._roleInfo.setGameUserLevel(json.getString("lv"));
				this._roleInfo.setVipLevel(roleInfo.getVipLevel());
				this._roleInfo.setGameBalance(roleInfo.getGameBalance());
				this._roleInfo.setPartyName(party_name);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (dataType == 1) {
				Log.e("xq", "ucSdkSubmitExtendData !!");
				User.getInstance().setGameRoleInfo(sInstance, roleInfo, false);
			} else if (dataType == 2) {
				Log.e("xq", "createRoleSubmitExtendData !!");
				// For a new role the creation time becomes the current time in whole seconds
				// (milliseconds divided by 1000), and true is passed as the third argument; types
				// 1 and 4 pass false.
				roleInfo.setRoleCreateTime(String.valueOf(System.currentTimeMillis() / 1000));
				User.getInstance().setGameRoleInfo(sInstance, roleInfo, true);
			} else if (dataType == 4) {
				Log.e("xq", "lvlupSubmitExtendData");
				User.getInstance().setGameRoleInfo(sInstance, roleInfo, false);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Overload called from onKeyDown with the back key's code and event; it hands off to exit.
	 */
	public void onBackPressed(int keyCode, KeyEvent event) {
		Log.e("xq", "onBackPressed:2");
		sInstance.exit();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed (returns true) without calling super; any other key goes to
		// super.
		boolean flag = true;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			onBackPressed(keyCode, event);
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	private void exit() {
		// If the channel shows its own exit dialog, Sdk.exit runs on the UI thread, and
		// ExitNotifier.onSuccess then ends the process.
		if(QuickSDK.getInstance().isShowExitDialog()){
			sInstance.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Sdk.getInstance().exit(sInstance);
					Log.e("xq", "xq 退出框");
				}
			});
		}else{
			// 渠道不提供退出框时交给游戏脚本处理返回键
			Log.e("xq", "onBackPressed:BackKeyMsg");
			// Otherwise the Lua back-key handler is posted to the GL thread, where Cocos2d-x runs
			// Lua; its int result is ignored.
			sInstance.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Log.e("xq", "onBackPressed:BackKeyMsg GLThread int");
					Cocos2dxLuaJavaBridge.CallLuaGlobalFunctionWithStringReturnInt("gOnKeyBackClicked", "success");
					Log.e("xq", "onBackPressed:BackKeyMsg GLThread end");
				}
			});
		}


	}

}
