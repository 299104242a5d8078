/*
 * Builds the login screen from FragmentLoginBinding. It wires this fragment, a
 * TokenExpirationViewModel initialised with the account manager, and the login view model into the
 * binding before the base class's onCreateView runs. Pressing send or done in the password field
 * refreshes the token when the account is logged in or its token has expired, and logs in when it
 * is logged out. Validation refuses to continue until a server environment is active. Five quick
 * taps on the upload view open the screen for sending the encrypted database.
 */
package com.lorlebex.pixometer.ui.login.views;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.databinding.FragmentLoginBinding;
import com.lorlebex.pixometer.env.AvailableEnvironments;
import com.lorlebex.pixometer.env.dialog.SelectServerEnvironmentDialog;
import com.lorlebex.pixometer.ui.login.viewmodels.LoginViewModel;
import com.lorlebex.pixometer.ui.login.viewmodels.TokenExpirationViewModel;
import com.lorlebex.pixometer.ui.password.views.EditAccountFragment;
import com.lorlebex.pixometer.ui.views.FragmentActivity;
import com.lorlebex.pixometer.ui.views.SendEncryptedDatabaseFragment;
import com.lorlebex.pixometer.utils.DialogUtils;

public class LoginFragment extends BaseLoginFragment {

	private static final String TAG = "LoginFragment";

	/**
	 * Counts taps on one view and opens SendEncryptedDatabaseFragment when CLICKS_TO_ACTIVE taps
	 * arrive, each within MAX_CLICK_INTERVAL ms of the one before.
	 */
	private class SendDatabaseTouchListener implements View.OnTouchListener {

		private static final int CLICKS_TO_ACTIVE = 5; // number of clicks to open the send database screen
		private static final int MAX_CLICK_INTERVAL = 250; // in ms

		private long lastClick = 0;
		private int clickCount = 0;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				final long time = System.currentTimeMillis();
				// A gap longer than 250 ms restarts the count. For example, taps at 0, 200, 400,
				// 600 and 800 ms reach 5, but a tap at 500 after one at 200 finds 200 < 250,
				// resets, and counts as 1; since lastClick starts at 0, the first tap always
				// resets.
				if (lastClick < time - MAX_CLICK_INTERVAL) {
					clickCount = 0;
				}
				clickCount++;
				lastClick = time;
				// Only the exact fifth tap opens the screen; a sixth quick tap pushes the count
				// past 5 and nothing more happens until a pause resets it.
				if (clickCount == CLICKS_TO_ACTIVE) {
					FragmentActivity.showActivity(getActivity(), SendEncryptedDatabaseFragment.class);
				}
				// ACTION_UP returns false so the event is not consumed here, while every other
				// action returns true and is consumed.
				return false;
			}
			return true;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		loginBinding = FragmentLoginBinding.inflate(inflater, container, false);
		loginBinding.setView(this);
		loginBinding.setLifecycleOwner(this);
		// The view model is scoped to this fragment, so ViewModelProvider returns the same
		// instance across configuration changes, yet init is called again on every view creation.
		TokenExpirationViewModel tokenViewModel = new ViewModelProvider(this).get(TokenExpirationViewModel.class);
		tokenViewModel.init(accountManager);
		loginBinding.setTokenmodel(tokenViewModel);
		loginBinding.upload.setOnTouchListener(new SendDatabaseTouchListener());
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	void bindLoginViewModel() {
		// The cast throws ClassCastException if loginViewModel is not a LoginViewModel.
		loginBinding.setViewmodel((LoginViewModel) loginViewModel);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		final TextView.OnEditorActionListener editorActionListener = (textView, actionId, event) -> {
			boolean handled = false;
			if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
				// Logged-in and expired-token states both re-authenticate with the entered
				// password via refreshToken; if none of the three states holds, the action is
				// still marked handled but nothing runs.
				if (accountManager.isLoggedIn() || accountManager.isTokenExpired()) {
					refreshToken();
				} else if (accountManager.isLoggedOut()) {
					login();
				}
				handled = true;
			}
			return handled;
		};
		// handle 'send' and 'done' editor actions of the password field
		loginBinding.etPassword.setOnEditorActionListener(editorActionListener);
	}

	@Override
	public void refreshToken() {
		if (validation()) {
			final String password = loginBinding.etPassword.getText().toString();
			// The progress dialog is indeterminate and not cancelable, and is handed to setDialog
			// before the refresh request starts.
			setDialog(ProgressDialog.show(activity, "", getString(R.string.refreshing_token), true, false));
			accountManager.tryToRefreshToken(activity, password);
		}
	}

	@Override
	public void editAccountButtonClicked() {
		FragmentActivity.showActivity(activity, EditAccountFragment.class);
	}

	@Override
	boolean validation() {
		// With no active environment the user gets an OK dialog and the base checks are skipped
		// entirely.
		if (AvailableEnvironments.getInstance().getActiveEnv() == null) {
			dialog = DialogUtils.showOKDialog(activity, null, getString(R.string.please_select_env), getString(R.string.ok), null);
			return false;
		}
		return super.validation();
	}

	@Override
	void initServerDialog() {
		// Reads chooseEnv and scrollView from loginBinding, so this needs onCreateView to have
		// assigned the binding first.
		serverDialog = new SelectServerEnvironmentDialog(getActivity(), accountManager, loginBinding.chooseEnv, loginBinding.scrollView);
	}

	@Override
	public void createAccountButtonClicked() {

	}
}
