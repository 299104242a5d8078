/*
 * Registers four deployments as MiaServerEnvironment objects, each with its own servers, and gives
 * three of them a raw permissions resource and a relative path to a languages card page. No
 * initDefaultServer override exists here, so when the saved id matches no key, the superclass hook
 * does nothing and no environment is active until setActiveEnv is called.
 */
package com.lorlebex.pixometer.env;

import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.lorlebex.pixometer.R;

public class MiaAvailableEnvironments extends AvailableEnvironments<MiaServerEnvironment> {
    public static MiaAvailableEnvironments getInstance() {
        return (MiaAvailableEnvironments) AvailableEnvironments.getInstance();
    }

    // Nummer vom Environment
    private static final int WESTNETZ = 0;
    /**
     * Keys must stay distinct, or a later put silently replaces an earlier environment.
     */
    private static final int MITNETZ = 1;
    private static final int LEW_VERTEILNETZ = 2;
    private static final int LORLEBEX = 3;

    public MiaAvailableEnvironments(Context context) {
        super(context);
    }

    @NonNull
    @Override
    SparseArray<MiaServerEnvironment> initEnvironments(Context context) {
        // The constants are the ids saved through NetworkPreferences.setEnv, so renumbering them
        // points a saved selection at another environment. Because of key order, getEnvNames lists
        // Westnetz, MITNETZ, LEW Verteilnetz, lorlebex.
        SparseArray<MiaServerEnvironment> environments = new SparseArray<>();

        // SparseArray orders by key, not by put order, so this entry, put first, sits at index 2.
        MiaServerEnvironment env_lew = new MiaServerEnvironment();
        env_lew.name = "LEW Verteilnetz";
        // The first put in each environment is the server setActiveEnv selects, so production
        // leads.
        env_lew.put("Produktion", "https://mia.grid-operator-a.example/", Server.Type.PRODUCTION);
        env_lew.put("Q-Testsystem", "https://mia-q.grid-operator-a.example/", Server.Type.TEST);
        env_lew.put("K-Testsystem", "https://mia-k.grid-operator-a.example/", Server.Type.TEST);
        // A raw resource id read back through getMeterReadingPermissions.
        env_lew.meterReadingPermissions = R.raw.meter_reading_permission_lew;
        // A relative path that getLanguagesCard returns unchanged.
        env_lew.languagesCard = "lew/languages_card/index.html";
        environments.put(LEW_VERTEILNETZ, env_lew);

        MiaServerEnvironment env_westnetz = new MiaServerEnvironment();
        env_westnetz.name = "Westnetz";
        env_westnetz.put("Produktion", "https://mia.grid-operator-a.example/", Server.Type.PRODUCTION);
        env_westnetz.put("Q-Testsystem", "https://mia-q.grid-operator-a.example/", Server.Type.TEST);
        env_westnetz.put("K-Testsystem", "https://mia-k.grid-operator-a.example/", Server.Type.TEST);
        env_westnetz.meterReadingPermissions = R.raw.meter_reading_permission_westnetz;
        env_westnetz.languagesCard = "westnetz/languages_card/index.html";
        environments.put(WESTNETZ, env_westnetz);

        MiaServerEnvironment env_mitnetz = new MiaServerEnvironment();
        env_mitnetz.name = "MITNETZ";
        env_mitnetz.put("Produktion", "https://mia.grid-operator-b.example/", Server.Type.PRODUCTION);
        env_mitnetz.put("Q-Testsystem", "https://mia-test.grid-operator-b.example/", Server.Type.TEST);
        env_mitnetz.meterReadingPermissions = R.raw.meter_reading_permission_mitnetz;
        env_mitnetz.languagesCard = "mitnetz/languages_card/index.html";
        environments.put(MITNETZ, env_mitnetz);

        MiaServerEnvironment env_lorlebex = new MiaServerEnvironment();
        env_lorlebex.name = "lorlebex";
        // This environment has only test servers, so activating key 3 picks the first one,
        // Development; its meterReadingPermissions stays 0 and languagesCard stays null.
        env_lorlebex.put("Development", "https://mia.projects.vendor.example/", Server.Type.TEST);
        env_lorlebex.put("redhat", "https://redhat.projects.vendor.example/", Server.Type.TEST);
        environments.put(LORLEBEX, env_lorlebex);

        return environments;
    }
}
