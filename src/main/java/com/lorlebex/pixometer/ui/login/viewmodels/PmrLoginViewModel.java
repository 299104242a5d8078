/*
 * Adds the display of the active environment name and server to the base login state. The
 * constructor registers a NetworkPreferences change listener and fills envName and server once.
 * Later changes to the "grid" or "server_url" preference keys refresh the matching field.
 * onCleared unregisters the listener before the base cleanup runs.
 */
package com.lorlebex.pixometer.ui.login.viewmodels;

import android.app.Application;
import android.content.SharedPreferences;

import com.lorlebex.network.AccountManager;
import com.lorlebex.network.utils.NetworkPreferences;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.env.AppEnvironment;
import com.lorlebex.pixometer.env.AvailableEnvironments;
import com.lorlebex.pixometer.env.Server;

import java.util.Objects;

public class PmrLoginViewModel extends BaseLoginViewModel implements SharedPreferences.OnSharedPreferenceChangeListener {


    public PmrLoginViewModel(Application application) {
        super(application);
        // Registered in the constructor, so onCleared must run to unregister it.
        NetworkPreferences.registerOnSharedPreferenceChangeListener(this);
        setServerEnvironment();
        setServer();
    }

    @Override
    protected void onCleared() {
        NetworkPreferences.unregisterOnSharedPreferenceChangeListener(this);
        super.onCleared();
    }

    @Override
    void updateObservables(AccountManager accountManager) {
        super.updateObservables(accountManager);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The keys are compared with Objects.equals, so a null key matches neither branch.
        if (Objects.equals(key, "grid")) {
            setServerEnvironment();
        }
        if (Objects.equals(key, "server_url")) {
            setServer();
        }
    }

    void setServerEnvironment() {
        AppEnvironment appEnvironment = AvailableEnvironments.getInstance().getActiveEnv();
        // Without an active environment, the name is a prompt string taken from resources.
        envName.set(appEnvironment == null ? getApplication().getString(R.string.please_select_env) : appEnvironment.getName());
    }

    /**
     * Chooses among three cases. An environment without an active server shows the stored server
     * URL. An environment whose active server is not of type PRODUCTION shows that server's name.
     * No environment, or a production server, shows an empty string.
     */
    void setServer() {
        AppEnvironment appEnvironment = AvailableEnvironments.getInstance().getActiveEnv();
        if (appEnvironment != null && appEnvironment.getActiveServer() == null) {
            server.set(NetworkPreferences.getServerUrl());
        } else if (appEnvironment != null && !Objects.equals(appEnvironment.getActiveServer().getType(), Server.Type.PRODUCTION)) {
            server.set(appEnvironment.getActiveServer().getName());
        } else {
            server.set("");
        }
    }
}
