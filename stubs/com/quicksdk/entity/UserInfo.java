package com.quicksdk.entity;

/** Stand-in for the QuickSDK channel SDK (sign-in and billing service): the signed-in account. */
public class UserInfo {
	private final String UID;
	private final String userName;
	private final String token;

	public UserInfo(String UID, String userName, String token) {
		this.UID = UID;
		this.userName = userName;
		this.token = token;
	}

	public String getUID() {
		return UID;
	}

	public String getUserName() {
		return userName;
	}

	public String getToken() {
		return token;
	}
}
