/*
 * Wraps one consent account's transaction listing: the account, its transactions, its balances and
 * a link object, alongside the error, status, extended properties and headers passed to
 * BaseOutput. A response-based constructor pulls these from a
 * ResponseGetConsentAccountTransactions result, while a second constructor takes each value
 * directly. The four fields are stored and returned by reference with no copying or checks.
 * toString lists them through their own toString methods.
 */
package com.obledor.android.core.model.output.openBanking.details;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.openBanking.details.Account;
import com.obledor.android.core.model.network.objects.openBanking.details.AccountBalance;
import com.obledor.android.core.model.network.objects.openBanking.details.ConsentAccountTransactions;
import com.obledor.android.core.model.network.objects.openBanking.details.LinkTransactions;
import com.obledor.android.core.model.network.response.openBanking.details.ResponseGetConsentAccountTransactions;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;

public class GetConsentAccountTransactionsOutput extends BaseOutput {

    private Account account;
    private ConsentAccountTransactions accountTransactions;
    private List<AccountBalance> accountBalances;
    private LinkTransactions linkTransactions;

    /**
     * Needs a non-null response with a non-null result, since getResult() is dereferenced inside
     * the super call before anything else runs. Each result getter then fills the matching field.
     */
    public GetConsentAccountTransactionsOutput(ResponseGetConsentAccountTransactions responseRecommendedTermDeposit) {
        super(responseRecommendedTermDeposit.getError(), responseRecommendedTermDeposit.getStatus(),
                responseRecommendedTermDeposit.getResult().getExtendedProperties(), responseRecommendedTermDeposit.getHeaders());
        ResponseGetConsentAccountTransactions.ResponseConsentAccountTransactionsResult result = responseRecommendedTermDeposit.getResult();
        account = result.getAccount();
        accountTransactions = result.getAccountTransactions();
        // The balances list is kept as the same instance the result returned, so later changes
        // through either reference show in both. An empty or null list is stored as it is.
        accountBalances = result.getAccountBalances();
        linkTransactions = result.getLinkTransactions();
    }

    /**
     * Takes every value ready-made; the first four go to BaseOutput unchanged and the rest are
     * stored without checks.
     */
    public GetConsentAccountTransactionsOutput(ErrorObj baseError, String baseStatus, List<ExtendedPropertie> extendedProperties,
                                               HashMap<String, List<String>> headers, Account account, ConsentAccountTransactions accountTransactions, List<AccountBalance> accountBalances, LinkTransactions linkTransactions) {
        super(baseError, baseStatus, extendedProperties, headers);
        this.account = account;
        this.accountTransactions = accountTransactions;
        this.accountBalances = accountBalances;
        this.linkTransactions = linkTransactions;
    }

    public Account getAccount() {
        return account;
    }

    public ConsentAccountTransactions getAccountTransactions() {
        return accountTransactions;
    }

    public List<AccountBalance> getAccountBalances() {
        return accountBalances;
    }

    public LinkTransactions getLinkTransactions() {
        return linkTransactions;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public void setAccountTransactions(ConsentAccountTransactions accountTransactions) {
        this.accountTransactions = accountTransactions;
    }

    public void setAccountBalances(List<AccountBalance> accountBalances) {
        this.accountBalances = accountBalances;
    }

    public void setLinkTransactions(LinkTransactions linkTransactions) {
        this.linkTransactions = linkTransactions;
    }

    @Override
    public String toString() {
        // Fields are joined without quotes, so a null field reads simply as null, for example
        // account=null.
        return "GetConsentAccountTransactionsOutput{" +
                "account=" + account +
                ", accountTransactions=" + accountTransactions +
                ", accountBalances=" + accountBalances +
                ", linkTransactions=" + linkTransactions +
                '}';
    }
}
