/*
 * Shows the outcome page of a cart execution, built once in onCreateView from the parent manager's
 * workflow presenter output. createStep4UI maps the progress status to a success, warning or error
 * panel and sets a fixed cart header. It then wires two buttons, places a banner campaign child
 * fragment, may show a floating action button and passes the status to setupUserEngagementHub. The
 * parent must be a TransactionsCartManagerFragment whose presenter already holds a transaction
 * output, since onCreateView reaches that output without null checks. onResume then sets the
 * toolbar with no tabs, no elevation and no navigation icon.
 */
package com.obledor.android.ebankitdemo.Private.transactionsCart;

import app.ui.click.MultiFragmentCartClickListener;
import app.ui.click.MultiFragmentSettingsClickListener;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.obledor.android.core.features.constants.ProgressStatusCode;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep4Fragment;
import com.obledor.android.ebankitdemo.components.campaigns.CampaignPosition;
import com.obledor.android.ebankitdemo.components.campaigns.banner.BannerCampaignFragment;
import com.obledor.android.ebankitdemo.components.shortcuts.FloatingActionShortcutsManager;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;

import strings.StringUtils2;

import android.ebankit.com.uicomponents.carousel.ItemClickListener;

public class TransactionsCartStep4Fragment extends BaseTransactionStep4Fragment implements ItemClickListener {

    //region Fields
    private static final String TAG = TransactionsCartStep4Fragment.class.getSimpleName();
    /**
     * Identity-hash tag of the Class object, passed to the manager's showDetail.
     */
    private static final Integer COMPONENT_TAG = TransactionsCartStep4Fragment.class.hashCode();

    private SuperRelativeLayout rootView;

    private TransactionsCartManagerFragment transactionsCartManagerFragment;
    //endregion

    //region Constructors
    public TransactionsCartStep4Fragment() {
        // Required empty public constructor
    }
    //endregion

    //region Response Messages
    private void loadErrorMessages() {
        // Shows the error container and plays the rejected animation at 40% of normal speed; the
        // error text view is not set here.
        rootView.findViewById(R.id.containerMessagesMfSuccess).setVisibility(View.GONE);
        rootView.findViewById(R.id.containerMessagesMfError).setVisibility(View.VISIBLE);

        LottieAnimationView rejected = rootView.findViewById(R.id.rejectedAnimationMfStep4);
        rejected.setSpeed(0.4f);
        rejected.playAnimation();
    }

    private void loadSuccessMessages() {
        rootView.findViewById(R.id.containerMessagesMfSuccess).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.containerMessagesMfError).setVisibility(View.GONE);

        LottieAnimationView success = rootView.findViewById(R.id.approvedAnimationMfStep4);
        success.setSpeed(0.4f);
        success.playAnimation();
    }

    private void loadWarningMessages(String warningText) {
        // Warnings reuse the error container and the rejected animation; only the text written
        // below tells them apart from an error.
        rootView.findViewById(R.id.containerMessagesMfSuccess).setVisibility(View.GONE);
        rootView.findViewById(R.id.containerMessagesMfError).setVisibility(View.VISIBLE);

        LottieAnimationView warning = rootView.findViewById(R.id.rejectedAnimationMfStep4);
        warning.setSpeed(0.4f);
        warning.playAnimation();

        TextView errorMessage = rootView.findViewById(R.id.textViewMFStep4MessageError);
        errorMessage.setText(warningText);
    }
    //endregion

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    //region Methods
    @Override
    public void createFloatingActionButton() {
        FloatingActionShortcutsManager floatingButtonOptions = transactionsCartManagerFragment.getFloatingButtonOptions();
        // The button appears only when the options exist, the presenter has an output with a
        // non-empty operation id, the fragment is attached to an activity and no dialog is open;
        // otherwise nothing is shown.
        if (floatingButtonOptions != null && transactionsCartManagerFragment.getTransactionWorkflowPresenter() != null
                && transactionsCartManagerFragment.getTransactionWorkflowPresenter().getTransactionOutput() != null
                && StringUtils2.isNotEmpty(transactionsCartManagerFragment.getTransactionWorkflowPresenter().getTransactionOutput().getOperationId())
                && getActivity() != null && !isDialogOpen()) {
            showFloatingActionButton(floatingButtonOptions);
        }
    }

    @Override
    public void createStep4UI() {
        int status;
        // A missing progress object is treated as UNKNOWN_ERROR, which falls through to the error
        // panel.
        if (transactionsCartManagerFragment.getTransactionWorkflowPresenter().getTransactionOutput().getProgress() != null) {
            status = transactionsCartManagerFragment.getTransactionWorkflowPresenter().getTransactionOutput().getProgress().getStatus();
        } else {
            status = ProgressStatusCode.UNKNOWN_ERROR.getCode();
        }

        // SUCCESS and CART_PROCESS show the success panel only when isAllCartTransactionsExecuted
        // returns true; for example, status SUCCESS with that check false shows the
        // partial-execution warning instead.
        if (ProgressStatusCode.SUCCESS.getCode() == status || ProgressStatusCode.CART_PROCESS.getCode() == status) {
            if (transactionsCartManagerFragment.isAllCartTransactionsExecuted()) {
                loadSuccessMessages();
            } else {
                loadWarningMessages(getString(R.string.partial_transaction_info_text));
            }
        } else if (ProgressStatusCode.PENDING_AUTHORIZATION.getCode() == status) {
            loadWarningMessages(getString(R.string.transaction_submitted_for_approval_text));
        } else {
            loadErrorMessages();
        }

        formatCustomHeader();
        //region Buttons
        EbkButton buttonOperationDetails = rootView.findViewById(R.id.operationDetailsMfStep4);
        buttonOperationDetails.setOnClickListener(new MultiFragmentCartClickListener(this, 2));

        EbkButton buttonOperationConclusion = rootView.findViewById(R.id.operationConcluisionMfStep4);
        buttonOperationConclusion.setOnClickListener(new MultiFragmentSettingsClickListener(this, 2));
        //endregion

        //region Campaigns
        BannerCampaignFragment bannerCampaignFragment = BannerCampaignFragment.newInstance(CampaignPosition.TRANSACTION_CONCLUSION);

        FragmentManager fragmentManager = this.fragmentManager;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.replace(R.id.containerStep4BannerCampaignMf, bannerCampaignFragment, null);
        // commit schedules the transaction, so the banner is attached after this method returns;
        // replace drops any fragment already in that container.
        fragmentTransaction.commit();
        //endregion

        //region FloatingActionButton
        createFloatingActionButton();
        // Hides the loading view once the panels are set, then passes the resolved status,
        // including the UNKNOWN_ERROR fallback, to setupUserEngagementHub.
        hideLoading();
        setupUserEngagementHub(status);
        //endregion
    }

    /**
     * Replaces the per-transaction header with fixed cart values: a dash separator, the shop icon
     * and the cart label.
     */
    public void formatCustomHeader() {
        TextView hifen = rootView.findViewById(R.id.textViewSpc);
        ImageView flag = rootView.findViewById(R.id.findViewTransactionHeaderIconMf);
        TextView accountName = rootView.findViewById(R.id.textViewTransactionHeaderMf);

        hifen.setText("-");
        flag.setImageResource(R.drawable.ic_menu_shop);
        accountName.setText(getResources().getString(R.string.cart_label));
    }

    public static void onNavigateBackClick(final TransactionsCartStep4Fragment fragment, final View view) {
        fragment.navigationGoBack();
    }

    public static void onOperationDetailsClick(final TransactionsCartStep4Fragment fragment, final View view) {
        // Passes the operation id of the presenter's current transaction output; that output must
        // exist when the button is tapped.
        fragment.getOperationDetails(fragment.transactionsCartManagerFragment.getTransactionWorkflowPresenter().getTransactionOutput().getOperationId());
    }
    //endregion


    public static TransactionsCartStep4Fragment newInstance() {
        return new TransactionsCartStep4Fragment();
    }

    //region Setup Configurations
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transactionsCartManagerFragment = (TransactionsCartManagerFragment) getParentFragment();
        if (transactionsCartManagerFragment != null)
            transactionsCartManagerFragment.setBaseView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_transactions_cart_step4, container, false);
        // The loading view starts hidden, and createStep4UI builds the whole result page
        // synchronously before the view is returned.
        rootView.hideLoadingView();

        createStep4UI();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the toolbar flags first, then replaces the custom navigation listener that Step2
        // installed with the default one, and only then applies the menu update.
        transactionsCartManagerFragment.getApplicationPage().getToolbarPageConfigs().setShowTabs(false);
        transactionsCartManagerFragment.getApplicationPage().getToolbarPageConfigs().setHasElevation(false);
        transactionsCartManagerFragment.getApplicationPage().getToolbarPageConfigs().setHideNavigationIcon(true);
        transactionsCartManagerFragment.setDefaultBaseNavigationClickListener();
        transactionsCartManagerFragment.updateToolbarMenuForExistingFragment();
    }
    //endregion

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void onItemClicked(int position) {
        // Opens the tapped cart item's detail through the manager, as Step2's showItemDetail does,
        // but with this class's tag.
        transactionsCartManagerFragment.showDetail(COMPONENT_TAG, position, false, null);
    }
}
