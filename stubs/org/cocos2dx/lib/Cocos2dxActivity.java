package org.cocos2dx.lib;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the Cocos2d-x engine's activity: one thread of its own stands for the GL thread. */
public class Cocos2dxActivity extends Activity {
	private static final ExecutorService glThread = Executors.newSingleThreadExecutor(r -> {
		Thread thread = new Thread(r, "GLThread");
		thread.setDaemon(true);
		return thread;
	});

	/**
	 * This uses its own executor; the engine uses GLSurfaceView.queueEvent.
	 */
	public void runOnGLThread(Runnable runnable) {
		glThread.execute(runnable);
	}
}
