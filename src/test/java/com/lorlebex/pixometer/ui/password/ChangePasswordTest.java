package com.lorlebex.pixometer.ui.password;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlebex.network.AccountManager;
import com.lorlebex.network.Network;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.support.AppSupport;
import com.lorlebex.pixometer.ui.views.FragmentActivity;
import com.lorlebex.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    private BackendServer server;
    private Activity account;

    @Before
    public void setUp() throws Exception {
        server = AppSupport.startBackend();
        account = AppSupport.logIn(AppSupport.EMAIL, AppSupport.PASSWORD);
        AppSupport.waitFor("login", () -> AccountManager.sharedInstance().isLoggedIn());
    }

    @After
    public void tearDown() {
        AppSupport.waitFor("the synchronisation to end", () -> !Boolean.TRUE.equals(Network.syncing.getValue()));
        AccountManager.sharedInstance().logout();
        server.stop();
    }

    @Test
    public void newPasswordLogsInAfterwards() {
        changePassword(AppSupport.PASSWORD, "new-secret-1");
        AppSupport.waitFor("success dialog", () -> dialogMessage() != null);
        assertEquals(account.getString(R.string.your_password_changed), dialogMessage());

        AccountManager.sharedInstance().logout();
        AppSupport.logIn(AppSupport.EMAIL, "new-secret-1");
        AppSupport.waitFor("login with the new password", () -> AccountManager.sharedInstance().isLoggedIn());
    }

    @Test
    public void wrongOldPasswordShowsTheServersError() {
        changePassword("not-the-password", "new-secret-1");
        AppSupport.waitFor("error dialog", () -> dialogMessage() != null);
        assertEquals("The old password is wrong.", dialogMessage());
    }

    /** Opens the edit-account screen from the account screen, types the passwords and taps save. */
    private void changePassword(String oldPassword, String newPassword) {
        account.findViewById(R.id.btnEditAccount).performClick();
        Intent next = shadowOf(account).getNextStartedActivity();
        Activity edit = Robolectric.buildActivity(FragmentActivity.class, next).setup().get();
        ((EditText) edit.findViewById(R.id.etOldPassword)).setText(oldPassword);
        ((EditText) edit.findViewById(R.id.etNewPassword)).setText(newPassword);
        ((EditText) edit.findViewById(R.id.etNewPasswordRepeat)).setText(newPassword);
        edit.findViewById(R.id.btnEdit).performClick();
    }

    /** The message of the dialog on top, or null while none with a message shows. */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null || message.length() == 0 ? null : message.getText().toString();
    }
}
