/*
 * One eagerly built AppManager, reached through getAppManager, carries values from screen to
 * screen. Whatever one screen stores, later screens, the game and DBLog read back from the same
 * object. No field is synchronized, so each holds simply the last value written.
 */
package hc.x;

import hc.x.pojo.PlatformInfo;
import hc.x.pojo.SettingInfo;

/**
 * The launcher framework's shared state: settings, platform info, the login message and the SDK
 * init state.
 */
public class AppManager {
	private static final AppManager appManager = new AppManager();
	/**
	 * This is final and built once, so the launch screen fills it in place through getSettingInfo
	 * rather than replacing it.
	 */
	private final SettingInfo settingInfo = new SettingInfo();
	/**
	 * This is null until setPlatformInfo runs, so a read such as getPlatformInfo().getVersion()
	 * before then throws NullPointerException.
	 */
	private PlatformInfo platformInfo;
	/**
	 * Null means no sign-in message is stored; the tests reset it to null before each run.
	 */
	private String loginMsg;
	/**
	 * This starts at 0, and XQActivityTest expects the initSDK action to raise it to 1.
	 */
	private int sdkInitState;
	private boolean multiTouch;
	/**
	 * Off by default, which silences every DBLog.e call until setPrintLog(true).
	 */
	private boolean printLog;

	public static AppManager getAppManager() {
		return appManager;
	}

	public SettingInfo getSettingInfo() {
		return settingInfo;
	}

	public PlatformInfo getPlatformInfo() {
		return platformInfo;
	}

	public void setPlatformInfo(PlatformInfo platformInfo) {
		this.platformInfo = platformInfo;
	}

	/** The game reads the login message back to sign in to its server. */
	public String getLoginMsg() {
		return loginMsg;
	}

	public void setLoginMsg(String loginMsg) {
		this.loginMsg = loginMsg;
	}

	public int getSDKInitState() {
		return sdkInitState;
	}

	public void setSDKInitState(int sdkInitState) {
		this.sdkInitState = sdkInitState;
	}

	public void setMultiTouch(boolean multiTouch) {
		this.multiTouch = multiTouch;
	}

	public boolean isPrintLog() {
		return printLog;
	}

	public void setPrintLog(boolean printLog) {
		this.printLog = printLog;
	}
}
