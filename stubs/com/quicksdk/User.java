package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

/**
 * Stand-in for the QuickSDK channel SDK (sign-in and billing service): signs in the account that
 * was entered on the channel's login screen (set by a test) and keeps the role that the game hands
 * in.
 */
public class User {
	private static final User instance = new User();
	private UserInfo account;
	private GameRoleInfo gameRoleInfo;
	private boolean createRole;

	public static User getInstance() {
		return instance;
	}

	/** The account entered on the channel's login screen; null when none is. */
	public void setAccount(UserInfo account) {
		this.account = account;
	}

	public void login(Activity activity) {
		LoginNotifier notifier = QuickSDK.getInstance().getLoginNotifier();
		if (account == null) {
			notifier.onFailed("no account entered", "");
		} else {
			notifier.onSuccess(account);
		}
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean createRole) {
		this.gameRoleInfo = gameRoleInfo;
		this.createRole = createRole;
	}

	public GameRoleInfo getGameRoleInfo() {
		return gameRoleInfo;
	}

	public boolean isCreateRole() {
		return createRole;
	}
}
