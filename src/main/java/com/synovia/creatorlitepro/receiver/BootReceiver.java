/*
 * On any broadcast it receives, starts the daily update and schedules the alarm, but only if the
 * "notify_new_sub" preference equals "1" ignoring case. A missing or different value does nothing.
 */
package com.synovia.creatorlitepro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppLog;
import unnamed.AppUtils;
import unnamed.PrefsHelper;

public class BootReceiver extends BroadcastReceiver {
	public static String TAG = "BootReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		AppLog.log(TAG, "onReceive");
		String value = PrefsHelper.getValue("notify_new_sub");

		if (value != null && value.equalsIgnoreCase("1")) {
			AppUtils.startDailyUpdate(context);
			AppUtils.scheduleAlarm(context);
		}
	}
}
