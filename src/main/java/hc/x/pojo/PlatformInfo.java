/*
 * A plain mutable holder that the update screen fills and hands to AppManager.setPlatformInfo.
 * Only login_url and version have getters, so only those two fields can be read back.
 */
package hc.x.pojo;

/** The channel platform that the update screen records. */
public class PlatformInfo {
	private String name;
	/**
	 * XQActivityTest sets this to quick and expects it back under the action key of the login
	 * message.
	 */
	private String login_url;
	private int sdkType;
	/**
	 * LaunchTest expects the update screen to store 1.0.0 here.
	 */
	private String version;
	private String appID;
	private String cpID;
	private String serverID;
	private boolean debug;
	private boolean needBackKey;

	public void setName(String name) {
		this.name = name;
	}

	public String getLogin_url() {
		return login_url;
	}

	public void setLogin_url(String login_url) {
		this.login_url = login_url;
	}

	public void setSdkType(int sdkType) {
		this.sdkType = sdkType;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public void setCpID(String cpID) {
		this.cpID = cpID;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public void setNeedBackKey(boolean needBackKey) {
		this.needBackKey = needBackKey;
	}
}
