/*
 * Backs the account edit form. The inner observable holds the email and three password fields for
 * two-way data binding. On a real change, each setter validates its own field and publishes an
 * error string, or null, through a LiveData that the view observes. changePassword and
 * changeAccount read the current field values, pass them to the shared AccountManager, and report
 * either success text or the returned error text to an AccountOperationListener. The observable's
 * validators share the outer class's error LiveData fields and its two string helpers.
 */
package com.lorlebex.pixometer.ui.password.viewmodels;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorlebex.network.AccountManager;
import com.lorlebex.pixometer.BR;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.viewmodels.PixometerViewModel;

public class EditAccountViewModel extends PixometerViewModel {

    public final ViewModelObservable vmObservable = new ViewModelObservable();

    /**
     * Each error holds null while its field is valid and a localized message otherwise; they are
     * written with setValue, so the setters must run on the main thread.
     */
    private final MutableLiveData<String> errorOldPassword = new MutableLiveData<>(null);
    private final MutableLiveData<String> errorNewPassword = new MutableLiveData<>(null);
    private final MutableLiveData<String> errorNewPasswordRepeat = new MutableLiveData<>(null);
    private final MutableLiveData<String> errorEmail = new MutableLiveData<>(null);

    public boolean isEmailViewVisible = true;
    /**
     * Evaluated once when the view model is constructed: the email field is editable only if no
     * user was logged in at that moment, and it does not follow later login changes.
     */
    public boolean isEmailViewEnabled = !AccountManager.sharedInstance().isLoggedIn();

    public EditAccountViewModel(Application application) {
        super(application);
    }

    public LiveData<String> getErrorOldPassword() {
        return errorOldPassword;
    }

    public LiveData<String> getErrorNewPassword() {
        return errorNewPassword;
    }

    public LiveData<String> getErrorNewPasswordRepeat() {
        return errorNewPasswordRepeat;
    }

    public LiveData<String> getErrorEmail() {
        return errorEmail;
    }

    /**
     * Null or whitespace-only, but an empty string is not blank: null gives true, "  " gives true,
     * "" gives false and "a" gives false. An empty string therefore passes checkInputEmail and the
     * first test in isPasswordLengthValid.
     */
    private boolean isNullOrBlank(String str) {
        return str == null || (!str.isEmpty() && str.trim().isEmpty());
    }

    /**
     * Unlike isNullOrBlank, this treats "" as empty too: null, "" and "  " all give true.
     */
    private boolean isNullOrEmpty(String str) {
        return (str == null || str.trim().isEmpty());
    }

    public class ViewModelObservable extends BaseObservable {
        private String email;
        private String oldPassword;
        private String newPassword;
        private String newPasswordRepeat;

        @Bindable
        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            // TextUtils.equals accepts nulls, so validation and notification happen only when the
            // value really differs, and setting the same value again triggers neither.
            if (!TextUtils.equals(this.email, email)) {
                this.email = email;
                checkInputEmail();
                notifyPropertyChanged(BR.email);
            }
        }

        @Bindable
        public String getOldPassword() {
            return oldPassword;
        }

        public void setOldPassword(String oldPassword) {
            if (!TextUtils.equals(this.oldPassword, oldPassword)) {
                this.oldPassword = oldPassword;
                checkInputOldPassword();
                notifyPropertyChanged(BR.oldPassword);
            }
        }

        @Bindable
        public String getNewPassword() {
            return newPassword;
        }

        public void setNewPassword(String newPassword) {
            if (!TextUtils.equals(this.newPassword, newPassword)) {
                this.newPassword = newPassword;
                checkInputNewPassword();
                notifyPropertyChanged(BR.newPassword);
            }
        }

        @Bindable
        public String getNewPasswordRepeat() {
            return newPasswordRepeat;
        }

        public void setNewPasswordRepeat(String newPasswordRepeat) {
            if (!TextUtils.equals(this.newPasswordRepeat, newPasswordRepeat)) {
                this.newPasswordRepeat = newPasswordRepeat;
                checkInputNewPasswordRepeat();
                notifyPropertyChanged(BR.newPasswordRepeat);
            }
        }

        /**
         * Null and whitespace-only strings are invalid, an empty string is accepted, and anything
         * else needs at least 8 characters: "" is valid, "abc" is invalid and "abcdefgh" is valid.
         */
        private boolean isPasswordLengthValid(String password) {
            if (isNullOrBlank(password)) return false;
            return password.length() == 0 || password.length() >= 8;
        }

        private boolean checkInputEmail() {
            if (isNullOrBlank(email)) {
                errorEmail.setValue(getString(R.string.this_field_is_required));
                return false;
            }
            errorEmail.setValue(null);
            return true;
        }

        private boolean checkInputOldPassword() {
            if (isPasswordLengthValid(oldPassword)) {
                errorOldPassword.setValue(null);
                return true;
            }
            errorOldPassword.setValue(getString(R.string.textview_password_length));
            return false;
        }

        private boolean checkInputNewPassword() {
            if (isPasswordLengthValid(newPassword)) {
                errorNewPassword.setValue(null);
                return true;
            }
            errorNewPassword.setValue(getString(R.string.textview_password_length));
            return false;
        }

        private boolean checkInputNewPasswordRepeat() {
            // An empty repeat raises no error; otherwise it must equal newPassword exactly.
            // setNewPassword does not re-run this check, so a mismatch error stays until the
            // repeat field itself changes.
            if (isNullOrEmpty(newPasswordRepeat) || TextUtils.equals(newPassword, newPasswordRepeat)) {
                errorNewPasswordRepeat.setValue(null);
                return true;
            }
            errorNewPasswordRepeat.setValue(getString(R.string.confirmation_password_failed));
            return false;
        }

        public boolean isAnyFieldEmpty() {
            // Uses isNullOrEmpty, so it also catches the empty strings that the per-field checks
            // let through.
            return isNullOrEmpty(email) || isNullOrEmpty(oldPassword) || isNullOrEmpty(newPassword) || isNullOrEmpty(newPasswordRepeat);
        }

        public boolean checkInputGlobal() {
            // && short-circuits, so checking stops at the first invalid field and the error
            // LiveData of later fields is not refreshed by this call.
            return checkInputEmail() && checkInputOldPassword() && checkInputNewPassword() && checkInputNewPasswordRepeat();
        }
    }

    public interface AccountOperationListener {
        void editOperationCompleted(boolean success, String message);
    }

    public void changePassword(AccountOperationListener listener) {
        String email = vmObservable.getEmail();
        String oldPassword = vmObservable.getOldPassword();
        String newPassword = vmObservable.getNewPassword();

        // newPassword is passed in both positions after email, and the repeat field is not read
        // here, so the repeat match is enforced only through checkInputNewPasswordRepeat. A null e
        // means success; otherwise e is passed on as the failure message.
        AccountManager.sharedInstance().tryToChangePassword(getApplication(), email, newPassword, newPassword, oldPassword, e -> {
            if (e == null) {
                listener.editOperationCompleted(true, getString(R.string.your_password_changed));
            } else {
                listener.editOperationCompleted(false, e);
            }
        });
    }

    public void changeAccount(AccountOperationListener listener) {
        // Read before the request, so the success message compares against the email as it was
        // when the change started.
        String oldEmail = AccountManager.sharedInstance().getUserEmail();
        String newEmail = vmObservable.getEmail();
        String oldPassword = vmObservable.getOldPassword();
        String newPassword = vmObservable.getNewPassword();

        AccountManager.sharedInstance().tryToChangeAccount(getApplication(), newEmail, newPassword, oldPassword, e -> {
            if (e == null) {
                String msg = "";
                if (!TextUtils.equals(newEmail, oldEmail)) {
                    // Example: changing email A to email B gives the formatted email line with A
                    // then B, a newline and then the password message; an unchanged email gives
                    // only the password message.
                    msg = String.format(getString(R.string.your_email_changed), oldEmail, newEmail) + "\n";
                }
                msg += getString(R.string.your_password_changed);
                listener.editOperationCompleted(true, msg);
            } else {
                listener.editOperationCompleted(false, e);
            }
        });
    }
}
