/*
 * Forwards each click to a shared Listener together with the source id stored at construction, so
 * one receiver can handle many views and tell them apart.
 */
package com.lorlebex.pixometer.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    // Redirects to listener._internalCallbackOnClick(mSourceId, callbackArg_0)
    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
