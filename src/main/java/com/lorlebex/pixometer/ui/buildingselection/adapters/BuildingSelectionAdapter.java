/*
 * RecyclerView adapter for choosing a building. It keeps its own copy of the list and shows each
 * entry as a localized city-and-address line. Taps are reported, with position and model, to the
 * listener passed to the constructor.
 */
package com.lorlebex.pixometer.ui.buildingselection.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.databinding.CellBuildingSimpleBinding;

import java.util.ArrayList;
import java.util.List;

public class BuildingSelectionAdapter extends
        RecyclerView.Adapter<BuildingSelectionAdapter.ViewHolder> {

    /**
     * The adapter owns this list; setData replaces its contents instead of the reference, so the
     * caller's list is copied and later changes to it are not seen here.
     */
    private final List<BuildingModel> buildings;
    private final OnClickListener onClickListener;

    public BuildingSelectionAdapter(OnClickListener onClickListener) {
        buildings = new ArrayList<>();
        this.onClickListener = onClickListener;
    }

    /**
     * Clears the list, refills it and refreshes every row; a null argument throws from addAll
     * after the list has already been cleared.
     */
    public void setData(List<BuildingModel> buildingModelList) {
        buildings.clear();
        buildings.addAll(buildingModelList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CellBuildingSimpleBinding binding =
                CellBuildingSimpleBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        ViewHolder holder = new ViewHolder(binding);
        // The listener is set once per holder and reads the holder's current position on each
        // click, so a reused holder reports the item it shows at that moment.
        binding.getRoot().setOnClickListener(view -> {
                        int pos = holder.getAdapterPosition();
                        onClickListener.onBuildingClicked(pos, buildings.get(pos));
                    });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        BuildingModel building = buildings.get(i);
        // The string resource takes city first and address second as its format arguments.
        String address = viewHolder.binding.getRoot().getContext().getString(R.string.address_city_and_street,
                            building.getCity(), building.getAddress());
        viewHolder.binding.cellBuildingSimpleTvAddress.setText(address);
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        // Clearing the text on recycle keeps a reused holder from showing an old address before it
        // is bound again.
        holder.binding.cellBuildingSimpleTvAddress.setText("");
    }

    @Override
    public int getItemCount() {
        return buildings.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CellBuildingSimpleBinding binding;

        public ViewHolder(CellBuildingSimpleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Receives the clicked adapter position together with the building at that position.
     */
    public interface OnClickListener {
        void onBuildingClicked(int pos, BuildingModel building);
    }

}
