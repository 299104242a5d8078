/*
 * Callback for a chosen context-menu entry. It receives a MethodRunnable, its MethodParameters and
 * a list of MethodAppParameters passed as requestData.
 */
package com.lorlebex.pixometer.contextmenu;

import com.lorlebex.pixometer.methods.MethodAppParameters;
import com.lorlebex.pixometer.methods.MethodParameters;
import com.lorlebex.pixometer.methods.MethodRunnable;

import java.util.List;

public interface ContextMenuListener {

    void onMenuItemSelected(MethodRunnable methodRunnable, MethodParameters methodParameters, List<MethodAppParameters> requestData);

}
