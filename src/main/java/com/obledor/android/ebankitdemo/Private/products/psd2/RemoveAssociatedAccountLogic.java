/*
 * Chooses the wording for removing one associated account, based on the other accounts that share
 * its consent. The constructor stores the selection, the full list and a Context, then runs
 * findBankAssociatedAccounts so every getter sees filled lists. The string getters pick a plural
 * resource when more than one other account shares the consent, and a singular one otherwise.
 */
package com.obledor.android.ebankitdemo.Private.products.psd2;

import android.content.Context;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.objects.openBanking.AssociatedAccount;

import java.util.LinkedList;
import java.util.List;

public class RemoveAssociatedAccountLogic {

    private AssociatedAccount selectedAssociatedAccount;
    private List<AssociatedAccount> associatedAccounts;
    private List<String> bankAssociatedAccounts;
    private List<String> consentsId;
    private Context context;

    public RemoveAssociatedAccountLogic(AssociatedAccount selectedAssociatedAccount,
                                        List<AssociatedAccount> associatedAccounts,
                                        Context context) {
        this.selectedAssociatedAccount = selectedAssociatedAccount;
        this.associatedAccounts = associatedAccounts;
        this.context = context;
        findBankAssociatedAccounts();
    }

    /**
     * Keeps the resource ids of accounts whose consent id equals the selected one's, skipping the
     * selected account's own resource id, and records that consent id. Example: selected A
     * (consent c1) with list A c1, B c1, C c2 gives [B] and [c1].
     */
    public void findBankAssociatedAccounts() {
        bankAssociatedAccounts = new LinkedList<>();
        consentsId = new LinkedList<>();
        for (AssociatedAccount associatedAccount : associatedAccounts) {
            // equals is called on the selected account's ids, so a null consent id, consent
            // account or resource id there throws NullPointerException.
            if (selectedAssociatedAccount.getConsentId().equals(associatedAccount.getConsentId())) {
                if (!selectedAssociatedAccount.getOpenBankingConsentAccount().getResourceId().equals(associatedAccount.getOpenBankingConsentAccount().getResourceId())) {
                    bankAssociatedAccounts.add(associatedAccount.getOpenBankingConsentAccount().getResourceId());
                }
                // Every id added here equals the selected consent id, so the contains check leaves
                // at most one entry, and none when no account matches.
                if (!consentsId.contains(associatedAccount.getConsentId()))
                    consentsId.add(associatedAccount.getConsentId());
            }
        }
    }

    public List<String> getConsentsId() {
        return consentsId;
    }

    public String getDialogButtonText() {
        // Zero or one other account both take the singular text; two or more take the plural.
        if (bankAssociatedAccounts.size() > 1)
            return context.getString(R.string.remove_associated_accounts_button);

        return context.getString(R.string.remove_associated_account_button);
    }

    public String getKeepAccountsMessage() {
        if (bankAssociatedAccounts.size() > 1)
            return context.getString(R.string.remove_associated_accounts_keep_message);

        return context.getString(R.string.remove_associated_account_keep_message);
    }

    public String getRemoveInformativeMessage() {
        if (bankAssociatedAccounts.size() > 1) {
            StringBuilder consentsSB = new StringBuilder();

            int lastIndex = (bankAssociatedAccounts.size() - 1);

            // Joins the ids with a comma and space, with none after the last, so [B, C, D] becomes
            // "B, C, D" for the resource's placeholder.
            for (int index = 0; index < bankAssociatedAccounts.size(); index++) {
                consentsSB.append(bankAssociatedAccounts.get(index));
                if (index != lastIndex)
                    consentsSB.append(", ");
            }
            return context.getString(R.string.remove_associated_accounts_informative_message, consentsSB.toString());
        }

        return context.getString(R.string.remove_associated_account_informative_message);
    }

    public String getRemoveSuccessOrErrorMessage(boolean removeSucessful) {
        if (removeSucessful) {
            if (bankAssociatedAccounts.size() > 1)
                return context.getString(R.string.remove_associated_accounts_error_message);
            return context.getString(R.string.remove_associated_accounts_success_message);
        }

        if (bankAssociatedAccounts.size() > 1)
            return context.getString(R.string.remove_associated_account_error_message);
        return context.getString(R.string.remove_associated_account_success_message);
    }

}
