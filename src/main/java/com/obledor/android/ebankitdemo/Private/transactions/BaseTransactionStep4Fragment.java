/*
 * Shows the last step of a transaction workflow hosted by a parent BaseTransactionManagerFragment:
 * a success, pending, warning or error panel picked from the status code of the presenter's
 * transaction output, plus header, buttons, a banner campaign and a user engagement hub. onCreate
 * takes the parent and its workflow object, which onCreateView and almost every later method read
 * without further checks, so it must run first. onCreateView builds the screen and opens a
 * store-and-forward dialog when the parent allows it. The details button fetches the operation
 * through the parent and shows it in a dialog, restoring the floating action button on dismiss;
 * addToStoreAndForward submits the workflow with a due date and re-renders the success panel.
 */
package com.obledor.android.ebankitdemo.Private.transactions;

import android.content.DialogInterface;
import android.ebankit.com.uicomponents.button.EbkButton;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.obledor.android.core.features.constants.ProgressStatusCode;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.userEngagementHub.BasedOnEnum;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.core.utils.GlobalizationAmountUtils;
import com.obledor.android.core.utils.collections.CollectionUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.bulkOperation.BulkOperationManagerFragment;
import com.obledor.android.ebankitdemo.Private.genericDetails.objects.GenericTransactionDetailObject;
import com.obledor.android.ebankitdemo.Private.userEngagementHub.UserEngagementHubManager;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.campaigns.CampaignPosition;
import com.obledor.android.ebankitdemo.components.campaigns.banner.BannerCampaignFragment;
import com.obledor.android.ebankitdemo.components.shortcuts.FloatingActionShortcutsManager;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.navigation.coordinators.BaseCoordinator;
import com.obledor.android.ebankitdemo.navigation.coordinators.PrivateCoordinator;
import com.obledor.android.ebankitdemo.utils.OperationHelper;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideCustomTargetBitmapListener;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideHelper;

import app.ui.helpers.NumberParser;

import results.CancelOperationResult;
import strings.StringUtils2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BaseTransactionStep4Fragment extends BaseFragment implements BaseView {

    /**
     * Hash code of the class object, so every instance in a process shares it; it is passed to the
     * parent's network calls to tag this screen's requests. It is static and not final.
     */
    protected static Integer COMPONENT_TAG = BaseTransactionStep4Fragment.class.hashCode();
    protected FragmentManager fragmentManager;
    private View rootView;
    private BaseTransactionManagerFragment baseTransactionManagerFragment;
    private TransactionWorkflowObject transactionWorkflowObject;
    protected EbkButton doneButton;

    public BaseTransactionStep4Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The child manager hosts the banner campaign fragment placed in createStep4UI.
        fragmentManager = getChildFragmentManager();
        // The parent must be a BaseTransactionManagerFragment or this cast throws; with no parent
        // the field stays null and the workflow object is not fetched.
        baseTransactionManagerFragment = (BaseTransactionManagerFragment) getParentFragment();
        if (baseTransactionManagerFragment != null) {
            baseTransactionManagerFragment.setBaseView(this);
            transactionWorkflowObject = baseTransactionManagerFragment.getTransactionWorkflowObject();
        }

        // baseCoordinator comes from BaseFragment; only a PrivateCoordinator has a bottom
        // navigation view to hide on this screen.
        if (baseCoordinator instanceof PrivateCoordinator) {
            ((PrivateCoordinator) baseCoordinator).hideBottomNavigationView();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.transaction_workflow_step_4_conclusion, container, false);

        // Has an effect only when the inflated root is a SuperRelativeLayout; otherwise
        // showLoading and hideLoading do nothing.
        hideLoading();

        // Must be looked up before createStep4UI, because doneButtonAction attaches its listener
        // to this field.
        doneButton = rootView.findViewById(R.id.fragment_internal_transfer_step4_done_button);

        createStep4UI();
        createFloatingActionButton();

        // The store-and-forward page gets this fragment and the parent's toolbar title;
        // Step4KeyListener filters its back key, and no dismiss callback is given.
        if (baseTransactionManagerFragment.allowToStoreAndForward()) {
            StoreAndForwardPageArgs storeAndForwardPageArgs = new StoreAndForwardPageArgs(this, baseTransactionManagerFragment.getApplicationPage().getToolbarPageConfigs().getTitle());
            showDialogFragment(
                    ApplicationPageTag.STORE_AND_FORWARD_PAGE_TAG,
                    storeAndForwardPageArgs,
                    StoreAndForwardPageArgs.class, new Step4KeyListener(),
                    null
            );
        }

        return rootView;
    }

    // Consumes the back key once it is released
    /** Accessor the key listener calls. */
    static boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return isBackKeyReleased(dialog, keyCode, event);
    }

    private static boolean isBackKeyReleased(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Reads the code from the event rather than the keyCode argument; the dialog and keyCode
        // arguments are unused.
        return event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP;
    }

    public void createFloatingActionButton() {

        FloatingActionShortcutsManager floatingActionShortcutsManager = baseTransactionManagerFragment.getFloatingButtonOptions();

        // Needs shortcut options from the parent, a workflow object and a non-empty operation id;
        // an attached activity and no open dialog are also required, so the button is retried
        // after the details dialog closes.
        if (floatingActionShortcutsManager != null && transactionWorkflowObject != null && StringUtils2.isNotEmpty(transactionWorkflowObject.getOperationId())) {
            if (getActivity() != null && !isDialogOpen()) {
                showFloatingActionButton(floatingActionShortcutsManager);
            }
        }
    }

    public void createStep4UI() {
        int statusCode; // UNKNOWN_ERROR when the output carries no progress
        // The presenter's output is dereferenced without a null check; only a missing progress
        // falls back to UNKNOWN_ERROR.
        if (baseTransactionManagerFragment.getTransactionWorkflowPresenter().getTransactionOutput().getProgress() != null) {
            statusCode = baseTransactionManagerFragment.getTransactionWorkflowPresenter().getTransactionOutput().getProgress().getStatus();
        } else {
            statusCode = ProgressStatusCode.UNKNOWN_ERROR.getCode();
        }
        // CART_PROCESS counts as success. Example: a status of PENDING_AUTHORIZATION shows the
        // pending panel; any code not listed here, including UNKNOWN_ERROR, shows the error panel.
        if (ProgressStatusCode.SUCCESS.getCode() == statusCode || ProgressStatusCode.CART_PROCESS.getCode() == statusCode) {
            loadSuccessMessages();
        } else if (ProgressStatusCode.PENDING_AUTHORIZATION.getCode() == statusCode) {
            loadPendingMessagesWarning();
        } else if (ProgressStatusCode.WARNING.getCode() == statusCode) {
            loadWarningMessages();
        } else {
            loadErrorMessages();
        }

        // The header is filled for every status, even when the success content layout is hidden.
        formatHeader();
        doneButtonAction();

        EbkButton createStep4Button = rootView.findViewById(R.id.fragment_transaction_step_4_create_button);
        // Only a null id hides the details button; an empty id keeps it visible.
        if (transactionWorkflowObject.getOperationId() == null) {
            createStep4Button.setVisibility(View.GONE);
        } else {
            createStep4Button.setOnClickListener(this::createStep4ButtonClick);
        }

        BannerCampaignFragment bannerCampaignFragment = BannerCampaignFragment.newInstance(CampaignPosition.TRANSACTION_CONCLUSION);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace, not add, so running createStep4UI again leaves one banner in the frame.
        transaction.replace(R.id.fragment_transaction_step_4_campaign_frame_layout, bannerCampaignFragment, null);
        transaction.commit();


        hideLoading();

        // The same status code that chose the panel drives the engagement hub.
        setupUserEngagementHub(statusCode);

    }

    /**
     * Hides the success content and plays the error animation at 0.4 speed. The text view keeps
     * its layout text unless the first workflow message exists and is not blank.
     */
    private void loadErrorMessages() {
        LinearLayout transactionLayout = rootView.findViewById(R.id.fragment_internal_transfer_step_4_content_layout);
        transactionLayout.setVisibility(View.GONE);

        LinearLayout errorLayout = rootView.findViewById(R.id.fragment_internal_transfer_step_4_error_content_layout);
        errorLayout.setVisibility(View.VISIBLE);
        LottieAnimationView animationView = rootView.findViewById(R.id.fragment_internal_transfer_step_4_conclusion_lottie_error);
        animationView.setSpeed(0.4f);
        animationView.playAnimation();

        TextView errorTextView = rootView.findViewById(R.id.fragment_transaction_conclusion_text_error);

        List<String> messages = baseTransactionManagerFragment.getTransactionWorkflowObject().getMessages();
        if (messages != null && !messages.isEmpty()) {
            String message = messages.get(0);
            if (StringUtils2.isNotBlank(message)) {
                errorTextView.setText(message);
            }
        }
    }

    /**
     * Uses the same error layout and animation as the error path, but always shows the fixed
     * pending-authorization string and ignores the workflow messages.
     */
    private void loadPendingMessagesWarning() {
        LinearLayout transactionLayout = rootView.findViewById(R.id.fragment_internal_transfer_step_4_content_layout);
        transactionLayout.setVisibility(View.GONE);

        LinearLayout errorLayout = rootView.findViewById(R.id.fragment_internal_transfer_step_4_error_content_layout);
        errorLayout.setVisibility(View.VISIBLE);
        LottieAnimationView animationView = rootView.findViewById(R.id.fragment_internal_transfer_step_4_conclusion_lottie_error);
        animationView.setSpeed(0.4f);
        animationView.playAnimation();

        TextView errorTextView = rootView.findViewById(R.id.fragment_transaction_conclusion_text_error);
        errorTextView.setText(getString(R.string.transaction_pending_authorization));
    }

    /**
     * Picks the message by precedence: a bulk parent with selected operations gets the operations
     * string; otherwise the first workflow message if not blank; otherwise the generic success
     * string. Example: a non-bulk parent with messages ["", "x"] shows the success string, since
     * only the first entry is checked.
     */
    private void loadSuccessMessages() {
        LinearLayout transactionLayout = rootView.findViewById(R.id.fragment_internal_transfer_step_4_content_layout);
        transactionLayout.setVisibility(View.VISIBLE);

        LinearLayout errorLayout = rootView.findViewById(R.id.fragment_internal_transfer_step_4_error_content_layout);
        errorLayout.setVisibility(View.GONE);
        LottieAnimationView animationView = rootView.findViewById(R.id.fragment_internal_transfer_step_4_conclusion_lottie);
        animationView.setSpeed(0.4f);
        animationView.playAnimation();

        TextView errorTextView = rootView.findViewById(R.id.fragment_transaction_conclusion_text);
        String message = getString(R.string.transaction_success);
        // Any parent that is not a BulkOperationManagerFragment, or a bulk one with no selection,
        // counts as not bulk.
        boolean isBulk = baseTransactionManagerFragment instanceof BulkOperationManagerFragment ? CollectionUtils.isNotEmpty(((BulkOperationManagerFragment) baseTransactionManagerFragment).getSelectedOperations()) : false;
        if (isBulk) {
            message = getString(R.string.tabs_operations);
        } else if (CollectionUtils.isNotEmpty(baseTransactionManagerFragment.getTransactionWorkflowObject().getMessages())) {
            if (StringUtils2.isNotBlank(baseTransactionManagerFragment.getTransactionWorkflowObject().getMessages().get(0))) {
                message = baseTransactionManagerFragment.getTransactionWorkflowObject().getMessages().get(0);
            }
        }
        errorTextView.setText(message);
    }

    /**
     * Produces the same panel as loadErrorMessages: error animation, plus the first non-blank
     * message when there is one.
     */
    private void loadWarningMessages() {
        LinearLayout transactionLayout = rootView.findViewById(R.id.fragment_internal_transfer_step_4_content_layout);
        transactionLayout.setVisibility(View.GONE);

        LinearLayout errorLayout = rootView.findViewById(R.id.fragment_internal_transfer_step_4_error_content_layout);
        errorLayout.setVisibility(View.VISIBLE);
        LottieAnimationView animationView = rootView.findViewById(R.id.fragment_internal_transfer_step_4_conclusion_lottie_error);
        animationView.setSpeed(0.4f);
        animationView.playAnimation();

        TextView errorTextView = rootView.findViewById(R.id.fragment_transaction_conclusion_text_error);

        List<String> messages = baseTransactionManagerFragment.getTransactionWorkflowObject().getMessages();
        if (messages != null && !messages.isEmpty()) {
            String message = messages.get(0);
            if (StringUtils2.isNotBlank(message)) {
                errorTextView.setText(message);
            }
        }
    }

    public void doneButtonAction() {
        // Done simply navigates back through doneButtonClick.
        doneButton.setOnClickListener(this::doneButtonClick);
    }

    /**
     * Sets the icon and description, then fills the amount line by precedence: header amount, else
     * header text, else the line is hidden. Example: an empty amount with header text "-" hides
     * the line.
     */
    public void formatHeader() {
        setImageTransactionField();
        setDescriptionField();

        TextView amountText = rootView.findViewById(R.id.fragment_transaction_conclusion_amount);

        if (!TextUtils.isEmpty(transactionWorkflowObject.getHeaderAmount())) {
            String amountString = transactionWorkflowObject.getHeaderAmount();
            DecimalFormat amountFormatter = GlobalizationAmountUtils.getDecimalFormat(transactionWorkflowObject.getHeaderCurrency(), true);
            try {
                // Parses the raw amount with the currency's decimal format, then re-formats it
                // with the currency pattern; amountString changes only if both calls succeed.
                amountString = CurrencyUtils.formatCurrencyWithPattern(transactionWorkflowObject.getHeaderCurrency(),
                        NumberParser.parseNumber(transactionWorkflowObject.getHeaderAmount(), amountFormatter, false));

                // Splits the formatted amount into two text sizes, 32sp and 20sp dimensions,
                // around the currency.
                amountText.setText(com.obledor.android.ebankitdemo.utils.TextUtils.convertAmountInTwoSizesString(
                        amountString,
                        transactionWorkflowObject.getHeaderCurrency(),
                        getResources().getDimensionPixelSize(R.dimen.big_text_32sp),
                        getResources().getDimensionPixelSize(R.dimen.small_text_20sp)
                ));
            } catch (NullPointerException | NumberFormatException e) {
                // A null or unparsable amount falls back to the unformatted header amount in one
                // size.
                amountText.setText(amountString);
            }
        } else if (!TextUtils.isEmpty(transactionWorkflowObject.getHeaderText()) && !transactionWorkflowObject.getHeaderText().equals("-")) {
            // Header text uses the same two-size split, but takes dimensions from the
            // application's top activity rather than this fragment.
            amountText.setText(com.obledor.android.ebankitdemo.utils.TextUtils.convertAmountInTwoSizesString(
                    transactionWorkflowObject.getHeaderText(),
                    transactionWorkflowObject.getHeaderCurrency(),
                    MobileApplicationClass.getInstance().getTopActivity().getResources().getDimensionPixelSize(R.dimen.big_text_32sp),
                    MobileApplicationClass.getInstance().getTopActivity().getResources().getDimensionPixelSize(R.dimen.small_text_20sp)));
        } else {
            amountText.setVisibility(View.GONE);
        }
    }

    /**
     * Icon precedence: a non-zero resource id, then the workflow's detail image loaded
     * asynchronously through the Glide helper, then the default transaction icon.
     */
    public void setImageTransactionField() {
        final ImageView imageDescriptionOperationTransaction = rootView.findViewById(R.id.fragment_transaction_conclusion_icon);

        if (transactionWorkflowObject.getImageResource() != 0) {
            imageDescriptionOperationTransaction.setImageResource(transactionWorkflowObject.getImageResource());
        } else if (transactionWorkflowObject.getDetailImage() != null) {
            EbkGlideHelper.loadBitmapFromResource(transactionWorkflowObject.getDetailImage(), new EbkGlideCustomTargetBitmapListener() {

                @Override
                public void onLoadingStarted() {
                    // The loading overlay is shown for the duration of the image load; failure and
                    // cancel hide it again.
                    showLoading();
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // A failed load falls back to the same default icon used when no image is set.
                    imageDescriptionOperationTransaction.setImageResource(R.mipmap.ic_transaction_ok);
                    hideLoading();
                }

                @Override
                public void onResourceReady(Bitmap resource) {
                    imageDescriptionOperationTransaction.setImageBitmap(resource);
                }

                @Override
                public void onLoadingCancelled(Drawable placeholder) {
                    hideLoading();
                }
            });
        } else {
            imageDescriptionOperationTransaction.setImageResource(R.mipmap.ic_transaction_ok);
        }
    }

    public void setDescriptionField() {
        TextView descriptionView = rootView.findViewById(R.id.fragment_transaction_conclusion_description);

        // The description is written only when non-null and non-empty; otherwise the layout's own
        // text remains.
        if (transactionWorkflowObject != null) {
            if (transactionWorkflowObject.getTransactionDescription() != null
                    && !transactionWorkflowObject.getTransactionDescription().isEmpty()) {
                descriptionView.setText(transactionWorkflowObject.getTransactionDescription());
            }
        }
    }

    public void getOperationDetails(String operationId){
        // The request is tagged with COMPONENT_TAG and answered through the callback below.
        baseTransactionManagerFragment.getOperationDetailsLastStep(this.COMPONENT_TAG, operationId, new ResponseManagerResult<ResponseOperationDetail>() {
            @Override
            public void onInterfaceResultSuccess(ResponseOperationDetail result) {
                // Both the response and its result must be present; otherwise the same no-data
                // warning as a failed request is shown.
                if (result!= null && result.getResult() != null) {
                    OperationHelper operationHelper = new OperationHelper(false, result.getResult(), null, operationId);
                    GenericTransactionDetailObject detailPageArgs = new GenericTransactionDetailObject(operationHelper, MobileApplicationClass.getInstance().getTopActivity().getResources().getString(R.string.operation_details_title), null, true, true, getClass());

                    // Opens the generic details page with the details title; the last argument
                    // re-runs createFloatingActionButton once that dialog is gone.
                    showDialogFragment(
                            ApplicationPageTag.GENERIC_DETAILS_PAGE_TAG,
                            detailPageArgs,
                            GenericTransactionDetailObject.class,
                            null,
                            () -> createFloatingActionButtonAfterDialog()
                    );
                } else {
                    showDialogTopWarningMessage(getResources().getString(R.string.no_data_provided));
                }
            }

            // Calls the enclosing fragment's method from inside the anonymous callback.
            private void createFloatingActionButtonAfterDialog() {
                createFloatingActionButton();
            }

            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj error) {
                showDialogTopWarningMessage(getResources().getString(R.string.no_data_provided));
            }
        });

    }

    private void createStep4ButtonClick(View view) {
        // Asks for details of the workflow's current operation id.
        getOperationDetails(transactionWorkflowObject.getOperationId());
    }

    private void doneButtonClick(View view) {
        navigationGoBack();
    }

    public void addToStoreAndForward(Date dueDate, ResponseManagerResult<CancelOperationResult> transactionManagerResult) {
        // Submits the workflow object with the due date through the parent, tagged with
        // COMPONENT_TAG.
        baseTransactionManagerFragment.addToStoreAndForward(COMPONENT_TAG, transactionWorkflowObject, dueDate, new ResponseManagerResult<BaseTransactionOutput>() {
            @Override
            public void onInterfaceResultSuccess(BaseTransactionOutput result) {
                // The parent's output is replaced with the store-and-forward result; the caller is
                // told of success with a null payload, the success panel is redrawn, and then the
                // dialog closes.
                baseTransactionManagerFragment.setTransactionOutput(result);
                transactionManagerResult.onInterfaceResultSuccess(null);
                loadSuccessMessages();
                closeBaseDialog();
            }

            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj error) {
                // On failure the error is shown here and also forwarded, and the dialog stays
                // open.
                showDialogTopErrorMessage(errorMessage);
                transactionManagerResult.onInterfaceResultFailed(errorMessage, error);
            }
        });
    }

    public boolean allowSchedule() {
        // Returns false when there is no parent to ask.
        if (baseTransactionManagerFragment != null) {
            return baseTransactionManagerFragment.allowSchedule();
        }
        return false;
    }

    @Override
    public void showLoading() {
        // Loading calls depend on the root's type; a plain layout root makes them no-ops.
        if (rootView instanceof SuperRelativeLayout) {
            ((SuperRelativeLayout) rootView).showLoadingView();
        }
    }

    @Override
    public void hideLoading() {
        if (rootView instanceof SuperRelativeLayout) {
            ((SuperRelativeLayout) rootView).hideLoadingView();
        }
    }

    public void setRootView(View rootView) {
        // Every findViewById in this class goes through this field, so replacing it redirects all
        // later lookups.
        this.rootView = rootView;
    }

    public void setupUserEngagementHub(int code) {
        // Starts the hub for this transaction's id and status inside the child frame reserved for
        // it.
        UserEngagementHubManager.init(
                BasedOnEnum.TRANSACTION,
                baseTransactionManagerFragment.getTransactionId(),
                ProgressStatusCode.valueOf(code)
        ).startOnFrameLayout(getChildFragmentManager(), R.id.fragment_transaction_step_4_campaign_user_engagement);
    }

    /**
     * Lets the shared listener classes reach this private action through a fragment reference.
     */
    public static void onCreateStep4ButtonClick(BaseTransactionStep4Fragment fragment, View view) {
        // Routes to the same private handler the details button uses.
        fragment.createStep4ButtonClick(view);
    }

    /**
     * Static bridge to the done handler, which navigates back.
     */
    public static void onStep4ViewClick(BaseTransactionStep4Fragment fragment, View view) {
        fragment.doneButtonClick(view);
    }
}
