package com.lorlebex.pixometer.utils;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Verifies an email address on every text change and reports the result to the emailValidator.
 * Clears the error of the input when the text is empty.
 */
public class EmailAddressVerifier implements TextWatcher {
    private TextInputLayout tilEmail;

    private EmailValidator emailValidator;

    /**
     * Constructor.
     *
     * @param tilEmail       The layout holding the input field.
     * @param emailValidator Receives the validation result, may be null.
     */
    public EmailAddressVerifier(TextInputLayout tilEmail, EmailValidator emailValidator) {
        this.tilEmail = tilEmail;
        // The validator may be null, in which case results are not reported.
        this.emailValidator = emailValidator;
    }

    /**
     * Required by TextWatcher; only the final text is checked.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean validEmail = false;
        // Empty text clears the error and is not reported to the validator.
        if (s.toString().isEmpty()) {
            tilEmail.setError(null);
        } else {
            // Every non-empty change is checked again and reported.
            validEmail = Utils.checkEmail(s.toString());
            if (emailValidator != null) {
                emailValidator.emailValidated(validEmail);
            }
        }
    }

    /**
     * Called with true when Utils.checkEmail accepts the text.
     */
    public interface EmailValidator {
        void emailValidated(boolean b);
    }
}
