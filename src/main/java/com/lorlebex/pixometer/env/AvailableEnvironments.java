/*
 * Keeps a process-wide registry of deployments keyed by integer id and switches the app between
 * them through NetworkPreferences. The constructor builds the map with the subclass's
 * initEnvironments and calls initDefaultServer only when the saved id matches no entry.
 * setInstance must run before getInstance, which otherwise throws a NullPointerException.
 * Activation writes the id and the first server's URL to NetworkPreferences and pushes the
 * environment's default filter options to ReadingRequestFilter; getActiveEnv reads the saved id
 * back on each call.
 */
package com.lorlebex.pixometer.env;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.lorlebex.network.utils.NetworkPreferences;
import com.lorlebex.pixometer.utils.ReadingRequestFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class AvailableEnvironments<T extends AppEnvironment> {
    public static final int NO_ENVIRONMENT = -1;
    public static final String TAG = "AvailableEnvironments";
    static AvailableEnvironments<? extends AppEnvironment> instance;
    private final SparseArray<T> environments;

    public static AvailableEnvironments<? extends AppEnvironment> getInstance() {
        Objects.requireNonNull(instance, "You have to set an instance using AvailableEnvironments.setInstance before accessing it!");
        return instance;
    }

    public AvailableEnvironments(Context context) {
        // initEnvironments runs on a partly built object, so fields a subclass assigns in its own
        // constructor are still unset here.
        this.environments = initEnvironments(context);
        // A saved id with no entry, such as NO_ENVIRONMENT (-1) when no key is -1, gives null and
        // triggers the default.
        if (getActiveEnv() == null) {
            initDefaultServer();
        }
    }

    public static void setInstance(AvailableEnvironments<? extends AppEnvironment> instance) {
        AvailableEnvironments.instance = instance;
    }

    abstract SparseArray<T> initEnvironments(Context context);

    void initDefaultServer() {
        // Override in subclass to supply a default server (e.g. Production)
    }

    public SparseArray<T> getEnvironments() {
        return environments;
    }

    public AppEnvironment setActiveEnv(int env) {
        AppEnvironment appEnvironment = getEnvironments().get(env);
        if (appEnvironment != null) {
            NetworkPreferences.setEnv(env);
            // Index 0 is the first server put into the environment, so put order decides the URL
            // chosen; an environment without servers throws IndexOutOfBoundsException here.
            NetworkPreferences.setServerUrl(appEnvironment.server.get(0).getUrl());
            // The filter follows the environment, e.g. a MiaServerEnvironment supplies only NEW.
            ReadingRequestFilter.getInstance().setDefaultFilterOption(appEnvironment.getDefaultFilterOption(), true);
            return appEnvironment;
        }
        Log.w(TAG, "Environment not found");
        // Clearing the saved id makes getActiveEnv return null afterwards, unless some key is -1.
        NetworkPreferences.setEnv(NO_ENVIRONMENT);
        return null;
    }

    /**
     * Set the active server/environment by its name.
     *
     * @param envName The name of the environment.
     * @return The newly active environment or null if not found.
     */
    public AppEnvironment setActiveEnv(String envName) {
        // A null or empty name skips the search and takes the not-found path.
        if (envName != null && !envName.isEmpty()) {
            for (int i = 0; i < getEnvironments().size(); i++) {
                int key = getEnvironments().keyAt(i);
                // Keys are visited in ascending order and the first match wins, so with duplicate
                // names the lowest key is activated.
                if (Objects.equals(envName, getEnvironments().valueAt(i).name)) {
                    return setActiveEnv(key);
                }
            }
        }
        Log.w(TAG, "Environment not found");
        NetworkPreferences.setEnv(NO_ENVIRONMENT);
        return null;
    }

    /**
     * Get the currently active AppEnvironment.
     *
     * @return The AppEnvironment or null if not found.
     */
    public T getActiveEnv() {
        return getEnvironments().get(NetworkPreferences.getEnv());
    }

    /**
     * Return all available environment names.
     * @return List of all environment names.
     */
    public List<String> getEnvNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < getEnvironments().size(); i++) {
            // valueAt walks keys in ascending order, so names come out sorted by id, not by put
            // order.
            names.add(getEnvironments().valueAt(i).name);
        }
        return names;
    }
}
