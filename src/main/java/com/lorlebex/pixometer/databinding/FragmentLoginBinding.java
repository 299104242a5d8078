/*
 * Holds typed references to the views of the fragment_login layout, plus three bound objects that
 * the layout can read: a login fragment, a login view model and a token-expiration view model.
 * Callers get an instance from one of the static inflate or bind methods. Each of these goes
 * through ViewDataBinding, using the default binding component unless a caller passes one. A
 * concrete subclass supplies the three setters, and the getters here only read back the protected
 * fields. The view fields are final and set once in the constructor, so they stay tied to the one
 * hierarchy that was inflated or bound.
 */
package com.lorlebex.pixometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.login.viewmodels.BaseLoginViewModel;
import com.lorlebex.pixometer.ui.login.viewmodels.TokenExpirationViewModel;
import com.lorlebex.pixometer.ui.login.views.BaseLoginFragment;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCreateAccount;

  @NonNull
  public final Button btnEditAccount;

  @NonNull
  public final Button btnForgotPassword;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Button btnRefreshToken;

  @NonNull
  public final TextView buildings;

  @NonNull
  public final Button chooseEnv;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputLayout etPasswordDesign;

  @NonNull
  public final TextView images;

  @NonNull
  public final TextView meters;

  @NonNull
  public final TextView readings;

  @NonNull
  public final TextView requests;

  @NonNull
  public final RelativeLayout rlLoggedOutLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvServer;

  @NonNull
  public final TextView tvTokenExpiration;

  @NonNull
  public final LinearLayout upload;

  /**
   * Only a subclass can write this field, because setView is abstract; as a Java reference field
   * it reads null until something is stored.
   */
  @Bindable
  protected BaseLoginFragment mView;

  @Bindable
  protected BaseLoginViewModel mViewmodel;

  @Bindable
  protected TokenExpirationViewModel mTokenmodel;

  /**
   * Receives every view already found in the layout, in the same order as the fields are declared;
   * _localFieldCount is passed to the superclass unchanged.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCreateAccount, Button btnEditAccount, Button btnForgotPassword, Button btnLogin,
      Button btnLogout, Button btnRefreshToken, TextView buildings, Button chooseEnv,
      TextInputEditText etEmail, TextInputEditText etPassword, TextInputLayout etPasswordDesign,
      TextView images, TextView meters, TextView readings, TextView requests,
      RelativeLayout rlLoggedOutLayout, ScrollView scrollView, TextView tvAppVersion,
      TextView tvServer, TextView tvTokenExpiration, LinearLayout upload) {
    // Java requires the superclass to be initialized first, before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateAccount = btnCreateAccount;
    this.btnEditAccount = btnEditAccount;
    this.btnForgotPassword = btnForgotPassword;
    this.btnLogin = btnLogin;
    this.btnLogout = btnLogout;
    this.btnRefreshToken = btnRefreshToken;
    this.buildings = buildings;
    this.chooseEnv = chooseEnv;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etPasswordDesign = etPasswordDesign;
    this.images = images;
    this.meters = meters;
    this.readings = readings;
    this.requests = requests;
    this.rlLoggedOutLayout = rlLoggedOutLayout;
    this.scrollView = scrollView;
    this.tvAppVersion = tvAppVersion;
    this.tvServer = tvServer;
    this.tvTokenExpiration = tvTokenExpiration;
    this.upload = upload;
  }

  /**
   * Abstract; getView below only reads mView, so it reflects this call only if the implementation
   * writes that field.
   */
  public abstract void setView(BaseLoginFragment view);

  public BaseLoginFragment getView() {
    return mView;
  }

  public abstract void setViewmodel(BaseLoginViewModel viewmodel);

  public BaseLoginViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setTokenmodel(TokenExpirationViewModel tokenmodel);

  public TokenExpirationViewModel getTokenmodel() {
    return mTokenmodel;
  }

  /**
   * Uses DataBindingUtil's default component. As with LayoutInflater, attachToRoot true with a
   * non-null root adds the new layout to root; otherwise root at most supplies layout parameters.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_login, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is chosen by its fixed resource id, so the binding returned is always for
    // fragment_login, whatever the caller passes.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the returned root view to
   * a hierarchy itself.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_login, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  /**
   * Wraps a view hierarchy that already exists instead of inflating a new one, again with the
   * default component.
   */
  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on ViewDataBinding returning a binding of this type for
    // R.layout.fragment_login.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
