package com.lorlebex.pixometer;

import android.app.Application;

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.database.models.ReadingRequestModel;
import com.lorlebex.database.models.TourModel;
import com.lorlebex.network.Network;
import com.lorlebex.network.utils.NetworkPreferences;
import com.lorlebex.pixometer.customization.ActionItem;
import com.lorlebex.pixometer.env.AvailableEnvironments;
import com.lorlebex.pixometer.env.DefaultAvailableEnvironments;
import com.lorlebex.pixometer.methods.AddPictureMethod;
import com.lorlebex.pixometer.methods.MeterDetailsMethod;
import com.lorlebex.pixometer.methods.MethodRegistry;
import com.lorlebex.pixometer.methods.MethodRegistryInjector;
import com.lorlebex.pixometer.methods.ReadMeterMethod;
import com.lorlebex.pixometer.methods.RejectReadingRequestMethod;
import com.lorlebex.pixometer.methods.ShowReadingDetailsMethod;
import com.lorlebex.pixometer.utils.Preferences;
import com.lorlebex.pixometer.utils.ReadingRequestFilter;
import com.lorlebex.pixometer.utils.ReadingRequestFilterDatabaseHandler;
import com.lorlebex.tools.MeterFallback;

/**
 * The PixometerApplication is the base Application class. It sets up the DatabaseManager and the
 * Network class and sets up the PixometerLifecycleHandler.
 * Subclasses may override the method initServerEnvironments, which configures the
 * AvailableEnvironments class.
 */
public class PixometerApplication extends Application {

    private static final String TAG = PixometerApplication.class.getName();

    /**
     * Preference key recording which server hash must be resynced after a database migration. Only
     * one value is stored per migration.
     */
    private static final String HASH_MIGRATED = "migrated";

    /**
     * Holds the PixometerApplications instance if it is instantiated.
     */
    private static PixometerApplication instance;

    /**
     * Order matters. The Preferences context and instance are set before anything uses them. The
     * filter is created before getInstance passes it to its database handler.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        //Store within Preferences one reference context
        Preferences.setContext(this);

        // Save the current instance
        instance = this;

        MeterFallback.load(this);

        //Start DatabaseManager
        DatabaseManager.init(this, information -> {

            // Each setString overwrites the previous one. With several matching models, the last
            // one in iteration order wins. "user_hash" stays only when none of the listed classes
            // match.
            if (information.wasMigrated()) {
                if (!information.getClassesNeedingSynchronization().isEmpty()) {
                    NetworkPreferences.setString(HASH_MIGRATED, "user_hash");
                }
                for (Class clazz : information.getClassesNeedingSynchronization()) {

                    if (clazz == ReadingRequestModel.class) {
                        NetworkPreferences.setString(HASH_MIGRATED, "reading_request_hash");


                    } else if (clazz == ReadingModel.class) {
                        NetworkPreferences.setString(HASH_MIGRATED, "reading_hash");

                    } else if (clazz == MeterModel.class) {
                        NetworkPreferences.setString(HASH_MIGRATED, "meter_hash");

                    } else if (clazz == BuildingModel.class) {
                        NetworkPreferences.setString(HASH_MIGRATED, "building_hash");

                    } else if (clazz == TourModel.class) {
                        NetworkPreferences.setString(HASH_MIGRATED, "tour_hash");

                    }
                }
            }

        });


        //Start ReadingRequest filter
        ReadingRequestFilter.create(this);

        //Start Network
        Network.init(this, "https://service.example/", false, true, BuildConfig.USER_CREATOR_TOKEN);

        //Register activity lifecycle callback (after Network.init: it starts the sync alarm)
        registerActivityLifecycleCallbacks(new PixometerLifecycleHandler(this));


        //Configure the server environments
        initServerEnvironments();

        //Create an reading request database handler. Do not assign it to a variable, the constructor
        // call connects the database handler with the filter.
        new ReadingRequestFilterDatabaseHandler(ReadingRequestFilter.getInstance(), DatabaseManager.instance());

        // Subclasses add their methods after super.onCreate returns, so their calls run later for
        // a shared name such as REJECT_READINGREQUEST.
        MethodRegistry methodRegistry = MethodRegistryInjector.getMethodRegistry();
        methodRegistry.addMethod(ActionItem.MethodName.READ_METER, new ReadMeterMethod());
        methodRegistry.addMethod(ActionItem.MethodName.SHOW_READING_DETAILS, new ShowReadingDetailsMethod());
        methodRegistry.addMethod(ActionItem.MethodName.METER_DETAILS, new MeterDetailsMethod());
        methodRegistry.addMethod(ActionItem.MethodName.ADD_PICTURE, new AddPictureMethod());
        methodRegistry.addMethod(ActionItem.MethodName.REJECT_READINGREQUEST, new RejectReadingRequestMethod());
    }

    /**
     * This methods configures the AvailableEnvironments. Subclasses may override this.
     */
    void initServerEnvironments() {
        AvailableEnvironments.setInstance(new DefaultAvailableEnvironments(this));
    }


    /**
     * Null until onCreate has run.
     */
    public static PixometerApplication getInstance() {
        return instance;
    }


}
