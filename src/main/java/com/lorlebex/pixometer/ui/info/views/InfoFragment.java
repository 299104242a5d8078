package com.lorlebex.pixometer.ui.info.views;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.views.BaseFragment;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Shows an HTML file from the app assets in a WebView, preferring a copy in a folder named after
 * the device language.
 */
public class InfoFragment extends BaseFragment {


    //region STATIC

    private static final String TAG = InfoFragment.class.getSimpleName();

    /**
     * Key for headline in Bundle.
     */
    public static final String TITLE = "TITLE";

    /**
     * Key for asset path in Bundle.
     */
    public static final String ASSETPATH = "ASSETPATH";


    /**
     * Root under which WebView loads files from the assets folder.
     */
    private static final String ASSET_PREFIX = "file:///android_asset/";


    /**
     * Returns a new instance of this fragment for the given headline and asset path.
     */
    public static InfoFragment newInstance(String headline, String assetPath) {
        Bundle args = new Bundle();
        args.putString(TITLE, headline);
        args.putString(ASSETPATH, assetPath);
        InfoFragment infoFragment = new InfoFragment();
        infoFragment.setArguments(args);
        return infoFragment;
    }

    //endregion

    //region FIELDS

    private String assetPath;
    private View view;

    private WebView wvInfoView;

    // endregion

    //region IMPLEMENTATION

    @Override
    public View getView() {
        return view;
    }

    //region ABSTRACT IMPLEMENTATION

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Assumes the fragment was built by newInstance; otherwise getArguments() is null here.
        activity.setTitleAndBackButton(getArguments().getString(TITLE), true);

        assetPath = getArguments().getString(ASSETPATH);
        if (!TextUtils.isEmpty(assetPath)) {
            // check if html is available for current device language
            try {
                AssetManager assetManager = getContext().getAssets();
                String configuredLanguage = Locale.getDefault().getLanguage();

                // Example: language "de" and asset path "help/faq.html" give "de/help/faq.html".
                String localizedPath = configuredLanguage + "/" + assetPath;
                // throws exception if file does not exist
                InputStream in = assetManager.open(localizedPath);
                // The stream is opened only to check that the localized file exists, so it is
                // closed at once.
                in.close();
                assetPath = localizedPath;
            } catch(IOException e) {
                // use default file (no language specified) in case file could not be read
            }
            assetPath = ASSET_PREFIX + assetPath;
        }

    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assigned before initViews, which looks up the WebView.
        view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.fragment_info, container,
                                                                             false);
        initViews();
        return view;
    }


    @Override
    public void initViews() {
        wvInfoView = (WebView) findViewById(R.id.wvInfoView);
    }

    @Override
    public void initUI() {
        showHtmlFromAssets();
    }


    private void showHtmlFromAssets()
    {
        wvInfoView.loadUrl(assetPath);
    }


    @Override
    public void initData() {
        initUI();
    }
    //endregion


    //endregion
}
