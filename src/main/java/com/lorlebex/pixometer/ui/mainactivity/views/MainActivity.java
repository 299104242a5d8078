/*
 * Shows a buildings list in portrait and a map in landscape, swapping them in the shared content
 * container as the orientation changes and locking the drawer closed while the map shows. On each
 * resume it refreshes the current fragment and shows the signed-in email on the account item. It
 * also shows the meter-reading-permission and language-card items only when the active server
 * environment provides them. Those items and the account item are handled here before the base
 * menu handling is used.
 */
package com.lorlebex.pixometer.ui.mainactivity.views;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

import com.lorlebex.network.AccountManager;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.env.MiaAvailableEnvironments;
import com.lorlebex.pixometer.env.MiaServerEnvironment;
import com.lorlebex.pixometer.ui.buildings.views.BuildingsFragment;
import com.lorlebex.pixometer.ui.info.views.InfoActivity;
import com.lorlebex.pixometer.ui.login.views.LoginActivity;
import com.lorlebex.pixometer.ui.map.views.MapFragment;
import com.lorlebex.pixometer.ui.pdf.views.PDFFragment;

public class MainActivity extends BaseMainActivity {

	private static final String TAG = "MainActivity";

	private BuildingsFragment buildingsFragment;
	private MapFragment mapFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		buildingsFragment = BuildingsFragment.newInstance();
		mapFragment = new MapFragment();
		// Both fragments are built before super.onCreate because the base onCreate calls
		// initFragment, which picks one of them.
		super.onCreate(savedInstanceState);
	}

	@Override
	void initFragment() {
		// On first creation fragment is still null, so the current orientation decides: landscape
		// gives the map, and any other value gives the buildings list.
		if (fragment == null) {
			final int orientation = getResources().getConfiguration().orientation;
			fragment = (orientation == Configuration.ORIENTATION_LANDSCAPE ? mapFragment : buildingsFragment);
			getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			fragment = mapFragment;
			// commitAllowingStateLoss lets the swap go through even after the state has been
			// saved; an orientation that is neither landscape nor portrait changes nothing.
			getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			fragment = buildingsFragment;
			getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
		}
	}

	@Override
	void initNavigationDrawer() {
		super.initNavigationDrawer();
		// initNavigationDrawer runs after initFragment, so the drawer starts locked whenever the
		// map was chosen at creation.
		if (fragment instanceof MapFragment) {
			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		refresh();
		// The first menu item is retitled only when it is the account entry.
		if (navigationView.getMenu().getItem(0).getItemId() == R.id.action_account) {
			if (AccountManager.sharedInstance().isLoggedIn()) {
				navigationView.getMenu().getItem(0).setTitle(AccountManager.sharedInstance().getUserEmail());
			} else {
				navigationView.getMenu().getItem(0).setTitle(R.string.title_account);
			}
		}
		final MiaServerEnvironment env = MiaAvailableEnvironments.getInstance().getActiveEnv();
		// The item is hidden when no environment is active or when the environment reports 0 for
		// meter-reading permissions.
		navigationView.getMenu().findItem(R.id.action_meter_reading_permission).setVisible(env != null && 0 != env.getMeterReadingPermissions());
		navigationView.getMenu().findItem(R.id.action_language_list).setVisible(env != null && env.getLanguagesCard() != null);
	}

	@Override
	public void refresh() {
		setTitle(getString(R.string.app_name));
		fragment.refresh();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int id = item.getItemId();
		if (id == R.id.action_account) {
			LoginActivity.showActivity(this);
		} else if (id == R.id.action_language_list) {
			MiaServerEnvironment env = MiaAvailableEnvironments.getInstance().getActiveEnv();
			if (env != null) {
				InfoActivity.showActivity(this, getString(R.string.action_languages_card), env.getLanguagesCard());
			}
		} else if (id == R.id.action_meter_reading_permission) {
			MiaServerEnvironment env = MiaAvailableEnvironments.getInstance().getActiveEnv();
			if (env != null) {
				PDFFragment.showPdf(this, R.string.meter_reading_permission, env.getMeterReadingPermissions());
			}
		} else {
			// Every other item goes to the base handling, which returns its own result; the
			// branches above always return true, even when no environment is active.
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

}
