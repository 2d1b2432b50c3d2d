/*
 * Shows the detail screen for one operation picked in a hosting manager fragment: the header
 * amount or text, an image, a description, a key/value list led by a channel row, a status block,
 * and the required authorization combinations with each recorded authorization. onCreate finds the
 * manager among the activity's fragments, registers this fragment as its BaseView and takes the
 * shared TransactionWorkflowObject. onCreateView then reads the manager's selected operation and
 * selected result, so both must be set before the view is built. The bottom button declines,
 * reuses or is hidden, and decline, reuse and back navigation all go through the manager. The
 * bottom navigation is hidden while this view exists and shown again in onDestroy.
 */
package com.obledor.android.ebankitdemo.Private.ownPendingOperations;

import app.ui.click.SampleOtpClickListener;
import app.ui.helpers.DebouncedClickListener;
import app.ui.helpers.NumberParser;

import decoration.ContactItemDecoration;

import results.CancelOperationResult;

import android.annotation.SuppressLint;
import android.content.Context;
import android.ebankit.com.uicomponents.button.EbkButton;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.operations.Authorization;
import com.obledor.android.core.model.network.objects.operations.Combination;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.objects.operations.OperationDetail;
import com.obledor.android.core.model.output.operations.pendingOperations.OperationAuthorizeDetailOutput;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.core.utils.DateDisplayType;
import com.obledor.android.core.utils.DateType;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.GlobalizationAmountUtils;
import com.obledor.android.core.utils.GlobalizationDateUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.transactions.GenericTransactionKeyValueAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.navigation.coordinators.BaseCoordinator;
import com.obledor.android.ebankitdemo.navigation.coordinators.PrivateCoordinator;
import com.obledor.android.ebankitdemo.utils.OperationHelper;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideCustomTargetBitmapListener;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OwnPendingOperationsStep2Fragment extends BaseFragment implements BaseView, EbkGlideCustomTargetBitmapListener {
    /**
     * Comes from the Class object's hash code, so every instance in one process shares it; it is
     * the tag handed to the manager's cancelOperation.
     */
    private static final Integer COMPONENT_TAG = OwnPendingOperationsStep2Fragment.class.hashCode();
    public static final int CODE_REQUEST = 888;

    private SuperRelativeLayout rootView;

    private OwnPendingOperationsManagerFragment ownPendingOperationsManagerFragment;
    /**
     * Built in formatDetailsList as a copy of the workflow details with the channel row added
     * first; it backs the details adapter.
     */
    private ArrayList<Object> detailsList;
    private TransactionWorkflowObject transactionWorkflowObject;
    /**
     * Assigned in setImageTransactionField; the Glide callbacks write to it, so they depend on
     * that method having run first.
     */
    private ImageView imageDescriptionOperationTransaction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment is not attached to an activity, no lookup happens and the manager
        // reference stays null.
        if (getActivity() != null) {
            // Look up the manager fragment that hosts this step
            List<Fragment> managerList = getActivity().getSupportFragmentManager().getFragments();
            // Matches the exact class only, so a subclass instance is not picked; if several
            // instances are present, the last one in the list wins.
            for (int i = 0; i < managerList.size(); i++) {
                if (managerList.get(i).getClass().equals(OwnPendingOperationsManagerFragment.class)) {
                    ownPendingOperationsManagerFragment = (OwnPendingOperationsManagerFragment) managerList.get(i);
                }
            }
        }

        // Registration and the workflow object both come from the manager; onResume registers this
        // fragment again each time it returns to the foreground.
        if(ownPendingOperationsManagerFragment != null){
            ownPendingOperationsManagerFragment.setBaseView(this);
            transactionWorkflowObject = ownPendingOperationsManagerFragment.getTransactionWorkflowObject();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root must be a SuperRelativeLayout because showLoading and hideLoading call its
        // loading-view methods.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_transactions_generic_step2_with_description, container, false);

        createNavigateToBottomMenu();

        // Writes the selected operation's transaction value, as a string, into the shared workflow
        // object before formatHeader reads it, so the amount branch of formatHeader is taken
        // whenever that string is non-empty.
        transactionWorkflowObject.setHeaderAmount(ownPendingOperationsManagerFragment.getSelectedOperation().getTransactionValue().toString());

        formatHeader();

        formatDetailsList();

        setImageTransactionField();

        setDescriptionField();

        setupHeader();

        setupPopulateAuthorizations();


        // Clears the overlay once the synchronous setup is done; an image load started by
        // setImageTransactionField can still report back later through the listener callbacks.
        hideLoading();

        // Only a PrivateCoordinator has a bottom navigation to hide; onDestroy shows it again
        // under the same check.
        if(baseCoordinator instanceof PrivateCoordinator) {
            ((PrivateCoordinator) baseCoordinator).hideBottomNavigationView();
        }

        return rootView;
    }

    @Override
    public void onLoadingStarted() {
        showLoading();
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // Uses the same default drawable that setImageTransactionField falls back to when no image
        // is configured.
        imageDescriptionOperationTransaction.setImageResource(R.drawable.atm_nmultibanco);
        hideLoading();
    }

    @Override
    public void onResourceReady(Bitmap resource) {
        imageDescriptionOperationTransaction.setImageBitmap(resource);
        hideLoading();
    }

    @Override
    public void onLoadingCancelled(Drawable placeholderDrawable) {
        hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(baseCoordinator instanceof PrivateCoordinator) {
            ((PrivateCoordinator) baseCoordinator).showBottomNavigationView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the toolbar title, clears the menu ids and asks the manager to refresh the toolbar,
        // then routes the navigation icon to previousPageClick through a debounced listener.
        ownPendingOperationsManagerFragment.getApplicationPage().getToolbarPageConfigs().setCustomTitle(getResources().getString(R.string.detail_operation));
        ownPendingOperationsManagerFragment.getApplicationPage().getToolbarPageConfigs().setListMenuIds(new ArrayList<>());
        ownPendingOperationsManagerFragment.updateToolbarMenuForExistingFragment();
        ownPendingOperationsManagerFragment.setBaseView(this);
        ownPendingOperationsManagerFragment.setCustomBaseNavigationIconClickListener(new DebouncedClickListener(OwnPendingOperationsStep2Fragment.this::previousPageClick));
    }

    /** Accessor the click listener calls: decline the operation. */
    public static void onDeclineClick(OwnPendingOperationsStep2Fragment fragment, View view) {
        // Passes the call through to the private declineOperation; the view argument is forwarded
        // but not used further down the chain.
        fragment.declineOperation(view);
    }

    private void createNavigateToBottomMenu(){
        EbkButton previousPageButton = rootView.findViewById(R.id.next_button_floating);
        // Decline is offered only for a third-party authorization whose status is not
        // PendingNotExecuted; for example, a third-party operation in PendingNotExecuted status
        // falls through to the reuse check instead.
        if (ownPendingOperationsManagerFragment.isThirdPartyAuthorization() && !(ownPendingOperationsManagerFragment.getSelectedOperation().getOperationStatusId() == Operation.OperationStatusType.PendingNotExecuted.id())) {
            previousPageButton.setText(getResources().getString(R.string.pending_operations_decline_operation));
            previousPageButton.setOnClickListener(new SampleOtpClickListener(this, 2));
        } else {
            // Reuse permission is looked up by transaction id in the application page manager;
            // when it is not allowed, the button is removed from the layout with GONE.
            if (canReuse(ownPendingOperationsManagerFragment.getTransactionId())) {
                previousPageButton.setText(getResources().getString(R.string.reuse_operation));
                previousPageButton.setOnClickListener(this::reuseOperationClick);
            } else {
                previousPageButton.setVisibility(View.GONE);
            }
        }
    }

    private boolean canReuse(int transactionId) {
        return getApplicationPageManager().getCanReuseFromTransactionId(transactionId);
    }


    private void formatDetailsList() {
        RecyclerView detailsRecyclerView = rootView.findViewById(R.id.details_recycler_view);
        // The layout manager and item decoration are only set while attached to an activity, but
        // the adapter below is set in every case.
        if (getActivity() != null) {
            detailsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            detailsRecyclerView.addItemDecoration(new ContactItemDecoration((Context) getActivity()));
        }
        // Copying into a new list keeps the insertion below from changing the list held by the
        // workflow object.
        detailsList = new ArrayList<>(transactionWorkflowObject.getDetailsList());

        ObjectDetailValue channelDetail = new ObjectDetailValue(getString(R.string.single_multibanco_payment_summary_channel),
                ownPendingOperationsManagerFragment.getSelectedOperation().getChannelDescription());

        // The channel row goes first; for example, three workflow details become four rows, with
        // the channel at index 0.
        detailsList.add(0, channelDetail);

        detailsRecyclerView.setAdapter(new GenericTransactionKeyValueAdapter(R.layout.item_row_key_value_conversion_complete_view, detailsList, false, 0));
    }


    @SuppressLint("DefaultLocale")
    private void formatHeader() {
        TextView headerAmountTextView = rootView.findViewById(R.id.amount);
        TextView headerTextTextView = rootView.findViewById(R.id.amount_preceding_text);

        // Three cases: a non-empty amount is formatted, otherwise non-empty header text replaces
        // the amount view, otherwise the amount view is hidden and the text view keeps its layout
        // state.
        if (!TextUtils.isEmpty(transactionWorkflowObject.getHeaderAmount())) {
            String amount = transactionWorkflowObject.getHeaderAmount();

            // The currency's decimal format parses the amount string back into a number, which is
            // then formatted with the currency pattern and split into two text sizes.
            DecimalFormat decimalFormat = GlobalizationAmountUtils.getDecimalFormat(transactionWorkflowObject.getHeaderCurrency(), true);

            try {
                amount = CurrencyUtils.formatCurrencyWithPattern(
                        transactionWorkflowObject.getHeaderCurrency(),
                        NumberParser.parseNumber(transactionWorkflowObject.getHeaderAmount(), decimalFormat, false));

                headerAmountTextView.setText(com.obledor.android.ebankitdemo.utils.TextUtils.convertAmountInTwoSizesString(
                        amount,
                        transactionWorkflowObject.getHeaderCurrency(),
                        getResources().getDimensionPixelSize(R.dimen.big_text_size),
                        getResources().getDimensionPixelSize(R.dimen.extra_medium_exchange_text_size)));

            } catch (NullPointerException | NumberFormatException e) {
                // Shows amount as it stands at this point: the raw header string if parsing or
                // currency formatting threw, or the already formatted string if only the two-size
                // conversion threw.
                headerAmountTextView.setText(amount);
            }

        } else if (!TextUtils.isEmpty(transactionWorkflowObject.getHeaderText())) {
            headerTextTextView.setText(transactionWorkflowObject.getHeaderText());
            headerTextTextView.setVisibility(View.VISIBLE);
            headerAmountTextView.setVisibility(View.GONE);
        } else {
            headerAmountTextView.setVisibility(View.GONE);
        }
    }

    private void setImageTransactionField() {
        imageDescriptionOperationTransaction = rootView.findViewById(R.id.description_transaction_fragment_image_view);

        // Priority order: a non-zero resource id is set directly, otherwise a detail image is
        // loaded asynchronously, otherwise the default drawable is used.
        if (transactionWorkflowObject.getImageResource() != 0) {
            imageDescriptionOperationTransaction.setImageResource(transactionWorkflowObject.getImageResource());
        } else if (transactionWorkflowObject.getDetailImage() != null) {
            // The result arrives through onResourceReady or onLoadFailed, which set the image and
            // hide the loading overlay.
            EbkGlideHelper.loadBitmapFromResource(transactionWorkflowObject.getDetailImage(), this);
        } else {
            imageDescriptionOperationTransaction.setImageResource(R.drawable.atm_nmultibanco);
        }
    }

    private void setDescriptionField() {
        TextView descriptionName = rootView.findViewById(R.id.description_name_fragment_text_view);
        if(transactionWorkflowObject == null){
            return;
        }
        // A null or empty description leaves the text view as inflated.
        if (transactionWorkflowObject.getTransactionDescription() != null && !transactionWorkflowObject.getTransactionDescription().isEmpty()) {
            descriptionName.setText(transactionWorkflowObject.getTransactionDescription());
        }
    }

    private void setupHeader() {
        // Status, alias and date all come from the selected result's operation detail; when that
        // detail is null, the whole block is skipped and the layout keeps its defaults.
        OperationDetail operationDetailAuthorize = ownPendingOperationsManagerFragment.getSelectedOperationResult().getOperationDetail();
        if (operationDetailAuthorize != null) {
            // The helper's color applies to every status, but the expired branch overrides it with
            // item_price.
            int color = OperationHelper.getOperationStatusColor(operationDetailAuthorize.getOperationStatusId());

            TextView operationStatusTextView = rootView.findViewById(R.id.status_pending_textview);
            operationStatusTextView.setTextColor(getResources().getColor(color));

            LinearLayout expiredLyt = rootView.findViewById(R.id.layout_cancelled_status);

            // Expired and the generic branches show the single status text; cancelled hides it and
            // shows the cancelled layout with who cancelled and when.
            if (operationDetailAuthorize.getOperationStatusId() == Operation.OperationStatusType.ExpiredStatusType.id()) {
                expiredLyt.setVisibility(View.GONE);
                operationStatusTextView.setVisibility(View.VISIBLE);
                operationStatusTextView.setText(getString(R.string.authorization_operation_status_expired));
                operationStatusTextView.setTextColor(getResources().getColor(R.color.item_price));
            } else if (operationDetailAuthorize.getOperationStatusId() == Operation.OperationStatusType.CancelledStatusType.id()) {
                expiredLyt.setVisibility(View.VISIBLE);
                operationStatusTextView.setVisibility(View.GONE);

                TextView textStatusCancelledTextView = rootView.findViewById(R.id.text_status_cancelled);
                textStatusCancelledTextView.setText(getString(R.string.authorization_operation_status_cancelled));
                textStatusCancelledTextView.setTextColor(getResources().getColor(R.color.item_price));

                TextView cancelledByTextView = rootView.findViewById(R.id.value_cancelled_by_operation);
                cancelledByTextView.setText(OperationHelper.getCancelledByAliasValue(ownPendingOperationsManagerFragment.getSelectedOperationResult()));

                TextView cancelledDateTextView = rootView.findViewById(R.id.value_cancelled_date_operation);
                // The transaction effective date is what is shown as the cancellation date.
                cancelledDateTextView.setText(DateUtils.convertServerDateToDisplay(operationDetailAuthorize.getTransactionEffectiveDate()));
            } else if (operationDetailAuthorize.getOperationStatusId() == Operation.OperationStatusType.PendingNotExecuted.id()) {
                expiredLyt.setVisibility(View.GONE);
                operationStatusTextView.setVisibility(View.VISIBLE);
                operationStatusTextView.setText(getString(R.string.no_operation_provisioned_created));
            } else {
                expiredLyt.setVisibility(View.GONE);
                operationStatusTextView.setVisibility(View.VISIBLE);
                operationStatusTextView.setText(getString(R.string.status_pending_authorization));
            }

            TextView detailAliasValueOperationTextView = rootView.findViewById(R.id.value_alias_operation);
            detailAliasValueOperationTextView.setText(ownPendingOperationsManagerFragment.getSelectedOperation().getOriginalAliasValue());

            TextView detailDateTextView = rootView.findViewById(R.id.date_operation);
            // The creation date is shown in medium format with both date and time.
            detailDateTextView.setText(GlobalizationDateUtils.getStringFromDateWithCustomFormat(operationDetailAuthorize.getCreationDate(), DateType.Medium, DateDisplayType.DateAndTime));
        }
    }

    private void setupPopulateAuthorizations() {
        OperationAuthorizeDetailOutput operationAuthorizationIsRequiredOutput = ownPendingOperationsManagerFragment.getSelectedOperationResult();

        //Authorizations
        List<Combination> combinations = operationAuthorizationIsRequiredOutput.getCombinations();
        LinearLayout linearLayoutCombination = rootView.findViewById(R.id.current_combination_layout);
        // A null or empty combination list hides the whole authorization section.
        if(combinations != null && !combinations.isEmpty()){
            linearLayoutCombination.setVisibility(View.VISIBLE);

            TextView combinationsTextView = rootView.findViewById(R.id.combinations);
            TextView emptyAuthCombination = rootView.findViewById(R.id.empty_auth_combination);
            LinearLayout authorizationsLinearLayout = rootView.findViewById(R.id.authorizations_layout);

            StringBuilder builder = new StringBuilder();

            // Grade sets are joined with the localized "or" string between them; for example, G1,
            // G2, G3 give "G1 or G2 or G3", with no separator after the last.
            for (int i = 0; i < combinations.size(); i++) {
                if(i == (combinations.size() - 1)){
                    builder.append(combinations.get(i).getGradeSet());
                } else {
                    builder.append(combinations.get(i).getGradeSet()).append(" ").append(getString(R.string.or)).append(" ");
                }
            }

            combinationsTextView.setText(builder);

            // The authorization list is read without a null check here; an empty list shows the
            // empty-state text instead of the rows.
            if (!operationAuthorizationIsRequiredOutput.getAuthorizations().isEmpty()) {
                authorizationsLinearLayout.setVisibility(View.VISIBLE);
                emptyAuthCombination.setVisibility(View.GONE);
                populateAuthorizations(operationAuthorizationIsRequiredOutput.getAuthorizations());
            } else {
                authorizationsLinearLayout.setVisibility(View.GONE);
                emptyAuthCombination.setVisibility(View.VISIBLE);
            }
        }
        else {
            linearLayoutCombination.setVisibility(View.GONE);
        }
    }

    private void populateAuthorizations(List<Authorization> authorizations) {
        // Without an attached activity, no inflater is available and no rows are added.
        if (getActivity() != null) {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            for (Authorization authorization : authorizations) {
                // Inflating with a null parent means the item root's layout_ attributes are not
                // applied when it is added to the container.
                View authorizationView = inflater.inflate(R.layout.item_authorization_layout_detail_syle, null);

                TextView authorizationAliasTextView = authorizationView.findViewById(R.id.authorization_user_alias_textview);
                TextView dateAuthorizationTextView = authorizationView.findViewById(R.id.date_selected_tv);
                TextView authorizationProfileTextView = authorizationView.findViewById(R.id.authorization_profile_name_textview);
                TextView authorizationStatusTextView = authorizationView.findViewById(R.id.authorization_status_textview);
                TextView authorizationCommentTextView = authorizationView.findViewById(R.id.comment_tv);

                authorizationProfileTextView.setText(authorization.getAuthorizationProfileValue());
                // true shows the accepted text in item_bullet_icon color; false shows the rejected
                // text in item_price color.
                authorizationStatusTextView.setText(authorization.getAnAuthorization() ? R.string.authorization_status_accepted : R.string.authorization_status_rejected);
                authorizationStatusTextView.setTextColor(authorization.getAnAuthorization() ? getResources().getColor(R.color.item_bullet_icon) : getResources().getColor(R.color.item_price));

                // A null or empty reason is shown as "-".
                authorizationCommentTextView.setText((authorization.getReason() != null && !authorization.getReason().isEmpty()) ? authorization.getReason() : "-");
                authorizationAliasTextView.setText(authorization.getAuthorizationAliasValue());

                dateAuthorizationTextView.setText(DateUtils.convertServerDateToDisplayDateTime(authorization.getAuthorizationCreationDate()));

                // Rows are appended after any existing children in list order; since this runs
                // once per freshly inflated root, rows are not duplicated.
                LinearLayout authorizationsLinearLayout = rootView.findViewById(R.id.authorizations_layout);
                authorizationsLinearLayout.addView(authorizationView);
            }
        }
    }

    private void previousPageClick(View view) {
        ownPendingOperationsManagerFragment.previousPage();
    }

    private void reuseOperationClick(View view){
        ownPendingOperationsManagerFragment.reuseOperation();
    }

    private void declineOperation(View view) {
        pendingOperationDeclineClick();
    }

    private void pendingOperationDeclineClick(){
        // On success, shows a top success message and steps back a page; on failure, the server
        // message and error object are ignored and only a generic error title is shown.
        ownPendingOperationsManagerFragment.cancelOperation(COMPONENT_TAG,
                new ResponseManagerResult<CancelOperationResult>() {
                    @Override
                    public void onInterfaceResultSuccess(CancelOperationResult obj) {
                        ownPendingOperationsManagerFragment.showTopSuccessMessage(getResources().getString(R.string.operation_cancel_succcess));
                        ownPendingOperationsManagerFragment.previousPage();
                    }

                    @Override
                    public void onInterfaceResultFailed(String message, ErrorObj error) {
                        showDialogTopErrorMessage(getResources().getString(R.string.error_dialog_title));
                    }
                });
    }

    @Override
    public void showLoading() {
        // Depends on onCreateView having assigned rootView, so the Glide callbacks and loading
        // calls must come after the view is created.
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

}
