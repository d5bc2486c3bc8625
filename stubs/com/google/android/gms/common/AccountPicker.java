// Stand-in for Google Play services sign-in: the account picker. It only builds the picker's
// intent; the host (the device, or a test) answers it with RESULT_OK and the chosen name in
// AccountManager.KEY_ACCOUNT_NAME ("authAccount"), as the real picker does.
package com.google.android.gms.common;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public final class AccountPicker {
    public static final String ACTION_CHOOSE_ACCOUNT = "com.google.android.gms.common.account.CHOOSE_ACCOUNT";

    public static Intent newChooseAccountIntent(Account selectedAccount, ArrayList<Account> allowableAccounts,
            String[] allowableAccountTypes, boolean alwaysPromptForAccount, String descriptionOverrideText,
            String addAccountAuthTokenType, String[] addAccountRequiredFeatures, Bundle addAccountOptions) {
        // Every argument is ignored and the intent carries no extras, unlike the real picker's
        // intent, which carries them.
        return new Intent(ACTION_CHOOSE_ACCOUNT);
    }
}
