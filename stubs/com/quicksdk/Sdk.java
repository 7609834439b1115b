package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;

/**
 * Stand-in for the QuickSDK channel SDK (sign-in and billing service): init, exit and the
 * lifecycle calls, which it logs under the tag "Sdk".
 */
public class Sdk {
	private static final Sdk instance = new Sdk();

	public static Sdk getInstance() {
		return instance;
	}

	/** Answers the InitNotifier on the main thread after this returns, as the SDK does. */
	public void init(Activity activity, final String productCode, final String productKey) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				InitNotifier notifier = QuickSDK.getInstance().getInitNotifier();
				if (productCode.isEmpty() || productKey.isEmpty()) {
					notifier.onFailed("product code or key is empty", "");
				} else {
					notifier.onSuccess();
				}
			}
		});
	}

	/** With the channel's exit dialog, asks the user; without one, only the SDK session ends. */
	public void exit(Activity activity) {
		log("exit " + activity);
		if (QuickSDK.getInstance().isShowExitDialog()) {
			final ExitNotifier notifier = QuickSDK.getInstance().getExitNotifier();
			new AlertDialog.Builder(activity).setMessage("Exit the game?")
					.setPositiveButton(android.R.string.ok, (dialog, which) -> notifier.onSuccess())
					.setNegativeButton(android.R.string.cancel, (dialog, which) -> notifier.onFailed("cancelled", ""))
					.show();
		}
	}

	public void onCreate(Activity activity) {
		log("onCreate " + activity);
	}

	public void onStart(Activity activity) {
		log("onStart " + activity);
	}

	public void onRestart(Activity activity) {
		log("onRestart " + activity);
	}

	public void onResume(Activity activity) {
		log("onResume " + activity);
	}

	public void onPause(Activity activity) {
		log("onPause " + activity);
	}

	public void onStop(Activity activity) {
		log("onStop " + activity);
	}

	public void onDestroy(Activity activity) {
		log("onDestroy " + activity);
	}

	public void onNewIntent(Intent intent) {
		log("onNewIntent " + intent);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		log("onActivityResult " + requestCode + " " + resultCode + " " + data);
	}

	private void log(String msg) {
		Log.d("Sdk", msg);
	}
}
