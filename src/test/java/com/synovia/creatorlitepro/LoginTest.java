/*
 * Robolectric tests drive LoginActivity through its sign-in paths: first start with the
 * GET_ACCOUNTS permission and account picker, auto-login from a saved account, the consent request
 * on auto-login, starting offline, and logging out from ChannelDetailActivity back to the sign-in
 * button. Each test builds the activity and then calls TestEnv.idle so background tasks and server
 * requests finish before it asserts. Success is judged by the "token" extra on the intent that
 * starts ChannelDetailActivity and by the "access_token" and "accountName" values in the default
 * preferences.
 */
package com.synovia.creatorlitepro;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The Robolectric application whose default preferences the tests read through pref and
     * TestEnv.signIn writes.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before every test so each one sees the server reloaded from the data file and a
        // fresh YouTubeManager, not state left by an earlier test.
        TestEnv.start();
    }

    /**
     * Returns null when the key is absent, so assertNull can check a cleared value such as
     * accountName after logging out.
     */
    private String pref(String key) {
        return PreferenceManager.getDefaultSharedPreferences(app).getString(key, null);
    }

    /** The token the channel screen was opened with, or null if it was not opened. */
    private String channelToken(LoginActivity activity) {
        // Drains the queue of started activities in order, skipping other intents, and stops at
        // the first one aimed at ChannelDetailActivity; reading consumes the queue, so a second
        // call on the same activity may return null.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().equals(new ComponentName(app, ChannelDetailActivity.class))) {
                return i.getStringExtra("token");
            }
        }
        return null;
    }

    @Test
    public void firstStartSignsInThroughPermissionAndPicker() {
        // The account must exist on the device before the picker result names it; the account type
        // is the same one TestEnv.signIn uses.
        AccountManager.get(app).addAccountExplicitly(new Account(TestEnv.ACCOUNT, "com.google"), null, null);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The button is still hidden right after setup and shows only once two seconds of delayed
        // main-looper work have run.
        assertNotEquals(View.VISIBLE, activity.signInButton.getVisibility());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, activity.signInButton.getVisibility());

        activity.signInButton.performClick();
        // The first click, made before the permission is granted, requests exactly GET_ACCOUNTS.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.GET_ACCOUNTS}, asked.requestedPermissions);

        // Granting on the shadow application and clicking again takes the path that starts the
        // account picker with request code 1000.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        activity.signInButton.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1000, picker.requestCode);
        // After the picker returns the account name and idling lets the token request finish, the
        // token must be both on the channel intent and saved, and the login screen must be
        // finishing.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, TestEnv.ACCOUNT));
        TestEnv.idle();

        assertEquals(TestEnv.TOKEN, channelToken(activity));
        assertEquals(TestEnv.TOKEN, pref("access_token"));
        assertEquals(TestEnv.ACCOUNT, pref("accountName"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedAccountGoesStraightToChannel() {
        TestEnv.signIn();
        // Removing only the token while keeping accountName checks that the saved account alone is
        // enough: the activity gets a token again and saves it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().remove("access_token").commit();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestEnv.idle();
        assertEquals(TestEnv.TOKEN, channelToken(activity));
        assertEquals(TestEnv.TOKEN, pref("access_token"));
    }

    /** Consent asked on the auto-login path: the account stays saved and the channel opens with a token. */
    @Test
    public void consentResultOpensChannelWithTokenAndKeepsAccount() {
        TestEnv.signIn();
        // Marking the account with this user data makes the auto-login path start the consent
        // screen with request code 1001 instead of opening the channel.
        AccountManager.get(app).setUserData(new Account(TestEnv.ACCOUNT, "com.google"), "standin.consent", "required");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestEnv.idle();
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1001, consent.requestCode);

        // RESULT_OK with no data intent is enough for the flow to continue with the saved account.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null);
        TestEnv.idle();
        assertEquals(TestEnv.ACCOUNT, pref("accountName"));
        assertEquals(TestEnv.TOKEN, channelToken(activity));
    }

    @Test
    public void offlineShowsMessageThenSignInButton() {
        TestEnv.signIn();
        // Clearing the mobile and Wi-Fi entries and the active network makes the connectivity
        // check see no network even though an account is saved.
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        network.setActiveNetworkInfo(null);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The toast is checked before any idling, so it must be shown during setup; idling
        // afterwards only brings back the sign-in button and opens no channel.
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestEnv.idle();
        assertEquals(View.VISIBLE, activity.signInButton.getVisibility());
        assertNull(channelToken(activity));
    }

    @Test
    public void logOutReturnsToTheSignInButton() {
        TestEnv.signIn();
        Intent intent = new Intent(app, ChannelDetailActivity.class).putExtra("token", TestEnv.TOKEN);
        // Logging out starts from a ChannelDetailActivity opened with the saved token in its
        // "token" extra.
        ChannelDetailActivity channel = Robolectric.buildActivity(ChannelDetailActivity.class, intent).setup().get();
        TestEnv.idle();
        channel.onOptionsItemSelected(new RoboMenuItem(R.id.action_logout));
        // Logging out must start LoginActivity and clear accountName; that intent is reused to
        // build the login screen, so its extras are part of what is tested.
        Intent next = shadowOf(channel).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(pref("accountName"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // With the account cleared the login screen must not auto-login: after the delay it shows
        // the button and starts no channel screen.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, login.signInButton.getVisibility());
        assertNull(channelToken(login));
    }
}
