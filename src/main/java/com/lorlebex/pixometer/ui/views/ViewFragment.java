/*
 * Wraps an already built View so it can be used where a Fragment is needed; onCreateView returns
 * that view and ignores the inflater and container.
 */
package com.lorlebex.pixometer.ui.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class ViewFragment extends Fragment {

    /**
     * Set only through newInstance and returned unchanged from onCreateView.
     */
    private View view;

    public static ViewFragment newInstance(View view) {
        ViewFragment result = new ViewFragment();
        result.view = view;
        return result;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return view;
    }

}
