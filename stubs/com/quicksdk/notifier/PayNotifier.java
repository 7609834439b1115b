package com.quicksdk.notifier;

/** Stand-in for the QuickSDK channel SDK (sign-in and billing service): the payment result. */
public interface PayNotifier {
	void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

	void onCancel(String cpOrderID);

	void onFailed(String cpOrderID, String message, String trace);
}
