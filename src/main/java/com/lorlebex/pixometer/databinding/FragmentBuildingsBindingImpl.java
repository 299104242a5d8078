/*
 * Concrete binding for the buildings screen that tracks changes with a dirty-flag bitmask. Bit 0x1
 * is showProgress, 0x2 the fragment, 0x4 the view model and 0x8 a full invalidation.
 * executeBindings reads and clears the flags under the lock and updates the refresh listener and
 * the spinner from the view model. Its three click listeners are created once in the constructor
 * and attached on a full pass. On a click, each passes its source id to _internalCallbackOnClick,
 * which reads the fragment current at click time and calls it only if it is non-null.
 */
package com.lorlebex.pixometer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.buildings.viewmodels.BuildingsViewModel;
import com.lorlebex.pixometer.ui.buildings.views.BaseBuildingsFragment;

public class FragmentBuildingsBindingImpl extends FragmentBuildingsBinding implements com.lorlebex.pixometer.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Only views with no binding expression are listed; slots 0 to 4 (root, swipeRefresh,
    // btnFilter, tvFilter, btnScan) are located by tags and have those tags cleared in the
    // constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rvBuildings, 5);
    sViewsWithIds.put(R.id.account_not_active, 6);
    sViewsWithIds.put(R.id.bottom_bar, 7);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  @Nullable
  private OnRefreshListenerImpl refreshListener;

  // click callbacks, dispatched to _internalCallbackOnClick by source id
  private final View.OnClickListener mCallback2;
  private final View.OnClickListener mCallback4;
  private final View.OnClickListener mCallback3;

  private long mDirtyFlags = -1L;

  public FragmentBuildingsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots, indexes 0 to 7, matching the highest index used in the constructor casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentBuildingsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.ImageButton) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.btnFilter.setTag(null);
    this.btnScan.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.swipeRefresh.setTag(null);
    this.tvFilter.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new com.lorlebex.pixometer.generated.callback.OnClickListener(this, 3);
    mCallback4 = new com.lorlebex.pixometer.generated.callback.OnClickListener(this, 1);
    mCallback3 = new com.lorlebex.pixometer.generated.callback.OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 alone passes every mask in executeBindings, so one pass refreshes all the bindings.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Ids 36 and 38 select the two setters; an unknown id leaves everything unchanged and
      // returns false.
      if (36 == variableId) {
          setView((BaseBuildingsFragment) variable);
      }
      else if (38 == variableId) {
          setViewmodel((BuildingsViewModel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setView(@Nullable BaseBuildingsFragment View) {
    this.mView = View;
    synchronized(this) {
        // No view update reads the fragment in executeBindings, so this bit only makes
        // hasPendingBindings report true until the next pass.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  public void setViewmodel(@Nullable BuildingsViewModel Viewmodel) {
    this.mViewmodel = Viewmodel;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewmodelShowProgress((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewmodelShowProgress(androidx.databinding.ObservableBoolean ViewmodelShowProgress, int fieldId) {
    // Only field id 0 sets bit 0x1; a notification with another id is ignored and returns false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The copy and reset happen together under the lock, so bits set concurrently by a setter
      // are kept for the following pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // view
    BaseBuildingsFragment View = mView;
    // viewmodel
    BuildingsViewModel Viewmodel = mViewmodel;
    // viewmodel.showProgress
    boolean viewmodelShowProgressGet = false;
    // viewmodel.showProgress
    androidx.databinding.ObservableBoolean viewmodelShowProgress = null;
    // viewmodel::onRefresh
    OnRefreshListenerImpl viewmodelOnRefreshListener = null;

    // Example: toggling showProgress gives flags 0x1, so 0x1 & 0xd passes and the value is reread,
    // 0x1 & 0xc fails so the refresh listener is kept, and only setRefreshing runs.
    if ((dirtyFlags & 0xdL) != 0) {





                if (Viewmodel != null) {
                    // read viewmodel.showProgress
                    viewmodelShowProgress = Viewmodel.showProgress;
                }
                // Passing null when the view model or its flag is null drops the earlier
                // registration, so a replaced view model's flag stops triggering rebinds.
                updateRegistration(0, viewmodelShowProgress);


                if (viewmodelShowProgress != null) {
                    // read viewmodel.showProgress.get()
                    viewmodelShowProgressGet = viewmodelShowProgress.get();
                }
                if ((dirtyFlags & 0xcL) != 0 && Viewmodel != null) {
                    viewmodelOnRefreshListener = ((refreshListener == null) ? (refreshListener = new OnRefreshListenerImpl()) : refreshListener).setValue(Viewmodel);
                }
        }
    // batch finished
    if ((dirtyFlags & 0x8L) != 0) {
        this.btnFilter.setOnClickListener(mCallback4);
        this.btnScan.setOnClickListener(mCallback2);
        this.tvFilter.setOnClickListener(mCallback3);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        this.swipeRefresh.setOnRefreshListener(viewmodelOnRefreshListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // Falls back to false when no view model is set, so the spinner is hidden.
        this.swipeRefresh.setRefreshing(viewmodelShowProgressGet);
    }
  }
  // Listener Stub Implementations
  public static class OnRefreshListenerImpl implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener{
        private BuildingsViewModel value;
        public OnRefreshListenerImpl setValue(BuildingsViewModel value) {
            this.value = value;
            // Returns null for a null view model, which clears the refresh listener on
            // swipeRefresh instead of leaving one that would fail.
            return value == null ? null : this;
        }

        @Override
        public void onRefresh() {
            this.value.onRefresh();
        }
    }
  // callbacks

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // sourceId comes from the listener constructed with it: btnScan sends 3, btnFilter 1 and
    // tvFilter 2.
    switch(sourceId) {
      case 3: {
        // localize variables for thread safety
        // view
        BaseBuildingsFragment View = mView;
        // view != null
        boolean viewJavaLangObjectNull = false;



        // mView is copied to a local first so that one non-null check covers the call even if the
        // field is reassigned meanwhile.
        viewJavaLangObjectNull = (View) != (null);
        if (viewJavaLangObjectNull) {


            View.startMeterReadingByBarcode();
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        // view
        BaseBuildingsFragment View = mView;
        // view != null
        boolean viewJavaLangObjectNull = false;



        viewJavaLangObjectNull = (View) != (null);
        if (viewJavaLangObjectNull) {


            // btnFilter (source 1) and tvFilter (source 2) both lead to openFilter, so either
            // control opens the same filter.
            View.openFilter();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // view
        BaseBuildingsFragment View = mView;
        // view != null
        boolean viewJavaLangObjectNull = false;



        viewJavaLangObjectNull = (View) != (null);
        if (viewJavaLangObjectNull) {


            // When no fragment is set, a click on tvFilter does nothing.
            View.openFilter();
        }
        break;
      }
    }
  }
}
