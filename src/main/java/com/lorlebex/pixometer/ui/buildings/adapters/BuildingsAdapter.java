/*
 * Feeds a RecyclerView with BuildingExtended rows. Each row is bound through its own building view
 * model, whose observable fields drive the cell layout. setList diffs the incoming list against
 * the current one and dispatches granular change events. setBuildingNoteMap replaces a shared note
 * map, and every bind copies that map into the row's view model under the same lock. Clicks and
 * long clicks on a row are forwarded to a single listener along with the bound building.
 */
package com.lorlebex.pixometer.ui.buildings.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.database.models.BuildingExtended;
import com.lorlebex.pixometer.Navigator;
import com.lorlebex.pixometer.customization.BuildingNotesSource;
import com.lorlebex.pixometer.databinding.CellBuildingBinding;
import com.lorlebex.pixometer.ui.buildings.viewmodels.BaseBuildingViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BuildingsAdapter extends RecyclerView.Adapter<BuildingsAdapter.ViewHolder> {
    private static final String TAG = "BuildingsAdapter";

    /**
     * Holds the current rows. setList replaces its contents in place, so this field never holds
     * the caller's list object.
     */
    private List<BuildingExtended> dataSource = new ArrayList<>();
    /**
     * Guarded by its own monitor because both setBuildingNoteMap and onBindViewHolder touch it. A
     * row sees changes only when it is next bound.
     */
    private final Map<String, BuildingNotesSource.BuildingNote> buildingNoteMap = new HashMap<>();

    private OnBuildingClickListener listener;
    private AppCompatActivity activity;

    public BuildingsAdapter(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding is not attached to the parent here, because RecyclerView attaches the root
        // view itself.
        CellBuildingBinding binding = CellBuildingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewHolder vh = new ViewHolder(binding.getRoot());
        vh.binding = binding;
        // Every holder gets its own view model from Navigator, so the concrete subclass of
        // BaseBuildingViewModel decides how street number, status and note appear. Setting it on
        // the binding lets the layout follow its observable fields.
        vh.viewModel = Navigator.initBuildingViewModel(activity.getApplication());
        vh.binding.setViewmodel(vh.viewModel);

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BuildingExtended item = dataSource.get(position);
        // Clearing first wipes values left over from the row this recycled holder showed before.
        // As a result, a null item yields a blank row.
        holder.viewModel.clear();
        if (item == null) return;

        synchronized (buildingNoteMap) {
            holder.viewModel.init(item, buildingNoteMap);
        }

        // Listeners are attached at bind time, so a listener set after rows are bound takes effect
        // only once those rows are rebound.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> listener.onClick(item));
            holder.itemView.setOnLongClickListener(v -> listener.onLongClick(item));
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    synchronized public void setList(List<BuildingExtended> list) {
        // The diff must be computed before dataSource is cleared, because the callback reads the
        // old contents through this same list reference.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new BuildingExtendedDiffCallback(this.dataSource, list));
        this.dataSource.clear();
        this.dataSource.addAll(list);
        // Dispatching after the copy means the notify calls reach RecyclerView when getItemCount
        // already reflects the new list.
        result.dispatchUpdatesTo(this);
    }

    public void setBuildingNoteMap(Map<String, BuildingNotesSource.BuildingNote> noteMap) {
        synchronized (buildingNoteMap) {
            // A null map empties the notes rather than leaving stale ones in place.
            buildingNoteMap.clear();
            if (noteMap != null) {
                buildingNoteMap.putAll(noteMap);
            }
        }
    }

    public void setOnBuildingClickListener(OnBuildingClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CellBuildingBinding binding;
        BaseBuildingViewModel viewModel;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class BuildingExtendedDiffCallback extends DiffUtil.Callback {
        private List<BuildingExtended> oldList;
        private List<BuildingExtended> newList;

        BuildingExtendedDiffCallback(List<BuildingExtended> oldList, List<BuildingExtended> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Rows count as the same building when their ids match. Their contents are then
            // compared with equals to decide whether a rebind is needed.
            return oldList.get(oldItemPosition).getId() == newList.get(newItemPosition).getId();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
        }
    }

    public interface OnBuildingClickListener {
        void onClick(BuildingExtended building);

        boolean onLongClick(BuildingExtended building);
    }
}
