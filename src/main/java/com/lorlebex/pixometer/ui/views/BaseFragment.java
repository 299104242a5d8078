/*
 * Base fragment whose hooks (initViews, initUI, initData, progressVisibility, onBackPressed) are
 * called by a hosting FragmentActivity, plus a shared logout flow. Logout asks the database
 * whether local data was changed and shows a matching confirmation dialog. On confirmation it
 * stops sync and wipes preferences, request filter data, external files and the database, then
 * logs out and marks the launch intent with a LOGOUT extra as the activity result.
 */
package com.lorlebex.pixometer.ui.views;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.lorlebex.database.database.DatabaseListener;
import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.database.DatabaseUI;
import com.lorlebex.network.AccountManager;
import com.lorlebex.network.service.Synchronization;
import com.lorlebex.network.service.SynchronizationHelper;
import com.lorlebex.network.utils.NetworkPreferences;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.utils.DialogUtils;
import com.lorlebex.pixometer.utils.ReadingRequestFilter;
import com.lorlebex.pixometer.utils.Utils;
import com.lorlebex.tools.LogUtils;

import java.io.IOException;

public abstract class BaseFragment extends Fragment {

    private static final String TAG = BaseFragment.class.getSimpleName();

    /**
     * Set in onCreate by casting the host, so the host must be a BaseActivity or onCreate throws
     * ClassCastException.
     */
    protected BaseActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
    }

    public void startSync() {}

    /**
     * Returns null before the view exists or after it is destroyed, instead of throwing.
     */
    protected <T extends View> T findViewById(int id) {
        if(getView()!= null){
            return getView().findViewById(id);
        }
        return null;
    }

    /* override this to handle the back button pressed event */
    public boolean onBackPressed() {
        return false;
    }

    public void refresh() {

    }

    /**
     * Called whenever the host applies BaseActivity.showProgress, so overrides can read that flag.
     */
    public void progressVisibility() {
    }

    public void initData() {
    }
    public void initUI() {
    }
    public void initViews() {
    }


    public void logout() {
        // isLocalDataModified answers through a callback, so the dialog is built only when that
        // answer arrives.
        DatabaseUI dbUI = DatabaseManager.instance();
        AccountManager accountManager = AccountManager.sharedInstance();
        dbUI.isLocalDataModified(modified-> {
            // The answer can arrive after the fragment is detached, and getString would then
            // throw.
            if(this.getActivity() == null) {
                return;
            }

            String title;
            String message;
            String confirm;
            // A null answer is treated as no local changes.
            if(modified != null && modified){
                title = getString(R.string.title_discard_local_changes);
                message = getString(R.string.message_discard_local_readings);
                confirm = getString(R.string.button_discard_local_changes);
            } else {
                title = getString(R.string.really_sign_out);
                message = getString(R.string.sign_out_text);
                confirm = getString(R.string.sign_out);
            }

            AlertDialog logoutDialog = DialogUtils.showYesNoDialog(this.activity, title, message, confirm, getString(R.string.cancel),
                (dialog, id) ->
                    deleteAllData(dbUI, success -> {
                        if(success != null && success) {
                            LogUtils.logInfo(TAG, "All data deleted successfully");
                        } else {
                            LogUtils.logError(TAG, "Error deleting some data.");
                        }
                        // Logout goes ahead on the UI thread whether or not deletion succeeded; a
                        // failure is only logged.
                        activity.runOnUiThread(() -> {
                            accountManager.logout();
                            if(activity.getIntent() != null) {
                                // The LOGOUT extra travels back to whoever started this activity
                                // for a result.
                                activity.getIntent().putExtra("LOGOUT", true);
                                activity.setResult(Activity.RESULT_OK, activity.getIntent());
                            }
                        });
                    }),
                null);
            logoutDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.RED));
        });
    }

    /**
     * Sync is cancelled and stopped before stored data is removed, so no sync runs against data
     * being deleted.
     */
    private void deleteAllData(DatabaseUI dbUI, DatabaseListener<Boolean> listener) {
        Synchronization.cancelSynchronization(activity);
        SynchronizationHelper.stopSynchronization(activity);
        NetworkPreferences.deleteAllPreferences();
        ReadingRequestFilter.getInstance().deleteData();
        try {
            Utils.deleteFilesInDirectory(Utils.getExternalStorageDirectory(activity.getApplicationContext()));
        } catch (IOException e) {
            // A failed file cleanup shows a dialog but does not stop the database wipe; the
            // listener reports only the database result.
            e.printStackTrace();
            DialogUtils.showOKDialog(getContext(), getString(R.string.error_title_cleanup), getString(R.string.error_message_cleanup), getString(R.string.ok), null);
        }
        dbUI.deleteAllData(activity, listener);
    }
}
