package com.quicksdk.notifier;

/** Stand-in for the QuickSDK channel SDK (sign-in and billing service): the logout result. */
public interface LogoutNotifier {
	void onSuccess();

	void onFailed(String message, String trace);
}
