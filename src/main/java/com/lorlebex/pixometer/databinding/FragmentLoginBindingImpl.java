/*
 * Keeps the login screen's views in step with a BaseLoginViewModel, a TokenExpirationViewModel and
 * a BaseLoginFragment. Each observable the two view models expose owns one bit in mDirtyFlags. A
 * change sets that bit and requests a rebind, and executeBindings later snapshots and clears the
 * flags, re-reads only the values whose bits are set and writes them into the views. Text typed
 * into the environment, email and password fields flows back into the view model through three
 * InverseBindingListener objects, while six button listeners route clicks through
 * _internalCallbackOnClick to methods on the fragment. Every read and write of mDirtyFlags happens
 * inside synchronized(this).
 */
package com.lorlebex.pixometer.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.generated.callback.OnClickListener;
import com.lorlebex.pixometer.ui.login.viewmodels.BaseLoginViewModel;
import com.lorlebex.pixometer.ui.login.viewmodels.TokenExpirationViewModel;
import com.lorlebex.pixometer.ui.login.views.BaseLoginFragment;

public class FragmentLoginBindingImpl extends FragmentLoginBinding implements com.lorlebex.pixometer.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because this layout pulls in no other binding layouts, so mapBindings has no
     * included bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression. mapBindings puts R.id.scrollView at index
     * 20 and R.id.tvAppVersion at 21, after indices 0 to 19 used by the root and the bound views,
     * which is why the constructor asks for 22 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 20);
        sViewsWithIds.put(R.id.tvAppVersion, 21);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback9;
    /**
     * With mCallback9 above, these six listeners each carry a source id that
     * _internalCallbackOnClick switches on, and each callback's number is four more than its id:
     * mCallback5 has id 1 (login), mCallback6 id 2 (refresh token), mCallback7 id 3 (edit
     * account), mCallback8 id 4 (logout), mCallback9 id 5 (forgot password) and mCallback10 id 6
     * (create account).
     */
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback10;
    // Inverse Binding Event Handlers
    private InverseBindingListener chooseEnvandroidTextAttrChanged = new InverseBindingListener() {
        // Runs whenever the text of chooseEnv changes, because executeBindings installs this
        // listener through setTextWatcher on the first pass. It copies the current text into
        // viewmodel.envName, the same field that executeBindings reads to fill chooseEnv, so the
        // field and the view form a two-way pair.
        @Override
        public void onChange() {
            // Inverse of viewmodel.envName.get()
            //         is viewmodel.envName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(chooseEnv);
            // localize variables for thread safety
            // viewmodel
            com.lorlebex.pixometer.ui.login.viewmodels.BaseLoginViewModel viewmodel = mViewmodel;
            // viewmodel.envName
            androidx.databinding.ObservableField<java.lang.String> viewmodelEnvName = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.envName != null
            boolean viewmodelEnvNameJavaLangObjectNull = false;



            // If no view model is bound, or its envName field is null, the typed text is simply
            // dropped; nothing is buffered to be applied once a view model arrives.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelEnvName = viewmodel.envName;

                viewmodelEnvNameJavaLangObjectNull = (viewmodelEnvName) != (null);
                if (viewmodelEnvNameJavaLangObjectNull) {




                    // Setting the field fires onChangeViewmodelEnvName, which sets bit 0x400 and
                    // schedules a pass that writes the same string back into chooseEnv.
                    // TextViewBindingAdapter.setText does nothing when the new text equals what
                    // the view already shows, so this round trip does not start an endless loop of
                    // edits.
                    viewmodelEnvName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same two-way pattern for the email field: each edit of etEmail is read back as a String and
     * stored in viewmodel.mail, whose change bit is 0x80 and whose text is written back into
     * etEmail by executeBindings.
     */
    private InverseBindingListener etEmailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.mail.get()
            //         is viewmodel.mail.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etEmail);
            // localize variables for thread safety
            // viewmodel
            com.lorlebex.pixometer.ui.login.viewmodels.BaseLoginViewModel viewmodel = mViewmodel;
            // viewmodel.mail
            androidx.databinding.ObservableField<java.lang.String> viewmodelMail = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.mail != null
            boolean viewmodelMailJavaLangObjectNull = false;



            // A missing view model or a null mail field makes the edit a no-op for the model,
            // though etEmail itself keeps what the user typed.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelMail = viewmodel.mail;

                viewmodelMailJavaLangObjectNull = (viewmodelMail) != (null);
                if (viewmodelMailJavaLangObjectNull) {




                    // Triggers onChangeViewmodelMail and a rebind; because the stored string
                    // equals the view's text, setText leaves etEmail unchanged.
                    viewmodelMail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Two-way link for the password field: edits in etPassword are stored in viewmodel.password,
     * change bit 0x1000, and executeBindings writes that field's value back into etPassword.
     */
    private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.password.get()
            //         is viewmodel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // localize variables for thread safety
            // viewmodel
            com.lorlebex.pixometer.ui.login.viewmodels.BaseLoginViewModel viewmodel = mViewmodel;
            // viewmodel.password
            androidx.databinding.ObservableField<java.lang.String> viewmodelPassword = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.password != null
            boolean viewmodelPasswordJavaLangObjectNull = false;



            // With no view model, or a null password field, the edited password is not recorded
            // anywhere in the model.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelPassword = viewmodel.password;

                viewmodelPasswordJavaLangObjectNull = (viewmodelPassword) != (null);
                if (viewmodelPasswordJavaLangObjectNull) {




                    // The set raises bit 0x1000 through onChangeViewmodelPassword; the following
                    // pass sees equal text and leaves the view untouched.
                    viewmodelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 0x200000. Layout: bits 0x1 to 0x20000 belong to local
     * field ids 0 to 17 in order, 0x40000 to the view variable, 0x80000 to viewmodel, 0x100000 to
     * tokenmodel and 0x200000 to a full rebind. Higher bits appear only in the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the inflated root once and fills a 22-slot array, one slot per view this
     * binding holds; the private constructor then only casts and stores those entries.
     */
    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 18 is the number of observable slots this binding can register, local field ids 0 to 17,
        // the same ids that onFieldChange switches on. The array index order here must match the
        // order the parent constructor expects, or views would be stored under the wrong fields.
        super(bindingComponent, root, 18
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Button) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ScrollView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            );
        // mapBindings has already used these views' tags to place each one in the bindings array,
        // so the tags are cleared here before setRootTag attaches this binding to the root.
        this.btnCreateAccount.setTag(null);
        this.btnEditAccount.setTag(null);
        this.btnForgotPassword.setTag(null);
        this.btnLogin.setTag(null);
        this.btnLogout.setTag(null);
        this.btnRefreshToken.setTag(null);
        this.buildings.setTag(null);
        this.chooseEnv.setTag(null);
        this.etEmail.setTag(null);
        this.etPassword.setTag(null);
        this.etPasswordDesign.setTag(null);
        this.images.setTag(null);
        // Index 0 is always the layout's root, held only here because no expression needs it
        // beyond clearing its tag.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.meters.setTag(null);
        this.readings.setTag(null);
        this.requests.setTag(null);
        this.rlLoggedOutLayout.setTag(null);
        this.tvServer.setTag(null);
        this.tvTokenExpiration.setTag(null);
        this.upload.setTag(null);
        // Lets the data binding library look this binding up again from the root view later.
        setRootTag(root);
        // listeners
        mCallback9 = new com.lorlebex.pixometer.generated.callback.OnClickListener(this, 5);
        // The second constructor argument is the source id that comes back into
        // _internalCallbackOnClick, so it must stay in step with the switch cases there.
        mCallback8 = new com.lorlebex.pixometer.generated.callback.OnClickListener(this, 4);
        mCallback7 = new com.lorlebex.pixometer.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.lorlebex.pixometer.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.lorlebex.pixometer.generated.callback.OnClickListener(this, 1);
        mCallback10 = new com.lorlebex.pixometer.generated.callback.OnClickListener(this, 6);
        // Must run after the callbacks exist: the first executeBindings pass is the only one whose
        // flags include 0x200000, and that is the pass that attaches the click listeners and text
        // watchers. Without it the buttons would have no listeners and edits would never reach the
        // view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of ORing because 0x200000 alone already covers everything: every mask
        // tested in executeBindings includes this bit, so each value is re-read and each view
        // rewritten.
        synchronized(this) {
                mDirtyFlags = 0x200000L;
        }
        // requestRebind only schedules executeBindings; the views change on a later pass, not
        // inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the view variable's 0x40000 bit, even though no view
            // depends on it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids are the same ones the setters pass to notifyPropertyChanged: 36 for the
        // fragment, 38 for the login view model and 34 for the token view model. An unknown id
        // returns false and changes nothing, while a known id with an object of the wrong type
        // throws ClassCastException from the cast.
        if (36 == variableId) {
            setView((com.lorlebex.pixometer.ui.login.views.BaseLoginFragment) variable);
        }
        else if (38 == variableId) {
            setViewmodel((com.lorlebex.pixometer.ui.login.viewmodels.BaseLoginViewModel) variable);
        }
        else if (34 == variableId) {
            setTokenmodel((com.lorlebex.pixometer.ui.login.viewmodels.TokenExpirationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.lorlebex.pixometer.ui.login.views.BaseLoginFragment View) {
        // The fragment is never observed, only read when a button is clicked, so bit 0x40000
        // appears in no mask of executeBindings and setting it rewrites no view. A new fragment
        // takes effect at once because each click reads mView afresh.
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable com.lorlebex.pixometer.ui.login.viewmodels.BaseLoginViewModel Viewmodel) {
        // Bit 0x80000 is part of every mask that guards a view model read, so the next pass
        // re-reads all of its fields and moves each registration to the new model's observables.
        // Passing null leaves strings null, counts "0", booleans false and registrations cleared.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setTokenmodel(@Nullable com.lorlebex.pixometer.ui.login.viewmodels.TokenExpirationViewModel Tokenmodel) {
        // Bit 0x100000 is in the four token masks 0x300001, 0x300010, 0x308000 and 0x320000, so a
        // new token model re-reads colour, text, enabled state and date visibility together.
        this.mTokenmodel = Tokenmodel;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observable registered by executeBindings reports a change. localFieldId
        // is the slot number given to updateRegistration or updateLiveDataRegistration, so each
        // cast here must match the type registered in that slot. A true result tells the base
        // class to request a rebind; an unknown slot returns false and nothing happens.
        switch (localFieldId) {
            case 0 :
                // Slot 0, tokenmodel.tokenExpiredColor, is the only ObservableInt; the other slots
                // hold ObservableBoolean, ObservableField of String or LiveData of Integer.
                return onChangeTokenmodelTokenExpiredColor((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewmodelMetersToUpdate((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewmodelCanCreateNewAccount((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewmodelPasswordVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeTokenmodelTokenExpiredText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewmodelRequestsToUpdate((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewmodelBuildingsToUpdate((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewmodelMail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewmodelCanEditAccount((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewmodelServer((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewmodelEnvName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewmodelReadingsToUpload((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeViewmodelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewmodelCanRequestNewPasswordViaMail((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeViewmodelLoggedIn((androidx.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeTokenmodelIsTokenEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 16 :
                return onChangeViewmodelImagesToUpload((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 17 :
                return onChangeTokenmodelShowTokenDate((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * A value change reaches this method with fieldId 0, the id an observable reports when its
     * value as a whole changes; any other property id is ignored and returns false, so no rebind
     * is requested for it.
     */
    private boolean onChangeTokenmodelTokenExpiredColor(androidx.databinding.ObservableInt TokenmodelTokenExpiredColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2 so that only the block guarded by 0x280002 runs again, refreshing the meters
     * count text and nothing else.
     */
    private boolean onChangeViewmodelMetersToUpdate(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelMetersToUpdate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reruns the canCreateNewAccount block, which shows btnCreateAccount when the flag is
     * true and hides it with GONE when false.
     */
    private boolean onChangeViewmodelCanCreateNewAccount(androidx.databinding.ObservableBoolean ViewmodelCanCreateNewAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives only the visibility of etPasswordDesign through the 0x280008 mask.
     */
    private boolean onChangeViewmodelPasswordVisible(androidx.databinding.ObservableBoolean ViewmodelPasswordVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 lies in the token mask 0x328011, not in the view model mask 0x297fee, so only
     * tvTokenExpiration's text is refreshed.
     */
    private boolean onChangeTokenmodelTokenExpiredText(androidx.databinding.ObservableField<java.lang.String> TokenmodelTokenExpiredText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelRequestsToUpdate(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelRequestsToUpdate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 refreshes the buildings count; a LiveData holding null is shown as "0".
     */
    private boolean onChangeViewmodelBuildingsToUpdate(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelBuildingsToUpdate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMail(androidx.databinding.ObservableField<java.lang.String> ViewmodelMail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelCanEditAccount(androidx.databinding.ObservableBoolean ViewmodelCanEditAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 rewrites tvServer with viewmodel.server; unlike the three edit fields, tvServer
     * sends no edits back.
     */
    private boolean onChangeViewmodelServer(androidx.databinding.ObservableField<java.lang.String> ViewmodelServer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelEnvName(androidx.databinding.ObservableField<java.lang.String> ViewmodelEnvName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelReadingsToUpload(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelReadingsToUpload, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPassword(androidx.databinding.ObservableField<java.lang.String> ViewmodelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelCanRequestNewPasswordViaMail(androidx.databinding.ObservableBoolean ViewmodelCanRequestNewPasswordViaMail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 is the broadest single flag: the 0x284000 block it triggers changes ten view
     * properties on seven views at once.
     */
    private boolean onChangeViewmodelLoggedIn(androidx.databinding.ObservableBoolean ViewmodelLoggedIn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 belongs to the token group and drives only btnRefreshToken's visibility.
     */
    private boolean onChangeTokenmodelIsTokenEnabled(androidx.databinding.ObservableBoolean TokenmodelIsTokenEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelImagesToUpload(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelImagesToUpload, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000, the highest field bit, controls whether tvTokenExpiration is shown at all.
     */
    private boolean onChangeTokenmodelShowTokenDate(androidx.databinding.ObservableBoolean TokenmodelShowTokenDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means any change that lands while this pass
        // runs sets a fresh bit and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewmodelMetersToUpdateGetValue = null;
        java.lang.String viewmodelMetersToUpdateGetValueJavaLangStringNull = null;
        java.lang.String viewmodelMailGet = null;
        androidx.databinding.ObservableBoolean tokenmodelShowTokenDate = null;
        boolean tokenmodelShowTokenDateGet = false;
        int tokenmodelShowTokenDateGetVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewmodelPasswordVisible = null;
        boolean viewmodelPasswordVisibleGet = false;
        boolean viewmodelLoggedInGet = false;
        int viewmodelPasswordVisibleGetVISIBLEViewGONE1 = 0;
        androidx.databinding.ObservableBoolean tokenmodelIsTokenEnabled = null;
        boolean tokenmodelIsTokenEnabledGet = false;
        androidx.databinding.ObservableBoolean viewmodelLoggedIn = null;
        java.lang.String viewmodelEnvNameGet = null;
        android.graphics.drawable.Drawable drawableViewmodelLoggedInBtnCreateDrawableContextIcWorkDrawablePrimaryBtnCreateDrawableContextIcWork = null;
        int viewmodelLoggedInBtnAndroidColorPrimaryBtnAndroidColorWHITE = 0;
        int viewmodelLoggedInViewVISIBLEViewGONE2 = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelReadingsToUpload = null;
        java.lang.Integer viewmodelReadingsToUploadGetValue = null;
        java.lang.String viewmodelReadingsToUploadGetValueJavaLangStringNull = null;
        androidx.databinding.ObservableInt tokenmodelTokenExpiredColor = null;
        java.lang.String tokenmodelTokenExpiredTextGet = null;
        androidx.databinding.ObservableBoolean viewmodelCanRequestNewPasswordViaMail = null;
        boolean viewmodelCanRequestNewPasswordViaMailGet = false;
        int viewmodelCanRequestNewPasswordViaMailGetVISIBLEViewGONE3 = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelRequestsToUpdate = null;
        java.lang.Integer viewmodelRequestsToUpdateGetValue = null;
        java.lang.String viewmodelRequestsToUpdateGetValueJavaLangStringNull = null;
        androidx.databinding.ObservableBoolean viewmodelCanCreateNewAccount = null;
        boolean viewmodelCanCreateNewAccountGet = false;
        int viewmodelCanCreateNewAccountGetVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewmodelCanEditAccount = null;
        boolean viewmodelCanEditAccountGet = false;
        int viewmodelCanEditAccountGetVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelImagesToUpload = null;
        java.lang.Integer viewmodelImagesToUploadGetValue = null;
        java.lang.String viewmodelImagesToUploadGetValueJavaLangStringNull = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelMetersToUpdate = null;
        int tokenmodelIsTokenEnabledGetVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewmodelEnvName = null;
        java.lang.String viewmodelPasswordGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelMail = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelPassword = null;
        java.lang.String viewmodelServerGet = null;
        androidx.databinding.ObservableField<java.lang.String> tokenmodelTokenExpiredText = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelServer = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelBuildingsToUpdate = null;
        java.lang.Integer viewmodelBuildingsToUpdateGetValue = null;
        java.lang.String viewmodelBuildingsToUpdateGetValueJavaLangStringNull = null;
        // Both variables are read once here, so every block in this pass works with the same two
        // models even if a setter swaps one midway.
        com.lorlebex.pixometer.ui.login.viewmodels.BaseLoginViewModel viewmodel = mViewmodel;
        com.lorlebex.pixometer.ui.login.viewmodels.TokenExpirationViewModel tokenmodel = mTokenmodel;
        int tokenmodelTokenExpiredColorGet = 0;

        // 0x297fee gathers the full-rebind and viewmodel bits plus every view model field bit (0x2
        // to 0x4000 and 0x10000) while leaving out the token field bits 0x1, 0x10, 0x8000 and
        // 0x20000, so a change that concerns only the token model skips all of these reads.
        if ((dirtyFlags & 0x297feeL) != 0) {


            // Each inner mask is 0x280000 plus one field bit, so a field is re-read when the whole
            // binding is invalidated, when a new view model is set, or when that one field reports
            // a change.
            if ((dirtyFlags & 0x280002L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.metersToUpdate
                        viewmodelMetersToUpdate = viewmodel.metersToUpdate;
                    }
                    // Moves slot 1's observer from whatever LiveData it held to the current one,
                    // or clears it when null. The binding only observes LiveData when a
                    // LifecycleOwner has been set on it; without one, count changes are not pushed
                    // to the screen.
                    updateLiveDataRegistration(1, viewmodelMetersToUpdate);


                    if (viewmodelMetersToUpdate != null) {
                        // read viewmodel.metersToUpdate.getValue()
                        viewmodelMetersToUpdateGetValue = viewmodelMetersToUpdate.getValue();
                    }
                    // read Integer.toString(viewmodel.metersToUpdate.getValue())
                    viewmodelMetersToUpdateGetValueJavaLangStringNull = java.lang.Integer.toString(androidx.databinding.ViewDataBinding.safeUnbox(viewmodelMetersToUpdateGetValue));
            }
            if ((dirtyFlags & 0x280004L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.canCreateNewAccount
                        viewmodelCanCreateNewAccount = viewmodel.canCreateNewAccount;
                    }
                    // Registration happens even when the field is null so that an older model's
                    // observable is released when the view model goes away.
                    updateRegistration(2, viewmodelCanCreateNewAccount);


                    if (viewmodelCanCreateNewAccount != null) {
                        // read viewmodel.canCreateNewAccount.get()
                        viewmodelCanCreateNewAccountGet = viewmodelCanCreateNewAccount.get();
                    }
                // Records which side of the visibility choice was taken by setting a bit on the
                // local copy of the flags only; mDirtyFlags is left untouched.
                if((dirtyFlags & 0x280004L) != 0) {
                    if(viewmodelCanCreateNewAccountGet) {
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                    }
                }


                    // read View.VISIBLE : View.GONE
                    viewmodelCanCreateNewAccountGetVISIBLEViewGONE = ((viewmodelCanCreateNewAccountGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x280008L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.passwordVisible
                        viewmodelPasswordVisible = viewmodel.passwordVisible;
                    }
                    updateRegistration(3, viewmodelPasswordVisible);


                    if (viewmodelPasswordVisible != null) {
                        // read viewmodel.passwordVisible.get()
                        viewmodelPasswordVisibleGet = viewmodelPasswordVisible.get();
                    }
                if((dirtyFlags & 0x280008L) != 0) {
                    if(viewmodelPasswordVisibleGet) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }


                    // read View.VISIBLE : View.GONE
                    viewmodelPasswordVisibleGetVISIBLEViewGONE1 = ((viewmodelPasswordVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x280020L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.requestsToUpdate
                        viewmodelRequestsToUpdate = viewmodel.requestsToUpdate;
                    }
                    updateLiveDataRegistration(5, viewmodelRequestsToUpdate);


                    if (viewmodelRequestsToUpdate != null) {
                        // read viewmodel.requestsToUpdate.getValue()
                        viewmodelRequestsToUpdateGetValue = viewmodelRequestsToUpdate.getValue();
                    }
                    // read Integer.toString(viewmodel.requestsToUpdate.getValue())
                    viewmodelRequestsToUpdateGetValueJavaLangStringNull = java.lang.Integer.toString(androidx.databinding.ViewDataBinding.safeUnbox(viewmodelRequestsToUpdateGetValue));
            }
            if ((dirtyFlags & 0x280040L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.buildingsToUpdate
                        viewmodelBuildingsToUpdate = viewmodel.buildingsToUpdate;
                    }
                    updateLiveDataRegistration(6, viewmodelBuildingsToUpdate);


                    if (viewmodelBuildingsToUpdate != null) {
                        // read viewmodel.buildingsToUpdate.getValue()
                        viewmodelBuildingsToUpdateGetValue = viewmodelBuildingsToUpdate.getValue();
                    }
                    // read Integer.toString(viewmodel.buildingsToUpdate.getValue())
                    viewmodelBuildingsToUpdateGetValueJavaLangStringNull = java.lang.Integer.toString(androidx.databinding.ViewDataBinding.safeUnbox(viewmodelBuildingsToUpdateGetValue));
            }
            // Mail and password are plain strings with no unboxing, so a null value reaches
            // setText as null and leaves the field empty.
            if ((dirtyFlags & 0x280080L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.mail
                        viewmodelMail = viewmodel.mail;
                    }
                    updateRegistration(7, viewmodelMail);


                    if (viewmodelMail != null) {
                        // read viewmodel.mail.get()
                        viewmodelMailGet = viewmodelMail.get();
                    }
            }
            // canEditAccount follows the same VISIBLE-or-GONE rule and feeds btnEditAccount's
            // visibility further down.
            if ((dirtyFlags & 0x280100L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.canEditAccount
                        viewmodelCanEditAccount = viewmodel.canEditAccount;
                    }
                    updateRegistration(8, viewmodelCanEditAccount);


                    if (viewmodelCanEditAccount != null) {
                        // read viewmodel.canEditAccount.get()
                        viewmodelCanEditAccountGet = viewmodelCanEditAccount.get();
                    }
                if((dirtyFlags & 0x280100L) != 0) {
                    if(viewmodelCanEditAccountGet) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                    // read View.VISIBLE : View.GONE
                    viewmodelCanEditAccountGetVISIBLEViewGONE = ((viewmodelCanEditAccountGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The server string is copied straight into tvServer, with no formatting or default.
            if ((dirtyFlags & 0x280200L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.server
                        viewmodelServer = viewmodel.server;
                    }
                    updateRegistration(9, viewmodelServer);


                    if (viewmodelServer != null) {
                        // read viewmodel.server.get()
                        viewmodelServerGet = viewmodelServer.get();
                    }
            }
            // envName is both read here to fill chooseEnv and written by
            // chooseEnvandroidTextAttrChanged when the user edits chooseEnv.
            if ((dirtyFlags & 0x280400L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.envName
                        viewmodelEnvName = viewmodel.envName;
                    }
                    updateRegistration(10, viewmodelEnvName);


                    if (viewmodelEnvName != null) {
                        // read viewmodel.envName.get()
                        viewmodelEnvNameGet = viewmodelEnvName.get();
                    }
            }
            if ((dirtyFlags & 0x280800L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.readingsToUpload
                        viewmodelReadingsToUpload = viewmodel.readingsToUpload;
                    }
                    updateLiveDataRegistration(11, viewmodelReadingsToUpload);


                    if (viewmodelReadingsToUpload != null) {
                        // read viewmodel.readingsToUpload.getValue()
                        viewmodelReadingsToUploadGetValue = viewmodelReadingsToUpload.getValue();
                    }
                    // read Integer.toString(viewmodel.readingsToUpload.getValue())
                    viewmodelReadingsToUploadGetValueJavaLangStringNull = java.lang.Integer.toString(androidx.databinding.ViewDataBinding.safeUnbox(viewmodelReadingsToUploadGetValue));
            }
            if ((dirtyFlags & 0x281000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.password
                        viewmodelPassword = viewmodel.password;
                    }
                    updateRegistration(12, viewmodelPassword);


                    if (viewmodelPassword != null) {
                        // read viewmodel.password.get()
                        viewmodelPasswordGet = viewmodelPassword.get();
                    }
            }
            // The forgot-password button is shown only while canRequestNewPasswordViaMail is true.
            if ((dirtyFlags & 0x282000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.canRequestNewPasswordViaMail
                        viewmodelCanRequestNewPasswordViaMail = viewmodel.canRequestNewPasswordViaMail;
                    }
                    updateRegistration(13, viewmodelCanRequestNewPasswordViaMail);


                    if (viewmodelCanRequestNewPasswordViaMail != null) {
                        // read viewmodel.canRequestNewPasswordViaMail.get()
                        viewmodelCanRequestNewPasswordViaMailGet = viewmodelCanRequestNewPasswordViaMail.get();
                    }
                if((dirtyFlags & 0x282000L) != 0) {
                    if(viewmodelCanRequestNewPasswordViaMailGet) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // read View.VISIBLE : View.GONE
                    viewmodelCanRequestNewPasswordViaMailGetVISIBLEViewGONE3 = ((viewmodelCanRequestNewPasswordViaMailGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // loggedIn decides several values at once, computed here and applied together in the
            // 0x284000 block near the end of this method.
            if ((dirtyFlags & 0x284000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.loggedIn
                        viewmodelLoggedIn = viewmodel.loggedIn;
                    }
                    updateRegistration(14, viewmodelLoggedIn);


                    if (viewmodelLoggedIn != null) {
                        // read viewmodel.loggedIn.get()
                        viewmodelLoggedInGet = viewmodelLoggedIn.get();
                    }
                // Sets one local bit per value that depends on loggedIn, marking the branch taken;
                // as above, only the local copy changes.
                if((dirtyFlags & 0x284000L) != 0) {
                    if(viewmodelLoggedInGet) {
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x80000000L;
                            dirtyFlags |= 0x800000000L;
                            dirtyFlags |= 0x2000000000L;
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x400000000L;
                            dirtyFlags |= 0x1000000000L;
                            dirtyFlags |= 0x10000000000L;
                    }
                }


                    // read viewmodel.loggedIn.get() ? View.GONE : View.VISIBLE
                    viewmodelLoggedInViewVISIBLEViewGONE2 = ((viewmodelLoggedInGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                    // read viewmodel.loggedIn.get() ? @drawable/ic_work_primary : @drawable/ic_work
                    drawableViewmodelLoggedInBtnCreateDrawableContextIcWorkDrawablePrimaryBtnCreateDrawableContextIcWork = ((viewmodelLoggedInGet) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.chooseEnv.getContext(), R.drawable.ic_work_primary)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.chooseEnv.getContext(), R.drawable.ic_work)));


                    // read viewmodel.loggedIn.get() ? @color/primary : @color/WHITE
                    viewmodelLoggedInBtnAndroidColorPrimaryBtnAndroidColorWHITE = ((viewmodelLoggedInGet) ? (getColorFromResource(chooseEnv, R.color.primary)) : (getColorFromResource(chooseEnv, R.color.WHITE)));
            }
            if ((dirtyFlags & 0x290000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.imagesToUpload
                        viewmodelImagesToUpload = viewmodel.imagesToUpload;
                    }
                    // Slot 16 is the one view model field whose bit, 0x10000, sits above the token
                    // field 0x8000, which is why its mask is 0x290000 instead of 0x28xxxx.
                    updateLiveDataRegistration(16, viewmodelImagesToUpload);


                    if (viewmodelImagesToUpload != null) {
                        // read viewmodel.imagesToUpload.getValue()
                        viewmodelImagesToUploadGetValue = viewmodelImagesToUpload.getValue();
                    }
                    // read Integer.toString(viewmodel.imagesToUpload.getValue())
                    viewmodelImagesToUploadGetValueJavaLangStringNull = java.lang.Integer.toString(androidx.databinding.ViewDataBinding.safeUnbox(viewmodelImagesToUploadGetValue));
            }
        }

        // 0x328011 is the full-rebind bit, the tokenmodel bit and the four token field bits; the
        // view model's bits are not in it, so a new view model leaves the token views alone.
        if ((dirtyFlags & 0x328011L) != 0) {


            if ((dirtyFlags & 0x300001L) != 0) {

                    if (tokenmodel != null) {
                        // read tokenmodel.tokenExpiredColor
                        tokenmodelTokenExpiredColor = tokenmodel.tokenExpiredColor;
                    }
                    // Slot 0 is registered here even when tokenmodel is null, clearing any
                    // observer left on an earlier model; the colour then stays 0 for this pass.
                    updateRegistration(0, tokenmodelTokenExpiredColor);


                    // The int is passed unchanged to setTextColor below, so it must already be a
                    // colour value, not a resource id.
                    if (tokenmodelTokenExpiredColor != null) {
                        // read tokenmodel.tokenExpiredColor.get()
                        tokenmodelTokenExpiredColorGet = tokenmodelTokenExpiredColor.get();
                    }
            }
            if ((dirtyFlags & 0x300010L) != 0) {

                    if (tokenmodel != null) {
                        // read tokenmodel.tokenExpiredText
                        tokenmodelTokenExpiredText = tokenmodel.tokenExpiredText;
                    }
                    // With no token model the expiration text becomes null and tvTokenExpiration
                    // shows no text.
                    updateRegistration(4, tokenmodelTokenExpiredText);


                    if (tokenmodelTokenExpiredText != null) {
                        // read tokenmodel.tokenExpiredText.get()
                        tokenmodelTokenExpiredTextGet = tokenmodelTokenExpiredText.get();
                    }
            }
            if ((dirtyFlags & 0x308000L) != 0) {

                    if (tokenmodel != null) {
                        // read tokenmodel.isTokenEnabled
                        tokenmodelIsTokenEnabled = tokenmodel.isTokenEnabled;
                    }
                    updateRegistration(15, tokenmodelIsTokenEnabled);


                    if (tokenmodelIsTokenEnabled != null) {
                        // read tokenmodel.isTokenEnabled.get()
                        tokenmodelIsTokenEnabledGet = tokenmodelIsTokenEnabled.get();
                    }
                if((dirtyFlags & 0x308000L) != 0) {
                    if(tokenmodelIsTokenEnabledGet) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }


                    // read tokenmodel.isTokenEnabled.get() ? View.VISIBLE : View.GONE
                    tokenmodelIsTokenEnabledGetVISIBLEViewGONE = ((tokenmodelIsTokenEnabledGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x320000L) != 0) {

                    if (tokenmodel != null) {
                        // read tokenmodel.showTokenDate
                        tokenmodelShowTokenDate = tokenmodel.showTokenDate;
                    }
                    updateRegistration(17, tokenmodelShowTokenDate);


                    if (tokenmodelShowTokenDate != null) {
                        // read tokenmodel.showTokenDate.get()
                        tokenmodelShowTokenDateGet = tokenmodelShowTokenDate.get();
                    }
                if((dirtyFlags & 0x320000L) != 0) {
                    if(tokenmodelShowTokenDateGet) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }


                    // read tokenmodel.showTokenDate.get() ? View.VISIBLE : View.GONE
                    tokenmodelShowTokenDateGetVISIBLEViewGONE = ((tokenmodelShowTokenDateGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Only a full invalidation sets 0x200000, so listeners and text watchers are attached
        // once, on the first pass after construction. They never need rewiring because they read
        // mView and mViewmodel at the moment they fire.
        if ((dirtyFlags & 0x200000L) != 0) {
            this.btnCreateAccount.setOnClickListener(mCallback10);
            this.btnEditAccount.setOnClickListener(mCallback7);
            this.btnForgotPassword.setOnClickListener(mCallback9);
            this.btnLogin.setOnClickListener(mCallback5);
            this.btnLogout.setOnClickListener(mCallback8);
            this.btnRefreshToken.setOnClickListener(mCallback6);
            // Passing only the final listener means the watcher reports nothing before or during a
            // change and calls chooseEnvandroidTextAttrChanged after the text has changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.chooseEnv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, chooseEnvandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
        }
        // Each view update below uses the same mask as the read that produced its value, so a view
        // is touched only when its source was re-read in this pass.
        if ((dirtyFlags & 0x280004L) != 0) {
            this.btnCreateAccount.setVisibility(viewmodelCanCreateNewAccountGetVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x280100L) != 0) {
            this.btnEditAccount.setVisibility(viewmodelCanEditAccountGetVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x282000L) != 0) {
            this.btnForgotPassword.setVisibility(viewmodelCanRequestNewPasswordViaMailGetVISIBLEViewGONE3);
        }
        // Applies every loggedIn effect together: login button and logged-out layout hide, logout
        // button and upload show, chooseEnv is disabled and recoloured, and etEmail can no longer
        // take focus.
        if ((dirtyFlags & 0x284000L) != 0) {
            this.btnLogin.setVisibility(viewmodelLoggedInViewVISIBLEViewGONE2);
            // Opposite of btnLogin: VISIBLE while logged in, GONE while logged out, so exactly one
            // of the two buttons is shown.
            this.btnLogout.setVisibility(viewmodelLoggedInGet ? android.view.View.VISIBLE : android.view.View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.chooseEnv, drawableViewmodelLoggedInBtnCreateDrawableContextIcWorkDrawablePrimaryBtnCreateDrawableContextIcWork);
            // Logged in disables chooseEnv, so the environment cannot be changed until logout sets
            // loggedIn back to false.
            this.chooseEnv.setEnabled(viewmodelLoggedInGet ? false : true);
            this.chooseEnv.setTextColor(viewmodelLoggedInBtnAndroidColorPrimaryBtnAndroidColorWHITE);
            // Turning off both focus modes stops the email field from being edited while logged
            // in, without clearing the address it shows.
            this.etEmail.setFocusable(viewmodelLoggedInGet ? false : true);
            this.etEmail.setFocusableInTouchMode(viewmodelLoggedInGet ? false : true);
            // GRAY marks the locked email while logged in; onBackground is used when the field can
            // be edited.
            this.etEmail.setTextColor(viewmodelLoggedInGet ? getColorFromResource(etEmail, R.color.GRAY) : getColorFromResource(etEmail, R.color.onBackground));
            this.rlLoggedOutLayout.setVisibility(viewmodelLoggedInViewVISIBLEViewGONE2);
            this.upload.setVisibility(viewmodelLoggedInGet ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x308000L) != 0) {
            this.btnRefreshToken.setVisibility(tokenmodelIsTokenEnabledGetVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x280040L) != 0) {
            // The count strings here and in the similar blocks below come from the safeUnbox step,
            // so they read "0" rather than empty when no value exists.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buildings, viewmodelBuildingsToUpdateGetValueJavaLangStringNull);
        }
        if ((dirtyFlags & 0x280400L) != 0) {
            // Runs after the drawable, colour and enabled state are set in the loggedIn block, but
            // the order does not matter: each call sets a separate property of chooseEnv.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chooseEnv, viewmodelEnvNameGet);
        }
        if ((dirtyFlags & 0x280080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, viewmodelMailGet);
        }
        if ((dirtyFlags & 0x281000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewmodelPasswordGet);
        }
        if ((dirtyFlags & 0x280008L) != 0) {
            this.etPasswordDesign.setVisibility(viewmodelPasswordVisibleGetVISIBLEViewGONE1);
        }
        if ((dirtyFlags & 0x290000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.images, viewmodelImagesToUploadGetValueJavaLangStringNull);
        }
        if ((dirtyFlags & 0x280002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.meters, viewmodelMetersToUpdateGetValueJavaLangStringNull);
        }
        if ((dirtyFlags & 0x280800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.readings, viewmodelReadingsToUploadGetValueJavaLangStringNull);
        }
        if ((dirtyFlags & 0x280020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.requests, viewmodelRequestsToUpdateGetValueJavaLangStringNull);
        }
        if ((dirtyFlags & 0x280200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvServer, viewmodelServerGet);
        }
        // tvTokenExpiration gets text, colour and visibility from three separate token fields,
        // each under its own mask, so changing one of them leaves the other two as they were.
        if ((dirtyFlags & 0x300010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTokenExpiration, tokenmodelTokenExpiredTextGet);
        }
        if ((dirtyFlags & 0x300001L) != 0) {
            this.tvTokenExpiration.setTextColor(tokenmodelTokenExpiredColorGet);
        }
        if ((dirtyFlags & 0x320000L) != 0) {
            this.tvTokenExpiration.setVisibility(tokenmodelShowTokenDateGetVISIBLEViewGONE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each listener was built with in the constructor, 1 to 6; any
        // other value falls through the switch and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // view
                com.lorlebex.pixometer.ui.login.views.BaseLoginFragment view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;



                // With no fragment bound the click is ignored, so buttons tapped before setView do
                // nothing.
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {



                    // Source id 1 comes from mCallback5 on btnLogin.
                    view.login();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // view
                com.lorlebex.pixometer.ui.login.views.BaseLoginFragment view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {



                    // Source id 2 comes from mCallback6, attached to btnRefreshToken, which is
                    // visible only while isTokenEnabled is true.
                    view.refreshToken();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // view
                com.lorlebex.pixometer.ui.login.views.BaseLoginFragment view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {



                    // Source id 3 comes from mCallback7 on btnEditAccount, visible only while
                    // canEditAccount is true.
                    view.editAccountButtonClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // view
                com.lorlebex.pixometer.ui.login.views.BaseLoginFragment view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {



                    // Source id 4 comes from mCallback8 on btnLogout, which is shown only while
                    // loggedIn is true.
                    view.logout();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // view
                com.lorlebex.pixometer.ui.login.views.BaseLoginFragment view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {



                    // Source id 5 comes from mCallback9 on btnForgotPassword, shown only while
                    // canRequestNewPasswordViaMail is true.
                    view.forgotPasswordButtonClicked();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // view
                com.lorlebex.pixometer.ui.login.views.BaseLoginFragment view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {



                    // Source id 6 comes from mCallback10 on btnCreateAccount, shown only while
                    // canCreateNewAccount is true.
                    view.createAccountButtonClicked();
                }
                break;
            }
        }
    }
}
