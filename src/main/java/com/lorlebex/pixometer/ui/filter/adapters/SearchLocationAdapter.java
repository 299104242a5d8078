/*
 * Lists location suggestions for a search screen. The constructor asks the database for location
 * buildings; onDataReceived keeps the full list and builds the rows: sorted distinct cities, then
 * sorted distinct "city, street" entries, with a subtitle decoration marking where each group
 * starts. filter narrows both groups again from the kept buildings, word by word. Tapping a row
 * splits its text on ", ", writes a city or a street with its city into the shared
 * ReadingRequestFilter, and then calls the optional click listener.
 */
package com.lorlebex.pixometer.ui.filter.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlebex.database.database.DatabaseListener;
import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.models.BuildingModel;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.ui.customviews.SubtitlesDecoration;
import com.lorlebex.pixometer.utils.ReadingRequestFilter;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * custom adapter for location search
 */
public class SearchLocationAdapter extends RecyclerView.Adapter<SearchLocationAdapter.ViewHolder> implements DatabaseListener<List<BuildingModel>> {

    /**
     * Called after a tapped row has been written into the filter; LocationFilterFragment uses it
     * to finish its activity.
     */
    public interface OnSearchLocationClickListener {
        void onClick();
    }

    private static final String TAG = SearchLocationAdapter.class.getSimpleName();

    private LayoutInflater inflater;

    private Context context;

    private RecyclerView recyclerView;

    /**
     * Full building list from the last non-null database result; filter always searches this
     * rather than dataSource, so a query can widen as well as narrow.
     */
    private List<BuildingModel> allLocations = new ArrayList<>();

    /**
     * Row texts by position: all cities first, then all "city, street" strings.
     */
    private List<String> dataSource = new ArrayList<>();

    private SubtitlesDecoration deco;

    private OnSearchLocationClickListener listener;

    /**
     * The decoration and inflater are set up before the database request, since building the rows
     * and binding them both use them.
     */
    public SearchLocationAdapter(Activity _context, RecyclerView _recyclerView) {
        context = _context;
        recyclerView = _recyclerView;
        deco = new SubtitlesDecoration(context);
        recyclerView.addItemDecoration(deco);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DatabaseManager.instance().getLocationBuildings(this);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        SearchLocationAdapter.ViewHolder holder = new SearchLocationAdapter.ViewHolder(view);
        TextView textView = view.findViewById(android.R.id.text1);
        holder.text = textView;
        return holder;
    }

    @Override
    public void onBindViewHolder(SearchLocationAdapter.ViewHolder holder, int position) {
        String temp = dataSource.get(position);
        holder.text.setText(temp);
        // The handler captures the row text rather than the position, so it acts on exactly what
        // the row shows.
        holder.itemView.setOnClickListener(v -> {
            // Example: "Berlin" gives one part and sets the city; "Berlin, Main St" gives two
            // parts, passed city first and street second. A street containing ", " gives three
            // parts and is only logged.
            String[] split = temp.split(", ");
            if (split.length == 0 || split.length > 2) {
                Log.e(TAG, "Selected location is invalid");
            } else if (split.length == 1) {
                ReadingRequestFilter.getInstance().setCity(split[0]);
            } else if (split.length == 2) {
                ReadingRequestFilter.getInstance().setStreetWithCity(split[0], split[1]);
            }

            // Runs even after the invalid-location log, so the screen still closes.
            if (listener != null) {
                listener.onClick();
            }
        });
    }

    public void setOnSearchLocationClickListener(OnSearchLocationClickListener _listener) {
        this.listener = _listener;
    }

    /**
     * Duplicates are removed with List.contains. For buildings (A, x) and (A, y), this gives
     * cities [A] and streets ["A, x", "A, y"]. First-seen order does not matter because the
     * overload sorts.
     */
    private synchronized void setDataSource(List<BuildingModel> list) {

        List<String> cities = new ArrayList<>();
        List<String> streets = new ArrayList<>();
        for (BuildingModel building : list) {
            if (!cities.contains(building.getCity())) {
                cities.add(building.getCity());
            }

            String format = building.getCity() + ", " + building.getStreet();
            if (!streets.contains(format)) {
                streets.add(format);
            }
        }

        setDataSource(cities, streets);
        notifyDataSetChanged();
    }

    private void setDataSource(List<String> citiesList, List<String> streetsList) {
        // PRIMARY strength compares in the default locale while ignoring case and accent
        // differences.
        Collator collator = Collator.getInstance();
        collator.setStrength(Collator.PRIMARY);
        Collections.sort(citiesList, collator);
        Collections.sort(streetsList, collator);

        // Header keys are row positions. With 3 cities, the street header sits at position 3, the
        // first street row. With no cities both keys are 0, so the second put replaces the first
        // and only the street header remains.
        SparseArray<String> details = new SparseArray<>();
        details.put(0, context.getString(R.string.cities));
        details.put(citiesList.size(), context.getString(R.string.street));
        deco.setList(details);

        // The list instance is refilled in place rather than replaced.
        dataSource.clear();
        dataSource.addAll(citiesList);
        dataSource.addAll(streetsList);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onDataReceived(List<BuildingModel> data) {
        // A null result keeps the previous buildings and rows.
        if (data != null) {
            allLocations = data;
            setDataSource(data);
        }
    }

    public void filter(String query) {
        List<String> tempCities = new ArrayList<>();
        List<String> tempStreets = new ArrayList<>();

        // Each pair of spaces becomes one, so three spaces leave two and the split yields an empty
        // word. An empty word is contained in every string, so it matches everything; an empty
        // query therefore restores the full lists.
        String s = query.replaceAll(" {2}", " ").trim();
        String[] split = s.split(" ");
        boolean addStreet;
        boolean addCity;

        for (BuildingModel building : allLocations) {
            addStreet = true;
            addCity = true;

            // A city row needs every word in the city. A street row accepts each word in either
            // the city or the street. Example: "berl main" against (Berlin, Main St) keeps
            // "Berlin, Main St" but drops the city row, because "main" is not in "Berlin".
            for (String word : split) {
                if (!building.getCity().toLowerCase().contains(word.toLowerCase())) {
                    if (!building.getStreet().toLowerCase().contains(word.toLowerCase())) {
                        addStreet = false;
                    }
                    addCity = false;
                }
            }

            String format = building.getCity() + ", " + building.getStreet();
            if (addStreet && !tempStreets.contains(format)) {
                tempStreets.add(format);
            }

            if (addCity && !tempCities.contains(building.getCity())) {
                tempCities.add(building.getCity());
            }
        }
        setDataSource(tempCities, tempStreets);
        notifyDataSetChanged();
    }

    /**
     * text is assigned in onCreateViewHolder, never in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
