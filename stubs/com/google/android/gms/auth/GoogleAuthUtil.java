// Stand-in for Google Play services sign-in: token requests. A token is issued for a "com.google"
// account the device's AccountManager holds and names it ("standin-token:" + account name), which
// the Data API stand-in reads to know whose channel is "mine". An account whose user data
// KEY_CONSENT is "required" first gets the consent screen (a UserRecoverableAuthException whose
// intent the host answers); the screen is shown once, so the next request is issued a token.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import java.io.IOException;

public final class GoogleAuthUtil {
    public static final String GOOGLE_ACCOUNT_TYPE = "com.google";
    public static final String TOKEN_PREFIX = "standin-token:";
    public static final String KEY_CONSENT = "standin.consent";

    public static String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        AccountManager manager = AccountManager.get(context);
        for (Account account : manager.getAccountsByType(GOOGLE_ACCOUNT_TYPE)) {
            if (!account.name.equals(accountName)) {
                continue;
            }
            if ("required".equals(manager.getUserData(account, KEY_CONSENT))) {
                manager.setUserData(account, KEY_CONSENT, null);
                Intent consent = new Intent("com.google.android.gms.auth.CONSENT")
                        .putExtra(AccountManager.KEY_ACCOUNT_NAME, accountName).putExtra("scope", scope);
                throw new UserRecoverableAuthException("NeedPermission", consent);
            }
            // The token is only the prefix plus the account name, and the scope is never checked;
            // the real call gets an OAuth token for that scope from Google's servers.
            return TOKEN_PREFIX + accountName;
        }
        throw new GoogleAuthException("BadUsername: no account " + accountName + " on the device");
    }

    public static void invalidateToken(Context context, String token) {
        AccountManager.get(context).invalidateAuthToken(GOOGLE_ACCOUNT_TYPE, token);
    }
}
