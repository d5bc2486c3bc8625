/*
 * Robolectric tests of what LoginActivity does with the GET_ACCOUNTS rationale dialog. The shared
 * setup opens the screen, makes the system ask for a rationale and clicks sign in. It then checks
 * that the rationale dialog is up and that no permission has been requested yet. Each test presses
 * one of the dialog's buttons.
 */
package unnamed;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.synovia.creatorlitepro.LoginActivity;
import com.synovia.creatorlitepro.TestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in's GET_ACCOUNTS request once the system asks for a rationale (after an earlier denial). */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    private LoginActivity activity;
    private AlertDialog dialog;

    @Before
    public void clickSignInAfterDenial() {
        TestEnv.start();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Runs the main looper's work that is due within two seconds, so startup tasks are done
        // before the click.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.GET_ACCOUNTS, true);
        activity.signInButton.performClick();
        ShadowLooper.idleMainLooper();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("This app needs to access your Google account (via Contacts).",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void okOnRationaleRequestsGetAccounts() {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.GET_ACCOUNTS}, asked.requestedPermissions);
        // OK requests GET_ACCOUNTS alone, with request code 1003.
        assertEquals(1003, asked.requestCode);
    }

    @Test
    public void cancelOnRationaleRequestsNothing() {
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Cancel only closes the dialog; no permission request follows.
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
