/*
 * Supplies one environment under key 0, holding a production and a test server with names from
 * string resources, and activates it whenever no valid saved environment exists.
 */
package com.lorlebex.pixometer.env;

import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.lorlebex.pixometer.R;

public class DefaultAvailableEnvironments extends AvailableEnvironments<AppEnvironment> {
    public static DefaultAvailableEnvironments getInstance() {
        return (DefaultAvailableEnvironments) AvailableEnvironments.getInstance();
    }

    public DefaultAvailableEnvironments(Context context) {
        super(context);
    }

    @NonNull
    @Override
    SparseArray<AppEnvironment> initEnvironments(Context context) {
        SparseArray<AppEnvironment> environments = new SparseArray<>();
        AppEnvironment env0 = new AppEnvironment();
        env0.name = "lorlebex";
        // setActiveEnv picks server 0, so production must be put first.
        env0.put(context.getString(R.string.server_production), "https://selfservice.vendor.example/", Server.Type.PRODUCTION);
        env0.put(context.getString(R.string.server_test), "https://selfservice.vendor.example/", Server.Type.TEST);
        environments.put(0, env0);
        return environments;
    }

    @Override
    void initDefaultServer() {
        // Runs from the superclass constructor when getActiveEnv finds nothing, storing id 0 and
        // the production URL.
        setActiveEnv(0);
    }
}
