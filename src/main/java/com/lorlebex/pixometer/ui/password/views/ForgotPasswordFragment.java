/*
 * Asks for an email address and requests a password reset for it. The layout is inflated in
 * onCreate and kept in a field, which both onCreateView and the overridden getView return, so the
 * widgets exist from onCreate onward. An address passed under MAIL inside the activity intent's
 * "BUNDLE" extra prefills the field. The send button stays disabled until EmailAddressVerifier
 * reports a valid address, and a successful request shows a toast and closes the activity.
 */
package com.lorlebex.pixometer.ui.password.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorlebex.network.AccountManager;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.views.BaseFragment;
import com.lorlebex.pixometer.ui.views.IsAllowedWithoutLogin;
import com.lorlebex.pixometer.utils.EmailAddressVerifier;

public class ForgotPasswordFragment extends BaseFragment implements IsAllowedWithoutLogin {

    /**
     * Key read from the "BUNDLE" extra of the activity's intent to prefill the email field.
     */
    public static final String MAIL = "MAIL";
    private View view;
    private TextInputEditText etEmail;
    private TextInputLayout tilEmail;
    private Button btnSend;

    @Override
    public View getView() {
        // Returns the view inflated in onCreate rather than the framework's view, so it is
        // non-null before onCreateView runs.
        return view;
    }

    // lifecycle methods

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent because the container is not known until onCreateView.
        view = LayoutInflater.from(activity).inflate(R.layout.fragment_forgot_password, null, false);

        activity.setTitleAndBackButton(getString(R.string.btn_forgot_password), true);

        initViews();
        initUI();

        //handle data for visual update
        if (getActivity() != null
                && getActivity().getIntent() != null
                && getActivity().getIntent().getBundleExtra("BUNDLE") != null
                && getActivity().getIntent().getBundleExtra("BUNDLE").getString(MAIL) != null) {
            // Puts the cursor after the prefilled address.
            etEmail.setText(getActivity().getIntent().getBundleExtra("BUNDLE").getString(MAIL));
            etEmail.setSelection(etEmail.getText().length());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return view;
    }

    //initializations
    @Override
    public void initViews() {
        etEmail = (TextInputEditText) findViewById(R.id.etEmail);
        tilEmail = (TextInputLayout) findViewById(R.id.tilEmail);
        btnSend = (Button) findViewById(R.id.send);
    }

    @Override
    public void initUI() {
        // Starts disabled. Only the email verifier callback below can enable it.
        btnSend.setEnabled(false);
        btnSend.setOnClickListener(view ->
                AccountManager.sharedInstance().tryToResetAccountPassword(activity, etEmail.getText().toString(), errorCode -> {
                    if (getActivity() == null) {
                        return;
                    }

                    if (errorCode == null) {
                        Toast.makeText(getActivity(), R.string.send_mail, Toast.LENGTH_LONG).show();
                        getActivity().finish();
                    } else {
                        Toast.makeText(getActivity(), errorCode, Toast.LENGTH_LONG).show();
                    }
                }));

        // The verifier is also the text watcher. On each edit it sets the format error and enables
        // the button only for a valid address.
        EmailAddressVerifier emailVerifier = new EmailAddressVerifier(tilEmail, aBoolean -> {
            tilEmail.setError(Boolean.TRUE.equals(aBoolean) ? null : getString(R.string.invalid_email_format));
            btnSend.setEnabled(Boolean.TRUE.equals(aBoolean));
        });
        etEmail.addTextChangedListener(emailVerifier);
    }
}
