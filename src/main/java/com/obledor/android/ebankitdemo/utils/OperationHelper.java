/*
 * Holds one operation's context (a dashboard flag, the detailed operation response, an account
 * number and an operation id) in a Serializable object with plain getters and setters, and adds
 * static helpers for operation lists and statuses. The instance method that finds who cancelled an
 * operation reads the stored detail, so that detail must be set first; the static helpers need no
 * instance. Authorizer and authorization lists are scanned in order, so the first matching entry
 * decides the result, and status ids map to colour resources.
 */
package com.obledor.android.ebankitdemo.utils;

import com.obledor.android.core.features.constants.AuthorizationStatusEnum;
import com.obledor.android.core.model.network.objects.operations.Authorization;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.objects.operations.OperationAuthorizer;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.output.operations.pendingOperations.OperationAuthorizeDetailOutput;
import com.obledor.android.ebankitdemo.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OperationHelper implements Serializable {
    private boolean isDashboardIcon;
    private ResponseOperationDetail.ResponseOperationsDetailResult operationDetail;
    private String accountNumber;
    private String operationId;

    public OperationHelper(boolean isDashboardIcon, ResponseOperationDetail.ResponseOperationsDetailResult operationDetail, String accountNumber, String operationId) {
        this.isDashboardIcon = isDashboardIcon;
        this.operationDetail = operationDetail;
        this.accountNumber = accountNumber;
        this.operationId = operationId;
    }

    /**
     * Returns a new list with only the operations whose new-status flag is TRUE, in input order; a
     * null flag counts as not new, and the input list is left as it is. For example, flags [true,
     * null, false, true] keep the first and the last operation.
     */
    public static List<Operation> getNewOperations(List<Operation> operations) {
        List<Operation> filteredOperations = new ArrayList<>();
        for (Operation operation : operations) {
            if (operation.getStatusIsNew() != null && operation.getStatusIsNew()) {
                filteredOperations.add(operation);
            }
        }
        return filteredOperations;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public ResponseOperationDetail.ResponseOperationsDetailResult getOperationDetail() {
        return operationDetail;
    }

    public String getOperationId() {
        return operationId;
    }

    public boolean isDashboardIcon() {
        return isDashboardIcon;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setIsDashboardIcon(boolean dashboardIcon) {
        isDashboardIcon = dashboardIcon;
    }

    public void setOperationDetail(ResponseOperationDetail.ResponseOperationsDetailResult operationDetail) {
        this.operationDetail = operationDetail;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public String getCancelledByAliasValue() {
        // Scans the stored detail's authorizers in order and returns the alias of the first whose
        // status id maps to CANCELLED or DECLINED; ids that map to no enum value are skipped.
        // Needs operationDetail and its authorization details to be non-null.
        for (OperationAuthorizer operationAuthorizer : operationDetail.getOperationAuthorizationDetails().getAuthorizerList()) {
            AuthorizationStatusEnum authorizationStatusEnum = AuthorizationStatusEnum.getAuthorizationStatus(operationAuthorizer.getOperationAuthorizationStatusId());
            if (authorizationStatusEnum != null) {
                if (authorizationStatusEnum == AuthorizationStatusEnum.CANCELLED || authorizationStatusEnum == AuthorizationStatusEnum.DECLINED) {
                    return operationAuthorizer.getAliasValue();
                }
            }
        }
        // A dash is returned for display when no authorizer cancelled or declined.
        return "-";
    }

    /**
     * Same search over the output model: the first authorization whose getAnAuthorization() is
     * false supplies the alias, otherwise a dash.
     */
    public static String getCancelledByAliasValue(OperationAuthorizeDetailOutput operationAuthorizeDetailOutput) {
        for(Authorization authorization : operationAuthorizeDetailOutput.getAuthorizations()) {
            if (!authorization.getAnAuthorization()) {
                return authorization.getAuthorizationAliasValue();
            }
        }
        return "-";
    }

    /**
     * Maps a status id to a colour resource: executed is green, the six cancelled, expired,
     * not-executed, partially executed and pending-not-executed kinds are red, and every other
     * status type falls to orange.
     */
    public static int getOperationStatusColor(int statusId) {
        switch (Operation.OperationStatusType.fromId(statusId)) {
            case ExecutedStatusType:
                return R.color.select_green;
            case SchedulingCancelled:
            case ExpiredStatusType:
            case CancelledStatusType:
            case NotExecutedStatusType:
            case PartiallyExecutedStatusType:
            case PendingNotExecuted:
                return R.color.select_red;
            default:
                return R.color.select_orange;
        }
    }
}
