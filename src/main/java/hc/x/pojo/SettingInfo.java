/*
 * A mutable holder reached through AppManager.getSettingInfo, whose setters the launch screen
 * calls from its initSetting. Only gameDocName and loginActionField have getters, so only those
 * two are read back.
 */
package hc.x.pojo;

/** The launcher settings that the launch screen fills in. */
public class SettingInfo {
	/**
	 * LaunchTest expects HCXQ-lyxl here once the launch screen has run.
	 */
	private String gameDocName;
	private String gameResDirName;
	private String soFileName;
	private String soLibName;
	private String logFileName;
	private String upLoadFileUrl;
	private String beginUnzipCBUrl;
	private String finishUnzipCBUrl;
	/** The login message field that carries the platform's login_url. */
	private String loginActionField = "action";

	public String getGameDocName() {
		return gameDocName;
	}

	public void setGameDocName(String gameDocName) {
		this.gameDocName = gameDocName;
	}

	public void setGameResDirName(String gameResDirName) {
		this.gameResDirName = gameResDirName;
	}

	public void setSoFileName(String soFileName) {
		this.soFileName = soFileName;
	}

	public void setSoLibName(String soLibName) {
		this.soLibName = soLibName;
	}

	public void setLogFileName(String logFileName) {
		this.logFileName = logFileName;
	}

	public void setUpLoadFileUrl(String upLoadFileUrl) {
		this.upLoadFileUrl = upLoadFileUrl;
	}

	public void setBeginUnzipCBUrl(String beginUnzipCBUrl) {
		this.beginUnzipCBUrl = beginUnzipCBUrl;
	}

	public void setFinishUnzipCBUrl(String finishUnzipCBUrl) {
		this.finishUnzipCBUrl = finishUnzipCBUrl;
	}

	/**
	 * No setter exists, so this always returns action. XQActivityTest finds the platform's
	 * login_url under that key in the stored login message.
	 */
	public String getLoginActionField() {
		return loginActionField;
	}
}
