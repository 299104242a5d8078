/*
 * Displays a PDF from either an asset path or a raw resource in a PDFView that forms the
 * fragment's root layout. The showPdf methods open it in a FragmentActivity together with a title
 * resource, while newInstance builds it with only the source. In onActivityCreated the arguments
 * pick the source, and an asset path wins over a raw resource id. With neither present, the
 * hosting activity is finished. A TITLE argument, when present, sets the title and back button.
 */
package com.lorlebex.pixometer.ui.pdf.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;

import com.github.barteksc.pdfviewer.PDFView;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.views.BaseFragment;
import com.lorlebex.pixometer.ui.views.FragmentActivity;

public class PDFFragment extends BaseFragment {

    /**
     * Argument keys. Each newInstance stores one source, and each showPdf stores a source plus a
     * title.
     */
    private static final String ASSET_PATH = "asset_path";
    private static final String ASSET_ID = "asset_id";
    private static final String TITLE = "title";

    public static void showPdf(Context context, int title, final String assetPath) {
        Bundle args = new Bundle();
        args.putInt(TITLE, title);
        args.putString(ASSET_PATH, assetPath);

        FragmentActivity.showActivity(context, PDFFragment.class, args);
    }

    public static void showPdf(Context context, @StringRes int title, @RawRes final int assetId) {
        Bundle args = new Bundle();
        args.putInt(TITLE, title);
        args.putInt(ASSET_ID, assetId);
        FragmentActivity.showActivity(context, PDFFragment.class, args);
    }

    public static PDFFragment newInstance(final String assetPath) {
        final Bundle args = new Bundle();
        args.putString(ASSET_PATH, assetPath);
        final PDFFragment fragment = new PDFFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static PDFFragment newInstance(@RawRes final int assetId) {
        final Bundle args = new Bundle();
        args.putInt(ASSET_ID, assetId);
        final PDFFragment fragment = new PDFFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pdf, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If both keys are present, for example a path and a raw id, only the path is loaded.
        if (getArguments() != null && getArguments().getString(ASSET_PATH) != null) {
            setPDF(getArguments().getString(ASSET_PATH));
        } else if (getArguments() != null && getArguments().getInt(ASSET_ID) != 0) {
            setPDF(getArguments().getInt(ASSET_ID));
        } else if (getActivity() != null) {
            getActivity().finish();
        }
        // Fragments built with newInstance carry no TITLE key and leave the activity title alone.
        // A title id of 0 sets a null title.
        if (getArguments() != null && getArguments().containsKey(TITLE)) {
            final int titleResId = getArguments().getInt(TITLE);
            final String title = titleResId != 0 ? getString(titleResId) : null;
            activity.setTitleAndBackButton(title, true);
        }
    }

    public void setPDF(String assetPath) {
        // The cast relies on the layout's root being the PDFView. The null check skips loading
        // when there is no view.
        PDFView view = ((PDFView) getView());
        if (view != null) {
            view.fromAsset(assetPath)
                    .enableAntialiasing(true)
                    .load();
        }
    }

    public void setPDF(@RawRes final int assetId) {
        final PDFView view = ((PDFView) getView());
        if (view != null) {
            // The raw resource stream is given to the viewer, and antialiasing is turned on as for
            // assets.
            view.fromStream(getResources().openRawResource(assetId))
                    .enableAntialiasing(true)
                    .load();
        }
    }
}
