/*
 * RecyclerView adapter that lists a building's meters. It receives data through onDataReceived,
 * sorts each list with the status comparator, replaces its own list with the result and refreshes
 * every row. Each row is inflated from cell_building_meter and filled from a
 * BuildingMeterViewLogic item. The row's action icon comes from the first main action whose
 * availability for the meter's variant includes the meter's status, and row clicks go to the
 * registered listener. highlight marks a position so that its next bind plays a ripple once, and
 * subclasses extend bindMeterViewShort.
 */
package com.lorlebex.pixometer.ui.buildingmeters.adapters;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.database.database.DatabaseListener;
import com.lorlebex.database.models.MeterWithRequest;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.customization.ActionItem;
import com.lorlebex.pixometer.ui.buildingmeters.viewmodels.BuildingMetersViewModel;
import com.lorlebex.pixometer.ui.buildingmeters.views.BuildingMeterViewLogic;
import com.lorlebex.pixometer.ui.customviews.AutoLinkifyTextView;
import com.lorlebex.pixometer.utils.ResourcesHelper;
import com.lorlebex.pixometer.utils.SortComperators;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaseBuildingMetersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DatabaseListener<List<MeterWithRequest>> {
    private static final String TAG = BaseBuildingMetersAdapter.class.getSimpleName();

    /**
     * Package-private so subclasses can read rows by position; setDataSource refills this list in
     * place.
     */
    ArrayList<MeterWithRequest> dataSource = new ArrayList<>();
    BuildingMetersViewModel viewModel;
    /**
     * Position whose next bind plays the ripple; -1 means none is pending.
     */
    private int highlight = -1;
    private OnBuildingMeterClickListener listener;

    BaseBuildingMetersAdapter(BuildingMetersViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever the view type.
        return getShortCell(parent);
    }

    /**
     * The child views are looked up once per holder, so binding does not have to search the layout
     * again.
     */
    private RecyclerView.ViewHolder getShortCell(ViewGroup parent) {
        View childLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_building_meter, parent, false);
        BuildingMeterCell cell = new BuildingMeterCell(childLayout);

        cell.icon = childLayout.findViewById(R.id.ivIcon);
        cell.title = childLayout.findViewById(R.id.tvMeterName);
        cell.subtitle = childLayout.findViewById(R.id.tvMeterDescription);
        cell.cameraIcon = childLayout.findViewById(R.id.camera_icon);
        cell.note = childLayout.findViewById(R.id.tvMeterNote);
        cell.reason = childLayout.findViewById(R.id.tvReadingReason);

        return cell;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMeterViewShort((BuildingMeterCell) holder, position);
    }

    void bindMeterViewShort(final BuildingMeterCell cell, int position) {
        final MeterWithRequest meter = dataSource.get(position);

        BuildingMeterViewLogic.MeterListViewItem item = BuildingMeterViewLogic.toListViewItem(meter);

        // Get Icon:
        int iconID = item.isMeda ? R.drawable.medium_reactive_energy : ResourcesHelper.getIconID(item.physicalMedium);

        // Remove the divider for the first cell
        if (cell.itemView.findViewById(R.id.divider) != null) {
            cell.itemView.findViewById(R.id.divider).setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        }

        cell.icon.setImageResource(iconID);
        cell.title.setText(item.title);
        cell.subtitle.setText(item.subtitle);

        initIconFromCustomizationTable(cell, meter);

        // The listener is read when the click happens, so a listener set after binding still
        // receives clicks.
        cell.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(meter);
            }
        });

        cell.itemView.setOnLongClickListener(view -> {
            if (listener != null) {
                listener.onLongClick(meter);
            }
            // Returning true consumes the long click even when no listener is set.
            return true;
        });

        // The reason line is hidden here; BuildingMetersAdapter shows it again when the meter has
        // a reason.
        cell.reason.setVisibility(View.GONE);

        if (position == highlight) {
            forceRippleAnimation(cell.itemView);
            // Resetting the position makes the highlight play once, so later rebinds of the row do
            // not replay it.
            highlight = -1;
        }
    }

    private void initIconFromCustomizationTable(final BuildingMeterCell cell, final MeterWithRequest meterWithRequest) {
        ActionItem mainAction = null;

        // The first action whose availability for the meter's variant contains its status wins;
        // with no match, or an icon other than CAMERA or DISCLOSURE, the icon is hidden.
        for (ActionItem action : viewModel.getMainAction()) {
            if (action.getAvailabilityForVariant(meterWithRequest.getVariantName())
                    .contains(meterWithRequest.getStatus())) {
                mainAction = action;
                break;
            }
        }

        if (mainAction != null) {
            cell.cameraIcon.setVisibility(View.VISIBLE);
            switch (mainAction.getIcon()) {
                case CAMERA:
                    cell.cameraIcon.setImageResource(R.drawable.ic_action_camera);
                    break;

                case DISCLOSURE:
                    cell.cameraIcon.setImageResource(R.drawable.ic_chevron_right);
                    break;

                default:
                    cell.cameraIcon.setVisibility(View.GONE);
                    break;
            }
        } else {
            cell.cameraIcon.setVisibility(View.GONE);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Data

    @Override
    public long getItemId(int position) {
        // Uses the position as the item id, so an id follows the slot and not the meter when the
        // list is re-sorted.
        return position;
    }

    private synchronized void setDataSource(List<MeterWithRequest> dataSource) {
        // Sorts the caller's list in place, then copies it; the method is synchronized so that
        // overlapping deliveries do not interleave the clear and addAll.
        Collections.sort(dataSource, SortComperators.getMeterWithChildrenStatusComparator());
        this.dataSource.clear();
        this.dataSource.addAll(dataSource);
        notifyDataSetChanged();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Click listener

    public void setOnMeterClickListener(OnBuildingMeterClickListener listener) {
        this.listener = listener;
    }

    public interface OnBuildingMeterClickListener {
        void onClick(MeterWithRequest meter);
        void onLongClick(MeterWithRequest meter);
    }

    @Override
    public void onDataReceived(List<MeterWithRequest> data) {
        // A null delivery is ignored, and the rows already shown stay.
        if (data != null) {
            setDataSource(data);
        }
    }

    public void highlight(int index) {
        highlight = index;
        // Only this row is rebound, and its bind plays the ripple.
        notifyItemChanged(index);
    }

    /**
     * Works only on RippleDrawable backgrounds: the pressed state is set at 200 ms and cleared at
     * 800 ms, so the ripple shows for about 600 ms. The Handler posts to the looper of the thread
     * that binds the row.
     */
    private void forceRippleAnimation(View view) {
        Drawable background = view.getBackground();

        if (background instanceof RippleDrawable) {
            final RippleDrawable rippleDrawable = (RippleDrawable) background;

            Handler handler = new Handler();
            handler.postDelayed(() -> rippleDrawable.setState(new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled}), 200);
            handler.postDelayed(() -> rippleDrawable.setState(new int[] {}), 800);
        }
    }

    static class BuildingMeterCell extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView subtitle;
        ImageView cameraIcon;
        AutoLinkifyTextView note;
        TextView reason;

        BuildingMeterCell(View view) {
            super(view);
        }
    }
}
