/*
 * Abstract base for the login screen fragment, running the login flow against the shared
 * AccountManager. onAttach fetches the manager. onCreateView gets the view model from Navigator,
 * initializes it with DatabaseManager, lets the subclass bind the layout and creates the server
 * dialog. onActivityCreated links the view model's lock and inactive flags to the action bar and
 * the e-mail field. login checks the input, wipes the local database and then calls tryToLogin.
 * The outcome arrives through update, which closes the progress dialog and shows errors or the
 * account status. One progress dialog and one other dialog are tracked at a time, and onStop
 * closes both.
 */
package com.lorlebex.pixometer.ui.login.views;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.Observable;

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.network.AccountManager;
import com.lorlebex.network.responses.LorlebexErrorStatus;
import com.lorlebex.network.utils.Connectivity;
import com.lorlebex.pixometer.Navigator;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.databinding.FragmentLoginBinding;
import com.lorlebex.pixometer.env.dialog.SelectServerDialog;
import com.lorlebex.pixometer.ui.login.viewmodels.BaseLoginViewModel;
import com.lorlebex.pixometer.ui.password.views.EditAccountFragment;
import com.lorlebex.pixometer.ui.password.views.ForgotPasswordFragment;
import com.lorlebex.pixometer.ui.views.BaseFragment;
import com.lorlebex.pixometer.ui.views.FragmentActivity;
import com.lorlebex.pixometer.utils.DialogUtils;
import com.lorlebex.pixometer.utils.Utils;

import java.util.Observer;

/**
 * Fragment showing the account settings.
 */
public abstract class BaseLoginFragment extends BaseFragment implements Observer {

    private static final String TAG = BaseLoginFragment.class.getSimpleName();
    /**
     * Assigned by the subclass in bindLoginViewModel and used by most methods after onCreateView.
     */
    FragmentLoginBinding loginBinding;
    BaseLoginViewModel loginViewModel;
    // Connection to the account manager
    protected AccountManager accountManager = null;

    /**
     * Built in initServerDialog around the layout's scroll view.
     */
    SelectServerDialog serverDialog;

    // Progress dialog showing that an action is in progress.
    private ProgressDialog progressDialog = null;
    /**
     * The most recent OK dialog. Each new one replaces the reference, and onStop cancels whichever
     * is stored.
     */
    Dialog dialog = null;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Obtained here so that it is set before onCreateView passes it to the view model.
        accountManager = AccountManager.sharedInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Load the layout for this fragment.
        loginViewModel = Navigator.getLoginViewModel(this);
        // init registers the view model as an account observer and computes its flags before the
        // layout is bound.
        loginViewModel.init(accountManager, DatabaseManager.instance());
        // Must assign loginBinding, since the following lines dereference it.
        bindLoginViewModel();

        loginBinding.tvAppVersion.setText(Utils.getCurrentAppVersion());

        initServerDialog();

        return loginBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Applies the current lock state once, because the callback below fires only on later
        // changes.
        lockFragment(loginViewModel.loginLocked.get());
        loginViewModel.loginLocked.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                lockFragment(loginViewModel.loginLocked.get());
            }
        });
        // Same pattern for the inactive flag: the initial state is applied now, and later changes
        // come through the callback.
        setupInactive();
        loginViewModel.inactive.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                setupInactive();
            }
        });


        // Done or send on the keyboard starts a login only while logged out, but the action is
        // reported as handled in either case.
        loginBinding.etPassword.setOnEditorActionListener((view, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_SEND) {
                if (accountManager.isLoggedOut()) {
                    login();
                }
                handled = true;
            }
            return handled;
        });
    }

    @Override
    public void onStop() {
        // Closes any open dialogs when the fragment stops.
        dismissProgressDialog();
        if (dialog != null) {
            dialog.cancel();
        }
        super.onStop();
    }

    /**
     * An inactive account gets the inactive symbol. Otherwise the symbol is removed and, when
     * logged in, the e-mail field gets the tick mark.
     */
    void setupInactive() {
        if (loginViewModel.inactive.get()) {
            addInactiveSymbol();
        } else {
            removeInactiveAccountSymbol();
            if (accountManager.isLoggedIn()) {
                setTickmarkOnTextView(loginBinding.etEmail);
            }
        }
    }

    /**
     * Bind the view model to the fragment.
     */
    abstract void bindLoginViewModel();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only ACTION_VIEW intents pass their data URI on; the default handleIntentData does
        // nothing.
        Intent intent = activity.getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            handleIntentData(intent.getData());
        }
    }

    /**
     * Hides the home and up affordances while locked; without an action bar nothing happens.
     */
    private void lockFragment(boolean lock) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar == null) return;
        actionBar.setDisplayShowHomeEnabled(!lock);
        actionBar.setHomeButtonEnabled(!lock);
        actionBar.setDisplayHomeAsUpEnabled(!lock);
    }

    @Override
    public boolean onBackPressed() {
        // Hands the view model's back-press block flag to the caller.
        return this.loginViewModel.backPressBlocked.get();
    }


    /**
     * This initializes the server dialog
     */
    void initServerDialog() {
        serverDialog = new SelectServerDialog(getActivity(), accountManager, loginBinding.scrollView);
    }

    @Override
    public void update(java.util.Observable o, Object arg) {
        if (o instanceof AccountManager) {
            if (arg instanceof AccountManager.AccountManagerFields) {
                AccountManager.AccountManagerFields property = (AccountManager.AccountManagerFields) arg;
                switch (property) {
                    case AccountManager_LocalAccountStatus:
                        dismissProgressDialog();
                        break;
                    case AccountManager_NetworkAccountStatus:
                        dismissProgressDialog();
                        switch (accountManager.getNetworkAccountStatus()) {
                            case Network_AccountStatus_Active:
                                removeInactiveAccountSymbol();
                                setTickmarkOnTextView(loginBinding.etEmail);
                                break;
                            case Network_AccountStatus_InactiveOrDeleted:
                                clearTickmarkOnTextView(loginBinding.etEmail);
                                addInactiveSymbol();
                                break;
                            default:
                                break;
                        }
                        break;
                }
            } else if (arg instanceof AccountManager.AccountErrorModel) {
                dismissProgressDialog();
                AccountManager.AccountErrorModel errorModel = (AccountManager.AccountErrorModel) arg;
                if (errorModel.isLoginError()) {
                    handleLoginError(errorModel.getErrorStatus(), errorModel.getErrorMessage());
                } else if (errorModel.getErrorTitle() != null || errorModel.getErrorMessage() != null) {
                    // Show the title and error messages from the model only if the title and/or
                    // the message are actually set.
                    dialog = DialogUtils.showOKDialog(activity, errorModel.getErrorTitle(), errorModel.getErrorMessage(),
                            getString(R.string.ok),
                            (idialog, which) -> idialog.dismiss());
                }
            }
        }
    }

    /**
     * Nulls the reference after dismissing, so repeated calls do nothing.
     */
    protected void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * A missing account gets its own title. Any other status uses a title that depends on the
     * stored API token: null means a first login failed, otherwise the login could not be
     * extended. On WRONG_PASSWORD, confirming the dialog also clears the password field.
     */
    void handleLoginError(LorlebexErrorStatus errorStatus, String errorMessage) {
        switch (errorStatus) {
            case ACCOUNT_DOES_NOT_EXIST:
                this.dialog = DialogUtils.showOKDialog(activity,
                        getString(R.string.error_title_account_does_not_exist), errorMessage,
                        getString(R.string.ok), null);
                break;
            default:
                int title = accountManager.getApiToken() == null ? R.string.dialog_title_login_error : R.string.dialog_title_login_not_extended;
                this.dialog = DialogUtils.showOKDialog(activity,
                        getString(title), errorMessage,
                        getString(R.string.ok),
                        (idialog, which) -> {
                            if (errorStatus == LorlebexErrorStatus.WRONG_PASSWORD) {
                                // The login data was wrong, so clear the password.
                                loginBinding.etPassword.setText("");
                            }
                            idialog.dismiss();
                        });
                break;
        }
    }

    public void createAccountButtonClicked() {
        // not available and no implementation
    }

    private void createAccountFromDialog(DialogInterface dialog, int which) {
        createAccountButtonClicked();
    }

    /**
     * Also removes the touch listener of the e-mail field.
     */
    private void removeInactiveAccountSymbol() {
        // Remove drawable.
        loginBinding.etEmail.setCompoundDrawables(null, null, null, null);
        loginBinding.etEmail.setOnTouchListener(null);
    }

    void setTickmarkOnTextView(TextView textView) {
    }

    void addInactiveSymbol() {
    }

    /**
     * Resource id 0 in all four positions removes every compound drawable; a null view is ignored.
     */
    void clearTickmarkOnTextView(TextView textView) {
        if (textView != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Stops at the first failed validation. The database wipe runs before the credentials are
     * read, and its result only decides whether an error is logged. A result of null or true
     * continues silently, while false logs an error and still goes on to the login attempt.
     */
    public void login() {
        if (!validation())
            return;

        // the progress dialog will be dismissed, when the account manager changed its state to logged in
        // the text will be updated after the cleanup of the database
        progressDialog = ProgressDialog.show(getContext(), "", getString(R.string.login_in_progress),
                true, false);

        DatabaseManager.instance().deleteAllData(activity, result -> {
            if (result != null && !result) {
                Log.e(TAG, "Could not clean up database before login!");
            }

            final String mail = loginViewModel.mail.get();
            final String password = loginViewModel.password.get();
            // setDialog dismisses the first progress dialog before storing this one, so only one
            // stays visible and tracked.
            setDialog(ProgressDialog.show(activity, "", getString(R.string.login_in_progress), true, false));
            accountManager.tryToLogin(activity, mail, password);
        });
    }

    @Override
    public void logout() {
        // Clears the password so it does not remain in the field after logout.
        loginViewModel.password.set("");
        super.logout();
    }

    /**
     * Checks filled fields first and connectivity second, showing a dialog for the first failure
     * and returning false; true means the login may start.
     */
    boolean validation() {
        // Do validations for email and password.
        if (!loginViewModel.areFieldsFilled()) {
            dialog = DialogUtils.showOKDialog(activity, null,
                    getString(R.string.input_all_fields),
                    getString(R.string.ok), null);
            return false;
        }

        if (!Connectivity.isConnected(activity)) {
            dialog = DialogUtils.showOKDialog(activity, null,
                    getString(R.string.error_network_offline),
                    getString(R.string.ok), null);
            return false;
        }
        return true;
    }

    protected void handleIntentData(Uri data) {
        // not available and no implementation
    }

    public void forgotPasswordButtonClicked() {
        Bundle args = new Bundle();
        // Passes the current mail under the key "MAIL" to the forgot-password screen.
        args.putString("MAIL", loginViewModel.mail.get());
        FragmentActivity.showActivity(activity, ForgotPasswordFragment.class, args);
    }

    public void editAccountButtonClicked() {
        FragmentActivity.showActivity(activity, EditAccountFragment.class);
    }

    public void refreshToken() {
        // not available and no implementation
    }

    /**
     * Dismisses any progress dialog already stored before replacing it.
     */
    public void setDialog(ProgressDialog progressDialog) {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = progressDialog;
    }
}
