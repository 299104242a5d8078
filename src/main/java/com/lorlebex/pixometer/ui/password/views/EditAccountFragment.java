/*
 * Lets the user change the account password from a data-bound form backed by EditAccountViewModel.
 * The view model's error LiveData drive the field errors through observers that are built in
 * onCreate and attached in onViewCreated. The edit button checks connectivity and input, then
 * shows a progress dialog that cannot be dismissed and calls changePassword with this fragment as
 * the listener. editOperationCompleted dismisses that dialog and shows the result, and only a
 * success closes the activity.
 */
package com.lorlebex.pixometer.ui.password.views;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.lorlebex.network.AccountManager;
import com.lorlebex.network.utils.Connectivity;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.databinding.FragmentEditAccountBinding;
import com.lorlebex.pixometer.ui.password.viewmodels.EditAccountViewModel;
import com.lorlebex.pixometer.ui.viewmodels.PixometerViewModelProvider;
import com.lorlebex.pixometer.ui.views.BaseActivity;
import com.lorlebex.pixometer.ui.views.BaseFragment;
import com.lorlebex.pixometer.ui.views.IsAllowedWithoutLogin;
import com.lorlebex.pixometer.utils.DialogUtils;
import com.lorlebex.pixometer.utils.EmailAddressVerifier;

public class EditAccountFragment extends BaseFragment implements IsAllowedWithoutLogin, EditAccountViewModel.AccountOperationListener {

    private FragmentEditAccountBinding binding;
    private EditAccountViewModel viewModel;
    private ProgressDialog progressDialog;
    private Observer<String> observerErrorOldPassword;
    private Observer<String> observerErrorNewPassword;
    private Observer<String> observerErrorNewPasswordRepeat;
    private Observer<String> observerErrorEmail;

    //Lifecycle Methods
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer lambdas read binding only when they fire. They are attached in
        // onViewCreated, after onCreateView has assigned binding.
        initializeObservers();
        ((BaseActivity) requireActivity()).setTitleAndBackButton(getString(R.string.change_password), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEditAccountBinding.inflate(inflater, container, false);
        // The view model is obtained per fragment through the app's provider. Binding gets both
        // the view model and this fragment, so layout expressions can reach the fields and the
        // click handlers.
        viewModel = PixometerViewModelProvider.of(this).get(EditAccountViewModel.class);
        binding.setViewModel(viewModel);
        binding.setView(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A valid address clears the email error, and an invalid one shows the format message.
        new EmailAddressVerifier(binding.tilEmail, aBoolean -> binding.tilEmail.setError(Boolean.TRUE.equals(aBoolean) ? null : getString(R.string.invalid_email_format)));
        binding.etEmail.setHint(R.string.login_username);
        // Prefills the email field with the address of the signed-in account.
        viewModel.vmObservable.setEmail(AccountManager.sharedInstance().getUserEmail());

        // Using the view lifecycle owner detaches these observers when the view is destroyed, so
        // they never write to a binding whose view is gone.
        viewModel.getErrorOldPassword().observe(getViewLifecycleOwner(), observerErrorOldPassword);
        viewModel.getErrorNewPassword().observe(getViewLifecycleOwner(), observerErrorNewPassword);
        viewModel.getErrorNewPasswordRepeat().observe(getViewLifecycleOwner(), observerErrorNewPasswordRepeat);
        viewModel.getErrorEmail().observe(getViewLifecycleOwner(), observerErrorEmail);
    }

    public void initializeObservers() {
        // A null error from the view model clears the error shown on the layout.
        observerErrorOldPassword = errorOldPassword -> binding.tilOldPassword.setError(errorOldPassword);
        observerErrorNewPassword = errorNewPassword -> binding.tilNewPassword.setError(errorNewPassword);
        observerErrorNewPasswordRepeat = errorNewPasswordRepeat -> binding.tilNewPasswordRepeat.setError(errorNewPasswordRepeat);
        observerErrorEmail = errorEmail -> binding.tilEmail.setError(errorEmail);
    }

    public void onCancelClicked(View view) {
        requireActivity().finish();
    }

    public void onEditClicked(View view) {
        // The checks run in a fixed order: network, then empty fields, then overall validity. Only
        // the first failing check is reported, and the request is sent only when all three pass.
        if (!Connectivity.isConnected(activity)) {
            //Show alert, that there is no Network
            DialogUtils.showOKDialog(activity, null, getString(R.string.error_network_offline), getString(R.string.ok), null);
        } else if(viewModel.vmObservable.isAnyFieldEmpty()) {
            DialogUtils.showSnackBar(requireView(), getString(R.string.error_allFieldsAreMandatory));
        } else if(!viewModel.vmObservable.checkInputGlobal()) {
            DialogUtils.showSnackBar(requireView(), getString(R.string.error_invalidInput));
        } else {
            // The dialog is kept in a field so editOperationCompleted can dismiss it when the
            // result arrives.
            progressDialog = showProgressDialog();
            viewModel.changePassword(this);
        }
    }

    private ProgressDialog showProgressDialog(){
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        // Back and outside touches cannot close the dialog, so the form stays blocked until the
        // callback dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        return progressDialog;
    }

    //Listener
    @Override
    public void editOperationCompleted(boolean success, final String messageToUser){
        // This stays null on failure, so the result dialog then has no finishing action.
        DialogInterface.OnClickListener listener = null;

        // The dialog is dismissed only while the fragment is attached. When it is detached, the
        // method returns below without showing anything.
        if(getActivity() != null && progressDialog != null){
            progressDialog.dismiss();
            progressDialog = null;
        }
        if(getActivity() == null){
            return;
        }

        String title = getString(R.string.changes_successful);
        final DialogInterface.OnClickListener finish = (dialog, which) -> requireActivity().finish();

        // On failure the title becomes the error string and the user stays on the form. On
        // success, tapping OK finishes the activity.
        if(!success) {
            title = getString(R.string.error);
        } else {
            listener = finish;
        }
        DialogUtils.showOKDialog(getActivity(), title, messageToUser, getString(android.R.string.ok), listener);
    }
}
