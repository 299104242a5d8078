/*
 * Base view model that gives subclasses access to strings and resources through the Application,
 * so no Activity context is needed.
 */
package com.lorlebex.pixometer.ui.viewmodels;

import android.app.Application;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public abstract class PixometerViewModel extends AndroidViewModel {

    public PixometerViewModel(@NonNull Application application) {
        super(application);
    }

    public String getString(int string){
        return getApplication().getString(string);
    }

    public Resources getResources(){
        return getApplication().getResources();
    }
}
