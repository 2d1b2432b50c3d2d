/*
 * Lets the user send an operation for execution as soon as possible or on a chosen date, and
 * passes that choice to the step-4 fragment in the page arguments. onCreate casts the page
 * arguments. onCreateView inflates the layout and wires the two radio buttons, the date picker and
 * both buttons. The continue listener validates, shows the loading view and calls
 * addToStoreAndForward, hiding the loading view on either result. onResume sets the toolbar title
 * and clears the menu.
 */
package com.obledor.android.ebankitdemo.Private.transactions;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;

import results.CancelOperationResult;

import java.util.ArrayList;
import java.util.Date;

public class StoreAndForwardFragment extends BaseFragment implements BaseView {

    private SuperRelativeLayout rootView;

    private RadioButton executeSoonRb;
    private RadioButton newDateRb;
    private StoreAndForwardPageArgs storeAndForwardPageArgs;
    private EbkPickerView pickerDate;
    private TextView errorNoOptionSelected;

    public static StoreAndForwardFragment newInstance() {
        StoreAndForwardFragment fragment = new StoreAndForwardFragment();
        return fragment;
    }

    /**
     * Acts only when validation passes and a step-4 fragment exists, so otherwise a click at most
     * shows validation errors. The loading view stays up until the callback reports, and neither
     * outcome navigates away here.
     */
    private View.OnClickListener continueStoreAndForwardEventListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (validateAll() && storeAndForwardPageArgs.getBaseTransactionStep4Fragment() != null) {
                Date selectedDate = pickerDate.getSelectedDate();
                // A null date means the operation is executed as soon as possible
                Date date = executeSoonRb.isChecked() ? null : selectedDate;

                showLoading();
                storeAndForwardPageArgs.getBaseTransactionStep4Fragment().addToStoreAndForward(date, new ResponseManagerResult<CancelOperationResult>() {
                    @Override
                    public void onInterfaceResultSuccess(CancelOperationResult resultObj) {
                        hideLoading();
                    }

                    @Override
                    public void onInterfaceResultFailed(String errorMessage, ErrorObj errorObj) {
                        hideLoading();
                    }
                });
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which reads these arguments; page arguments of another
        // type throw ClassCastException.
        storeAndForwardPageArgs = (StoreAndForwardPageArgs) pageArgs;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.store_and_forward_layout, container, false);
        // Starts with the loading overlay hidden; showLoading and hideLoading toggle it around the
        // request.
        rootView.hideLoadingView();
        initializeViewsFromUI();
        return rootView;
    }

    private void initializeViewsFromUI() {
        LottieAnimationView loadingView = (LottieAnimationView) rootView.findViewById(R.id.rootViewAnimation);
        loadingView.setSpeed(0.4f);
        loadingView.playAnimation();
        executeSoonRb = (RadioButton) rootView.findViewById(R.id.executeSoonRb);
        newDateRb = (RadioButton) rootView.findViewById(R.id.newDateRb);
        pickerDate = (EbkPickerView) rootView.findViewById(R.id.pickerDate);
        // The current moment is the lower bound, so earlier dates cannot be chosen.
        pickerDate.setMinDate(new Date());
        pickerDate.setFragmentManager(getChildFragmentManager());
        errorNoOptionSelected = (TextView) rootView.findViewById(R.id.errorLabelNoOptionSelected);

        final EbkButton continueButton = (EbkButton) rootView.findViewById(R.id.continueButton);
        final EbkButton cancelButton = (EbkButton) rootView.findViewById(R.id.cancelButton);

        // When scheduling is not allowed, the date option is removed and immediate execution is
        // preselected, so validation passes without further input.
        if(storeAndForwardPageArgs.getBaseTransactionStep4Fragment() != null
                && !storeAndForwardPageArgs.getBaseTransactionStep4Fragment().allowSchedule()){
            newDateRb.setVisibility(View.GONE);
            executeSoonRb.setChecked(true);
        }

        // Each listener unchecks the other button, keeping at most one option checked; the picker
        // is visible only while the date option is checked.
        newDateRb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                pickerDate.setVisibility(View.VISIBLE);
                executeSoonRb.setChecked(false);
            }else {
                pickerDate.setVisibility(View.GONE);
            }
        });

        executeSoonRb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                newDateRb.setChecked(false);
            }
        });

        continueButton.setOnClickListener(continueStoreAndForwardEventListener);
        // Cancelling returns to the root page and also dismisses the enclosing dialog when there
        // is one.
        cancelButton.setOnClickListener(v -> {
            navigateToRoot();
            if (getCurrentBaseDialogFragment() != null)
                getCurrentBaseDialogFragment().dismiss();
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // An empty menu id list removes the toolbar actions before the title from the page
        // arguments is applied and the toolbar is refreshed.
        applicationPage.getToolbarPageConfigs().setListMenuIds(new ArrayList<>());
        applicationPage.getToolbarPageConfigs().setCustomTitle(storeAndForwardPageArgs.getTitle());
        updateToolbarMenuForExistingFragment();
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    /**
     * Clears old errors first, then fails with the no-option label when neither button is checked,
     * or with the picker error when the date option is checked but no date is selected. Example:
     * date option checked and picker empty gives false with only the picker error visible.
     */
    private boolean validateAll() {
        errorNoOptionSelected.setVisibility(View.GONE);
        pickerDate.hideError();

        if (!executeSoonRb.isChecked() && !newDateRb.isChecked()) {
            errorNoOptionSelected.setVisibility(View.VISIBLE);
            return false;
        }
        if(newDateRb.isChecked()){
            if (pickerDate.getSelectedDate() == null) {
                pickerDate.showError();
                return false;
            }
        }
        return true;
    }
}
