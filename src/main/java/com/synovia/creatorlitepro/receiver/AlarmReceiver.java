/*
 * On each alarm broadcast, starts the daily update and schedules the alarm again, but only if the
 * "notify_new_sub" preference equals "1" ignoring case. Otherwise nothing is rescheduled here.
 */
package com.synovia.creatorlitepro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppLog;
import unnamed.AppUtils;
import unnamed.PrefsHelper;

public class AlarmReceiver extends BroadcastReceiver {
	public static final String TAG = "AlarmReceiver";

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
