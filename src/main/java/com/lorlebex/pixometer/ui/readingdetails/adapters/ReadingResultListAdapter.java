/*
 * Groups a reading's results into list cells: one cell per image meta, plus a leading cell for
 * results no image claims. Each cell shows its picture and a nested counter adapter. init builds
 * the cell list from the reading and must run before anything is shown. Pictures missing on the
 * device are downloaded once, saved, written to the database and then re-rendered. A click in a
 * nested adapter comes back through onClick, which can swap obis codes inside the shared reading
 * and then redraw every cell.
 */
package com.lorlebex.pixometer.ui.readingdetails.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.models.ImageMetaModel;
import com.lorlebex.database.models.ImageModel;
import com.lorlebex.database.models.MeterModel;
import com.lorlebex.database.models.ReadingModel;
import com.lorlebex.network.other.DownloadImageAsync;
import com.lorlebex.network.utils.Connectivity;
import com.lorlebex.network.utils.NetworkPreferences;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.databinding.CellReadingResultBinding;
import com.lorlebex.pixometer.ui.camera.views.BaseCameraActivity;
import com.lorlebex.pixometer.ui.customviews.CustomLinearLayoutManager;
import com.lorlebex.pixometer.ui.customviews.ZoomFrameLayout;
import com.lorlebex.pixometer.ui.readingdetails.viewmodels.BaseReadingDetailsViewModel;
import com.lorlebex.pixometer.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ReadingResultListAdapter extends RecyclerView.Adapter<ReadingResultListAdapter.ViewHolder> implements ReadingResultCounterAdapter.ObisButtonListener {

    /**
     * One cell's data: imageMeta is null for the leading cell of unassigned results, and otherwise
     * results follow the order of the image meta's obis list.
     */
    static class Container {
        ImageMetaModel imageMeta;
        List<ReadingModel.Result> results = new ArrayList<>();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CellReadingResultBinding binding;
        ReadingResultCounterAdapter adapter;

        public ViewHolder(Context context, View v) {
            super(v);
            adapter = new ReadingResultCounterAdapter(context);
        }
    }

    private final List<Container> data = new ArrayList<>();
    /**
     * Filled before each download starts and never cleared, not even by init, so each image meta
     * gets at most one download attempt for the adapter's lifetime, even if that attempt fails.
     */
    private final List<ImageMetaModel> pictureDownloadAttemptedList = new ArrayList<>();
    private final Activity activity;
    private final BaseReadingDetailsViewModel viewModel;
    /**
     * The outer list's manager, which is told about each cell's zoom layout in onCreateViewHolder.
     */
    private final CustomLinearLayoutManager linearLayoutManager;
    private boolean editable;
    private MeterModel meter;
    private ReadingModel reading;

    public ReadingResultListAdapter(Activity activity, BaseReadingDetailsViewModel viewModel, CustomLinearLayoutManager linearLayoutManager) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.linearLayoutManager = linearLayoutManager;
    }

    public void init(MeterModel meter, ReadingModel reading){
        data.clear();
        this.meter = meter;
        this.reading = reading;
        if(reading!=null && reading.getImageMetas()!=null) {
            for (ImageMetaModel imageMeta : reading.getImageMetas()) {
                Container container = new Container();
                container.imageMeta = imageMeta;
                if (imageMeta.getObis() != null) {
                    for (String obis : imageMeta.getObis()) {
                        ReadingModel.Result result = ReadingModel.Result.getResultToObis(obis, reading.getResults());
                        container.results.add(result);
                    }
                }
                data.add(container);
            }
        }
        // Must run after the image loop because getMissingResults reads data. For example, with
        // results A, B and C where the image metas claim A and C, a cell holding only B goes in at
        // index 0.
        if(reading!=null){
            List<ReadingModel.Result> missingResults = getMissingResults(reading.getResults());
            if(missingResults.size()>0) {
                Container container = new Container();
                container.results.addAll(missingResults);
                data.add(0,container);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Works on a copy, so the reading's own result list is left as it is; removeAll matches by
     * equals against every container built so far.
     */
    private List<ReadingModel.Result> getMissingResults(List<ReadingModel.Result> resultList){
        List<ReadingModel.Result> missingResults = new ArrayList<>(resultList);
        for(Container container:data) {
            missingResults.removeAll(container.results);
        }
        return missingResults;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public @NonNull
    ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CellReadingResultBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.cell_reading_result, parent, false);
        ViewHolder holder = new ViewHolder(parent.getContext(), binding.getRoot());
        binding.listView.setAdapter(holder.adapter);
        // Each cell gets its own layout manager with scrolling turned off for its nested list.
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(activity);
        linearLayoutManager.setScrollable(false);
        binding.listView.setLayoutManager(linearLayoutManager);
        this.linearLayoutManager.addObservable(binding.zflReadingPicture);
        holder.binding = binding;
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Container container = data.get(position);
        final ImageMetaModel imageMeta = container.imageMeta;
        holder.adapter.init(viewModel, container.results, editable, this);
        holder.binding.retry.setVisibility(editable? View.VISIBLE : View.GONE);
        initImage(holder.binding, container.imageMeta);
        // False for the leading cell and for image metas with an empty or null obis list, so the
        // retry button is shown only for editable image cells that have codes.
        boolean hasObis = imageMeta!=null && imageMeta.getObis()!=null && imageMeta.getObis().size()>0;
        holder.binding.retry.setVisibility( hasObis && editable ? View.VISIBLE : View.GONE);
        if(hasObis && editable) {
            holder.binding.zflReadingPicture.recycle();
            // Retry restarts the camera for this meter, limited to the codes of this image.
            holder.binding.retry.setOnClickListener(v -> BaseCameraActivity.startMeterReadingRetry(activity, meter, imageMeta.getObis()));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Has three outcomes: show the local bitmap zoomed to its focus rect, start a download, or
     * show the no-picture message. If the binding has no zoom layout, it returns without changing
     * anything.
     */
    private void initImage(CellReadingResultBinding binding, ImageMetaModel imageMeta) {
        ZoomFrameLayout zflReadingPicture = binding.zflReadingPicture;
        TextView tvReadingInfoMessage = binding.tvReadingInfoMessage;

        if (zflReadingPicture == null) {
            return;
        }
        if (imageMeta == null) {
            zflReadingPicture.setVisibility(View.GONE);
            tvReadingInfoMessage.setVisibility(View.GONE);
            return;
        }
        // load the stored picture
        ImageView ivReadingPicture = zflReadingPicture.findViewById(R.id.ivReadingPicture);
        Bitmap bitmap = Utils.getImageFromImageMeta(imageMeta);

        // set it
        if (bitmap != null) {
            ivReadingPicture.setImageBitmap(bitmap);

            // hide info view
            tvReadingInfoMessage.setVisibility(View.GONE);

            // show picture view
            zflReadingPicture.setVisibility(View.VISIBLE);

            Utils.smoothImageZoomToFocusRect(imageMeta, zflReadingPicture, bitmap);
        } else {
            // A download needs a non-empty download address, no earlier attempt for this meta and
            // a connection. A mobile connection is ruled out when the mobile download preference
            // is "never", and that case falls to the info message.
            if(imageMeta.getImageDownload()!=null && !imageMeta.getImageDownload().isEmpty() && !pictureDownloadAttemptedList.contains(imageMeta) &&
               Connectivity.isConnected(activity) && !(Connectivity.isConnectedMobile(activity) && NetworkPreferences.getMobileImageDownload().equals("never"))){
                pictureDownloadAttemptedList.add(imageMeta);
                final ImageModel imageModel = new ImageModel();
                imageModel.setImageDownload(imageMeta.getImageDownload());
                // Indeterminate and not cancelable, so the user waits until the callback dismisses
                // it.
                Dialog dialog = ProgressDialog.show(activity, "", activity.getString(R.string.downloading_image), true, false);
                new DownloadImageAsync(activity, result -> {
                    dialog.dismiss();
                    Bitmap downloadedBitmap = result.getBitmap();
                    String path = Utils.saveImage(activity, downloadedBitmap, imageModel.getImageDownload());
                    // write new path to db
                    imageMeta.setImagePath(path);
                    // Once the path is stored, initImage runs again on the same binding. Because
                    // the meta is already in the attempted list, it cannot start a second
                    // download, and a still-missing bitmap ends in the info message.
                    DatabaseManager.instance().updateImageMetaImagePath(imageMeta, success -> initImage(binding, imageMeta));
                }).execute(imageModel);
            } else {
                // no local picture and no download possible
                zflReadingPicture.setVisibility(View.GONE);
                // show info
                tvReadingInfoMessage.setVisibility(View.VISIBLE);
                tvReadingInfoMessage.setText(activity.getString(R.string.reading_no_picture_is_downloaded));
            }
        }
    }

    @Override
    public void onClick(ReadingModel.Result result) {
        // Swapping is offered only in edit mode and only when the meter has more than one code to
        // swap with.
        if(editable && meter.getObisCount()>1) {
            showSwitchObisCodeDialog(result);
        }
    }

    private void showSwitchObisCodeDialog(@NonNull ReadingModel.Result currentResult){
        String currentObis = currentResult.getObis();
        // The dialog lists the meter's codes without the current one, and which indexes into this
        // same list.
        List<String> otherObisCodes = new ArrayList<>(meter.getObisCodes());
        otherObisCodes.remove(currentObis);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
            .setTitle(R.string.switch_code_with)
            .setItems(otherObisCodes.toArray(new String[]{}), (dialog, which) -> {
                ReadingModel.Result otherResult = null;
                // The last result with the chosen code wins. If none matches, otherResult stays
                // null and switchObisCodes returns without change, but validation and the redraw
                // still run.
                for (ReadingModel.Result result : reading.getResults()) {
                    if(result.getObis().equals(otherObisCodes.get(which))){
                        otherResult = result;
                    }
                }
                switchObisCodes(reading, currentResult, otherResult);
                viewModel.validateResults();
                notifyDataSetChanged();
            });
        builder.create().show();
    }

    /**
     * Swaps the obis codes of two results and moves each code to the image meta that held the
     * other. For example, if meta X holds A and meta Y holds B, swapping A and B leaves X with B
     * and Y with A. If both codes sit in the same meta, or in none, the metas stay unchanged and
     * only the results swap.
     */
    public static void switchObisCodes(ReadingModel reading, ReadingModel.Result result1, ReadingModel.Result result2){
        if(reading == null || result1 == null ||result2 == null){
            return;
        }
        String obis1 = result1.getObis();
        String obis2 = result2.getObis();
        ImageMetaModel imageMeta1 = null;
        ImageMetaModel imageMeta2 = null;
        List<ImageMetaModel> imageMetas = reading.getImageMetas();
        if(imageMetas!=null) {
            // If several metas contain a code, the last one in the list is used.
            for (ImageMetaModel imageMeta : reading.getImageMetas()) {
                if (imageMeta.getObis() != null && imageMeta.getObis().contains(obis1)) {
                    imageMeta1 = imageMeta;
                }
                if (imageMeta.getObis() != null && imageMeta.getObis().contains(obis2)) {
                    imageMeta2 = imageMeta;
                }
            }
        }
        if(imageMeta1!=imageMeta2){
            if(imageMeta1!=null) {
                imageMeta1.getObis().remove(obis1);
                imageMeta1.addObis(obis2);
            }
            if(imageMeta2!=null) {
                imageMeta2.getObis().remove(obis2);
                imageMeta2.addObis(obis1);
            }
        }
        result1.setObis(obis2);
        result2.setObis(obis1);
    }

}
