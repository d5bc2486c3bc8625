/*
 * Runs the update task on a new background thread each time the service is started. The task and
 * both request callbacks receive this service and can read its isRunning flag.
 */
package com.synovia.creatorlitepro.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;

import unnamed.AppLog;
import unnamed.SubscriberInfo;
import unnamed.ChannelsCallback;
import unnamed.CommentInfo;
import unnamed.RequestCallback;
import unnamed.UpdateTask;
import unnamed.CommentsCallback;

public class DailyUpdateService extends Service {
	public static final String TAG = "DailyUpdateService";
	public boolean isRunning = false;
	public Runnable updateTask = new UpdateTask(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		AppLog.log(TAG, "onDestroy");

		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// isRunning is logged and then set to true without being checked, so each start command
		// launches another worker thread.
		AppLog.log(TAG, "onStartCommand");
		AppLog.log(TAG, "isRunning " + isRunning);

		isRunning = true;
		startUpdate();

		return super.onStartCommand(intent, flags, startId);
	}

	public final void startUpdate() {
		Thread worker = new Thread(updateTask);
		worker.start();
	}

	public RequestCallback<List<SubscriberInfo>> channelsCallback = new ChannelsCallback(this);
	public RequestCallback<List<CommentInfo>> commentsCallback = new CommentsCallback(this);
}
