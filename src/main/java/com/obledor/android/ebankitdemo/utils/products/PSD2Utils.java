/*
 * Turns a consent list response into one AssociatedAccount per IBAN, and separately maps a bank
 * logo path to display resources. getFilteredAssociatedAccounts flattens the accounts of every
 * consent, copying that consent's bank, dates, logo and reference data onto each account. It sorts
 * the accounts with AssociatedAccount's own ordering, then keeps the entry that sorts last for
 * each IBAN. getAccountIcon does not take part in that flow and returns its result as an
 * AccountIconInfo pair of resource ids.
 */
package com.obledor.android.ebankitdemo.utils.products;

import androidx.annotation.NonNull;

import com.obledor.android.core.model.network.objects.openBanking.OpenBankConsentDetail;
import com.obledor.android.core.model.network.objects.openBanking.OpenBankingConsentAccount;
import com.obledor.android.core.model.output.openBanking.UserConsentDetailListOutput;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.objects.openBanking.AssociatedAccount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public class PSD2Utils {
    public static ArrayList<AssociatedAccount> getFilteredAssociatedAccounts(@NonNull UserConsentDetailListOutput userConsentDetailListOutput) {
        ArrayList<AssociatedAccount> allRepeatedAccounts = new ArrayList<>();
        ArrayList<AssociatedAccount> filteredAccounts = new ArrayList<>();

        for (OpenBankConsentDetail openBankConsentDetail : userConsentDetailListOutput.getItems()) {
            // A consent without an account list adds nothing instead of failing.
            if (openBankConsentDetail.getAccountList() != null) {
                for (OpenBankingConsentAccount openBankingConsentAccount : openBankConsentDetail.getAccountList()) {
                    AssociatedAccount associatedAccount = new AssociatedAccount(openBankingConsentAccount, openBankConsentDetail.getConsentId(), openBankConsentDetail.getSourceBankId(), openBankConsentDetail.getSourceBankName(), openBankConsentDetail.getCreationDate(), openBankConsentDetail.getExpiryDate(), openBankConsentDetail.getLogoPath(), openBankConsentDetail.getBinLogoList(), openBankConsentDetail.getReferenceId());
                    allRepeatedAccounts.add(associatedAccount);
                }
            }
        }
        // The sort must run before the lookup below, because getRecentRepeatedAssociatedAccount
        // picks the last match by position. Which entry survives for an IBAN therefore depends on
        // AssociatedAccount's compareTo.
        Collections.sort(allRepeatedAccounts);
        for (AssociatedAccount associatedAccount: allRepeatedAccounts){
            // Each entry is replaced by the last-sorted entry with the same IBAN, so a repeated
            // IBAN puts that same object in the list several times. The whole list is scanned once
            // per entry.
            filteredAccounts.add(getRecentRepeatedAssociatedAccount(associatedAccount.getOpenBankingConsentAccount().getiBAN(),allRepeatedAccounts));
        }

        // LinkedHashSet drops the repeated references and keeps first-seen order. Example: sorted
        // [A1 (IBAN X), B (IBAN Y), A2 (IBAN X)] gives [A2, B, A2] above and [A2, B] here.
        return new ArrayList<>(new LinkedHashSet<>(filteredAccounts));
    }

    /**
     * When called from getFilteredAssociatedAccounts, the IBAN comes from an entry of the same
     * list, so there is at least one match and get never sees an empty list.
     */
    private static AssociatedAccount getRecentRepeatedAssociatedAccount(@NonNull String iban, @NonNull List<AssociatedAccount> associatedAccountList){
        List<AssociatedAccount> repeatedAccounts = new ArrayList<>();
        for(AssociatedAccount account: associatedAccountList){
            if (account.getOpenBankingConsentAccount().getiBAN().equals(iban)) repeatedAccounts.add(account);
        }
        // Last match in the sorted list
        return repeatedAccounts.get(repeatedAccounts.size() - 1);
    }

    public static AccountIconInfo getAccountIcon(@NonNull AssociatedAccount account){
        String accountLogoPath = account.getLogoPath();
        // Both ids stay -1 when the logo path is not recognised, so callers must check for -1
        // before using either value as a resource id.
        int iconId = -1;
        int descriptionId = -1;
        // Switching on a String throws NullPointerException when that String is null, so the
        // account must carry a logo path.
        switch (accountLogoPath){
            case "header/logo_ebk_qa.png":
                iconId = R.drawable.ic_psd2_account_1;
                descriptionId = R.string.psd2_account_description_1;
                break;
            case "header/logo_millennium_qa.png":
                iconId = R.drawable.ic_psd2_account_2;
                descriptionId = R.string.psd2_account_description_2;
                break;
            case "header/logo_montepio_qa.png":
                iconId = R.drawable.ic_psd2_account_3;
                descriptionId = R.string.psd2_account_description_3;
                break;
            default:
                break;
        }

        return new AccountIconInfo(iconId, descriptionId);
    }

    /**
     * Immutable pair of the drawable and string resource ids chosen by getAccountIcon.
     */
    public static class AccountIconInfo{
        private int iconResId;
        private int descriptionResId;

        public AccountIconInfo(int iconResId, int descriptionResId) {
            this.iconResId = iconResId;
            this.descriptionResId = descriptionResId;
        }

        public int getIconResId() {
            return iconResId;
        }

        public int getDescriptionResId() {
            return descriptionResId;
        }

        @Override
        public String toString() {
            return "AccountIconInfo{" +
                    "iconResId=" + iconResId +
                    ", descriptionResId=" + descriptionResId +
                    '}';
        }
    }
}
