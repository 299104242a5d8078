/*
 * Data-binding state for the meters main screen: two observable flags and the LiveData list of
 * each meter's newest reading from DatabaseManager. init must run before the getter is used, since
 * the getter returns null until then.
 */
package com.lorlebex.pixometer.ui.meters.viewmodels;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.models.ReadingWithMeter;
import com.lorlebex.pixometer.ui.viewmodels.PixometerViewModel;

import java.util.List;

public class CsrMainViewModel extends PixometerViewModel {
    public final ObservableBoolean anonymous = new ObservableBoolean(true);
    public final ObservableBoolean showAnonymousAd = new ObservableBoolean(false);

    private LiveData<List<ReadingWithMeter>> newestReadingWithMeterLiveData;

    public CsrMainViewModel(Application application) {
        super(application);
    }

    /**
     * Each call replaces the LiveData, so observers must attach after the last call.
     */
    public void init() {
        newestReadingWithMeterLiveData = DatabaseManager.instance().getNewestReadingWithMeter();
    }

    public LiveData<List<ReadingWithMeter>> getNewestReadingWithMeterLiveData() {
        return newestReadingWithMeterLiveData;
    }
}
