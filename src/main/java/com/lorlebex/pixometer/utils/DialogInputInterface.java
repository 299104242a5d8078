package com.lorlebex.pixometer.utils;

/**
 * Holder for the input dialog callback.
 */
public interface DialogInputInterface {

    /**
     * Definition of custom callback methods.
     */
    interface OnInputListener {
        /**
         * Receives the text of the input field when the user confirms.
         */
        void onInput(String input);
    }
}
