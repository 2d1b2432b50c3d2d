package com.obledor.android.ebankitdemo.Private.transfers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obledor.android.core.features.presenters.currentAccounts.CurrentAccountsListPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.TransactionWorkflowPresenter;
import com.obledor.android.core.features.presenters.transfer.otherBank.OtherBankTransferPresenter;
import com.obledor.android.core.features.presenters.transfer.sameBank.SameBankTransferPresenter;
import com.obledor.android.core.features.presenters.transfer.socialBanking.SocialBankingTransferPresenter;
import com.obledor.android.core.features.views.currentAccounts.CurrentAccountsListView;
import com.obledor.android.core.features.views.transationWorkflow.TransactionWorkflowView;
import com.obledor.android.core.features.views.transfer.otherBank.OtherBankTransferView;
import com.obledor.android.core.features.views.transfer.sameBank.SameBankTransferView;
import com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.transactionWorkflow.TransactionAuthenticationServiceInput;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.input.transfers.OtherBankTransferInput;
import com.obledor.android.core.model.input.transfers.SameBankTransferInput;
import com.obledor.android.core.model.input.transfers.socialBanking.SocialBankingTransferInput;
import com.obledor.android.core.model.network.objects.accounts.GenericAccount;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.socialBanking.PhoneContact;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;
import com.obledor.android.core.model.output.transactionWorkflow.TransactionAuthenticationServiceOutput;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.ViewCalls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** Transfers to others (E4, E5; E3 from its pages: MoveMoneyScreenTest) and the credentials and limits they rest on (E15), through the program's presenters. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransferJobsTest {

    public static final String CURRENT = "000100012345";
    private SignedInSession session;

    @Before
    public void signIn() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
    }

    @After
    public void tearDown() {
        if (session != null) session.close();
    }

    /** The input as the credentials step completes it: the transaction and the customer's PIN. */
    public static <T extends BaseTransactionInput> T withPin(T input, int transactionId, String pin) {
        input.setComponentTag(transactionId);
        input.setCredentialType("35");
        input.setTokenValue(pin);
        return input;
    }

    /** The balance of an own account as the program's account list shows it. */
    public static String balance(SignedInSession session, String account) {
        CurrentAccountsListPresenter<CurrentAccountsListView> accounts = new CurrentAccountsListPresenter<>();
        ViewCalls<CurrentAccountsListView> view = session.attach(accounts, CurrentAccountsListView.class);
        accounts.cleanCacheCurrentAccounts();
        accounts.getCurrentAccounts(new BaseInput(1, null));
        session.await(view, "onGetCurrentAccountsSuccess", "onGetCurrentAccountsFailed");
        ResponseGenericAccounts answer = view.arg("onGetCurrentAccountsSuccess", ResponseGenericAccounts.class);
        for (GenericAccount a : answer.getResult().getGenericAccount())
            if (account.equals(a.getTransactionalAccountNumber())) return a.getBalance();
        throw new AssertionError("No account " + account);
    }

    private SameBankTransferInput sameBank(String amount) {
        // As SameBankTransferStep1Fragment builds it from the form.
        return new SameBankTransferInput(CURRENT, "0001", "000200067890", amount, "EUR", "Dinner", "", false, null, null);
    }

    /** E4: a transfer to another bank's IBAN, with the beneficiary's name, leaves the account. */
    @Test
    public void otherBankTransferLeavesTheAccount() {
        OtherBankTransferPresenter<OtherBankTransferView> presenter = new OtherBankTransferPresenter<>();
        ViewCalls<OtherBankTransferView> view = session.attach(presenter, OtherBankTransferView.class);
        // As OtherBankTransferStep1Fragment builds it.
        OtherBankTransferInput input = new OtherBankTransferInput(CURRENT, "100.00", "Main Street 1", "Hans Muller", "0001", "3", "EUR",
                "Rent", "DE89370400440532013000", "DE89370400440532013000", null, false, false, "", "", null, null);
        presenter.makeOtherBankTransfer(withPin(input, 6, "1234"));
        assertEquals("onOtherBankTransferSuccess", session.await(view, "onOtherBankTransferSuccess", "onOtherBankTransferFailed"));
        assertEquals("2440.75", balance(session, CURRENT));
    }

    /** E5: money sent to a phone contact reaches the customer who has that number. */
    @Test
    public void socialBankingTransferPaysThePhoneContact() {
        SocialBankingTransferPresenter<SocialBankingTransferView> presenter = new SocialBankingTransferPresenter<>();
        ViewCalls<SocialBankingTransferView> view = session.attach(presenter, SocialBankingTransferView.class);
        // As SocialBankingTransferStep1Fragment builds it, with the contact chosen from the list.
        SocialBankingTransferInput input = new SocialBankingTransferInput(null, null, null, CURRENT, "0001", "15.0", "EUR", "Lunch",
                null, null, new PhoneContact("+351910000002", "Mary Jones"));
        presenter.makeSocialBankingTransfer(withPin(input, 3002, "1234"));
        assertEquals("onSocialBankingTransferSuccess", session.await(view, "onSocialBankingTransferSuccess", "onSocialBankingTransferFailed"));
        assertEquals("2525.75", balance(session, CURRENT));
    }

    /** E15: the bank asks for credentials before a transfer to others, and a wrong PIN is refused: no money moves. */
    @Test
    public void aWrongPinIsRefused() {
        TransactionWorkflowPresenter<TransactionWorkflowView> workflow = new TransactionWorkflowPresenter<>();
        ViewCalls<TransactionWorkflowView> steps = session.attach(workflow, TransactionWorkflowView.class);
        SameBankTransferPresenter<SameBankTransferView> presenter = new SameBankTransferPresenter<>();
        ViewCalls<SameBankTransferView> view = session.attach(presenter, SameBankTransferView.class);
        workflow.getTransactionAuthenticationService(new TransactionAuthenticationServiceInput(5, null, true, 5,
                presenter.buildHashMapForTransactionAuthentication(sameBank("40.5"))));
        session.await(steps, "onTransactionAuthenticationServiceSuccess", "onTransactionAuthenticationServiceFailed");
        TransactionAuthenticationServiceOutput asked = steps.arg("onTransactionAuthenticationServiceSuccess", TransactionAuthenticationServiceOutput.class);
        assertTrue(asked.isAllowExecution());
        assertFalse(asked.getRequestedCredentials().isEmpty());

        presenter.makeSameBankTransfer(withPin(sameBank("40.5"), 5, "9999"));
        assertEquals("onSameBankTransferFailed", session.await(view, "onSameBankTransferSuccess", "onSameBankTransferFailed"));
        assertEquals("The credentials are not correct.", ((ErrorObj) view.last("onSameBankTransferFailed")[1]).getMessage());
        assertEquals("2540.75", balance(session, CURRENT));
    }

    /** E3 rests on the daily limit: a transfer over what is left today is refused. */
    @Test
    public void aTransferOverTheDailyLimitIsRefused() {
        SameBankTransferPresenter<SameBankTransferView> presenter = new SameBankTransferPresenter<>();
        ViewCalls<SameBankTransferView> view = session.attach(presenter, SameBankTransferView.class);
        presenter.makeSameBankTransfer(withPin(sameBank("5000.01"), 5, "1234"));
        assertEquals("onSameBankTransferFailed", session.await(view, "onSameBankTransferSuccess", "onSameBankTransferFailed"));
        assertEquals("2540.75", balance(session, CURRENT));
    }
}
