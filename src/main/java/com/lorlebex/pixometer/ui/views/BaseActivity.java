/*
 * Base screen for the app's activities, covering five jobs: a custom toolbar title and subtitle, a
 * progress indicator driven by a shared sync flag, reactions to account status changes, permission
 * requests that run a callback later, and passing activity results on to listeners. Two static
 * fields are shared by every instance: the list of resumed activities and the last progress value.
 * onResume adds the activity to that list and to AccountManager's observers, and checks the
 * account state, which may force a login or start status polling. onPause undoes the registration
 * and stops this activity's polling, so subclasses overriding either method must call super.
 */
package com.lorlebex.pixometer.ui.views;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lorlebex.network.AccountManager;
import com.lorlebex.network.Network;
import com.lorlebex.network.service.PollAccountStatusAlarm;
import com.lorlebex.network.service.SynchronizationHelper;
import com.lorlebex.network.utils.NetworkPreferences;
import com.lorlebex.pixometer.Initializable;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.login.views.LoginActivity;
import com.lorlebex.pixometer.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public abstract class BaseActivity extends AppCompatActivity implements Initializable, Observer {

    /**
     * Request code for every request made by startAfterGotPermission; onRequestPermissionsResult
     * handles only this code and passes any other to super.
     */
    private static final int PERMISSIONS_REQUEST = 42;
    /**
     * Shared by all instances and holds only activities between onResume and onPause, so a
     * progress change reaches resumed screens only.
     */
    private static List<BaseActivity> observers = new ArrayList<>();
    /**
     * Last value pushed by the sync flag; an activity that resumes later reads it in
     * progressVisibility and still shows the current state.
     */
    public static boolean showProgress;

    static {
        // Runs once when the class loads; observeForever needs no lifecycle owner, so the
        // subscription lasts for the whole process and every change of Network.syncing reaches
        // setIndeterminateProgress.
        Network.syncing.observeForever(BaseActivity::setIndeterminateProgress);
        showProgress = false;
    }
    /**
     * Stores the flag first and then asks each resumed activity to apply it on its own UI thread,
     * so this can be called from any thread.
     */
    public static void setIndeterminateProgress(boolean show) {
        showProgress = show;
        for (BaseActivity observer : observers) {
            if(observer != null) {
                observer.runOnUiThread(observer::progressVisibility);
            }
        }
    }
    /**
     * Subclasses may extend this; FragmentActivity also forwards it to its hosted fragment.
     */
    protected void progressVisibility(){
        setProgressBarIndeterminateVisibility(showProgress);
    }

    /**
     * Passes a null subtitle, which setTitle turns into a hidden subtitle view.
     */
    public void setTitleAndBackButton(String title, boolean backButton) {
        setTitleAndBackButton(title, null, backButton);
    }

    /**
     * Does nothing when the layout has no R.id.toolbar and the theme gives no support action bar,
     * because getCustomActionBar then returns null.
     */
    public void setTitleAndBackButton(String title, String subtitle, boolean backButton) {
        ActionBar actionBar = getCustomActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(backButton);
            setTitle(title, subtitle);
        }
    }

    /**
     * Sends the framework title setters to the custom title view, because getCustomActionBar turns
     * the built-in action bar title off.
     */
    @Override public void setTitle(int titleId) {
        setTitle(getString(titleId), null);
    }

    @Override public void setTitle(CharSequence title) {
        setTitle(title, null);
    }

    /**
     * Writes into the view that getCustomActionBar inflates; a null subtitle hides the subtitle
     * with GONE so it takes no space, e.g. setTitle("Meters", null) shows one centred line, while
     * a non-null subtitle, even an empty one, makes it visible.
     */
    public void setTitle(CharSequence title, CharSequence subTitle) {
        ActionBar actionBar = getCustomActionBar();
        if(actionBar != null) {
            View v = actionBar.getCustomView();
            ((TextView) v.findViewById(R.id.action_bar_title)).setText(title);
            v.findViewById(R.id.action_bar_subtitle).setVisibility(subTitle != null ? View.VISIBLE : View.GONE);
            ((TextView) v.findViewById(R.id.action_bar_subtitle)).setText(subTitle);
        }
    }

    /**
     * Idempotent setup: the toolbar becomes the support action bar only if none exists yet, the
     * built-in title is cleared every time, and toolbar_title is inflated only once, so later
     * calls reuse the same custom view; it returns null when there is neither a toolbar nor a
     * theme action bar.
     */
    protected ActionBar getCustomActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null && getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
            toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_more_vert_white_24dp));
        }
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setTitle(null);
            actionBar.setSubtitle(null);
            if(actionBar.getCustomView() == null) {
                // The toolbar is passed only for layout parameters, with attachToRoot false,
                // because setCustomView attaches the view itself.
                actionBar.setCustomView(LayoutInflater.from(this).inflate(R.layout.toolbar_title, toolbar, false));
                actionBar.setDisplayShowCustomEnabled(true);
            }
        }
        return actionBar;
    }

    /**
     * Called in the order they were added; ArrayList allows duplicates, so an observer added twice
     * is called twice.
     */
    private List<OnActivityResult> activityResultObservers = new ArrayList<>();
    private AccountManager mAccountManager = null;
    /**
     * Non-null only while this activity's polling runs; stopAccountStatusPolling resets it so the
     * next start creates a fresh alarm.
     */
    PollAccountStatusAlarm mAlarm = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If sharedInstance gives null, every account check in onResume, onPause and
        // handleAccountActivation's callers is skipped.
        mAccountManager = AccountManager.sharedInstance();
        // Makes the hardware volume keys change the media stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled by setTitleAndBackButton(..., true) acts exactly like the back key.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        observers.add(this);
        if(mAccountManager != null) {
            mAccountManager.addObserver(this);

            switch (mAccountManager.getNetworkAccountStatus()) {
                case Network_AccountStatus_Unknown:
                    // The answer arrives later through update as an
                    // AccountManager_NetworkAccountStatus change.
                    mAccountManager.checkAccountStatus(getBaseContext());
                    break;
                case Network_AccountStatus_InactiveOrDeleted:
                    /* Account is inactive or deleted -> restart polling */
                    startAccountStatusPolling();
                    handleTokenExpiredOrAccountInactive();
                    break;
            }

            // just check that we are logged in
            switch (mAccountManager.getLocalAccountStatus()) {
                case Local_AccountStatus_TokenExpired:
                case Local_AccountStatus_LoggedOut:
                case Local_AccountStatus_Unknown:
                    handleTokenExpiredOrAccountInactive();
                    break;
            }

            // A stored inactive user keeps polling going on every resume, whichever network status
            // was read above.
            if(NetworkPreferences.getInactiveUser() != null){
                /* restart the polling alarm */
                startAccountStatusPolling();
            }
        }
        // The flag may have changed while paused, when this activity was not in the list and so
        // was not told.
        progressVisibility();
        // initData runs on every resume, not only on first creation.
        initData();
    }

    @Override
    @CallSuper
    protected void onPause() {
        super.onPause();
        // Unregistering here pairs with onResume, so a paused activity gets no progress or account
        // callbacks.
        observers.remove(this);
        if(mAccountManager != null) {
            mAccountManager.deleteObserver(this);
        }

        // Polling started by this activity stops when it leaves the foreground; onResume starts it
        // again if the account is still inactive.
        stopAccountStatusPolling();
    }

    /**
     * Reuses the existing alarm object, but startAlarm is called on every call, even when polling
     * already runs.
     */
    private void startAccountStatusPolling() {
        if (mAlarm == null) {
            mAlarm = new PollAccountStatusAlarm();
        }

        mAlarm.startAlarm(this.getBaseContext());
    }

    private void stopAccountStatusPolling() {
        if (mAlarm != null) {
            mAlarm.stopAlarm(this.getBaseContext());
            mAlarm = null;
        }
    }

    /**
     * AccountManager notifies with the changed field as arg. A network status of InactiveOrDeleted
     * starts polling and forces login. Active keeps polling while an inactive user is stored, and
     * otherwise activates the account. A local TokenExpired forces login, and RefreshFeatures
     * calls refresh on the UI thread.
     */
    @Override
    public void update(@NonNull Observable observable, @Nullable Object arg) {
        if (observable instanceof AccountManager) {
            // Any other arg type, or null, skips the switch; only the RefreshFeatures check below
            // can still match.
            if (arg != null && arg instanceof AccountManager.AccountManagerFields) {
                AccountManager.AccountManagerFields field = (AccountManager.AccountManagerFields) arg;
                switch (field) {

                    case AccountManager_NetworkAccountStatus:
                        switch (mAccountManager.getNetworkAccountStatus()) {
                            case Network_AccountStatus_InactiveOrDeleted:
                                startAccountStatusPolling();
                                handleTokenExpiredOrAccountInactive();
                                break;

                            case Network_AccountStatus_Active:
                                if(NetworkPreferences.getInactiveUser() != null) {
                                    startAccountStatusPolling();
                                } else {
                                    //initiate the first sync
                                    handleAccountActivation();
                                }
                                break;
                        }
                        break;
                    case AccountManager_LocalAccountStatus:
                        switch (mAccountManager.getLocalAccountStatus()) {
                            case Local_AccountStatus_TokenExpired:
                                /* force login again, e.g. token expired */
                                handleTokenExpiredOrAccountInactive();
                        }
                        break;
                    default:
                        // nothing
                }
            }
            // Checked outside the switch, where this field only reaches the empty default branch.
            if (arg != null
                    && arg.equals(AccountManager.AccountManagerFields.AccountManager_RefreshFeatures)) {
                runOnUiThread(this::refresh);
            }
        }
    }

    /**
     * LoginActivity is excluded so it does not relaunch itself, and so are screens marked with
     * IsAllowedWithoutLogin.
     */
    private void handleTokenExpiredOrAccountInactive() {
        if(!(this instanceof LoginActivity) && !isAllowedWithoutLogin()) {
            LoginActivity.forceLogin(this);
        }
    }

    /**
     * For a FragmentActivity the hosted fragment decides, e.g. one hosting a fragment that
     * implements IsAllowedWithoutLogin returns true even though the activity class does not
     * implement it.
     */
    private boolean isAllowedWithoutLogin() {
        return this instanceof FragmentActivity ? ((FragmentActivity) this).getFragment() instanceof IsAllowedWithoutLogin : this instanceof IsAllowedWithoutLogin;
    }

    private void handleAccountActivation() {
        /* Account is active -> stop frequent polling and start data synchronization*/
        stopAccountStatusPolling();
        SynchronizationHelper.requestSynchronization(this);

        // this must only appear once after was_once_active
        if (!mAccountManager.accountWasOnceActive()) {
            // The wording depends on whether the user is still logged in at activation time; both
            // dialogs only dismiss themselves.
            if (mAccountManager.isLoggedIn()) {
                DialogUtils.showOKDialog(this, getString(R.string.dialog_activation_successful_title),
                    getString(R.string.dialog_activation_successful_message), getString(R.string.ok), (dialog, which) -> {
                    dialog.dismiss();
                });
            } else {
                DialogUtils.showOKDialog(this, getString(R.string.dialog_activation_successful_but_logged_out_title),
                    getString(R.string.dialog_activation_successful_but_logged_out_message),
                    getString(R.string.ok), (dialog, which) -> {
                        dialog.dismiss();
                    }
                );
            }
        }
    }

    /**
     * These overloads default showAlertIfDenied to true and notGranted to null.
     */
    public void startAfterGotPermission(boolean showAlertIfDenied, Runnable runnable, String... permissions) {
        startAfterGotPermission(showAlertIfDenied, runnable, null, permissions);
    }

    public void startAfterGotPermission(Runnable runnable, String... permissions) {
        startAfterGotPermission(true, runnable, null, permissions);
    }

    public void startAfterGotPermission(Runnable runnable, Runnable notGranted, String... permissions) {
        startAfterGotPermission(true, runnable, notGranted, permissions);
    }

    /**
     * Only one pending request is remembered; a second request before the result arrives replaces
     * both callbacks.
     */
    private Runnable startAfterGotPermission;
    private Runnable startAfterGotRejected;
    /**
     * Checks each permission and asks only for the missing ones, e.g. with CAMERA granted and
     * storage not, only storage is requested. When all are granted the runnable runs at once on
     * the calling thread. With an empty permissions array, allGranted stays true and the runnable
     * runs.
     */
    public void startAfterGotPermission(boolean showAlertIfDenied, Runnable runnable, Runnable notGranted, String... permissions) {
        List<String> permissionsToRequest = new ArrayList<>();
        boolean allGranted = true;
        for (String permission : permissions) {
            if(ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
                allGranted = false;
            }
        }
        if (allGranted) {
            if (runnable != null) {
                runnable.run();
            }
        } else {
            startAfterGotPermission = runnable;
            startAfterGotRejected = notGranted;
            String message = null;
            for (String permission : permissionsToRequest) {
                // For each permission the system marks as needing a rationale, the message starts
                // with an intro containing the app name and then gets a blank line and that
                // permission's text.
                if (showAlertIfDenied && ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    if (message == null) {
                        message = String.format(getString(R.string.permission_request_intro), getString(R.string.app_name));
                    }
                    message += "\n\n";
                    message += getString(getTextFromPermission(permission));
                }
            }
            // A rationale is only collected with showAlertIfDenied. When none is due, the system
            // dialog comes up directly. Otherwise the request is made only after the user confirms
            // the explanation.
            if (message == null) {
                ActivityCompat.requestPermissions(this, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), PERMISSIONS_REQUEST);
            } else {
                DialogUtils.showOKDialog(this, getString(R.string.permission_request_title),
                    message, getString(android.R.string.ok), (dialogInterface, i) ->
                        ActivityCompat.requestPermissions(this,
                            permissionsToRequest.toArray(
                                new String[permissionsToRequest.size()]), PERMISSIONS_REQUEST));
            }
        }
    }

    /**
     * Storage permissions and the storage group share one text; any permission not listed gets the
     * generic text.
     */
    private int getTextFromPermission(String permission) {
        switch (permission) {
            case Manifest.permission.CAMERA:
                return R.string.permission_camera_rationale;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission_group.STORAGE:
                return R.string.permission_storage_rationale;
            default:
                return R.string.permissions_needed;
        }
    }

    /**
     * The request counts as granted only if there is at least one result and all are granted. On
     * success the success runnable runs and is cleared; otherwise a snackbar is shown and the
     * rejection runnable runs and is cleared. The runnable that did not run stays stored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST:
                // Starts false for an empty result array, which the system can deliver when the
                // request is interrupted, so that case counts as denied.
                boolean granted = grantResults.length > 0;
                for (int result : grantResults) {
                    granted = granted && result == PackageManager.PERMISSION_GRANTED;
                }
                if (granted) {
                    if (startAfterGotPermission != null) {
                        startAfterGotPermission.run();
                        startAfterGotPermission = null;
                    }
                } else {
                    DialogUtils.showSnackBar(getWindow().getDecorView(), getString(R.string.permissions_not_granted));
                    if(startAfterGotRejected != null) {
                        startAfterGotRejected.run();
                        startAfterGotRejected = null;
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void openWebsite(final String url) {
        openWebsite(Uri.parse(url));
    }

    /**
     * An empty URI returns without starting anything; otherwise ACTION_VIEW leaves the choice of
     * app to the system.
     */
    public void openWebsite(final Uri url) {
        if (TextUtils.isEmpty(url.toString())) {
            return;
        }

        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(url);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every observer receives every result whatever the request code, so each must filter for
        // its own code. A copy is walked, because an observer may remove itself when called.
        for(OnActivityResult observer : new ArrayList<>(activityResultObservers)) {
            observer.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Empty defaults for Initializable; this class itself calls only initData, from onResume.
     */
    @Override
    public void initViews() { }
    @Override
    public void initUI() { }
    @Override
    public void initData() { }

    /**
     * Listener for results delivered to the hosting activity; see addActivityResultObserver.
     */
    public interface OnActivityResult {
        void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
    }

    public void addActivityResultObserver(OnActivityResult observer) {
        activityResultObservers.add(observer);
    }

    /**
     * Removes one occurrence, so an observer added twice must be removed twice.
     */
    public void removeActivityResultObserver(OnActivityResult observer) {
        activityResultObservers.remove(observer);
    }

    /**
     * Called on the UI thread when AccountManager reports AccountManager_RefreshFeatures; empty by
     * default.
     */
    public void refresh() {

    }
}
