/*
 * Concrete binding for the building-meters screen that keeps the views in step with the fragment
 * and the view model through a bitmask of dirty flags. The setters and the observed progress flag
 * each set one bit and request a rebind. executeBindings later reads and clears the mask under the
 * lock, then updates only the views whose inputs changed. Bit 0x1 is showProgress, 0x2 the
 * fragment, 0x4 the view model and 0x8 a full invalidation. The two listener classes are reused
 * between passes and forward clicks and pull-to-refresh to the current fragment and view model.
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
import com.lorlebex.pixometer.ui.buildingmeters.viewmodels.BuildingMetersViewModel;
import com.lorlebex.pixometer.ui.buildingmeters.views.BaseBuildingMetersFragment;

public class FragmentBuildingMetersBindingImpl extends FragmentBuildingMetersBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to slots in the bindings array; slots 0 to 2 (root, swipeRefresh, btnBuilding)
    // have no entry here and are located by the binding tags instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 3);
    sViewsWithIds.put(R.id.parent, 4);
    sViewsWithIds.put(R.id.header, 5);
    sViewsWithIds.put(R.id.note, 6);
    sViewsWithIds.put(R.id.rvMeters, 7);
    sViewsWithIds.put(R.id.bottom_bar, 8);
    sViewsWithIds.put(R.id.btnScan, 9);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  @Nullable
  private OnClickListenerImpl openInMapsListener;

  @Nullable
  private OnRefreshListenerImpl refreshListener;

  /**
   * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x8 before
   * the first pass.
   */
  private long mDirtyFlags = -1L;

  public FragmentBuildingMetersBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has 10 slots, indexes 0 to 9, which matches the highest index used in the
    // constructor casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentBuildingMetersBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.google.android.material.appbar.AppBarLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.ImageButton) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (com.lorlebex.pixometer.ui.customviews.AutoLinkifyTextView) bindings[6]
        , (android.widget.RelativeLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        );
    // Clears the tags used to locate the views without ids once they are mapped.
    this.btnBuilding.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.swipeRefresh.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns the flags rather than OR-ing them, since 0x8 alone satisfies every mask tested
        // in executeBindings (0xa, 0xc, 0xd).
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
      // Routes id 36 to setView and id 38 to setViewmodel; any other id returns false so the
      // caller knows the variable does not belong here.
      if (36 == variableId) {
          setView((BaseBuildingMetersFragment) variable);
      }
      else if (38 == variableId) {
          setViewmodel((BuildingMetersViewModel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setView(@Nullable BaseBuildingMetersFragment View) {
    this.mView = View;
    synchronized(this) {
        // Bit 0x2 is tested only by mask 0xa, so a new fragment rebuilds the btnBuilding click
        // listener and nothing else.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  public void setViewmodel(@Nullable BuildingMetersViewModel Viewmodel) {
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
        // Local field 0 is the view model's showProgress, registered through updateRegistration(0,
        // ...) in executeBindings.
        return onChangeViewmodelShowProgress((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewmodelShowProgress(androidx.databinding.ObservableBoolean ViewmodelShowProgress, int fieldId) {
    // Only field id 0 marks the progress bit; ObservableBoolean notifies with that id when its
    // value is set, and other ids return false without requesting a rebind.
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
      // The flags are copied and cleared in one locked step, so a bit set by a setter during this
      // pass stays pending for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // view
    BaseBuildingMetersFragment View = mView;
    // viewmodel
    BuildingMetersViewModel Viewmodel = mViewmodel;
    // viewmodel.showProgress
    boolean viewmodelShowProgressGet = false;
    // viewmodel.showProgress
    androidx.databinding.ObservableBoolean viewmodelShowProgress = null;
    // view::openInMaps
    OnClickListenerImpl viewOpenInMapsListener = null;
    // viewmodel::onRefresh
    OnRefreshListenerImpl viewmodelOnRefreshListener = null;

    // Example: after setView alone the flags are 0x2, so 0x2 & 0xa is non-zero and the listener is
    // rebuilt, while 0x2 & 0xd is 0 and the progress state is not reread.
    if ((dirtyFlags & 0xaL) != 0) {
        if (View != null) {
            // With a null fragment the listener stays null, and the click listener on btnBuilding
            // is cleared.
            viewOpenInMapsListener = ((openInMapsListener == null) ? (openInMapsListener = new OnClickListenerImpl()) : openInMapsListener).setValue(View);
        }
    }
      if ((dirtyFlags & 0xdL) != 0) {



                if (Viewmodel != null) {
                    // read viewmodel.showProgress
                    viewmodelShowProgress = Viewmodel.showProgress;
                }
                // Re-registers observation of local field 0; if the view model or its flag is
                // null, null is registered and the old flag is no longer watched.
                updateRegistration(0, viewmodelShowProgress);


                if (viewmodelShowProgress != null) {
                    // read viewmodel.showProgress.get()
                    viewmodelShowProgressGet = viewmodelShowProgress.get();
                }
                // A showProgress change alone (flags 0x1) fails the 0xc test, so the refresh
                // listener is not rebuilt when only the spinner state changes.
                if ((dirtyFlags & 0xcL) != 0 && Viewmodel != null) {
                    viewmodelOnRefreshListener = ((refreshListener == null) ? (refreshListener = new OnRefreshListenerImpl()) : refreshListener).setValue(Viewmodel);
                }
        }
    // batch finished
    if ((dirtyFlags & 0xaL) != 0) {
        this.btnBuilding.setOnClickListener(viewOpenInMapsListener);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        this.swipeRefresh.setOnRefreshListener(viewmodelOnRefreshListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // With no view model the default false is applied, which hides the refresh spinner.
        this.swipeRefresh.setRefreshing(viewmodelShowProgressGet);
    }
  }
  // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private BaseBuildingMetersFragment value;
        public OnClickListenerImpl setValue(BaseBuildingMetersFragment value) {
            this.value = value;
            // Returns null for a null target so the caller installs no listener instead of one
            // that would fail on invocation.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Uses the fragment stored by the last setValue, so a listener kept across passes
            // follows whichever fragment is current.
            this.value.openInMaps(arg0);
        }
    }
    public static class OnRefreshListenerImpl implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener{
        private BuildingMetersViewModel value;
        public OnRefreshListenerImpl setValue(BuildingMetersViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onRefresh() {
            this.value.onRefresh();
        }
    }
}
