/*
 * Lists the notes of a MiaReadingRequestCustomData in a RecyclerView, one two-line row per note,
 * with its request on the first line and its text on the second. The constructor also replaces any
 * item decorations on the given RecyclerView with a single divider, and a row click hands the
 * tapped Note to the optional listener.
 */
package com.lorlebex.pixometer.ui.customerrequests.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.models.MiaReadingRequestCustomData;
import com.lorlebex.pixometer.models.Note;

public class CustomerRequestsAdapter extends RecyclerView.Adapter {

    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled in onCreateViewHolder from the text1 and text2 views of the platform two-line
         * layout.
         */
        TextView text1;
        TextView text2;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnCustomerRequestClickListener {

        void OnClick(Note note);

    }

    private Context context;
    private MiaReadingRequestCustomData customData;

    private OnCustomerRequestClickListener listener;

    public CustomerRequestsAdapter(Context context, MiaReadingRequestCustomData customData, RecyclerView recyclerView, OnCustomerRequestClickListener listener) {
        this.context = context;
        this.customData = customData;
        this.listener = listener;

        // Removes decorations from the last index down so the remaining indexes stay valid; this
        // keeps dividers from piling up when a new adapter is built for the same RecyclerView.
        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
            recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(i));
        }
        // The layout manager must already be a LinearLayoutManager, and its orientation sets the
        // direction of the divider.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                context,
                ((LinearLayoutManager)recyclerView.getLayoutManager()).getOrientation()
        );
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.divider));

        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        ViewHolder vh = new ViewHolder(v);
        vh.text1 = v.findViewById(android.R.id.text1);
        vh.text2 = v.findViewById(android.R.id.text2);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder)holder;
        // The position indexes straight into getNotes(), the same list whose size getItemCount
        // reports.
        Note item = customData.getNotes().get(position);
        h.text1.setText(item.getRequest());
        h.text2.setText(item.getText());

        if(listener != null) {
            // The lambda captures this row's note and each rebind replaces it, so a recycled row
            // reports its current note.
            h.itemView.setOnClickListener(v -> listener.OnClick(item));
        }
    }

    @Override
    public int getItemCount() {
        return customData.getNotes().size();
    }
}
