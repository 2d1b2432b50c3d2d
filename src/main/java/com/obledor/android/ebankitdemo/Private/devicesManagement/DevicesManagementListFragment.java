/*
 * Child screen that fetches the device list through its parent DevicesManagementManagerFragment,
 * shows it in a RecyclerView or an empty-state text, and turns row taps into lock or unlock
 * requests. The fields onLock and lastUpdatedDeviceId are set just before each request and read
 * later: onLock picks the message when the result arrives, and lastUpdatedDeviceId lets the next
 * rebuilt list scroll back to the changed row. A successful change triggers a fresh fetch, which
 * builds a new adapter. The toolbar filter stores a date period on the parent and then refetches.
 */
package com.obledor.android.ebankitdemo.Private.devicesManagement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;

import com.obledor.android.core.model.network.objects.devicesManagement.DeviceDetailInfo;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.GlobalizationDateUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.GenericFilterDialog;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.interfaces.ToolbarFilterInterface;

import org.joda.time.base.AbstractInstant;

import decoration.ContactItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DevicesManagementListFragment extends BaseFragment implements GenericFilterDialog.GenericFilterDialogInterface, ToolbarFilterInterface {

    private SuperRelativeLayout rootView;
    private RecyclerView devicesLv;
    private List<DeviceDetailInfo> devicesList;
    private DevicesManagementAdapter adapter;
    private DevicesManagementManagerFragment managerFragment;
    private String lastUpdatedDeviceId;
    /**
     * Boxed and null until the first tap; the result callbacks unbox it, so they depend on onLock
     * or onUnlock having set it first.
     */
    private Boolean onLock;

    /**
     * Does nothing when there is no parent manager, as when this fragment is not hosted as a child
     * of one.
     */
    private void getDevicesList() {
        if (managerFragment != null) {
            managerFragment.getDevicesList(getDevicesManagerResult);
        }
    }

    private void formatListView(List<DeviceDetailInfo> devices) {

        DevicesManagementAdapter.DevicesItemInterface itemInterface = new DevicesManagementAdapter.DevicesItemInterface() {
            @Override
            public void onLock(int position) {
                onLock = true;
                // The id is recorded before the request so the refreshed list can scroll back to
                // this device.
                lastUpdatedDeviceId = devices.get(position).getDeviceId();
                managerFragment.manageDevice(devices.get(position), DeviceDetailInfo.DeviceStatusIdType.Locked.getTypeId(), manageDevicesManagerResult());
            }

            @Override
            public void onUnlock(int position) {
                onLock = false;
                lastUpdatedDeviceId = devices.get(position).getDeviceId();
                managerFragment.manageDevice(devices.get(position), DeviceDetailInfo.DeviceStatusIdType.Active.getTypeId(), manageDevicesManagerResult());
            }
        };
        // A new adapter is built on every successful non-empty fetch, and its callbacks capture
        // that fetch's list.
        adapter = new DevicesManagementAdapter(devices, itemInterface);
        devicesLv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Decorations stay on the RecyclerView across adapter swaps, so adding one on every
        // rebuild would stack dividers.
        if (devicesLv.getItemDecorationCount() == 0) {
            devicesLv.addItemDecoration(new ContactItemDecoration(MobileApplicationClass.getInstance().getContext()));
        }
        devicesLv.setAdapter(adapter);

        // Scroll back to the device that was just locked or unlocked
        if (lastUpdatedDeviceId != null) {
            for (int i = 0; i < devices.size(); i++) {
                if (lastUpdatedDeviceId.equals(devices.get(i).getDeviceId())) {
                    devicesLv.scrollToPosition(i);
                    break;
                }
            }
            // Cleared after one use so later refreshes, such as a filter change, do not jump back
            // to this row.
            lastUpdatedDeviceId = null;
        }
    }


    private ResponseManagerResult<List<DeviceDetailInfo>> onGetDevicesManagerResult(){

        return new ResponseManagerResult<List<DeviceDetailInfo>>() {
            @Override
            public void onInterfaceResultSuccess(List<DeviceDetailInfo> result) {
                // A null result leaves the current rows untouched. An empty list shows the
                // no-items text but keeps the old adapter.
                if (result != null) {
                    devicesList = result;
                    TextView nothingFoundTv = rootView.findViewById(R.id.tv_no_items_to_display);
                    if (devicesList.size() > 0) {
                        devicesLv.setVisibility(View.VISIBLE);
                        nothingFoundTv.setVisibility(View.GONE);
                        formatListView(devicesList);
                    } else {
                        devicesLv.setVisibility(View.GONE);
                        nothingFoundTv.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void onInterfaceResultFailed(String message, ErrorObj error) {
                // Retry refetches with the same callback; Cancel leaves for the root screen.
                ButtonClickListener retry = () -> managerFragment.getDevicesList(getDevicesManagerResult);
                ButtonClickListener goToRoot = () -> navigateToRoot();
                showAlertWithTwoButtons(null, message, new AlertButtonObject(getResources().getString(R.string.try_again), retry),
                        new AlertButtonObject(getResources().getString(R.string.PMS_Cancel), goToRoot), 1, true);
            }

        };
    }

    private ResponseManagerResult<Boolean> manageDevicesManagerResult() {

        return new ResponseManagerResult<Boolean>() {
            @Override
            public void onInterfaceResultSuccess(Boolean manageSuccess) {
                // True refetches so the row shows its new status. False shows the same error text
                // as a failed call. Null does nothing.
                if (manageSuccess != null) {
                    if (manageSuccess) {
                        if (onLock) {
                            showDialogTopSuccessMessage(getString(R.string.device_locked));
                        } else {
                            showDialogTopSuccessMessage(getString(R.string.device_unlocked));
                        }
                        getDevicesList();
                    } else {

                        if (onLock) {
                            showDialogTopErrorMessage(getString(R.string.device_login_requires_password_lock_error_msg));
                        } else {
                            showDialogTopErrorMessage(getString(R.string.device_login_requires_password_unlock_error_msg));
                        }
                    }
                }
            }

            @Override
            public void onInterfaceResultFailed(String errorCode, ErrorObj error) {
                if (onLock) {
                    showDialogTopErrorMessage(getString(R.string.device_login_requires_password_lock_error_msg));
                } else {
                    showDialogTopErrorMessage(getString(R.string.device_login_requires_password_unlock_error_msg));
                }
            }
        };
    }

    /**
     * Created once when the fragment is constructed, so getDevicesList can always pass this
     * callback.
     */
    private ResponseManagerResult<List<DeviceDetailInfo>> getDevicesManagerResult = onGetDevicesManagerResult();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read here so the parent can reach this fragment as the toolbar filter handler before the
        // view exists.
        managerFragment = (DevicesManagementManagerFragment) getParentFragment();

        if (managerFragment != null) {
            managerFragment.setToolbarFilterInterface(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_devices_management_list, container, false);
        rootView.hideLoadingView();
        devicesLv = rootView.findViewById(R.id.recyclerView_device_manager);
        setupInitialData();
        return rootView;
    }

    private void setupInitialData() {
        // Read again before fetching, which onCreateView runs right away.
        managerFragment = (DevicesManagementManagerFragment) getParentFragment();
        getDevicesList();
    }

    @Override
    public void onSearchClicked(ArrayList<GenericFilterDialog.GenericFilterResult> genericFilterResults) {
        if (genericFilterResults == null) return;
        // Index 0 is the period filter, the only one openFilter adds. Its result holds the start
        // and end display strings, each converted to a server date and back to an instant.
        if (genericFilterResults.get(0).getResult() != null) {
            ArrayList<String> periodDates = (ArrayList<String>) genericFilterResults.get(0).getResult();
            AbstractInstant dateFrom = DateUtils.convertServerDateToDisplayDate(GlobalizationDateUtils.convertDisplayStartDateToServer(periodDates.get(0)));
            AbstractInstant dateTo = DateUtils.convertServerDateToDisplayDate(GlobalizationDateUtils.convertDisplayEndDateToServer(periodDates.get(1)));
            // A date that fails conversion leaves the parent's earlier value in place instead of
            // clearing it.
            if (dateFrom != null) {
                managerFragment.setDateFrom(dateFrom.toDate());
            }
            if (dateTo != null) {
                managerFragment.setDateTo(dateTo.toDate());
            }
        } else {
            // With no period chosen, both bounds are cleared, so the refetch is not limited by
            // date.
            managerFragment.setDateFrom(null);
            managerFragment.setDateTo(null);
        }

        getDevicesList();
    }

    @Override
    public void openFilter() {
        ArrayList<GenericFilterDialog.GenericFilterObject> genericFilterObjects = new ArrayList<>();
        // The parent's current period goes in as the last two arguments, so the dialog receives
        // the active range.
        genericFilterObjects.add(new GenericFilterDialog.GenericFilterObject(654986, getString(R.string.label_value_filter_period), getResources().getString(R.string.date_time_option), getResources().getString(R.string.label_value_date_interval), DateUtils.getDateStringToDisplay(managerFragment.getDateFrom()), DateUtils.getDateStringToDisplay(managerFragment.getDateTo())));
        GenericFilterDialog genericFilterDialog = GenericFilterDialog.showGenericFilter(this, genericFilterObjects);
        genericFilterDialog.show(getChildFragmentManager(), GenericFilterDialog.TAG);
    }
}
