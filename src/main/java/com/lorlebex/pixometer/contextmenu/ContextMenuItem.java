/*
 * A list-dialog entry that also carries the Runnable to run when it is chosen.
 */
package com.lorlebex.pixometer.contextmenu;

import com.lorlebex.pixometer.ui.listdialog.views.ListDialogFragment;

public interface ContextMenuItem extends ListDialogFragment.ListDialogItem {
    Runnable getHandler();
}
