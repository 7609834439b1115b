package com.quicksdk.notifier;

/** Stand-in for the QuickSDK channel SDK (sign-in and billing service): the exit dialog's answer. */
public interface ExitNotifier {
	void onSuccess();

	void onFailed(String message, String trace);
}
