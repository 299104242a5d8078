package com.lorlebex.pixometer.ui.views;

/** Allows a Fragment or Activity to launch without logging in.
 */
public interface IsAllowedWithoutLogin {
}
