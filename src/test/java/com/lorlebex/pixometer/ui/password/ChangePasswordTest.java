/*
 * Drives the password change from the account screen. Before each test the log-in and sync hand
 * back the account activity that the helpers start from. changePassword then fills the edit screen
 * and taps save, and dialogMessage reads the outcome from the latest dialog. One test checks the
 * success message and then logs in with the new password. The other checks that a wrong old
 * password shows the server's own message text.
 */
package com.lorlebex.pixometer.ui.password;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlebex.network.AccountManager;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.support.AppSupport;
import com.lorlebex.pixometer.support.BackendTest;
import com.lorlebex.pixometer.support.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest extends BackendTest {
    /**
     * Set before every test by logInAndSync. changePassword clicks from it and the success check
     * reads its string resource.
     */
    private Activity account;

    public ChangePasswordTest() {
        super(LOG_OUT);
    }

    @Before
    public void logInAndSync() {
        account = AppSupport.logInAndSync();
    }

    @Test
    public void newPasswordLogsInAfterwards() {
        changePassword(AppSupport.PASSWORD, "new-secret-1");
        AppSupport.waitFor("success dialog", () -> dialogMessage() != null);
        assertEquals(account.getString(R.string.your_password_changed), dialogMessage());

        // Logging out first makes the final wait depend on a fresh log-in with the new password
        // rather than on the session from before.
        AccountManager.sharedInstance().logout();
        AppSupport.logIn(AppSupport.EMAIL, "new-secret-1");
        AppSupport.waitFor("login with the new password", () -> AccountManager.sharedInstance().isLoggedIn());
    }

    @Test
    public void wrongOldPasswordShowsTheServersError() {
        changePassword("not-the-password", "new-secret-1");
        AppSupport.waitFor("error dialog", () -> dialogMessage() != null);
        // The text is compared word for word, so it has to match exactly the message the server
        // sends for a wrong old password.
        assertEquals("The old password is wrong.", dialogMessage());
    }

    /** Opens the edit-account screen from the account screen, types the passwords and taps save. */
    private void changePassword(String oldPassword, String newPassword) {
        account.findViewById(R.id.btnEditAccount).performClick();
        Activity edit = Screens.startNext(account);
        ((EditText) edit.findViewById(R.id.etOldPassword)).setText(oldPassword);
        ((EditText) edit.findViewById(R.id.etNewPassword)).setText(newPassword);
        ((EditText) edit.findViewById(R.id.etNewPasswordRepeat)).setText(newPassword);
        edit.findViewById(R.id.btnEdit).performClick();
    }

    /** The message of the dialog on top, or null while none with a message shows. */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog can still be the latest one, so isShowing is checked as well;
        // otherwise an old dialog could end a later wait.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        // An empty message view counts as none, so a wait on a non-null result only ends once the
        // text has been set.
        return message == null || message.length() == 0 ? null : message.getText().toString();
    }
}
