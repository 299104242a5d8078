/*
 * Declares the binding for the edit-account screen: the layout's buttons, text fields and text
 * input layouts become final fields, and the fragment and view model are held as bindable
 * variables. The concrete subclass supplies the variable setters and all view updates, so this
 * type only stores references and hands them out. Callers create an instance through an inflate or
 * bind factory, then set the view and view model. Each factory without a component argument passes
 * DataBindingUtil's default component on to its component overload, and those overloads name
 * R.layout.fragment_edit_account.
 */
package com.lorlebex.pixometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.password.viewmodels.EditAccountViewModel;
import com.lorlebex.pixometer.ui.password.views.EditAccountFragment;

public abstract class FragmentEditAccountBinding extends ViewDataBinding {

    public final Button btnAbort;
    @NonNull
    public final Button btnEdit;
    @NonNull
    public final TextInputEditText etEmail;
    @NonNull
    public final TextInputEditText etNewPassword;
    @NonNull
    public final TextInputEditText etNewPasswordRepeat;
    @NonNull
    public final TextInputEditText etOldPassword;
    @NonNull
    public final TextInputLayout tilEmail;
    @NonNull
    public final TextInputLayout tilNewPassword;
    @NonNull
    public final TextInputLayout tilNewPasswordRepeat;
    @NonNull
    public final TextInputLayout tilOldPassword;
    /**
     * Returned by getView, so that getter yields the bound fragment and not a root view; the
     * subclass setter writes this field and schedules a rebind.
     */
    @Bindable
    protected EditAccountFragment mView;
    /**
     * Read by the subclass when it rebinds the text fields and the email layout, and by its text
     * listeners when they push edits back.
     */
    @Bindable
    protected EditAccountViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable objects this binding can watch.
     * The view arguments arrive already cast by the subclass from the slots found in the inflated
     * hierarchy.
     */
    protected FragmentEditAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnAbort, Button btnEdit, TextInputEditText etEmail, TextInputEditText etNewPassword, TextInputEditText etNewPasswordRepeat, TextInputEditText etOldPassword, TextInputLayout tilEmail, TextInputLayout tilNewPassword, TextInputLayout tilNewPasswordRepeat, TextInputLayout tilOldPassword) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAbort = btnAbort;
        this.btnEdit = btnEdit;
        this.etEmail = etEmail;
        this.etNewPassword = etNewPassword;
        this.etNewPasswordRepeat = etNewPasswordRepeat;
        this.etOldPassword = etOldPassword;
        this.tilEmail = tilEmail;
        this.tilNewPassword = tilNewPassword;
        this.tilNewPasswordRepeat = tilNewPasswordRepeat;
        this.tilOldPassword = tilOldPassword;
    }

    /**
     * The implementation stores the fragment, marks the click listeners dirty and requests a
     * rebind, so the buttons pick up the new target on the next pass.
     */
    public abstract void setView(@Nullable EditAccountFragment view);

    @Nullable
    public EditAccountFragment getView() {
        return mView;
    }

    /**
     * The implementation marks every view-model-driven view dirty, so a new or null view model
     * refreshes all four texts and the email layout.
     */
    public abstract void setViewModel(@Nullable EditAccountViewModel viewModel);

    @Nullable
    public EditAccountViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentEditAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the component overload, using whatever component DataBindingUtil currently holds
        // as default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEditAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the edit-account layout and returns its binding; with
        // attachToRoot true the hierarchy is also added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_edit_account, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEditAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEditAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false means LayoutInflater ignores the layout's root
        // layout parameters, so the caller must attach the view and supply parameters itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_edit_account, null, false, component);
    }

    @NonNull
    public static FragmentEditAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static FragmentEditAccountBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view that was already inflated from this layout;
        // the cast holds because that layout maps to this binding type.
        return (FragmentEditAccountBinding)bind(component, view, R.layout.fragment_edit_account);
    }
}
