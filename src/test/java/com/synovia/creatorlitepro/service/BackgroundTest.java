/*
 * Robolectric tests for background work: SubscribeCountService's floating subscriber-count widget,
 * and AlarmReceiver starting DailyUpdateService to check for new subscribers. The widget test
 * finds its view among the window manager's views, compares the count with the channel statistics
 * in the server's store, then drags it onto the clear icon to close it. The alarm tests depend on
 * the notify_new_sub preference: with it set, the first run only saves the newest subscriber id in
 * last_sub_id, a run with a different saved id posts one notification, and a repeat run posts
 * nothing new; with it unset, nothing is started or scheduled.
 */
package com.synovia.creatorlitepro.service;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.JsonObject;
import com.synovia.creatorlitepro.ChannelDetailActivity;
import com.synovia.creatorlitepro.TestEnv;
import com.synovia.creatorlitepro.receiver.AlarmReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import unnamed.FloatingView;
import unnamed.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestEnv.start();
        TestEnv.signIn();
    }

    private static void touch(View v, int action, int x, int y) {
        // Down time and event time are both now and the meta state is 0; the event goes straight
        // to the view.
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** Runs the service until it stops itself (its worker thread and request finish). */
    private static DailyUpdateService runUpdate(Intent intent) {
        // create and startCommand run on the test thread while the service's work runs off it, so
        // idling repeats up to 50 times until the service has stopped itself; the assert then
        // fails a run that never finishes.
        DailyUpdateService service = Robolectric.buildService(DailyUpdateService.class, intent).create().startCommand(0, 1).get();
        for (int i = 0; i < 50 && !shadowOf(service).isStoppedBySelf(); i++) {
            TestEnv.idle();
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
        return service;
    }

    @Test
    public void widgetShowsCountAndClosesOnClearIcon() {
        // The controller is kept so the service can be destroyed at the end and the removal of its
        // window checked.
        ServiceController<SubscribeCountService> c = Robolectric.buildService(SubscribeCountService.class).create().startCommand(0, 1);
        SubscribeCountService service = c.get();
        TestEnv.idle();
        WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl windows = Shadow.extract(wm);
        FloatingView floating = service.floatingView;
        assertTrue(windows.getViews().contains(floating.contentView));
        // The test takes the first stored channel as the account's own; its subscriberCount string
        // must appear unchanged in the widget.
        String mine = TestEnv.server().all("channels").get(0).get("id").getAsString();
        assertEquals(TestEnv.server().value("channels", mine, "statistics.subscriberCount"), service.subCountView.getText().toString());

        DisplayMetrics m = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(m);
        View content = floating.contentView;
        touch(content, MotionEvent.ACTION_DOWN, floating.margin + 5, floating.margin + 5);
        // The drag starts just inside the margin on the widget and ends at the horizontal centre,
        // level with the middle of the clear icon above the bottom margin: with height 800, margin
        // 10 and an icon 100 high, y is 800 - 10 - 50 = 740. Releasing there must make the service
        // stop itself.
        int y = m.heightPixels - floating.margin - floating.clearView.getBackground().getIntrinsicHeight() / 2;
        touch(content, MotionEvent.ACTION_MOVE, m.widthPixels / 2, y);
        touch(content, MotionEvent.ACTION_UP, m.widthPixels / 2, y);
        assertTrue(shadowOf(service).isStoppedBySelf());
        // destroy runs the service's teardown, after which the widget view must be gone from the
        // window manager.
        c.destroy();
        assertTrue(!windows.getViews().contains(content));
    }

    @Test
    public void alarmSavesNewestSubscriberFirstThenNotifiesALaterOneOnce() {
        // The flag must be set for the receiver to start the service and schedule the next alarm;
        // the last test covers it unset.
        PrefsHelper.setValue("notify_new_sub", "1");
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DailyUpdateService.class.getName(), started.getComponent().getClassName());
        assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());

        // publishedAt strings are compared as plain text, so the stored values must share one
        // format that sorts in time order; the latest gives the expected name and channel id.
        String newest = null, newestId = null, at = "";
        for (JsonObject s : TestEnv.server().all("subscriptions")) {
            String when = s.getAsJsonObject("snippet").get("publishedAt").getAsString();
            if (when.compareTo(at) > 0) {
                at = when;
                newest = s.getAsJsonObject("subscriberSnippet").get("title").getAsString();
                newestId = s.getAsJsonObject("subscriberSnippet").get("channelId").getAsString();
            }
        }
        // With no id saved yet, this run only stores the newest subscriber's id and posts nothing.
        runUpdate(started);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        assertEquals(newestId, PrefsHelper.getValue("last_sub_id"));

        // As if the newest subscriber came after the one saved at the last check.
        PrefsHelper.setValue("last_sub_id", "UC_an_older_subscriber");
        // With a different id saved, the run posts one notification naming the newest subscriber,
        // whose tap opens ChannelDetailActivity with is_from_noti set.
        runUpdate(started);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        assertTrue(posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains(newest));
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(ChannelDetailActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("is_from_noti", false));

        // The id saved by the previous run now matches the newest, so this run adds no
        // notification.
        runUpdate(started);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void alarmWithFlagUnsetRunsNothing() {
        // notify_new_sub is never set here, so the receiver must neither start a service nor
        // schedule an alarm.
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }
}
