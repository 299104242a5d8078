/*
 * Creates a ViewModelProvider bound to the given owner, using the default factory.
 */
package com.lorlebex.pixometer.ui.viewmodels;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class PixometerViewModelProvider {

    public static ViewModelProvider of(@NonNull ViewModelStoreOwner owner){
        return new ViewModelProvider(owner);
    }

}
