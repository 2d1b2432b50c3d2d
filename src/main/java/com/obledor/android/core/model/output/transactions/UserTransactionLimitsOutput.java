package com.obledor.android.core.model.output.transactions;

import com.obledor.android.core.features.constants.userTransactionLimit.UserTransactionLimitType;
import com.obledor.android.core.model.network.response.transactions.ResponseUserTransactionLimits;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.ArrayList;
import java.util.List;

public class UserTransactionLimitsOutput extends BaseOutput {

    /**
     * Starts as true and becomes false only through a match in the constructor or through
     * setValid. A null result therefore leaves this true and the list null.
     */
    private boolean isValid = true;
    private List<ResponseUserTransactionLimits.PairLimitTimeUnit> pairLimitTimeUnitList;

    /**
     * Instantiates a new User transaction limits output.
     *
     * @param userTransactionLimitType      the user transaction limit type
     * @param responseUserTransactionLimits the response user transaction limits
     */
    public UserTransactionLimitsOutput(UserTransactionLimitType userTransactionLimitType, ResponseUserTransactionLimits responseUserTransactionLimits) {
        // There are three outcomes. A null result leaves the list null. A totalCount of zero or
        // less gives an empty list. Otherwise the returned list is kept and scanned.
        if(responseUserTransactionLimits.getResult() != null) {
            // When totalCount is positive, the result's list must be non-null, or the loop throws
            // NullPointerException.
            if (responseUserTransactionLimits.getResult().getTotalCount() > 0) {
                pairLimitTimeUnitList = responseUserTransactionLimits.getResult().getPairLimitTimeUnitList();
                for (ResponseUserTransactionLimits.PairLimitTimeUnit unit : pairLimitTimeUnitList) {
                    // Any entry whose limit type id equals the requested type's id makes the
                    // output invalid. For example, entries of types A and B checked against B give
                    // isValid false. Each entry's id must be non-null because equals is called on
                    // it.
                    if (unit.getLimitTypeId().equals(userTransactionLimitType.getTypeId())) {
                        isValid = false;
                        // Scanning stops at the first match. The list itself is kept whole, not
                        // filtered.
                        break;
                    }
                }
            } else {
                pairLimitTimeUnitList = new ArrayList<>();
            }
        }
    }

    /**
     * Gets pair limit time unit list.
     *
     * @return the pair limit time unit list
     */
    public List<ResponseUserTransactionLimits.PairLimitTimeUnit> getPairLimitTimeUnitList() {
        return pairLimitTimeUnitList;
    }

    /**
     * Is valid boolean.
     *
     * @return the boolean
     */
    public boolean isValid() {
        return isValid;
    }

    /**
     * Sets pair limit time unit list.
     *
     * @param pairLimitTimeUnitList the pair limit time unit list
     */
    public void setPairLimitTimeUnitList(List<ResponseUserTransactionLimits.PairLimitTimeUnit> pairLimitTimeUnitList) {
        this.pairLimitTimeUnitList = pairLimitTimeUnitList;
    }

    /**
     * Sets valid.
     *
     * @param valid the valid
     */
    public void setValid(boolean valid) {
        isValid = valid;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UserTransactionLimitsOutput{");
        sb.append("isValid=").append(isValid);
        sb.append(", pairLimitTimeUnitList=").append(pairLimitTimeUnitList);
        sb.append('}');
        return sb.toString();
    }
}
