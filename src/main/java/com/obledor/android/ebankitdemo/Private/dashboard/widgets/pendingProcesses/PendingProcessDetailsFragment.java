/*
 * Shows one pending account-opening process and lets the user continue or cancel it. onCreateView
 * inflates the layout, finds the views, reads the process, dashboard flag and cancel callback from
 * PendingProcessDetailsArgsObject, then calls drawUI, which fills the texts and wires both
 * buttons. Continue closes the dialog and opens the account-opening page with the process id.
 * Cancel asks for confirmation, shows a loading view and calls the presenter's productAbort; the
 * presenter answers through onProductAbortSuccess or onProductAbortFailed, which hide the loading
 * view and then either run the cancel callback and go back or show an error.
 */
package com.obledor.android.ebankitdemo.Private.dashboard.widgets.pendingProcesses;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;
import strings.StringUtils2;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obledor.android.core.features.presenters.productSubscription.ProductSubscriptionPresenter;
import com.obledor.android.core.features.views.productSubscription.ProductSubscriptionView;
import com.obledor.android.core.model.input.productSubscription.ProductGenericInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.productSubscription.GetNewAccountOutput;
import com.obledor.android.core.model.output.productSubscription.ProductAbortOutput;
import com.obledor.android.core.model.output.productSubscription.ProductCreateOutput;
import com.obledor.android.core.model.output.productSubscription.ProductExecuteOutput;
import com.obledor.android.core.model.output.productSubscription.ProductPendingProcessOutput;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.accountOpening.pageArgs.AccountOpeningManagerPageArgs;
import com.obledor.android.ebankitdemo.Private.pendingProcesses.PendingProcessStateId;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.CancelOperationInterface;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;

import moxy.presenter.InjectPresenter;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;

public class PendingProcessDetailsFragment extends BaseFragment implements ProductSubscriptionView {

    /**
     * The class's hash, passed as the first argument of each abort input built here.
     */
    private static final Integer COMPONENT_TAG = PendingProcessDetailsFragment.class.hashCode();
    @InjectPresenter
    ProductSubscriptionPresenter productSubscriptionPresenter;
    private CancelOperationInterface cancelOperationInterface;
    private SuperRelativeLayout rootView;
    private ImageView pendingProcessThumbnailIv;
    private TextView pendingProcessCreationDateTv;
    private TextView productDescriptionTv;
    private TextView accountNameTv;
    private TextView statusDescriptionTv;
    private EbkButton continueBtn;
    private EbkButton cancelBtn;
    private ProductPendingProcessOutput pendingProcess;
    private boolean isDashboard;

    /**
     * Nothing is sent until the user confirms: only the abort button's listener starts the
     * request, and the cancel button's listener does nothing, so the alert just closes.
     */
    private void cancelPendingProcess() {
        ButtonClickListener abortPendingProcessListener = () -> {
            // The loading view stays up until one of the abort callbacks hides it.
            rootView.showLoadingView();
            productSubscriptionPresenter.productAbort(new ProductGenericInput(COMPONENT_TAG, null, null, pendingProcess.getProcessId()));
        };
        ButtonClickListener dismissListener = () -> {
        };
        showAlertWithTwoButtons(getResources().getString(R.string.abort_process_title),
                getResources().getString(R.string.abort_process_message),
                new AlertButtonObject(getResources().getString(R.string.button_abort), abortPendingProcessListener),
                new AlertButtonObject(getResources().getString(R.string.button_cancel), dismissListener),
                0, true);
    }

    private void drawUI() {
        // The day count stays 0 when the server date cannot be converted.
        int days = 0;
        BaseDateTime creationDate = DateUtils.convertServerDateToDisplayDate(pendingProcess.getCreatedDate());
        if (creationDate != null) {
            DateTime today = new DateTime();
            // Whole days elapsed, truncated. A process created 36 hours ago gives 129,600,000 ms /
            // 86,400,000 = 1. The divisor fits in an int, and the cast keeps the long quotient's
            // low bits.
            days = (int) (today.minus(creationDate.getMillis()).getMillis() / (1000 * 60 * 60 * 24));
        }

        // fromId may give null; getStatusString turns that into an empty string.
        PendingProcessStateId stateId = PendingProcessStateId.fromId(pendingProcess.getProcessStateId());
        pendingProcessThumbnailIv.setImageResource(R.drawable.instance_on_going_process);
        // The created-date text is built from both the displayed date and the day count computed
        // above.
        pendingProcessCreationDateTv.setText(getResources().getString(R.string.pending_process_created_string, DateUtils.convertServerDateToDisplay(pendingProcess.getCreatedDate()), String.valueOf(days)));
        productDescriptionTv.setText(String.valueOf(pendingProcess.getProductName()));

        // A null or empty account name is shown as a dash.
        if (!StringUtils2.isEmpty(pendingProcess.getName()))
            accountNameTv.setText(pendingProcess.getName());
        else
            accountNameTv.setText("-");

        statusDescriptionTv.setText(getStatusString(stateId));

        continueBtn.setOnClickListener(view -> {
            // Both buttons close the base dialog before acting.
            closeBaseDialog();
            goToPage(ApplicationPageTag.ACCOUNT_OPENING_PAGE_TAG,
                    new AccountOpeningManagerPageArgs(pendingProcess.getProcessId()),
                    AccountOpeningManagerPageArgs.class);
        });

        cancelBtn.setOnClickListener(view -> {
            closeBaseDialog();
            cancelPendingProcess();
        });
    }

    /**
     * Only IN_PROGRESS has a label; null and every other state give an empty string.
     */
    private String getStatusString(PendingProcessStateId stateId) {

        if (stateId == null) return "";

        switch (stateId) {
            case IN_PROGRESS:
                return getString(R.string.pending_process_status_in_progress);
            default:
                return "";
        }
    }

    public static PendingProcessDetailsFragment newInstance() {
        return new PendingProcessDetailsFragment();
    }

    private void tryAgainAlert(ButtonClickListener tryAgainListener) {
        ButtonClickListener cancelTryAgain = () -> {
        };
        showAlertWithTwoButtons(getResources().getString(R.string.transactions_transfer_resume_error_alert_message),
                getResources().getString(R.string.fingerprint_wrong_fingerprint_message),
                new AlertButtonObject(getResources().getString(R.string.user_session_timeout_try_again_label), tryAgainListener),
                new AlertButtonObject(getResources().getString(R.string.transactions_upload_image_alert_negative), cancelTryAgain),
                0, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_pending_process_details, container, false);
        // Starts with the loading view hidden; it is shown only while an abort request is running.
        rootView.hideLoadingView();

        pendingProcessThumbnailIv = rootView.findViewById(R.id.ivPendingProcessThumbnail);
        pendingProcessCreationDateTv = rootView.findViewById(R.id.tv_pending_process_status);
        productDescriptionTv = rootView.findViewById(R.id.etAccount);
        accountNameTv = rootView.findViewById(R.id.accountNameTv);
        statusDescriptionTv = rootView.findViewById(R.id.tvStatus);
        continueBtn = rootView.findViewById(R.id.continueBtn);
        cancelBtn = rootView.findViewById(R.id.cancelBtn);

        // pageArgs must be a PendingProcessDetailsArgsObject, or this cast throws
        // ClassCastException. A null pageArgs makes the next line throw NullPointerException.
        PendingProcessDetailsArgsObject pageArgs = (PendingProcessDetailsArgsObject) this.pageArgs;

        pendingProcess = pageArgs.getPendingProcess();
        isDashboard = pageArgs.isDashboard();
        cancelOperationInterface = pageArgs.getCancelOperationInterface();

        // Must run after the views are found and the process is read, since drawUI writes into
        // those views and reads the process without null checks.
        drawUI();

        return rootView;
    }

    /**
     * Only the two abort callbacks act. The other ProductSubscriptionView callbacks are left empty
     * because this page sends no other request.
     */
    @Override
    public void onGetNewAccountSuccess(GetNewAccountOutput output) {

    }

    @Override
    public void onGetNewAccountFailed(String message, ErrorObj error) {

    }

    @Override
    public void onProductCreateSuccess(ProductCreateOutput output) {

    }

    @Override
    public void onProductCreateFailed(String friendly, ErrorObj error) {

    }

    @Override
    public void onProductResumeSuccess(ProductCreateOutput output) {
    }

    @Override
    public void onProductResumeFailed(String friendly, ErrorObj error) {

    }

    @Override
    public void onProductExecuteSuccess(ProductExecuteOutput output) {

    }

    @Override
    public void onProductExecuteFailed(String friendly, ErrorObj error) {

    }

    @Override
    public void onProductAbortSuccess(ProductAbortOutput output) {
        rootView.hideLoadingView();

        // The callback is null when the args were built without one, as with the two-argument
        // constructor.
        if (this.cancelOperationInterface != null)
            this.cancelOperationInterface.onCancel();

        // Leaves the details page once the process has been aborted.
        navigationGoBack();
    }

    @Override
    public void onProductAbortFailed(String message, ErrorObj error) {
        rootView.hideLoadingView();

        // The page stays open, so the user can try cancelling again.
        showDialogTopErrorMessageNoTitle(getString(R.string.pending_process_cancel_failed_message));
    }

    /**
     * Lets the shared listener classes retry the cancellation: the abort confirmation is shown
     * again.
     */
    public static void onRetryClick(PendingProcessDetailsFragment fragment) {
        // This only shows the confirmation; the abort request goes out when the user picks abort.
        fragment.cancelPendingProcess();
    }

    /**
     * Lets the shared listener classes continue the process, as the continue button does.
     */
    public static void onMultiFragmentDialogClick(PendingProcessDetailsFragment fragment, View view) {
        fragment.closeBaseDialog();
        // pendingProcess is set in onCreateView, so this must not be called before the view is
        // created.
        fragment.goToPage(ApplicationPageTag.ACCOUNT_OPENING_PAGE_TAG,
                new AccountOpeningManagerPageArgs(fragment.pendingProcess.getProcessId()),
                AccountOpeningManagerPageArgs.class);
    }
}
