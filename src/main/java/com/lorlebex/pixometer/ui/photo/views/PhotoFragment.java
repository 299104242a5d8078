/*
 * Shows the photos of one meter reading in a tabbed ViewPager, either embedded or fullscreen.
 * Fullscreen starts through show, with either a reading id that DatabaseManager delivers to
 * onDataReceived or the reading serialized as a string. Embedded hosts call setReading or
 * setReadingId directly. init rebuilds the page views and the OBIS codes shown under the pager. It
 * loads each image locally and downloads a missing one when allowed, then updates the stored path
 * and runs init again. Page changes refresh the OBIS label, and focusResult selects the page that
 * shows a given code.
 */
package com.lorlebex.pixometer.ui.photo.views;

import android.app.ActionBar;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorlebex.database.database.DatabaseListener;
import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.models.ImageMetaModel;
import com.lorlebex.database.models.ImageModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.network.other.DownloadImageAsync;
import com.lorlebex.network.utils.Connectivity;
import com.lorlebex.network.utils.NetworkPreferences;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.customviews.ZoomFrameLayout;
import com.lorlebex.pixometer.ui.views.BaseFragment;
import com.lorlebex.pixometer.ui.views.FragmentActivity;
import com.lorlebex.pixometer.ui.views.ViewFragment;
import com.lorlebex.pixometer.utils.Utils;
import com.lorlebex.tools.DateUtils;
import com.lorlebex.tools.OBIS;

import java.util.ArrayList;
import java.util.Collections;

public class PhotoFragment extends BaseFragment implements DatabaseListener<ReadingModel>, ViewPager.OnPageChangeListener {
    private static final String READING_ID = "READING_ID";
    private static final String READING = "READING";
    private static final String TAG = "PhotoFragment";

    /**
     * These are parallel lists in which index i of each describes pager page i. obis may hold null
     * entries.
     */
    private ArrayList<View> views = new ArrayList<>();
    private ArrayList<String> obis = new ArrayList<>();

    private ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * This is set only when the arguments carry a reading or reading id. It switches on the date
     * title and hides the fullscreen button. It also skips the zoom to the focus area.
     */
    private boolean fullscreen;
    private ReadingModel reading;

    public static PhotoFragment newInstance(final long readingId) {
        final Bundle args = new Bundle();
        args.putLong(READING_ID, readingId);
        final PhotoFragment fragment = new PhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static void show(Context context, final long readingId) {
        Bundle args = new Bundle();
        args.putLong(READING_ID, readingId);
        FragmentActivity.showActivity(context, PhotoFragment.class, args);
    }

    public static void show(Context context, ReadingModel reading) {
        Bundle args = new Bundle();
        // The reading round-trips as text and is rebuilt with ReadingModel.fromString in
        // onActivityCreated.
        args.putString(READING, reading.toString());
        FragmentActivity.showActivity(context, PhotoFragment.class, args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_viewpager, container, false);
        viewPager = (ViewPager) v.findViewById(R.id.pager);
        tabLayout = (TabLayout) v.findViewById(R.id.tab_layout);
        // With autoRefresh set to true, the tabs follow the adapter whenever init installs a new
        // one.
        tabLayout.setupWithViewPager(viewPager, true);
        viewPager.addOnPageChangeListener(this);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Embedded instances have none of these arguments and wait for setReading or setReadingId.
        if (getArguments() != null && (getArguments().containsKey(READING_ID) || getArguments().containsKey(READING))) {
            fullscreen = true;
            if (getArguments().containsKey(READING_ID)){
                setReadingId(getArguments().getLong(READING_ID));
            } else if (getArguments().containsKey(READING)){
                setReading(ReadingModel.fromString(getArguments().getString(READING)));
            }

            // This is the platform action bar, which may be absent, hence the null check.
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    public void setReadingId(final long readingId) {
        DatabaseManager.instance().getReading(readingId, this);
    }

    public void setReading(ReadingModel reading) {
        this.reading = reading;
        init(reading);
    }

    private void init(final ReadingModel reading) {
        if (fullscreen) {
            String title = DateUtils.convertDateTimeStringToReadableFormat(reading.getReadingDate());
            activity.setTitleAndBackButton(title, true);
        }
        // Tabs are shown only when the reading has two or more images.
        tabLayout.setVisibility(reading.getImageMetas() == null || reading.getImageMetas().size() < 2 ? View.GONE : View.VISIBLE);

        // Clearing the lists makes a repeated init, such as the one after a download, rebuild the
        // pages instead of appending duplicates.
        views.clear();
        obis.clear();
        if (reading.getImageMetas() != null) {
            for (final ImageMetaModel imageMeta : reading.getImageMetas()) {
                // getView is passed as the parent only for layout params. The item is not attached
                // here, because the pager adapter hosts it.
                final ZoomFrameLayout item = (ZoomFrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_photo, (ViewGroup) getView(), false);
                ImageView image = (ImageView) item.findViewById(R.id.image);
                final Bitmap bmp = Utils.getImageFromImageMeta(imageMeta);
                if (bmp != null) {
                    image.setImageBitmap(bmp);
                    if (!fullscreen) {
                        // The embedded view zooms to the image's focus area, while fullscreen
                        // shows the whole bitmap.
                        Utils.smoothImageZoomToFocusRect(imageMeta, item, bmp);
                    }
                } else if (shouldTryDownloadImage(imageMeta)) {
                    tryDownloadImage(imageMeta);
                }
                // Only the first OBIS code of each image is kept. Images without codes add a null
                // entry.
                obis.add(imageMeta.getObis() != null && imageMeta.getObis().size() > 0 ? imageMeta.getObis().get(0) : null);
                views.add(item);
            }
        }
        PagerAdapter mPagerAdapter = new ScreenSlidePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mPagerAdapter);

        // The label needs at least two non-null codes. For example, [a, null, b] gives 3 - 1 = 2
        // and shows code a, while [a, null] gives 1 and hides the label.
        if (obis.size() - Collections.frequency(obis, null) <= 1) {
            findViewById(R.id.obis).setVisibility(View.GONE);
        } else {
            setObisText(0);
        }

        if (fullscreen) {
            // getView is non-null here because init runs only after the view exists or behind the
            // view check in the download callback.
            getView().findViewById(R.id.fullscreen).setVisibility(View.GONE);
        } else {
            // The button opens this same reading fullscreen in a new activity, passing it
            // serialized instead of by id.
            getView().findViewById(R.id.fullscreen).setOnClickListener(v -> show(activity, reading));
        }
    }

    @Override
    public void onDataReceived(ReadingModel item) {
        this.reading = item;
        init(reading);
    }

    private boolean shouldTryDownloadImage(final ImageMetaModel imageMeta) {
        // A download needs a non-empty URL and a connection. On a mobile connection the download
        // preference must also not be "never", while other connections need no preference check.
        return !TextUtils.isEmpty(imageMeta.getImageDownload()) &&
                Connectivity.isConnected(activity) && (!Connectivity.isConnectedMobile(activity) ||
                !NetworkPreferences.getMobileImageDownload().equals("never"));
    }

    private void tryDownloadImage(final ImageMetaModel imageMeta) {
        ImageModel image = new ImageModel();
        image.setImageDownload(imageMeta.getImageDownload());
        // The progress dialog is indeterminate and cannot be cancelled. It is dismissed in the
        // download callback before the attachment check.
        final Dialog progressDialog = ProgressDialog.show(getContext(), "", getString(R.string.downloading_image), true, false);
        new DownloadImageAsync(activity, downloaded -> {
            progressDialog.dismiss();
            if (getActivity() == null) {
                return;
            }
            Bitmap downloadedBmp = downloaded.getBitmap();
            // The bitmap is saved locally and its path stored on the image meta. After the
            // database update, init finds the local file and no longer downloads.
            imageMeta.setImagePath(Utils.saveImage(getActivity(), downloadedBmp));
            DatabaseManager.instance().updateImageMetaImagePath(imageMeta, result -> {
                if (getView() != null && getActivity() != null) {
                    // The pages are rebuilt only if the fragment still has its view and activity
                    // when the update finishes.
                    init(reading);
                }
            });
        }).execute(image);
    }

    public void focusResult(String obis) {
        if (reading != null) {
            // The loop selects the first image, other than the currently selected tab, whose codes
            // include the given one. It stops at that match.
            for (int i = 0; i < reading.getImageMetas().size(); i++) {
                ImageMetaModel imageMeta = reading.getImageMetas().get(i);
                if (imageMeta.getObis() != null && imageMeta.getObis().contains(obis) && tabLayout.getSelectedTabPosition() != i) {
                    tabLayout.getTabAt(i).select();
                    return;
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the OBIS label in step with the page shown.
        setObisText(position);
    }

    void setObisText(int selectedTabPosition) {
        // A position beyond the list is ignored, and a null code clears the label.
        if (obis.size() > selectedTabPosition) {
            String code = obis.get(selectedTabPosition);
            ((TextView) findViewById(R.id.obis)).setText(code != null ? OBIS.toShort(code) : "");
        }
    }

    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        ScreenSlidePagerAdapter(FragmentManager fm) {
            // Only the fragment of the current page is resumed, and the others stay at started.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page wraps the matching view prebuilt by init in a ViewFragment.
            return ViewFragment.newInstance(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }
    }
}
