/*
 * Keeps the application context and a single OAuth2 account credential, with exponential back-off
 * over the four listed scopes, in static fields shared across the process. onCreate builds the
 * credential, and setAccountName selects an account on it, building it first if it is still null.
 */
package com.synovia.creatorlitepro;

import android.content.Context;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.util.ExponentialBackOff;

import java.util.Arrays;

import unnamed.BaseApplication;

public class CreatorApplication extends BaseApplication {
    public static Context appContext;
    public static GoogleAccountCredential credential;
    public static final String[] SCOPES = { "https://www.googleapis.com/auth/youtube",
            "https://www.googleapis.com/auth/youtube.force-ssl",
            "https://www.googleapis.com/auth/youtube.upload",
            "https://www.googleapis.com/auth/youtubepartner-channel-audit"};

    /**
     * Returns null until onCreate or setAccountName has built the credential.
     */
    public static GoogleAccountCredential getCredential() {
        return credential;
    }

    public static void setAccountName(String name) {
        // A credential built here uses appContext, which is null until onCreate has run.
        if (credential == null) {
            credential = GoogleAccountCredential.usingOAuth2(
                    appContext, Arrays.asList(SCOPES))
                    .setBackOff(new ExponentialBackOff());
        }

        credential.setSelectedAccountName(name);
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        credential = GoogleAccountCredential.usingOAuth2(
                getApplicationContext(), Arrays.asList(SCOPES))
                .setBackOff(new ExponentialBackOff());
    }
}
