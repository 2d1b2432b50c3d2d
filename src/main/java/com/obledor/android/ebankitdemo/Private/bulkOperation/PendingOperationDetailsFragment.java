/*
 * Shows one pending operation and lets the user approve or decline it; subclasses supply the
 * Operation, its OperationAuthorizeDetailOutput and what approve and decline do. onCreateView
 * inflates the layout into rootView and then fills the parts in order: the inherited header and
 * fields, the key/value details list, the approve and decline buttons, the status header and the
 * authorizations section. Each step reads views from rootView and data from the two abstract
 * getters, so those getters must return data by the time the view is created. Button clicks go
 * through the static approveOnClick and declineOnClick helpers to the abstract actions.
 */
package com.obledor.android.ebankitdemo.Private.bulkOperation;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import decoration.ContactItemDecoration;

import com.obledor.android.core.model.network.objects.customer.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.operations.Authorization;
import com.obledor.android.core.model.network.objects.operations.Combination;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.objects.operations.OperationDetail;
import com.obledor.android.core.model.output.operations.pendingOperations.OperationAuthorizeDetailOutput;
import com.obledor.android.core.utils.DateDisplayType;
import com.obledor.android.core.utils.DateType;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.GlobalizationDateUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep2Fragment;
import com.obledor.android.ebankitdemo.adapters.transactions.GenericTransactionKeyValueAdapter;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.navigation.coordinators.PrivateCoordinator;
import com.obledor.android.ebankitdemo.utils.OperationHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class PendingOperationDetailsFragment extends BaseTransactionStep2Fragment {

    /**
     * Set once in onCreateView; every setup helper and showLoading and hideLoading look views up
     * from it, so none of them may run before the view exists.
     */
    private View rootView;

    /**
     * The approve button is shown only if getCanAuthorize is true, and the decline button only if
     * getCanCancel is true. The decline button is labelled cancel when the operation can be
     * authorized. Example: canAuthorize true and canCancel false shows approve alone, and the
     * hidden decline button still carries the cancel label.
     */
    private void createNavigateToBottomMenu() {

        EbkButton btnDecline = rootView.findViewById(R.id.decline);
        EbkButton btnApprove = rootView.findViewById(R.id.approve);

        // The lambdas call the static helpers, which ignore the view and forward to the abstract
        // declineOperation and approveOperation.
        btnDecline.setOnClickListener(view -> declineOnClick(PendingOperationDetailsFragment.this, view));
        btnApprove.setOnClickListener(view -> approveOnClick(PendingOperationDetailsFragment.this, view));

        int sBar = getOperation().getCanAuthorize() ? R.string.cancel : R.string.pending_operation_details_decline;


        btnDecline.setText(getString(sBar));
        if (getOperation().getCanAuthorize()) {
            btnApprove.setVisibility(View.VISIBLE);
        } else {
            btnApprove.setVisibility(View.GONE);
        }

        if (getOperation().getCanCancel()) {
            btnDecline.setVisibility(View.VISIBLE);
        } else {
            btnDecline.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the operation detail's contact values into key/value rows and keeps their source
     * order. An entry is dropped if its description or value is null or empty, or if it is not
     * customer-visible. Example: three values, one with an empty label and one not visible, yield
     * a single row.
     */
    private ArrayList<Object> getDetailsList() {

        OperationDetail result = getOperationDetailResult().getOperationDetail();
        List<ContactDetailValue> contactDetailValue = result.getContactDetailValues();
        ArrayList<Object> obj = new ArrayList<>();
        for (ContactDetailValue contact : contactDetailValue) {
            if (!TextUtils.isEmpty(contact.getTransactionLabelDescription())
                    && !TextUtils.isEmpty(contact.getLabelValue())
                    && contact.getCustomerVisible()) {
                obj.add(new ObjectDetailValue(contact.getTransactionLabelDescription(), contact.getLabelValue()));
            }
        }
        return obj;
    }

    /**
     * Inflates one row per authorization and appends it to authorizationsValueLayout without
     * clearing earlier rows; nothing is added while the fragment has no activity.
     */
    private void populateAuthorizations(List<Authorization> authorizationsList) {
        if (getActivity() != null) {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            for (Authorization authorization : authorizationsList) {
                View view = inflater.inflate(R.layout.layout_authorization, null);

                TextView alias = view.findViewById(R.id.alias);
                TextView date = view.findViewById(R.id.date);
                TextView value = view.findViewById(R.id.value);
                TextView authorizationState = view.findViewById(R.id.authorizationState);
                TextView reasonValue = view.findViewById(R.id.reasonValue);

                // A true authorization flag shows the approved text in green; a false flag shows
                // the declined text in red.
                authorizationState.setText(authorization.getAnAuthorization() ? R.string.approved : R.string.declined);
                authorizationState.setTextColor(authorization.getAnAuthorization()
                        ? getResources().getColor(R.color.field_box_green)
                        : getResources().getColor(R.color.field_box_red));

                // A null or empty reason is shown as a dash.
                reasonValue.setText((authorization.getReason() == null || authorization.getReason().isEmpty())
                        ? "-" : authorization.getReason());

                alias.setText(authorization.getAuthorizationAliasValue());
                date.setText(DateUtils.convertServerDateToDisplayDateTime(authorization.getAuthorizationCreationDate()));
                value.setText(authorization.getAuthorizationProfileValue());

                ((LinearLayout) rootView.findViewById(R.id.authorizationsValueLayout)).addView(view);
            }
        }
    }

    /**
     * Chooses the status banner from the operation status id, with the banner colour from
     * OperationHelper for every status. Expired, pending-not-executed and any other status show a
     * text line. Cancelled hides that line and shows the cancelled-by block instead, with the
     * canceller alias and the transaction effective date. Nothing here runs when the operation
     * detail is null.
     */
    private void setupHeader() {
        OperationDetail authorizeOperationDetails =  getOperationDetailResult().getOperationDetail();
        if(authorizeOperationDetails != null) {
            int textColor = OperationHelper.getOperationStatusColor(authorizeOperationDetails.getOperationStatusId());
            TextView tvPendingProcessStatus = rootView.findViewById(R.id.pendingProcessStatus);
            tvPendingProcessStatus.setTextColor(getResources().getColor(textColor));
            // canceldByView is visible only in the cancelled branch; each branch sets the
            // visibility of both this view and the status line.
            LinearLayout ll = rootView.findViewById(R.id.canceldByView);

            if(authorizeOperationDetails.getOperationStatusId() == Operation.OperationStatusType.ExpiredStatusType.id()) {
                ll.setVisibility(View.GONE);
                tvPendingProcessStatus.setVisibility(View.VISIBLE);
                tvPendingProcessStatus.setText(getString(R.string.pending_operation_details_expired_operation));
            } else if(authorizeOperationDetails.getOperationStatusId() == Operation.OperationStatusType.CancelledStatusType.id()) {
                ll.setVisibility(View.VISIBLE);
                tvPendingProcessStatus.setVisibility(View.GONE);
                TextView tvDate = rootView.findViewById(R.id.canceledDate);
                tvDate.setText(getString(R.string.pending_operation_details_canceled_text));
                tvDate.setTextColor(getResources().getColor(R.color.field_box_orange));
                ((TextView) rootView.findViewById(R.id.canceledByValue)).setText(OperationHelper.getCancelledByAliasValue(getOperationDetailResult()));
                ((TextView) rootView.findViewById(R.id.canceledDateValue)).setText(GlobalizationDateUtils.getStringFromDateWithCustomFormat(authorizeOperationDetails.getTransactionEffectiveDate(), DateType.Medium, DateDisplayType.DateAndTime));
            } else if(authorizeOperationDetails.getOperationStatusId() == Operation.OperationStatusType.PendingNotExecuted.id()) {
                ll.setVisibility(View.GONE);
                tvPendingProcessStatus.setVisibility(View.VISIBLE);
                tvPendingProcessStatus.setText(getString(R.string.pending_operation_details_pending_not_executed_operation));
            } else {
                ll.setVisibility(View.GONE);
                tvPendingProcessStatus.setVisibility(View.VISIBLE);
                tvPendingProcessStatus.setText(getString(R.string.pending_operation_details_pending_operation));
            }

            ((TextView) rootView.findViewById(R.id.operationName)).setText(getOperation().getOriginalAliasValue());
            ((TextView) rootView.findViewById(R.id.operationDate)).setText(GlobalizationDateUtils.getStringFromDateWithCustomFormat(authorizeOperationDetails.getCreationDate(), DateType.Medium, DateDisplayType.DateAndTime));
        }
    }

    /**
     * Builds the authorizations section. If combinations is null or empty, the whole section is
     * hidden and the method stops. Otherwise the grade sets are joined with the localized
     * separator, and then either the authorization rows or the no-authorizations message is shown.
     */
    private void setupPopulateAuthorizations() {
        List<Combination> combinations = getOperationDetailResult().getCombinations();
        //hide layout if combinations are null or empty
        LinearLayout authorizationsLayout = rootView.findViewById(R.id.lay_authorizations);
        if(combinations == null || combinations.isEmpty()) {
            authorizationsLayout.setVisibility(View.GONE);
            return;
        }else {
            //show layout
            authorizationsLayout.setVisibility(View.VISIBLE);
        }

        //get views for grades and authorizations
        TextView grades = rootView.findViewById(R.id.tv_grades);
        TextView nogradeAuthorizationLabel = rootView.findViewById(R.id.tv_no_authorizations_message);
        LinearLayout layoutGradeAuthorizations = rootView.findViewById(R.id.authorizationsValueLayout);

        StringBuilder combinationSet = new StringBuilder();
        String separator = getString(R.string.pending_operation_details_separator);
        // Every grade set but the last is followed by a space, the separator and a space. Example:
        // grade sets A and B+C with separator "or" give "A or B+C"; a single combination gives
        // just its grade set.
        for (int i = 0; i < combinations.size(); i++) {
            Combination combination = combinations.get(i);
            if (i == combinations.size() - 1) {
                combinationSet.append(combination.getGradeSet());
            } else {
                combinationSet.append(combination.getGradeSet()).append(" ").append(separator).append(" ");
            }
        }
        grades.setText(combinationSet);

        //get authorizations
        List<Authorization> authorizationsList = getOperationDetailResult().getAuthorizations();
        // A null or empty authorizations list shows the message and hides the rows container that
        // populateAuthorizations would otherwise fill.
        if (authorizationsList != null && authorizationsList.size() > 0) {
            nogradeAuthorizationLabel.setVisibility(View.GONE);
            layoutGradeAuthorizations.setVisibility(View.VISIBLE);
            populateAuthorizations(authorizationsList);
        } else {
            layoutGradeAuthorizations.setVisibility(View.GONE);
            nogradeAuthorizationLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The layout manager and item decoration are set only while the fragment is attached to an
     * activity; the adapter is set either way. Each call adds one more decoration to the
     * RecyclerView.
     */
    @Override
    public void formatDetailsList() {
        RecyclerView detailsRV = rootView.findViewById(R.id.rv_details);

        if(getActivity() != null) {
            detailsRV.setLayoutManager(new LinearLayoutManager(getActivity()));
            detailsRV.addItemDecoration(new ContactItemDecoration(getActivity(), getResources().getDimensionPixelSize(R.dimen.margin_default), getResources().getDimensionPixelSize(R.dimen.margin_default)));
        }

        ArrayList<Object> objectArrayList = getDetailsList();

        // The channel row is inserted at index 0, so it always comes ahead of every contact row
        // from getDetailsList.
        objectArrayList.add(0, new ObjectDetailValue(
                getString(R.string.add_beneficiary_channel_title),
                getOperation().getChannelDescription()));
        detailsRV.setAdapter(new GenericTransactionKeyValueAdapter(R.layout.item_key_value, objectArrayList,
                false, 0));
    }

    @Override
    public void hideLoading() {
        ((SuperRelativeLayout) rootView.findViewById(R.id.superRelativeLayout)).hideLoadingView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false, so the container adds the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_bulk_details, container, false);
        if (rootView != null) {
            // The timer container in this layout is hidden on this screen.
            rootView.findViewById(R.id.timer_container).setVisibility(View.GONE);
        }

        // setRootView runs before the inherited formatting calls, and those run before the local
        // setup steps, all of which look views up in rootView.
        setRootView(rootView);

        initializeElementsFromUI();
        formatHeader();
        formatDetailsList();
        setImageTransactionField();
        setDescriptionField();
        createNavigateToBottomMenu();
        setupHeader();
        setupPopulateAuthorizations();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bottom navigation is shown again on each resume, but only when the coordinator is a
        // PrivateCoordinator.
        if (baseCoordinator instanceof PrivateCoordinator) {
            ((PrivateCoordinator) baseCoordinator).showBottomNavigationView();
        }
    }

    @Override
    public void showLoading() {
        ((SuperRelativeLayout) rootView.findViewById(R.id.superRelativeLayout)).showLoadingView();
    }

    /**
     * The setup steps dereference what this returns and what getOperationDetailResult returns
     * without null checks, apart from the operation detail checked in setupHeader.
     */
    public abstract Operation getOperation();

    public abstract OperationAuthorizeDetailOutput getOperationDetailResult();

    public abstract void approveOperation();

    public abstract void declineOperation();

    /**
     * The view argument is unused; only the fragment instance decides the action.
     */
    public static void approveOnClick(PendingOperationDetailsFragment pendingOperationDetailsFragment, View view) {
        pendingOperationDetailsFragment.approveOperation();
    }

    public static void declineOnClick(PendingOperationDetailsFragment pendingOperationDetailsFragment, View view) {
        pendingOperationDetailsFragment.declineOperation();
    }
}
