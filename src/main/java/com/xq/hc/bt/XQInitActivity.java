/*
 * Launch screen that fills AppManager's SettingInfo with the game's folder, native library, log
 * and upload settings, then moves to the update screen by starting XQUpdateActivity and finishing
 * itself.
 */
package com.xq.hc.bt;

import android.content.Intent;
import android.os.Bundle;

import hc.x.AppManager;
import hc.x.sdk.ui.InitActivity;

/**
 * 启动界面
 * 
 */
public class XQInitActivity extends InitActivity {

	/* setting基本信息 */
	@Override
	public void initSetting(boolean debug) {
		AppManager.getAppManager().getSettingInfo().setGameDocName("HCXQ-lyxl");
		AppManager.getAppManager().getSettingInfo().setGameResDirName("Resource");
		AppManager.getAppManager().getSettingInfo().setSoFileName("libxf.so");
		AppManager.getAppManager().getSettingInfo().setSoLibName("xf");
		AppManager.getAppManager().getSettingInfo().setLogFileName("xf.log");
		AppManager.getAppManager().getSettingInfo().setUpLoadFileUrl("http://203.0.113.10:8080/NYControl/LogUpload");
		// The begin and finish URLs are the same format string. Positional arguments %1$s to %4$s
		// fill type, mobile, platform and old_version, as the query names show.
		String finishUnzipCBUrl = "http://203.0.113.10:8080/NYControl/servlet/DownloadFinish?type=%1$s&mobile=%2$s&platform=%3$s&filename=&old_version=%4$s&info=";
		String beginUnzipCBUrl = "http://203.0.113.10:8080/NYControl/servlet/DownloadFinish?type=%1$s&mobile=%2$s&platform=%3$s&filename=&old_version=%4$s&info=";
		AppManager.getAppManager().getSettingInfo().setBeginUnzipCBUrl(beginUnzipCBUrl);
		AppManager.getAppManager().getSettingInfo().setFinishUnzipCBUrl(finishUnzipCBUrl);
		// Multi-touch is turned off and log printing is turned on.
		AppManager.getAppManager().setMultiTouch(false);
		AppManager.getAppManager().setPrintLog(true);
	}
	
	@Override
	public void enterUpdateActivity() {
		super.enterUpdateActivity();
		// 跳转到更新界面
		Intent intent = new Intent();
		// This screen is finished after XQUpdateActivity starts, so Back does not return to it.
		intent.setClass(this, XQUpdateActivity.class);
		startActivity(intent);
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
