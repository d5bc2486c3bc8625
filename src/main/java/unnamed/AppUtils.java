/*
 * Static helpers for an Android app that share no state: they turn date strings into relative or
 * fixed-format text, format large counts and ISO-8601 durations, and handle alarms, notifications,
 * the soft keyboard, connectivity checks and starting the daily update service. The date helpers
 * parse with Joda's DateTime string constructor, so input must be in a form it accepts. On null or
 * empty input they return an empty string, or null in parseDate's case.
 */
package unnamed;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.inputmethod.InputMethodManager;

import com.synovia.creatorlitepro.CreatorApplication;
import com.synovia.creatorlitepro.R;
import com.synovia.creatorlitepro.receiver.AlarmReceiver;
import com.synovia.creatorlitepro.service.DailyUpdateService;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISOPeriodFormat;
import org.joda.time.format.PeriodFormatter;

public class AppUtils {
    /**
     * Measures the time elapsed since dateStr. Under one minute it returns a fixed string
     * resource; otherwise DateUtils renders the time using the unit of the first threshold not yet
     * reached. For example, 90 minutes ago gives diffMinutes 90, diffHours 1 and diffDays 0, so
     * the hour branch is taken. Weeks are 7 days and years are 360 days (30 × 12), so a date 361
     * days back falls in the year branch. A future date makes diff negative, which is under one
     * minute, so it also shows the less-than-a-minute text.
     */
    public static String timeAgo(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) return "";

        // Joda throws IllegalArgumentException if the string cannot be parsed.
        DateTime date = new DateTime(dateStr);

        long dateInMilliSec = date.getMillis();
        long currentInMilliSec = new DateTime().getMillis();
        long diff = currentInMilliSec - dateInMilliSec;

        long diffSeconds = diff / 1000;
        long diffMinutes = diff / (60 * 1000);
        long diffHours = diff / (60 * 60 * 1000);
        long diffDays = diff / (24 * 60 * 60 * 1000);
        long diffWeeks = diffSeconds / (604800); //60*60*24*7
        long diffYears = diffSeconds / (31104000); //60*60*24*30*12

        if (diffMinutes < 1) {
            return CreatorApplication.getAppContext().getString(R.string.str_less_than_a_min_ago);
        } else if (diffHours < 1) {
            //minute ago
            return DateUtils.getRelativeTimeSpanString(
                    dateInMilliSec, currentInMilliSec, DateUtils.MINUTE_IN_MILLIS).toString();
        } else if (diffDays < 1) {
            //hour ago
            return DateUtils.getRelativeTimeSpanString(
                    dateInMilliSec, currentInMilliSec, DateUtils.HOUR_IN_MILLIS).toString();
        } else if (diffWeeks < 1) {
            //day ago
            return DateUtils.getRelativeTimeSpanString(
                    dateInMilliSec, currentInMilliSec, DateUtils.DAY_IN_MILLIS).toString();
        } else if (diffYears < 1) {
            //week ago
            return DateUtils.getRelativeTimeSpanString(
                    dateInMilliSec, currentInMilliSec, DateUtils.WEEK_IN_MILLIS).toString();
        } else {
            //year ago
            return DateUtils.getRelativeTimeSpanString(
                    dateInMilliSec, currentInMilliSec, DateUtils.YEAR_IN_MILLIS).toString();

        }


    }
    /**
     * Schedules a one-shot wakeup alarm one minute from now that broadcasts to AlarmReceiver. The
     * pending alarm with the same PendingIntent (request code 100) is cancelled first, so repeated
     * calls keep only the newest alarm.
     */
    public static void scheduleAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, intent, 0);

        Calendar calendar = Calendar.getInstance();

        Long alarmTime = calendar.getTimeInMillis() + 1 * 60 * 1000; //1min

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
        AppLog.log("Utils", "Set ic_alarm date: " + sdf.format(calendar.getTime()));
        alarmManager.cancel(pendingIntent);

        // From KitKat on, plain set may be deferred by the system, so setExact is used there; on
        // older versions set already fires at the given time.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
        }

    }
    /**
     * Parses with Joda and prints day first, as dd-MM-yyyy, or as dd-MM-yyyy HH:mm when dateOnly
     * is false.
     */
    public static String formatDate(String dateStr, boolean dateOnly) {
        if (TextUtils.isEmpty(dateStr)) return "";

        if (dateOnly) {

            DateTime date = new DateTime(dateStr);
            DateTimeFormatter fmt = DateTimeFormat.forPattern("dd-MM-yyyy");
            return date.toString(fmt);
        } else {
            DateTime date = new DateTime(dateStr);
            DateTimeFormatter fmt = DateTimeFormat.forPattern("dd-MM-yyyy HH:mm");
            return date.toString(fmt);
        }
    }

    /**
     * Groups digits in threes with dots. It reverses the digit string, inserts a dot before every
     * index that is a nonzero multiple of three, then reverses back: 1234567 becomes 1.234.567,
     * and 123 stays 123.
     */
    public static String formatCount(BigInteger number) {
        StringBuilder digits = new StringBuilder(String.valueOf(number));
        digits = digits.reverse();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i != 0 && i % 3 == 0) {
                sb.append(".");
            }
            sb.append(digits.charAt(i));
        }
        return sb.reverse().toString();


    }

    /**
     * Hides the soft keyboard for the view that currently has focus. It does nothing if the
     * activity, the input method service, the focused view or its window token is missing.
     */
    public static void hideKeyboard(Activity activity) {
        if( activity == null ){
            return ;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        if( imm != null && activity.getCurrentFocus() != null ){
            if( activity.getCurrentFocus().getWindowToken() != null ){
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }

    }

    /**
     * Posts an auto-cancelling notification whose tap opens the clazz activity with the boolean
     * extra is_from_noti set to true.
     */
    public static void showNotification(Context context, int id, String title,
                                        String content, int icon, Class clazz, String contentInput) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(icon);
        builder.setContentTitle(title);
        builder.setContentText(content);

// Creates an explicit intent for an Activity in your app
        Intent resultIntent = new Intent(context, clazz);
        resultIntent.putExtra("is_from_noti", true);
        // Request code 0 with FLAG_UPDATE_CURRENT gives one shared PendingIntent per activity
        // class and replaces its extras. Every notification for that class therefore opens the
        // latest intent.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(resultPendingIntent);
        builder.setAutoCancel(true);
        // sound, vibration and lights
        builder.setDefaults(7);

        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        Random r = new Random();
        // A random id makes each call post a new notification rather than replace an earlier one.
        manager.notify(r.nextInt(), notification);

    }

    /**
     * Returns true only when the mobile or the Wi-Fi network is in the CONNECTED state, checking
     * mobile first. Other network types are not checked, and any exception makes it return false.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileNetwork != null && mobileNetwork.getState() == NetworkInfo.State.CONNECTED) {
                // connected to the mobile provider's data plan
                return true;
            }
            NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return (wifiNetwork != null && wifiNetwork.getState() == NetworkInfo.State.CONNECTED);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Divides by 1000 until the value is under 1000, counting the divisions to pick the suffix k,
     * m, b, t or q. It then adds one digit after a comma when that digit is non-zero. For example,
     * 1,250,000 gives result 1 and count 2; the remainder 250,000 divided by 100,000 is 2, so the
     * output is "1,2m". Exactly 1000 gives "1k". Null gives "none", and values under 1000,
     * negatives included, come back as plain digits. Six or more divisions get no suffix letter.
     */
    public static String shortenNumber(BigInteger amount){
        BigInteger fs;
        String suffix ="";
        BigInteger thousand = new BigInteger("1000");
        BigInteger result;
        int count = 0;

        if(amount == null)
        {
            return "none";

        }

        result = amount;

        while(result.compareTo(thousand) >= 0)
        {
            result = result.divide(thousand);
            count +=1;

        }

        switch (count)
        {
            case 1:
                suffix = "k";
                break;
            case 2:
                suffix = "m";
                break;
            case 3:
                suffix = "b";
                break;
            case 4:
                suffix = "t";
                break;
            case 5:
                suffix = "q";
                break;
        }
        if(count>0) {

            // fs is the part below the shown unit. Dividing it by a tenth of the unit truncates it
            // to a single digit without rounding: 1999 leaves 999, and 999 / 100 is 9, giving
            // "1,9k".
            fs = amount.divideAndRemainder(thousand.pow(count))[1];
            fs =  fs.divide(thousand.pow(count).divide(BigInteger.TEN));
            suffix = (fs.toString().equalsIgnoreCase("0") ? "" : "," + fs.toString()) + suffix;

        }

        return result.toString()  + suffix;
    }

    /**
     * Returns null for null or empty input; otherwise returns the parsed instant as a
     * java.util.Date.
     */
    public static Date parseDate(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) return null;

        DateTime date = new DateTime(dateStr);
        return date.toDate();
    }

    /**
     * Parses an ISO-8601 period and renders it as [HH:]MM:SS. PT1H5M3S gives "01:05:03" and PT45S
     * gives "00:45". Years, months and weeks in the period are not read, and input the ISO parser
     * rejects makes it throw.
     */
    public static String formatDuration(String isoTime) {
        if (TextUtils.isEmpty(isoTime)) return "";

        final PeriodFormatter formatter = ISOPeriodFormat.standard();
        final Period period = formatter.parsePeriod(isoTime);

        // Days are folded into hours, so P1DT2H counts as 26 hours and falls into the day branch
        // below.
        int hours = period.getDays() * 24 + period.getHours();
        int minutes = period.getMinutes();
        int seconds = period.getSeconds();
        // Hour counts of 23 and above, days included, are reported as a day instead of a time.
        if (hours >= 23) {
            return "> a day";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(hours > 0 ? (hours > 9 ? "" + hours : "0" + hours) + ":" : "");
        builder.append(minutes > 0 ? (minutes > 9 ? "" + minutes : "0" + minutes) + ":" : "00:");
        builder.append(seconds > 9 ? "" + seconds : "0" + seconds);

        return builder.toString();
    }

    /**
     * Starts DailyUpdateService; if it is already running, the call delivers one more start
     * request to it.
     */
    public static void startDailyUpdate(Context context) {

        context.startService(new Intent(context, DailyUpdateService.class));

    }

}
