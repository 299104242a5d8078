/*
 * Hosts the login fragment chosen by Navigator and decides where back navigation leads.
 * showActivity starts it for a result under REQUEST_CODE, while forceLogin starts it as the only
 * activity of a new task. Account notifications received here go to the superclass and then to the
 * fragment, which drives its dialogs and symbols from them.
 */
package com.lorlebex.pixometer.ui.login.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.lorlebex.network.AccountManager;
import com.lorlebex.pixometer.Navigator;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.views.BaseFragment;
import com.lorlebex.pixometer.ui.views.FragmentActivity;
import com.lorlebex.pixometer.ui.views.IsAllowedWithoutLogin;
import com.lorlebex.tools.LogUtils;

import java.util.Observable;
import java.util.Observer;

public class LoginActivity extends FragmentActivity implements Observer, IsAllowedWithoutLogin {
	/**
	 * The request code that showActivity passes to startActivityForResult; callers can match
	 * results against it.
	 */
	public static final int REQUEST_CODE = 5500;

	private static final String TAG = LoginActivity.class.getSimpleName();
	
	// The fragment showing the login content.
	private BaseLoginFragment fragment;
	
	public static void showActivity(Activity activity) {
		// A null activity is rejected with IllegalArgumentException before any intent is built.
		if (activity == null) {
			throw new IllegalArgumentException("Context is null");
		}
		
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}
	
	public static void forceLogin(Activity activity) {
		if (activity == null) {
			throw new IllegalArgumentException("Context is null");
		}
		
		LogUtils.logDebug(TAG, "Forcing LoginActivity. Finishing all other open activities. ");
		
		Intent intent = new Intent(activity, LoginActivity.class);
		// This will clear all other activities so that the login activity is the only one on the stack.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment);

		// The field starts null on each new activity instance, so every onCreate installs a
		// fragment from Navigator into R.id.content.
		if (fragment == null) {
			fragment = Navigator.getLoginFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
		}
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setTitleAndBackButton(getString(R.string.title_account), true);
	}

	@Override
	public BaseFragment getFragment() {
		return fragment;
	}


	@Override
	public void onBackPressed() {
		// Only if the task should be finished this activity has to be closed.
		if(!isTaskRoot()) {
			super.onBackPressed();
		} else if (!AccountManager.sharedInstance().isLoggedIn()) {
			finish();
		} else {
			startActivity(new Intent(this, Navigator.getMainActivityClass()));
			finish();
		}
	}

	@Override
	public void update(Observable o, Object arg) {
		super.update(o, arg);
		// The null check covers calls that arrive before onCreate has installed the fragment.
		if(fragment != null){
			fragment.update(o, arg);
		}
	}
}
