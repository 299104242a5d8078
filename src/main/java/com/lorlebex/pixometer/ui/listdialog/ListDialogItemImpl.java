/*
 * Adapts a title and an icon resource to ListDialogItem. The title comes either from a string
 * resource, resolved at once and kept with its id, or from a plain string.
 */
package com.lorlebex.pixometer.ui.listdialog;

import android.content.Context;

import com.lorlebex.pixometer.ui.listdialog.views.ListDialogFragment;

public class ListDialogItemImpl implements ListDialogFragment.ListDialogItem {

    private int iconRes;
    private int titleRes;
    private String title;

    public ListDialogItemImpl(final Context context, final int titleRes, final int iconRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.title = context.getString(titleRes);
    }

    /**
     * titleRes stays 0 here, so getTitleRes reports 0 for items built from a plain string.
     */
    public ListDialogItemImpl(final String title, final int iconRes) {
        this.iconRes = iconRes;
        this.title = title;
    }

    @Override
    public Integer getItemIcon() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    @Override
    public String getItemTitle() {
        return title;
    }
}
