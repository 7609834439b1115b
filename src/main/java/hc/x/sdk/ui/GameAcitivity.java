/*
 * Maps the action names that the game sends through doActionFromGame onto abstract channel methods
 * that a subclass implements. For gotoPay, it first parses the parameter JSON into a PayInfo.
 * Every call is logged first through DBLog.
 */
package hc.x.sdk.ui;

import hc.x.pojo.PayInfo;
import hc.x.tools.DBLog;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

/** The game's activity: routes the game's requests to the channel methods that a subclass gives. */
public abstract class GameAcitivity extends Cocos2dxActivity {
	public abstract void gotoLogin();

	public abstract void gotoHome();

	public abstract void createSid(JSONObject loginMsg);

	public abstract void gotoPay(PayInfo payInfo);

	public abstract void initSDK();

	public abstract void exitSDK();

	/** Called by the game (Lua) with an action name and its parameter. */
	public void doActionFromGame(String action, String para) {
		DBLog.e("doActionFromGame: " + action + " " + para);
		// Names other than these five fall through with no effect here.
		switch (action) {
		case "gotoLogin":
			gotoLogin();
			break;
		case "gotoHome":
			gotoHome();
			break;
		case "gotoPay":
			try {
				JSONObject json = new JSONObject(para);
				// amount is required: a missing key or non-JSON text throws JSONException, which
				// is logged, and gotoPay is skipped. For example, {"amount":"6"} gives amount 6
				// with payParam left at optString's default.
				gotoPay(new PayInfo(json.getString("amount"), json.optString("payParam")));
			} catch (JSONException e) {
				DBLog.e("gotoPay: " + e.getMessage());
			}
			break;
		case "initSDK":
			initSDK();
			break;
		case "exitSDK":
			exitSDK();
			break;
		}
	}

	/**
	 * This only logs the message, and only while printLog is on.
	 */
	public void doHttpLoginLog(String loginMsg) {
		DBLog.e("login log: " + loginMsg);
	}
}
