/*
 * Workflow controller fragment for device management. It hosts one page,
 * DevicesManagementListFragment, and sends device-list and manage-device requests through the
 * injected DevicesManagementPresenter. Each request method stores the caller's
 * ResponseManagerResult, and the presenter's view callbacks later send their outcome to the
 * callback stored last. The listing's date bounds persist across calls and default to the six
 * months up to now. A failed listing or an empty reply shows a two-button alert whose cancel
 * button returns to the workflow root.
 */
package com.obledor.android.ebankitdemo.Private.devicesManagement;

import app.alert.AlertButtonObject;
import app.network.callbacks.DelegatingCallback;
import handlers.DevicesEmptyHandler;

import com.obledor.android.core.features.presenters.devicesManagement.DevicesManagementPresenter;
import com.obledor.android.core.features.views.devicesManagement.DevicesManagementView;
import com.obledor.android.core.model.input.devicesManagement.GetDevicesInput;
import com.obledor.android.core.model.input.devicesManagement.ManageDevicesInput;
import com.obledor.android.core.model.network.objects.devicesManagement.Credential;
import com.obledor.android.core.model.network.objects.devicesManagement.DeviceDetailInfo;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.devicesManagement.GetDevicesOutput;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.ProgressDialogFragment;
import com.obledor.android.ebankitdemo.controller.BaseWorkflowControllerFragment;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.interfaces.ToolbarFilterInterface;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class DevicesManagementManagerFragment extends BaseWorkflowControllerFragment implements DevicesManagementView {
    /**
     * The identity hash of the class object, which can differ between runs; it is sent as the
     * component tag in every request input built here.
     */
    public static int COMPONENT_TAG = DevicesManagementManagerFragment.class.hashCode();

    /**
     * One dialog instance is reused, so every showLoading should be paired with a hideLoading on
     * the same object.
     */
    private ProgressDialogFragment progressDialogFragment = ProgressDialogFragment.newInstance();

    /**
     * Only the latest callback of each kind is kept, so a second request made before the first
     * reply arrives redirects that reply as well.
     */
    private ResponseManagerResult<List<DeviceDetailInfo>> getDevicesManagerResult;
    private ResponseManagerResult<Boolean> manageDevicesManagerResult;

    private ToolbarFilterInterface toolbarFilterInterface;
    private Date dateFrom, dateTo;

    @InjectPresenter
    DevicesManagementPresenter devicesManagementPresenter;


    /**
     * Both static helpers re-run the listing with the callback and dates stored by the last
     * getDevicesList call.
     */
    public static void retryGetDevices(DevicesManagementManagerFragment fragment) {
        fragment.retryGetDevicesAction();
    }

    public static void reloadDevices(DevicesManagementManagerFragment fragment) {
        fragment.reloadDevicesAction();
    }

    private void retryGetDevicesAction(){
        getDevicesList(getDevicesManagerResult);
    }

    private void reloadDevicesAction(){
        getDevicesList(getDevicesManagerResult);
    }

    public Date getDateFrom() {
        return dateFrom;
    }

    public Date getDateTo() {
        return dateTo;
    }

    public void getDevicesList(ResponseManagerResult<List<DeviceDetailInfo>> getDevicesManagerResult) {
        this.getDevicesManagerResult = getDevicesManagerResult;
        // Missing bounds are filled in once and kept. A first call made on 15 August with no dates
        // set queries from 15 February to 15 August, and later retries reuse that same range.
        if (dateTo == null) dateTo = new Date();
        if (dateFrom == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, -6);
            dateFrom = calendar.getTime();
        }
        // Only the tag and the date range are set; the other two arguments are null.
        GetDevicesInput getDevicesInput = new GetDevicesInput(COMPONENT_TAG, null, null, dateFrom, dateTo);
        devicesManagementPresenter.getDevices(getDevicesInput);
    }

    @Override
    public List<Class<? extends BaseFragment>> getPages() {
        List<Class<? extends BaseFragment>> pages = new ArrayList<>();
        pages.add(DevicesManagementListFragment.class);
        return pages;
    }

    public ToolbarFilterInterface getToolbarFilterInterface() {
        return toolbarFilterInterface;
    }

    @Override
    public void handleSearchSelect() {
        // Does nothing until a page has registered a filter through setToolbarFilterInterface.
        if (toolbarFilterInterface != null) toolbarFilterInterface.openFilter();
    }

    @Override
    public void hideLoading() {
        progressDialogFragment.dismiss();
    }

    public void manageDevice(DeviceDetailInfo deviceDetailInfo, int allow, ResponseManagerResult<Boolean> manageDevicesManagerResult) {
        this.manageDevicesManagerResult = manageDevicesManagerResult;
        // The request identifies the device only by its access code id, and allow is passed
        // through unchanged.
        Credential credential = new Credential(deviceDetailInfo.getAccessCodeId(), null);
        ManageDevicesInput getDevicesInput = new ManageDevicesInput(COMPONENT_TAG, null, null, allow, credential);
        devicesManagementPresenter.manageDevices(getDevicesInput);
    }

    @Override
    public void onGetDevicesFailed(String statusStackTrace, ErrorObj errorObj) {
        // The retry button delegates back to this fragment, and the cancel button uses action 0,
        // which navigates to the workflow root.
        DelegatingCallback callback = new DelegatingCallback(this);
        String title = getString(R.string.title_error_dialog);
        String body = getResources().getString(R.string.empty_devices);
        String cancelBtn = getResources().getString(R.string.btn_cancel);
        String retryBtn = getResources().getString(R.string.try_again);
        AlertButtonObject negBtn = new AlertButtonObject(retryBtn, callback);
        ButtonActionCallback cancelCallback = new ButtonActionCallback(this, 0);
        AlertButtonObject posBtn = new AlertButtonObject(cancelBtn, cancelCallback);

        // The retry button is passed first here; the empty-list dialog below passes its OK button
        // first.
        showAlertWithTwoButtons(title, body, negBtn, posBtn, 1, true);
    }

    @Override
    public void onGetDevicesSuccess(GetDevicesOutput getDevicesOutput) {
        // Only a non-null output with a non-null list reaches the stored callback; otherwise the
        // user sees an alert and the callback is not called.
        if (getDevicesOutput != null && getDevicesOutput.getListDevices() != null) {
            getDevicesManagerResult.onInterfaceResultSuccess(getDevicesOutput.getListDevices());
        } else {
            String title = null;
            String body = getResources().getString(R.string.empty_devices);
            // Both alert buttons take this fragment, so a click acts on this controller.
            DevicesEmptyHandler listener = new DevicesEmptyHandler(3, this);

            String positive = getResources().getString(R.string.btn_ok);
            AlertButtonObject posBtn = new AlertButtonObject(positive, listener);

            ButtonActionCallback cancelCallback = new ButtonActionCallback(this, 0);
            String cancel = getResources().getString(R.string.btn_cancel);
            AlertButtonObject negBtn = new AlertButtonObject(cancel, cancelCallback);

            showAlertWithTwoButtons(title, body, posBtn, negBtn, 1, true);
        }

    }

    @Override
    public void onManageDevicesFailed(String statusStackTrace, ErrorObj errorObj) {
        // Manage failures are not shown here; the stored callback decides how to report them.
        manageDevicesManagerResult.onInterfaceResultFailed(statusStackTrace, errorObj);
    }

    @Override
    public void onManageDevicesSuccess(GenericOutput manageDevicesOutput) {
        // A null output, from a reply without a body or result, is handed on as a null result.
        manageDevicesManagerResult.onInterfaceResultSuccess(manageDevicesOutput != null ? manageDevicesOutput.isResult() : null);
    }

    public void setDateFrom(Date dateFrom) {
        this.dateFrom = dateFrom;
    }

    public void setDateTo(Date dateTo) {
        this.dateTo = dateTo;
    }

    public void setToolbarFilterInterface(ToolbarFilterInterface toolbarFilterInterface) {
        this.toolbarFilterInterface = toolbarFilterInterface;
    }

    @Override
    public void showLoading() {
        // getActivity() must be non-null, so this works only while the fragment is attached.
        progressDialogFragment.show(getActivity().getSupportFragmentManager(), ProgressDialogFragment.TAG);
    }

}
