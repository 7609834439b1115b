/*
 * Update screen. It loads the openal native library, registers the platform settings with
 * AppManager in initPlatform, and when enterGame is called it starts XQActivity and finishes
 * itself.
 */
package com.xq.hc.bt;

import android.content.Intent;
import android.os.Bundle;

import hc.x.AppManager;
import hc.x.pojo.PlatformInfo;
import hc.x.sdk.ui.UpdateActivity;
import hc.x.tools.DBLog;

import java.util.Timer;
import java.util.TimerTask;

public class XQUpdateActivity extends UpdateActivity {
	private Timer timer;
	/**
	 * When run on the Timer thread, it moves to the UI thread, cancels timer and opens XQActivity
	 * the same way enterGame does.
	 */
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			XQUpdateActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					timer.cancel();
					Intent intent = new Intent();
					intent.setClass(XQUpdateActivity.this, XQActivity.class);
					startActivity(intent);
					XQUpdateActivity.this.finish();
				}
			});
		}
	};

	static {
		// Runs once, when the class is initialized, before any onCreate.
		System.loadLibrary("openal");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	@Override
	public void enterGame() {
		Intent intent = new Intent();
		intent.setClass(this, XQActivity.class);
		startActivity(intent);
		this.finish();
	}

	@Override
	public void initGame() {
		super.initGame();
		DBLog.e("initGame");

	}

	@Override
	public void initPlatform() {
		PlatformInfo platformInfo = new PlatformInfo();
		platformInfo.setName("lyxl");
		// "quick" is the login URL that XQActivity.createSid later writes into the login message.
		platformInfo.setLogin_url("quick");
		platformInfo.setSdkType(1);
		// The version is read from this app's version name, and the app and CP ids come from the
		// fixed values given here.
		platformInfo.setVersion(this.getVersionName());
		platformInfo.setAppID("YOUR_APP_ID");
		platformInfo.setCpID("YOUR_CP_ID");
		platformInfo.setServerID("2797");
		platformInfo.setDebug(false);
		platformInfo.setNeedBackKey(false);
		AppManager.getAppManager().setPlatformInfo(platformInfo);
	}
}
