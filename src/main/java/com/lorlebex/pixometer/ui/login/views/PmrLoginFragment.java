/*
 * Runs a variant of the login screen that binds only itself and the base login view model, without
 * the token-expiration model or the hidden upload gesture, and leaves the screen once the account
 * becomes logged in.
 */
package com.lorlebex.pixometer.ui.login.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorlebex.network.AccountManager;
import com.lorlebex.pixometer.databinding.FragmentLoginBinding;

import java.util.Observable;

public class PmrLoginFragment extends BaseLoginFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		loginBinding = FragmentLoginBinding.inflate(inflater, container, false);
		loginBinding.setView(this);
		loginBinding.setLifecycleOwner(this);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	void bindLoginViewModel() {
		loginBinding.setViewmodel(loginViewModel);
	}

	@Override
	public void update(Observable o, Object arg) {
		super.update(o, arg);
		if (o instanceof AccountManager) {
			if (arg instanceof AccountManager.AccountManagerFields) {
				// Only a change of the local account status is acted on; if the shared
				// AccountManager then reports logged in, pressing back leaves the login screen.
				if ((AccountManager.AccountManagerFields) arg == AccountManager.AccountManagerFields.AccountManager_LocalAccountStatus) {
					if (AccountManager.sharedInstance().isLoggedIn()) {
						//finish this activity
						activity.onBackPressed();
					}
				}
			}
		}
	}

}
