/*
 * Keeps a floating widget on screen that shows a channel's thumbnail and subscriber count.
 * onStartCommand reads the access token from the default preferences and builds the widget on the
 * first start. On every start with a non-empty token, it asks YouTubeManager for the channel,
 * using subscriberCallback, which holds this service. updateUi fills in the views and recolors the
 * card. Closing the widget cancels the matching alarm and stops the service, and onDestroy
 * releases the widget.
 */
package com.synovia.creatorlitepro.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synovia.creatorlitepro.CreatorApplication;
import com.synovia.creatorlitepro.R;

import java.util.Random;

import unnamed.ChannelInfo;
import unnamed.FloatingView;
import unnamed.FloatingViewListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import unnamed.PreferenceUtils;
import unnamed.RequestCallback;
import unnamed.SubscriberCallback;
import unnamed.YouTubeManager;

public class SubscribeCountService extends Service implements FloatingViewListener {
	public FloatingView floatingView;
	public String accessToken;
	public CardView cardView;
	public RelativeLayout containerLayout;
	public ImageView thumbnailView;
	public TextView subCountView;
	
	public RequestCallback subscriberCallback = new SubscriberCallback(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		releaseFloatingView();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d("jdoe", "onStartCommand");
		SharedPreferences pref = PreferenceUtils.getDefaultPreferences(this);
		accessToken = pref.getString("access_token", "");
		Log.d("jdoe","service accessToken :" + (accessToken.length() > 0 ? "set" : "empty"));

		// Once the widget exists, a repeated start only refreshes the count and returns
		// START_STICKY, while the first start returns START_REDELIVER_INTENT instead.
		if (floatingView != null) {
			if (accessToken.length() > 0)
				YouTubeManager.getInstance(CreatorApplication.getCredential())
					.fetchChannel(accessToken, subscriberCallback);

			return START_STICKY;
		}

		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager)getSystemService(WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(metrics);

		LayoutInflater inflater = LayoutInflater.from(this);
		// The view is inflated with no parent, so its placement comes from the FloatingViewParams
		// passed to addView.
		RelativeLayout floatingContentView = (RelativeLayout)inflater
				.inflate(R.layout.sub_count_widget, null, false);

		cardView = (CardView)floatingContentView.findViewById(R.id.content_layout);
		containerLayout = (RelativeLayout)floatingContentView.findViewById(R.id.container);
		thumbnailView = (ImageView)floatingContentView.findViewById(R.id.img_thumbnail);
		subCountView = (TextView)floatingContentView.findViewById(R.id.sub_count);

		floatingView = new FloatingView(this, this);
		floatingView.setClearIcon(R.drawable.ic_clear_big);
		floatingView.setThumbBackground(R.drawable.bg_sub_thumb);

		FloatingView.FloatingViewParams params = new FloatingView.FloatingViewParams();
		// Converts the 16 dp margin to pixels, so a density of 2.0 gives 32 pixels.
		params.margin = (int)(16 * metrics.density);
		floatingView.addView(floatingContentView, params);

		if (accessToken.length() > 0)
			YouTubeManager.getInstance(CreatorApplication.getCredential())
				.fetchChannel(accessToken, subscriberCallback);

		return START_REDELIVER_INTENT;
	}

	@Override
	public void onFinishFloatingView() {
		Log.d("jdoe", "onFinishFloatingView");
		Intent intent = new Intent(this, SubscribeCountService.class);
		// This PendingIntent matches any alarm set with an equal intent for this service and
		// request code 0, so cancel stops that alarm from starting the service again.
		PendingIntent pending = PendingIntent.getService(this, 0, intent, 0);
		AlarmManager alarm = (AlarmManager)getSystemService(ALARM_SERVICE);
		alarm.cancel(pending);

		stopSelf();
	}

	@Override
	public void onFloatingViewMove(boolean move, int x, int y) {
	}

	public final void releaseFloatingView() {
		if (floatingView != null) {
			// Nulling the field means a later onStartCommand on this instance rebuilds the widget
			// rather than only refreshing it.
			floatingView.removeAllViews();
			floatingView = null;
		}
	}

	public final void updateUi(ChannelInfo channel) {
		// The null checks cover calls that arrive before the widget is built. If the image fails
		// to load, the error drawable is shown.
		if (thumbnailView != null) {
			RequestCreator request = Picasso.with(this).load(channel.getThumbnailUrl());
			request.error(R.drawable.error_image);
			request.into(thumbnailView);
		}
		if (subCountView != null) {
			subCountView.setText(channel.getSubscriberCount().toString());
		}

		// Background color is picked at random on every update
		int color = pickRandomColor();
		// pickRandomColor returns a value from 1 to 3, so every value reaches one of the three
		// cases, and the card and the container always get the same color.
		switch (color) {
			case 1:
				cardView.setCardBackgroundColor(getResources().getColor(R.color.green_4CAF50));
				containerLayout.setBackgroundColor(getResources().getColor(R.color.green_4CAF50));
				break;
			case 2:
				cardView.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));
				containerLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
				break;
			case 3:
				cardView.setCardBackgroundColor(getResources().getColor(R.color.violet_5c007a));
				containerLayout.setBackgroundColor(getResources().getColor(R.color.violet_5c007a));
				break;
		}
	}

	public final int pickRandomColor() {
		// nextInt(3) yields 0, 1 or 2, and adding 1 shifts the range to 1–3 so it matches the
		// switch cases in updateUi.
		Random rand = new Random();
		return rand.nextInt(3) + 1;
	}
}
