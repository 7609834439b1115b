package com.quicksdk.notifier;

/** Stand-in for the QuickSDK channel SDK (sign-in and billing service): the SDK init result. */
public interface InitNotifier {
	void onSuccess();

	void onFailed(String message, String trace);
}
