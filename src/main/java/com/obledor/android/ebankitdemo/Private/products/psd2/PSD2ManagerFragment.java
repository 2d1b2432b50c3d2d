/*
 * Runs a five-page workflow in the order getPages returns: PSD2TourFragment,
 * PSD2PrivacyConsentsFragment, PSD2BanksFragment, PSD2ConnectBankFragment, then PSD2Conclusion.
 * Pages ask it to load banks or connect to a bank, passing a ResponseManagerResult that it stores
 * and answers when GetBankPresenter or ConnectBankManager reports back. selectedBank is the state
 * shared between pages and is read by connectToBank. While its view exists, it hides the bottom
 * navigation and routes the navigation icon through a debounced listener to its own back handling.
 */
package com.obledor.android.ebankitdemo.Private.products.psd2;

import android.view.View;

import app.ui.helpers.DebouncedClickListener;

import com.obledor.android.core.features.presenters.openBanking.GetBankPresenter;
import com.obledor.android.core.features.views.openBanking.GetBankView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.openBanking.GetUrlOpenBankingInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.openBanking.connect.SourceBank;
import com.obledor.android.core.model.output.openBanking.GetBankOutput;
import com.obledor.android.core.model.output.openBanking.GetBanksOutput;
import com.obledor.android.core.utils.openBanking.ConnectBankManager;
import com.obledor.android.core.utils.openBanking.manageRequests.ConnectToBankListener;
import com.obledor.android.ebankitdemo.Private.products.psd2.conclusion.PSD2Conclusion;
import com.obledor.android.ebankitdemo.Private.products.psd2.privacyConsents.PSD2PrivacyConsentsFragment;
import com.obledor.android.ebankitdemo.Private.products.psd2.selectBank.PSD2BanksFragment;
import com.obledor.android.ebankitdemo.Private.products.psd2.selectBank.connection.PSD2ConnectBankFragment;
import com.obledor.android.ebankitdemo.Private.products.psd2.tour.PSD2TourFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.BaseWorkflowControllerFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.navigation.coordinators.BaseCoordinator;
import com.obledor.android.ebankitdemo.navigation.coordinators.PrivateCoordinator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

import zalvinor.FragmentTransactionUtils;

public class PSD2ManagerFragment extends BaseWorkflowControllerFragment implements
        GetBankView,
        ConnectToBankListener {

    /**
     * Serializable page arguments that hold only a count of associated authorizations, which
     * hasReachedMaxNumberOfAuthorizations reads.
     */
    public static class PSD2PageArgs implements Serializable {

        private int associatedAuthorizationsNumber;

        public PSD2PageArgs(int associatedAuthorizationsNumber) {
            this.associatedAuthorizationsNumber = associatedAuthorizationsNumber;
        }

        /**
         * A static accessor that takes the instance as an argument; passing null throws
         * NullPointerException.
         */
        public static int getAssociatedAuthorizationsNumber(PSD2PageArgs psd2PageArgs) {
            return psd2PageArgs.associatedAuthorizationsNumber;
        }
    }

    @InjectPresenter
    GetBankPresenter getBankPresenter;

    private SourceBank selectedBank;
    private ResponseManagerResult getPSD2BanksResult;
    private ResponseManagerResult connectToBankResult;

    public SourceBank getSelectedBank() {
        return selectedBank;
    }

    public void setSelectedBank(SourceBank selectedBank) {
        this.selectedBank = selectedBank;
    }

    // Entry point used by the navigation icon listener
    public static void handleNavigationClick(PSD2ManagerFragment fragment, View view) {
        fragment.handleBackNavigation(view);
    }

    /**
     * On the first page there is no earlier page, so the whole workflow is left through
     * navigationGoBack. On any other page, the same rules as the back button apply.
     */
    private void handleBackNavigation(View v) {
        if (isFirstPage()) {
            navigationGoBack();
            return;
        }
        onBackPressed();
    }

    /**
     * The callback is stored before the request starts because onGetBanksSuccess and
     * onGetBanksFailed read it without a null check. A second call before the first answer
     * replaces it, so both answers go to the latest caller.
     */
    public void getBanks(Integer contractId, ResponseManagerResult responseManagerResult) {
        this.getPSD2BanksResult = responseManagerResult;
        getBankPresenter.getBanks(new BaseInput(contractId, null));
    }

    @Override
    public void onGetBanksSuccess(GetBanksOutput output) {
        // Both branches forward output unchanged, so a null result reaches the callback as a
        // success carrying null.
        if (output != null) {
            getPSD2BanksResult.onInterfaceResultSuccess(output);
        } else {
            getPSD2BanksResult.onInterfaceResultSuccess(null);
        }
    }

    @Override
    public void onGetBanksFailed(String message, ErrorObj error) {
        getPSD2BanksResult.onInterfaceResultFailed(message, error);
    }

    @Override
    public void onGetBankSuccess(GetBankOutput output) {

    }

    @Override
    public void onGetBankFailed(String message, ErrorObj error) {

    }

    @Override
    public List<Class<? extends BaseFragment>> getPages() {
        List<Class<? extends BaseFragment>> pages = new ArrayList<>();
        pages.add(PSD2TourFragment.class);
        pages.add(PSD2PrivacyConsentsFragment.class);
        pages.add(PSD2BanksFragment.class);
        pages.add(PSD2ConnectBankFragment.class);
        pages.add(PSD2Conclusion.class);
        return pages;
    }

    /**
     * selectedBank is read at call time, so setSelectedBank must be called first; a null selection
     * is passed on unchecked.
     */
    public void connectToBank(Integer contractId, ResponseManagerResult responseManagerResult) {
        this.connectToBankResult = responseManagerResult;
        ConnectBankManager.getInstance().connectBank(new GetUrlOpenBankingInput(contractId, null, null, getSelectedBank()), this);
    }

    @Override
    public void onConnectToBankSuccess() {
        // Unlike the bank-list callbacks, these check for null, so an answer that arrives with no
        // stored callback is dropped.
        if (connectToBankResult != null) {
            connectToBankResult.onInterfaceResultSuccess(null);
        }
    }

    @Override
    public void onConnectToBankFailed(String message, ErrorObj error) {
        if (connectToBankResult != null) {
            connectToBankResult.onInterfaceResultFailed(message, error);
        }
    }

    @Override
    public void showLoading() {
        if (rootView != null) {
            rootView.showLoadingView();
        }
    }

    @Override
    public void hideLoading() {
        if (rootView != null) {
            rootView.hideLoadingView();
        }
    }

    @Override
    public boolean onBackPressed() {
        int adjustedPageIndex = (Integer) FragmentTransactionUtils.getAdjustedIndex(1, pageIndex);
        // From PSD2BanksFragment, back jumps straight to the first page rather than one step. With
        // the order in getPages, that skips PSD2PrivacyConsentsFragment and lands on
        // PSD2TourFragment.
        if (fragments.get(adjustedPageIndex) instanceof PSD2BanksFragment) {
            goToFirstPage();
            return true;
        }
        // On the first or last page, the base class handles back. Every other page steps to the
        // previous one and reports the event as consumed.
        if (isFirstPage() || isLastPage()){
            return super.onBackPressed();
        }
        previousPage();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bottom navigation is hidden here and shown again in onDestroyView, so the two calls
        // must stay paired or it remains hidden after the user leaves.
        if (baseCoordinator instanceof PrivateCoordinator) {
            ((PrivateCoordinator) baseCoordinator).hideBottomNavigationView();
        }
        setCustomNavigationIconClickListener(new DebouncedClickListener(new PSD2NavigationListener(this)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (baseCoordinator instanceof PrivateCoordinator) {
            ((PrivateCoordinator) baseCoordinator).showBottomNavigationView();
        }
        // Restores the default icon behaviour, undoing the listener installed in onResume.
        setDefaultNavigationClickListener();
    }

    public boolean hasReachedMaxNumberOfAuthorizations() {
        // Casts pageArgs, so it must be a PSD2PageArgs. A count of 9 gives false, and 10 or more
        // gives true.
        return PSD2PageArgs.getAssociatedAuthorizationsNumber((PSD2PageArgs) pageArgs) >= 10;
    }
}
