/*
 * Sets up this app variant on top of PixometerApplication. After the base setup it allows every
 * barcode format, sets the network image preferences, connects an appointment handler to the
 * database, initializes the account manager, registers the sync notification receiver and adds its
 * own action methods to the registry. It also supplies its own server environment list through the
 * initServerEnvironments hook, which the base onCreate calls.
 */
package com.lorlebex.pixometer;

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.meterreading.BarcodeFormat;
import com.lorlebex.network.AccountManager;
import com.lorlebex.network.utils.NetworkPreferences;
import com.lorlebex.pixometer.customization.ActionItem;
import com.lorlebex.pixometer.env.AvailableEnvironments;
import com.lorlebex.pixometer.env.MiaAvailableEnvironments;
import com.lorlebex.pixometer.methods.AppointmentMethod;
import com.lorlebex.pixometer.methods.CancelReadingRequestMethod;
import com.lorlebex.pixometer.methods.CustomerNotesMethod;
import com.lorlebex.pixometer.methods.MethodRegistry;
import com.lorlebex.pixometer.methods.MethodRegistryInjector;
import com.lorlebex.pixometer.methods.MiaRejectReadingRequestMethod;
import com.lorlebex.pixometer.methods.PostponeReadingRequestMethod;
import com.lorlebex.pixometer.methods.RemoveMeterMethod;
import com.lorlebex.pixometer.methods.SendSelfServiceCardMethod;
import com.lorlebex.pixometer.service.TokenExpirationAlarm;
import com.lorlebex.pixometer.ui.appointments.AppointmentDatabaseHandler;
import com.lorlebex.pixometer.utils.Preferences;

public class MiaApplication extends PixometerApplication {
    @Override
    public void onCreate() {
        // Must stay first. The base onCreate runs DatabaseManager.init and Network.init, and calls
        // the initServerEnvironments override below, all before the steps that follow use
        // DatabaseManager.instance() and the method registry.
        super.onCreate();

        // Allow all barcode formats
        Preferences.setBarcodeFormats(BarcodeFormat.values());

        NetworkPreferences.setMobileImageDownload("access");

        NetworkPreferences.setMobileImageUpload(true);

        // Create an appointmentDatabaseHandler. Do not assign it to a variable, the constructor
        // call connects the database handler with the database manager.
        new AppointmentDatabaseHandler(DatabaseManager.instance(), this);

        // Also arms the expiry alarm of a token stored by an earlier run.
        AccountManager.sharedInstance().initialize(getApplicationContext(), new TokenExpirationAlarm());

        new SyncNotification(getApplicationContext()).registerReceiver();

        // Obtained the same way as in the base onCreate, which has already added its read meter,
        // reading details, meter details, picture and reject methods.
        MethodRegistry methodRegistry = MethodRegistryInjector.getMethodRegistry();

        methodRegistry.addMethod(ActionItem.MethodName.POSTPONE_READINGREQUEST, new PostponeReadingRequestMethod());
        methodRegistry.addMethod(ActionItem.MethodName.CUSTOMER_NOTES, new CustomerNotesMethod());
        methodRegistry.addMethod(ActionItem.MethodName.REMOVE_METER, new RemoveMeterMethod());
        // The base onCreate has already registered a method under REJECT_READINGREQUEST, and this
        // call comes after it with the variant's own method.
        methodRegistry.addMethod(ActionItem.MethodName.REJECT_READINGREQUEST, new MiaRejectReadingRequestMethod());
        methodRegistry.addMethod(ActionItem.MethodName.SEND_SELFSERVICE_CARD, new SendSelfServiceCardMethod());
        methodRegistry.addMethod(ActionItem.MethodName.APPOINTMENT, new AppointmentMethod());
        methodRegistry.addMethod(ActionItem.MethodName.CANCEL_READINGREQUEST, new CancelReadingRequestMethod());
    }


    @Override
    void initServerEnvironments() {
        // Runs from inside the base onCreate in place of the default environments, so it takes
        // effect before anything that follows super.onCreate() above.
        AvailableEnvironments.setInstance(new MiaAvailableEnvironments(this));
    }
}
