/*
 * Maps numeric product type ids to string resources for their display names, used to label the
 * product type picker.
 */
package com.obledor.android.ebankitdemo.adapters.customizeAccounts;

import com.obledor.android.ebankitdemo.R;

public class ProductHelper {

    public enum Products {
        SAVING_ACCOUNT(R.string.saving_account, 1),
        CREDIT_CARD(R.string.credit_card, 2),
        DEBIT_CARD(R.string.debit_card, 3),
        LOAN(R.string.loan, 12),
        CURRENT_ACCOUNT(R.string.current_account, 18),
        PREPAID_CARD(R.string.prepaid_card, 19);

        private final int stringValue;
        private final int id;

        Products(int stringValue, int id) {
            this.stringValue = stringValue;
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public int getStringValue() {
            return stringValue;
        }

        /**
         * Linear scan over the six constants; an id with no matching constant, such as 5, returns
         * 0 instead of a resource.
         */
        public static int getStringFromId(int id) {
            for (Products value : values()) {
                if (value.getId() == id) {
                    return value.getStringValue();
                }
            }
            //unknown id returns 0
            return 0;
        }
    }
}
