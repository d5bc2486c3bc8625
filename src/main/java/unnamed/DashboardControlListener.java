/*
 * Reacts to the dashboard's upload button and both of its switches. The notification switch only
 * stores its preference and, when turned on, asks AppUtils to schedule the alarm. The widget
 * switch builds the same PendingIntent for SubscribeCountService when starting and stopping, so
 * turning it off cancels the alarm it set.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;

import com.synovia.creatorlitepro.R;
import com.synovia.creatorlitepro.service.SubscribeCountService;

/**
 * The dashboard's controls: the upload button picks a video; one switch starts or stops the
 * floating subscriber-count widget and its one-minute refresh alarm (asking for the overlay
 * permission first where the platform needs it), the other turns the new-subscriber notification
 * on ("1") or off ("0").
 */
public class DashboardControlListener implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public final DashboardFragment fragment;

    public DashboardControlListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until the host has registered a DashboardListener.
        if (fragment.listener != null) {
            fragment.listener.pickVideo();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Context context = fragment.getContext();
        if (buttonView.getId() == R.id.switch_notify_sub) {
            PrefsHelper.setValue("notify_new_sub", isChecked ? "1" : "0");
            if (isChecked) {
                AppUtils.scheduleAlarm(context);
            }
            // Returns so the notification switch never reaches the widget code below.
            return;
        }
        Intent service = new Intent(context, SubscribeCountService.class);
        // Each firing starts the service again, which refreshes the floating count.
        PendingIntent refresh = PendingIntent.getService(context, 0, service, 0);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (!isChecked) {
            alarm.cancel(refresh);
            context.stopService(service);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            // Unchecking fires this listener again with false, which cancels any alarm and stops
            // the service, so no widget is left running.
            buttonView.setChecked(false);
            context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName())));
        } else {
            // The first refresh comes 60,000 ms after now and then every 60,000 ms; RTC_WAKEUP
            // wakes the device for each one.
            alarm.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60 * 1000, 60 * 1000, refresh);
            context.startService(service);
        }
    }
}
