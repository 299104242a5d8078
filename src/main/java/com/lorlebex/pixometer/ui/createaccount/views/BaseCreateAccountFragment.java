/*
 * Runs the account registration form: the email and both password fields are checked as the user
 * types, and the register button is enabled only when the email passes Utils.checkEmail and both
 * passwords match with at least 8 characters. A click runs validation(), asks for confirmation,
 * shows a blocking progress dialog and asks the shared AccountManager to create the account. The
 * outcome comes back through update(), which closes the progress dialog and then shows either the
 * activation-mail notice that leads to LoginActivity or the reported error. Field texts and the
 * two validity flags are saved in the instance state and restored in onCreate.
 */
package com.lorlebex.pixometer.ui.createaccount.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorlebex.network.AccountManager;
import com.lorlebex.network.utils.Connectivity;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.login.views.LoginActivity;
import com.lorlebex.pixometer.ui.views.BaseFragment;
import com.lorlebex.pixometer.utils.DialogUtils;
import com.lorlebex.tools.Utils;

import java.util.Observable;
import java.util.Observer;

/**
 * Registration form. Its view is built in onCreate, and it listens to the shared AccountManager
 * from its first resume until it is destroyed.
 */
public class BaseCreateAccountFragment extends BaseFragment implements Observer, View.OnClickListener
{
	/**
	 * Keys written by onSaveInstanceState and read back by onCreate, so both places must use the
	 * same set.
	 */
	static final String BUNDLE_KEY_REGISTRATION_BUTTON_ENABLED = "registerEnabled";
	static final String BUNDLE_KEY_EMAIL_ADDRESS = "emailAddress";
	static final String BUNDLE_KEY_PASSWORD_1 = "password1";
	static final String BUNDLE_KEY_PASSWORD_2 = "password2";
	static final String BUNDLE_KEY_EMAIL_VALID = "emailValid";
	static final String BUNDLE_KEY_PASSWORDS_MATCH = "passwordsMatch";
	/**
	 * Keys read from the Bundle extra named "BUNDLE" of the hosting activity's intent to prefill
	 * the email and password fields.
	 */
	public static final String INTENT_KEY_USER_EMAIL = "user_mail";
	public static final String INTENT_KEY_USER_PASSWORD = "user_pass";

	/**
	 * Root view inflated once in onCreate and returned by both getView and onCreateView.
	 */
	private View view;
	private Button btnRegister;
	private TextInputLayout tilEmail, tilPassword, tilRepeatPassword;
	private TextInputEditText etEmail, etPassword, etRepeatPassword;
	private String user_mail = null;
	private String user_pass = null;
	/**
	 * Shared by the two text watchers: each watcher updates its own flag and enables the register
	 * button only when the other flag is also true.
	 */
	private boolean mEmailValid = false;
	private boolean mPasswordsMatch = false;
	/**
	 * Blocking progress dialog shown while account creation runs; update() dismisses it and sets
	 * it back to null.
	 */
	private ProgressDialog mDialog = null;
	private AccountManager mAccountManager = null;

	public static BaseCreateAccountFragment newInstance()
	{
		return new BaseCreateAccountFragment();
	}

	public View getView()
	{
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		mAccountManager = AccountManager.sharedInstance();

		// Prefill values come from the activity's intent; initUI puts them into the fields.
		Intent intent = activity.getIntent();
		if (intent != null)
		{
			user_mail = intent.getBundleExtra("BUNDLE").getString(INTENT_KEY_USER_EMAIL);
			user_pass = intent.getBundleExtra("BUNDLE").getString(INTENT_KEY_USER_PASSWORD);
		}
		// Built here rather than in onCreateView so the whole form exists before initViews and the
		// state restore below run.
		view = LayoutInflater.from(activity).inflate(R.layout.fragment_register, null, false);
		setHasOptionsMenu(true);
		activity.setTitleAndBackButton(getString(R.string.title_register), true);

		// initViews must run first, because initUI attaches watchers to the fields that initViews
		// looks up.
		initViews();
		initUI();

		if (savedInstanceState != null)
		{
			boolean enabled = savedInstanceState.getBoolean(BUNDLE_KEY_REGISTRATION_BUTTON_ENABLED);
			btnRegister.setEnabled(enabled);
			// Each setText fires the watchers, which disable the button and recompute the flags,
			// while the saved flags are only restored afterwards.
			etEmail.setText(savedInstanceState.getString(BUNDLE_KEY_EMAIL_ADDRESS));
			etPassword.setText(savedInstanceState.getString(BUNDLE_KEY_PASSWORD_1));
			etRepeatPassword.setText(savedInstanceState.getString(BUNDLE_KEY_PASSWORD_2));
			mEmailValid = savedInstanceState.getBoolean(BUNDLE_KEY_EMAIL_VALID);
			mPasswordsMatch = savedInstanceState.getBoolean(BUNDLE_KEY_PASSWORDS_MATCH);
			// Setting the password texts again fires TextFieldTextMatcher with the restored
			// mEmailValid, so the hints and button are recomputed; for example, a valid email and
			// two matching 8-character passwords end with the button enabled.
			etPassword.setText(etPassword.getText());
			etRepeatPassword.setText(etRepeatPassword.getText());
		}
		else
		{
			// A fresh form starts with the button disabled; the watchers enable it once both flags
			// hold.
			btnRegister.setEnabled(false);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Paired with deleteObserver in onDestroy, so a result sent while paused still closes the
		// progress dialog. An observer that is already added is not added twice.
		if (mAccountManager != null)
		{
			mAccountManager.addObserver(this);
		}
	}

	@Override
	public void onDestroy()
	{
		if (mAccountManager != null)
		{
			mAccountManager.deleteObserver(this);
		}
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// Saves exactly what onCreate restores: the button state, both flags and the raw texts of
		// all three fields.
		outState.putBoolean(BUNDLE_KEY_REGISTRATION_BUTTON_ENABLED, btnRegister.isEnabled());
		outState.putBoolean(BUNDLE_KEY_EMAIL_VALID, mEmailValid);
		outState.putBoolean(BUNDLE_KEY_PASSWORDS_MATCH, mPasswordsMatch);
		outState.putString(BUNDLE_KEY_EMAIL_ADDRESS, etEmail.getText().toString());
		outState.putString(BUNDLE_KEY_PASSWORD_1, etPassword.getText().toString());
		outState.putString(BUNDLE_KEY_PASSWORD_2, etRepeatPassword.getText().toString());
		super.onSaveInstanceState(outState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Returns the view already built in onCreate instead of inflating a new one.
		return view;
	}

	@Override
	public void initViews()
	{
		btnRegister = findViewById(R.id.btnRegister);

		tilEmail = findViewById(R.id.tilEmail);
		tilPassword = findViewById(R.id.tilPassword);
		tilRepeatPassword = findViewById(R.id.tilRepeatPassword);

		etEmail = findViewById(R.id.etEmail);
		etPassword = findViewById(R.id.etPassword);
		etRepeatPassword = findViewById(R.id.etRepeatPassword);
	}

	@Override
	public void initUI()
	{
		// Textfields with verification restrictions
		TextFieldTextMatcher txtChkRestriction = new TextFieldTextMatcher(etPassword, etRepeatPassword);
		// One watcher instance sits on both password fields, so an edit in either field re-checks
		// the pair.
		etPassword.addTextChangedListener(txtChkRestriction);
		etRepeatPassword.addTextChangedListener(txtChkRestriction);

		EmailAddressVerifier emailAddressVerifier = new EmailAddressVerifier();
		etEmail.addTextChangedListener(emailAddressVerifier);

		// These setText calls fire the watchers just attached, so prefilled values get their error
		// hints at once.
		etEmail.setText(user_mail);
		etPassword.setText(user_pass);

		btnRegister.setOnClickListener(this);
	}

	@Override
	public void onClick(View view)
	{
		// validation() reports its own failure through a snackbar or dialog, so a false result
		// needs no further handling here.
		if (validation())
		{
			final String email = etEmail.getText().toString();
			final String password = etPassword.getText().toString();
			DialogUtils.showYesNoDialog(activity,
					getString(R.string.dialog_title_send_activation_mail),
					String.format(
							getString(R.string.dialog_really_send_activation_mail),
							email),
					getString(R.string.button_send_email),
					getString(R.string.cancel),
					(dialog, which) -> {
						// Shown non-cancelable so the form cannot be used while the request is
						// pending; it stays until update() receives a status or an error.
						mDialog = ProgressDialog.show(activity, "",
								getString(R.string.create_account_in_progress), true, false);
						// The result is not returned here; it arrives later through update() as an
						// AccountManager notification.
						mAccountManager.tryToCreateAccount(activity, email, password);
					},
					(dialog, which) -> etEmail.requestFocus()
			);
		}
	}

	@Override
	public void update(Observable observable, Object data)
	{
		// Notifications carry either an AccountManagerFields value naming the field that changed
		// or an AccountErrorModel describing a failure; any other payload is ignored.
		if (observable instanceof AccountManager)
		{
			if (data instanceof AccountManager.AccountManagerFields)
			{
				AccountManager.AccountManagerFields field = (AccountManager.AccountManagerFields) data;
				switch (field)
				{
					case AccountManager_NetworkAccountStatus:
					{
						// Hide progress dialog
						if (mDialog != null && mDialog.isShowing())
						{
							mDialog.dismiss();
							mDialog = null;
						}

						// Only the inactive-or-deleted status leads on to the
						// wait-for-activation-mail notice; any other status leaves the form open
						// with the progress dialog closed.
						switch (mAccountManager.getNetworkAccountStatus())
						{
							case Network_AccountStatus_InactiveOrDeleted:
								DialogUtils.showOKDialog(activity,
										getString(R.string.dialog_wait_for_activation_mail_title),
										getString(R.string.dialog_wait_for_activation_mail_message),
										getString(R.string.ok),
										(d, w) ->
										{
											d.dismiss();

											// The keyboard is hidden before leaving the form.
											InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
											imm.hideSoftInputFromWindow(etEmail.getWindowToken(), 0);

											Intent intent = new Intent(activity, LoginActivity.class);
											// With FLAG_ACTIVITY_CLEAR_TOP, if a LoginActivity
											// already runs in the task, the activities above it
											// are closed and it comes to the front.
											intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											startActivity(intent);
										}
								);
								break;
							default:
								break;
						}
						break;
					}
					default:
						break;
				}
			}
			else if (data instanceof AccountManager.AccountErrorModel)
			{
				if (mDialog != null && mDialog.isShowing())
				{
					mDialog.dismiss();
					mDialog = null;
				}
				AccountManager.AccountErrorModel errorModel = (AccountManager.AccountErrorModel) data;
				// An error with neither a title nor a message only closes the progress dialog.
				if (errorModel.getErrorTitle() != null || errorModel.getErrorMessage() != null)
				{
					DialogUtils.showOKDialog(activity,
							errorModel.getErrorTitle(),
							errorModel.getErrorMessage(),
							getString(R.string.ok),
							(dialog, which) -> dialog.dismiss()
					);
				}
			}
		}
	}

	/**
	 * Checks on submit, in this order: all three fields non-empty, email format, identical
	 * passwords, then network connectivity; the first failure shows its message and returns false.
	 */
	private boolean validation()
	{
		if (etEmail.getText() == null || etEmail.getText().toString().isEmpty())
		{
			DialogUtils.showSnackBar(view, getString(R.string.input_all_fields));
		}
		else if (etPassword.getText() == null || etPassword.getText().toString().isEmpty())
		{
			DialogUtils.showSnackBar(view, getString(R.string.input_all_fields));
		}
		else if (etRepeatPassword.getText() == null || etRepeatPassword.getText().toString().isEmpty())
		{
			DialogUtils.showSnackBar(view, getString(R.string.input_all_fields));
		}
		else
		{
			if (!Utils.checkEmail(etEmail.getText().toString()))
			{
				DialogUtils.showSnackBar(view, getString(R.string.invalid_email_format));
				return false;
			}
			else if (!etPassword.getText().toString().equals(etRepeatPassword.getText().toString()))
			{
				DialogUtils.showSnackBar(view, getString(R.string.confirmation_password_failed));
				return false;
			}
			else if (!Connectivity.isConnected(activity))
			{
				// Being offline is reported in an OK dialog rather than a snackbar.
				DialogUtils.showOKDialog(activity, null,
						getString(R.string.error_network_offline), getString(R.string.ok), null);
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * A special text watcher checking two textViews.
	 */
	private class TextFieldTextMatcher implements TextWatcher
	{
		private TextView tvView1, tvView2;

		public TextFieldTextMatcher(TextView tvView1,
									TextView tvView2)
		{
			this.tvView1 = tvView1;
			this.tvView2 = tvView2;
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{}

		public void onTextChanged(CharSequence s, int start, int before, int count)
		{}

		public void afterTextChanged(Editable s)
		{
			// Reads both fields directly instead of using s, since the edit may come from either
			// field.
			String password1 = tvView1.getText().toString();
			String password2 = tvView2.getText().toString();

			// The length hint applies to the first password only: "abc1234" (7 characters) shows
			// the error, and "abc12345" (8) clears it.
			if (password1.length() < 8)
				tilPassword.setError(getString(R.string.textview_password_length));
			else tilPassword.setError(null);

			// The button is disabled on every edit and re-enabled below only when the passwords
			// match and mEmailValid is set.
			btnRegister.setEnabled(false);
			if (password2.length() == 0)
			{
				// An empty repeat field shows no error and leaves mPasswordsMatch as it was.
				tilRepeatPassword.setError(null);
			}
			else if (password2.length() >= 8 && password1.equals(password2))
			{
				// A match needs the repeat to be at least 8 long and equal to the first, e.g.
				// "abc12345" twice; "abc12345" and "abc1234" fall to the error branch.
				tilRepeatPassword.setError(null);
				mPasswordsMatch = true;

				if (mEmailValid)
				{
					btnRegister.setEnabled(true);
				}
			}
			else
			{
				tilRepeatPassword.setError(getString(R.string.confirmation_password_failed));
				mPasswordsMatch = false;
			}
		}
	}

	/**
	 * A special text watcher to check for correct email address.
	 */
	private class EmailAddressVerifier implements TextWatcher
	{
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{}

		public void onTextChanged(CharSequence s, int start, int before, int count)
		{}

		public void afterTextChanged(Editable s)
		{
			// Disabled on every edit; re-enabled only when the new text is a valid email and
			// mPasswordsMatch is already set.
			btnRegister.setEnabled(false);
			if (s.toString().isEmpty())
			{
				// An empty field clears the hint but keeps the previous mEmailValid.
				tilEmail.setError(null);
			}
			else
			{
				mEmailValid = Utils.checkEmail(s.toString());
				if (mEmailValid)
				{
					if (mPasswordsMatch)
					{
						btnRegister.setEnabled(true);
					}
					tilEmail.setError(null);
				}
				else
				{
					tilEmail.setError(getString(R.string.invalid_email_format));
				}
			}
		}
	}
}
