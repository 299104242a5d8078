/*
 * Hosts the main screen. onCreate sets the activity_main layout and then calls initFragment,
 * initTitle and initNavigationDrawer in that order; subclasses override these to choose the
 * content fragment and adjust the drawer. The drawer carries the legal menu, and both drawer items
 * and toolbar items go through onOptionsItemSelected, which opens settings or shows bundled HTML
 * pages in InfoActivity. The drawer toggle is attached in onStart and removed in onStop. Back
 * presses first close an open drawer, then go to the current fragment, and only then to the
 * default handling.
 */
package com.lorlebex.pixometer.ui.mainactivity.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.info.views.InfoActivity;
import com.lorlebex.pixometer.ui.settings.views.SettingsActivity;
import com.lorlebex.pixometer.ui.views.BaseFragment;
import com.lorlebex.pixometer.ui.views.FragmentActivity;
import com.lorlebex.tools.LogUtils;

import java.util.Observer;

public class BaseMainActivity extends FragmentActivity implements Observer {

	private static final String TAG = "BaseMainActivity";
	/**
	 * The base initFragment leaves this null, so a subclass must set it before onBackPressed
	 * dereferences it.
	 */
	BaseFragment fragment;
	DrawerLayout mDrawerLayout;
	NavigationView navigationView;
	private ActionBarDrawerToggle mDrawerToggle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogUtils.logDebug(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initFragment();
		initTitle();
		initNavigationDrawer();
	}

	@Override
	public BaseFragment getFragment() {
		return fragment;
	}

	/**
	 * Left empty for subclasses, which choose and attach the content fragment here; it runs after
	 * setContentView, so the content container already exists.
	 */
	void initFragment() {
	}

	void initTitle() {
		setTitleAndBackButton(getString(R.string.app_name), false);
	}

	void initNavigationDrawer() {
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		navigationView = (NavigationView) findViewById(R.id.navigation_view);
		navigationView.inflateMenu(R.menu.menu_legal);
		// Drawer selections close the drawer and reuse the options-menu handling; returning false
		// leaves the item shown as unselected.
		navigationView.setNavigationItemSelectedListener(item -> {
			mDrawerLayout.closeDrawers();
			onOptionsItemSelected(item);
			return false;
		});
	}

	@Override
	protected void progressVisibility() {
		super.progressVisibility();
		final SwipeRefreshLayout swipe = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
		if (swipe != null) {
			// Mirrors the inherited showProgress flag onto the swipe-refresh spinner, but only
			// when the current layout has one.
			swipe.setRefreshing(showProgress);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int id = item.getItemId();

		if (id == R.id.action_settings) {
			startActivity(new Intent(this, SettingsActivity.class));
			return true;
		} else if (id == R.id.action_impressum) {
			String title = getResources().getString(R.string.title_impress);
			// Relative asset paths like this are not network URLs, so handleUrl sends them to
			// InfoActivity rather than to a browser.
			String url = "html/impressum.html";
			handleUrl(title, url);
			return true;
		} else if (id == R.id.action_terms_of_use) {
			String title = getResources().getString(R.string.title_terms_of_use);
			String url = "html/terms_of_use.html";
			handleUrl(title, url);
			return true;
		} else if (id == R.id.action_privacy_policy) {
			String title = getResources().getString(R.string.title_privacy_policy);
			String url = "html/privacy_policy.html";
			handleUrl(title, url);
			return true;
		} else if (id == R.id.action_licenses) {
			String title = getResources().getString(R.string.title_licenses);
			String url = "html/licenses.html";
			handleUrl(title, url);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	void handleUrl(String title, String url) {
		// isNetworkUrl is true only for http or https URLs, so, for example, html/licenses.html is
		// shown by InfoActivity under the given title.
		if (URLUtil.isNetworkUrl(url)) {
			openWebsite(url);
		} else {
			InfoActivity.showActivity(this, title, url);
		}
	}

	@Override
	public void onBackPressed() {
		if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
			mDrawerLayout.closeDrawers();
		} else {
			// The fragment gets the back press first, and the default back handling runs only when
			// it returns false.
			if (!fragment.onBackPressed()) {
				super.onBackPressed();
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The toggle is rebuilt on every start and links the drawer to the toolbar; syncState at
		// the end sets the indicator to match the drawer's current open or closed state.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, (Toolbar) findViewById(R.id.toolbar),
				R.string.drawer_open, R.string.drawer_close) {

			/** Called when a drawer has settled in a completely closed state. */
			public void onDrawerClosed(View view) {
				super.onDrawerClosed(view);
			}

			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
			}
		};
		mDrawerToggle.setDrawerIndicatorEnabled(true);
		mDrawerLayout.addDrawerListener(mDrawerToggle);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		mDrawerToggle.syncState();
	}

	@Override
	protected void onStop() {
		// Removing the listener here pairs with adding it in onStart, so repeated starts do not
		// stack toggles on the drawer.
		mDrawerLayout.removeDrawerListener(mDrawerToggle);
		super.onStop();
	}

}
