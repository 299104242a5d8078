/*
 * Shows the open appointments from the database in a swipe-to-refresh list and lets the user open
 * or act on each appointment's building. onCreate inflates the layout once and fetches the
 * database. onCreateView then gets the view model, binds the views, builds the adapter and starts
 * observing; initViews must run before initUI because the adapter and refresh listener need the
 * RecyclerView and SwipeRefreshLayout. Two LiveData sources, the appointments and the reading
 * request types, both feed the adapter through observeAppointments. Pulling to refresh calls
 * startSync, which either starts a synchronization or explains in a snackbar why it cannot.
 */
package com.lorlebex.pixometer.ui.appointments.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.database.database.DatabaseUI;
import com.lorlebex.database.models.AppointmentWithAddress;
import com.lorlebex.network.AccountManager;
import com.lorlebex.network.service.SynchronizationHelper;
import com.lorlebex.network.utils.Connectivity;
import com.lorlebex.pixometer.R;
import com.lorlebex.pixometer.customization.ActionItemsUtil;
import com.lorlebex.pixometer.ui.appointments.adapters.AppointmentsAdapter;
import com.lorlebex.pixometer.ui.appointments.viewmodels.AppointmentsViewModel;
import com.lorlebex.pixometer.ui.buildingmeters.views.BuildingMetersFragment;
import com.lorlebex.pixometer.ui.viewmodels.PixometerViewModelProvider;
import com.lorlebex.pixometer.ui.views.BaseActivity;
import com.lorlebex.pixometer.ui.views.BaseFragment;
import com.lorlebex.pixometer.ui.views.FragmentActivity;
import com.lorlebex.pixometer.utils.DialogUtils;

import java.util.Collections;
import java.util.List;

public class AppointmentsFragment extends BaseFragment {

    private static final String TAG = "AppointmentsFragment";

    /**
     * Inflated once in onCreate with no parent; getView and onCreateView both return this same
     * instance.
     */
    private View view;
    private RecyclerView recyclerView;
    private AppointmentsAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    private DatabaseUI database;

    private AppointmentsViewModel viewModel;

    public static void showActivity(Context context) {
        FragmentActivity.showActivity(context, AppointmentsFragment.class);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity.setTitleAndBackButton(getString(R.string.activity_appointments), true);
        // Inflated with a null parent because onCreate has no container yet; the fragment hands it
        // over by returning it from onCreateView.
        view = LayoutInflater.from(activity).inflate(R.layout.fragment_appointments, null, false);

        database = DatabaseManager.instance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = PixometerViewModelProvider.of(activity).get(AppointmentsViewModel.class);
        // init receives the database fetched in onCreate, so onCreate must have run before this.
        viewModel.init(database);

        initViews();
        initUI();
        initData();

        return view;
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.appointmentsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
    }

    @Override
    public void initUI() {
        // The adapter and the refresh listener are created only once; a later onCreateView keeps
        // the existing adapter.
        if (adapter == null) {
            adapter = new AppointmentsAdapter(activity, recyclerView, appointmentsAdapterListener);
            recyclerView.setAdapter(adapter);
            swipeRefreshLayout.setOnRefreshListener(this::startSync);
        }
    }

    @Override
    public void initData() {
        LiveData<List<AppointmentWithAddress>> openAppointments = database.getOpenAppointments();
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are added again on the next onCreateView.
        openAppointments.observe(getViewLifecycleOwner(), appointmentsObserver);
        // The rows take their colours from the request types, which may arrive after the list.
        viewModel.getReadingRequestTypes().observe(getViewLifecycleOwner(), types -> observeAppointments(openAppointments.getValue()));
    }

    private final Observer<List<AppointmentWithAddress>> appointmentsObserver = list -> observeAppointments(list);

    private void observeAppointments(List<AppointmentWithAddress> list) {
        // A null list becomes an empty list, so the adapter never receives null; getValue is null
        // when the request types arrive before the appointments have loaded.
        List<AppointmentWithAddress> appointments = list == null ? Collections.emptyList() : list;
        adapter.setDataSource(appointments);
    }

    /**
     * A tap opens BuildingMetersFragment with the building URL under the key "building_url". A
     * long press shows the building context menu and returns true to consume the press, so no
     * normal click follows it.
     */
    private AppointmentsAdapter.OnClickListener appointmentsAdapterListener = new AppointmentsAdapter.OnClickListener() {
            @Override
            public void onClick(AppointmentWithAddress item) {
                Bundle bundle = new Bundle();
                bundle.putString("building_url", item.getBuildingUrl());
                FragmentActivity.showActivity(activity, BuildingMetersFragment.class, bundle);
            }

            @Override
            public boolean onLongClick(AppointmentWithAddress item) {
                ActionItemsUtil.showContextMenuForBuilding(activity, database, viewModel.getMenuActions(),
                        item.getBuildingUrl(), viewModel.getStreetAddressString(item));
                return true;
            }
        };

    @Override
    public void progressVisibility() {
        // Mirrors the shared static BaseActivity.showProgress flag onto the refresh spinner.
        swipeRefreshLayout.setRefreshing(BaseActivity.showProgress);
    }

    @Override
    public void startSync() {
        boolean loggedIn = AccountManager.sharedInstance().isLoggedIn();
        // Any status other than InactiveOrDeleted counts as activated.
        boolean activated = (AccountManager.sharedInstance().getNetworkAccountStatus() !=
            AccountManager.Network_AccountStatus.Network_AccountStatus_InactiveOrDeleted);
        boolean connected = Connectivity.isConnected(getActivity());

        if (loggedIn && activated && connected) {
            Context context = activity.getApplicationContext();
            SynchronizationHelper.startSynchronization(context);
            AccountManager.sharedInstance().checkAccountStatus(getActivity());
        } else {
            String message;
            // The message names the first failing check in the order offline, not logged in, not
            // activated; for example, offline and logged out gives the offline message. Only the
            // not-activated case asks for the account status to be checked again.
            if (!connected) {
                message = getString(R.string.error_network_offline_short);
            } else if (!loggedIn) {
                message = getString(R.string.toast_not_logged_in);
            } else {
                message = getString(R.string.toast_not_activated);
                AccountManager.sharedInstance().checkAccountStatus(getActivity());
            }
            DialogUtils.showSnackBar(view, message);
            // No sync was started, so the spinner that the pull gesture turned on is switched off
            // here.
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
