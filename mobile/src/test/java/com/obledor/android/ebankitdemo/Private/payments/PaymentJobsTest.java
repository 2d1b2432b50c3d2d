package com.obledor.android.ebankitdemo.Private.payments;

import static com.obledor.android.ebankitdemo.Private.transfers.TransferJobsTest.CURRENT;
import static com.obledor.android.ebankitdemo.Private.transfers.TransferJobsTest.balance;
import static com.obledor.android.ebankitdemo.Private.transfers.TransferJobsTest.withPin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obledor.android.core.features.presenters.payments.configurablePayments.ConfigurablePaymentsPresenter;
import com.obledor.android.core.features.presenters.payments.utilityTopup.UtilityTopupPresenter;
import com.obledor.android.core.features.views.payments.configurablePayments.ConfigurablePaymentsView;
import com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView;
import com.obledor.android.core.model.input.payments.PaymentEntitiesInput;
import com.obledor.android.core.model.input.payments.PaymentEntitiesOptionsInput;
import com.obledor.android.core.model.input.payments.PaymentEntitiesProductsInput;
import com.obledor.android.core.model.input.payments.configurablePayments.ConfigurablePaymentInput;
import com.obledor.android.core.model.input.payments.utilityTopup.UtilityTopupInput;
import com.obledor.android.core.model.network.objects.payments.Entity;
import com.obledor.android.core.model.network.objects.payments.PaymentEntityProduct;
import com.obledor.android.core.model.network.objects.payments.PaymentOption;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesOptions;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesProducts;
import com.obledor.android.ebankitdemo.Private.dashboard.DashboardFragment;
import com.obledor.android.ebankitdemo.Private.payments.utilityTopup.UtilityTopupManagerFragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.ebankitdemo.ProgramTestRunner;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.SignedInSession;
import com.obledor.android.ebankitdemo.StartedProgram;
import com.obledor.android.ebankitdemo.ViewCalls;
import com.obledor.android.ebankitdemo.objects.ApplicationPage;
import com.obledor.android.ebankitdemo.objects.ToolbarPageConfigs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Payments: the mobile top-up and the credit card payment from Move money's list, through their pages; the
 * prepaid recharge and the parameterised payment through their presenters (no page tag, menu or link opens
 * UtilityTopupManagerFragment or ConfigurablePaymentsManagerFragment). The registered payment from its page: MoveMoneyScreenTest.
 */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaymentJobsTest {

    private SignedInSession session;
    private StartedProgram program;

    @After
    public void tearDown() {
        if (session != null) session.close();
    }

    /** jsmith signed in from the launcher, on the Move money tab (its list names the transfers and payments). */
    private Activity moveMoney() {
        session = SignedInSession.start();
        program = session.program;
        program.signInToTheDashboard();
        // The phone's user lets the program read the SMS code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        ((BottomNavigationView) program.current.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_move_money);
        program.runUntil(p -> p.textView("Pay a credit card") != null);
        return program.current;
    }

    /** jsmith signed in from the launcher; a payment's pages that no tag opens, in the dashboard's place, on the page a tag would give them. */
    private Activity opened(BaseTransactionManagerFragment manager) {
        session = SignedInSession.start();
        program = session.program;
        program.signInToTheDashboard();
        manager.setApplicationPage(new ApplicationPage(null, manager.getClass(), new int[]{manager.getTransactionId()},
                new ToolbarPageConfigs(ToolbarPageConfigs.ToolbarTitleType.Title, "", null, null, new ArrayList<>()), true, false, new ArrayList<>(), null, null));
        Fragment dashboard = program.fragment(DashboardFragment.class);
        dashboard.getParentFragmentManager().beginTransaction().replace(dashboard.getId(), manager).addToBackStack(null).commit();
        return program.current;
    }

    /** The first entity's amounts listed and one picked; another entity picked brings its own amounts, none picked. */
    private void anotherEntityBringsItsAmounts(EbkPickerView amounts, String first, String another) {
        program.click(first);
        program.runUntil(p -> amounts.getListItems() != null && amounts.getListItems().size() == 6);
        amounts.selectSingle(1);
        assertEquals(List.of(1), amounts.getSelectedPositions());
        program.click(another);
        program.runUntil(p -> amounts.getSelectedPositions().isEmpty());
    }

    /** The payee's open amount picked ("Other amount", with no minimum of its own) and 30.00 typed: Continue brings the summary. */
    private void anAmountTyped(Activity screen, int amountsPicker, int amountField, int button) {
        EbkPickerView amounts = screen.findViewById(amountsPicker);
        program.runUntil(p -> amounts.getListItems() != null && amounts.getListItems().size() == 6);
        amounts.selectSingle(5);
        ((EbkEditTextView) screen.findViewById(amountField)).setText("30.00");
        press(screen, button);
        program.runUntil(p -> p.shows("BaseTransactionStep2Fragment"));
    }

    private static void press(Activity screen, int button) {
        View v = screen.findViewById(button);
        (v.findViewById(R.id.add_item_button) != null ? v.findViewById(R.id.add_item_button) : v).performClick();
    }

    /** The summary confirmed, the SMS code typed, the end page; then the dashboard shows the current account's balance. */
    private void confirmWithTheSmsCode(Activity screen, String balance) {
        program.runUntil(p -> p.shows("BaseTransactionStep2Fragment"));
        press(screen, R.id.confirmBtn);
        program.runUntil(p -> p.shows("GenericTransactionOtpCodeFragment") && p.server.lastOtp("jsmith") != null);
        ((EbkEditTextView) screen.findViewById(R.id.otpCetv)).setText(program.server.lastOtp("jsmith"));
        press(screen, R.id.autority_general_transactions_step_2_step_continue_button);
        program.runUntil(p -> p.shows("BaseTransactionStep4Fragment"));
        ((BottomNavigationView) screen.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_dashboard);
        program.runUntil(p -> p.screenTexts().contains(balance));
    }

    /** From the move-money tab, Mobile top-up: its page with the current account and the operators. */
    private Activity theTopupPage() {
        Activity screen = moveMoney();
        program.click("Mobile top-up");
        program.runUntil(p -> p.textView("000100012345") != null && p.textView("Blue Mobile") != null);
        return screen;
    }

    /** On the top-up page: Blue Mobile picked and the phone number 912345678 typed. */
    private Activity blueMobileForThePhone() {
        Activity screen = theTopupPage();
        program.click("Blue Mobile");
        ((EbkEditTextView) screen.findViewById(R.id.ebk_cetv_dialog_reference)).setText("912345678");
        return screen;
    }

    /** Mobile top-up, the operator, the phone number and 10.00 of its amounts; the current account pays. */
    @Test
    public void aPhoneToppedUpThroughItsPages() {
        Activity screen = blueMobileForThePhone();
        program.runUntil(p -> p.textView("Amount") != null);
        program.click("Amount");
        program.runUntil(p -> p.textView("10.00100.00 - 10.00 EUR") != null);
        program.click("10.00100.00 - 10.00 EUR");
        press(screen, R.id.confirm_button);
        program.runUntil(p -> p.shows("BaseTransactionStep2Fragment"));
        assertTrue(program.screenTexts().contains("912345678"));
        confirmWithTheSmsCode(screen, "€ 2,530.75");
    }

    /** Mobile top-up with the amount typed: the operator's open amount and 30.00. */
    @Test
    public void aPhoneToppedUpWithAnAmountTyped() {
        Activity screen = blueMobileForThePhone();
        anAmountTyped(screen, R.id.entity_picker, R.id.amount_cetv, R.id.confirm_button);
    }

    /** On the top-up page, another operator picked after the first one's amount brings its own amounts: none is picked yet. */
    @Test
    public void anotherOperatorOnTheTopupPageBringsItsAmounts() {
        Activity screen = theTopupPage();
        anotherEntityBringsItsAmounts(screen.findViewById(R.id.entity_picker), "Blue Mobile", "Green Telecom");
    }

    /** The top-up page takes the current account before an operator is picked, and nothing fails on the way. */
    @Test
    public void theTopupPageTakesTheAccountBeforeAnOperator() {
        theTopupPage();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ProductChooserFragment"))
            assertNotEquals("Error casting product chooser interface", item.msg);
    }

    /** Pay a credit card, jsmith's card (its current account pays), 100.00; the dashboard lists the payment. */
    @Test
    public void aCreditCardPaidThroughItsPages() {
        Activity screen = moveMoney();
        program.click("Pay a credit card");
        program.runUntil(p -> p.textView("************4444") != null && p.textView("EUR") != null);
        ((EbkEditTextView) screen.findViewById(R.id.payment_amount_value_cetv)).setText("100.00");
        press(screen, R.id.confirm_changes_bt);
        program.runUntil(p -> p.shows("BaseTransactionStep2Fragment"));
        assertTrue(program.screenTexts().containsAll(List.of("Credit card - ************4444", "000100012345", "€ 100.00")));
        confirmWithTheSmsCode(screen, "€ 2,440.75");
        assertTrue(program.screenTexts().contains("Credit card payment - Payment of card ****4444"));
    }

    private static Entity first(ResponsePaymentEntities entities) {
        return entities.getResult().getEntities().get(0);
    }

    private static PaymentOption option(ResponsePaymentEntitiesOptions options, String value) {
        for (PaymentOption o : options.getResult().getPaymentOptions()) if (value.equals(o.getBaseValue())) return o;
        throw new AssertionError("No option " + value);
    }

    /** A prepaid service recharged with one of its fixed amounts. */
    @Test
    public void utilityTopupRecharges() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        UtilityTopupPresenter<UtilityTopupView> presenter = new UtilityTopupPresenter<>();
        ViewCalls<UtilityTopupView> view = session.attach(presenter, UtilityTopupView.class);
        presenter.getPaymentEntities(new PaymentEntitiesInput(168, null, 2));
        session.await(view, "onGetPaymentEntitiesSuccess", "onGetPaymentEntitiesFailed");
        Entity entity = first(view.arg("onGetPaymentEntitiesSuccess", ResponsePaymentEntities.class));
        presenter.getPaymentEntitiesOptions(new PaymentEntitiesOptionsInput(168, null, entity.getCode(), null));
        session.await(view, "onGetPaymentEntitiesOptionsSuccess", "onGetPaymentEntitiesOptionsFailed");
        PaymentOption five = option(view.arg("onGetPaymentEntitiesOptionsSuccess", ResponsePaymentEntitiesOptions.class), "5.00");
        presenter.makeUtilityTopup(withPin(new UtilityTopupInput(CURRENT, entity, five, "", "EUR", null, null), 168, "1234"));
        assertEquals("onUtilityTopupSuccess", session.await(view, "onUtilityTopupSuccess", "onUtilityTopupFailed"));
        assertEquals("2535.75", balance(session, CURRENT));
    }

    /** On the recharge page, another payee picked after the first one's amount brings its own amounts: none is picked yet. */
    @Test
    public void anotherPayeeOnTheRechargePageBringsItsAmounts() {
        Activity screen = opened(new UtilityTopupManagerFragment());
        program.runUntil(p -> p.textView("000100012345") != null && p.textView("TV Plus prepaid") != null);
        anotherEntityBringsItsAmounts(screen.findViewById(R.id.paymentOptionsPicker), "TV Plus prepaid", "Motorway toll tag");
    }

    /** A prepaid service recharged with the amount typed, on its page: the payee's open amount and 30.00. */
    @Test
    public void aServiceRechargedWithAnAmountTyped() {
        Activity screen = opened(new UtilityTopupManagerFragment());
        program.runUntil(p -> p.textView("000100012345") != null && p.textView("TV Plus prepaid") != null);
        program.click("TV Plus prepaid");
        anAmountTyped(screen, R.id.paymentOptionsPicker, R.id.amountCetv, R.id.confirmPaymentBtn);
    }

    /** A parameterised payment to a payee's product, with the amount typed. */
    @Test
    public void configurablePaymentPaysTheProduct() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
        ConfigurablePaymentsPresenter<ConfigurablePaymentsView> presenter = new ConfigurablePaymentsPresenter<>();
        ViewCalls<ConfigurablePaymentsView> view = session.attach(presenter, ConfigurablePaymentsView.class);
        presenter.getPaymentEntities(new PaymentEntitiesInput(163, null, 3));
        session.await(view, "onGetPaymentEntitiesSuccess", "onGetPaymentEntitiesFailed");
        Entity payee = first(view.arg("onGetPaymentEntitiesSuccess", ResponsePaymentEntities.class));
        presenter.getPaymentEntitiesProducts(new PaymentEntitiesProductsInput(163, null, payee.getCode()));
        session.await(view, "onGetPaymentEntitiesProductsSuccess", "onGetPaymentEntitiesProductsFailed");
        List<PaymentEntityProduct> products = view.arg("onGetPaymentEntitiesProductsSuccess", ResponsePaymentEntitiesProducts.class)
                .getResult().getPaymentEntityProducts();
        // As ConfigurablePaymentsStep1Fragment hands it to its manager: account, payee, option, product, amount, reference, currency.
        ConfigurablePaymentInput input = new ConfigurablePaymentInput(163, null, null, null, null, null, null, null, null, CURRENT,
                payee, null, products.get(0), "120.00", "123456789012345", "EUR");
        presenter.makeConfigurablePayment(withPin(input, 163, "1234"));
        assertEquals("onConfigurablePaymentSuccess", session.await(view, "onConfigurablePaymentSuccess", "onConfigurablePaymentFailed"));
        assertEquals("2420.75", balance(session, CURRENT));
    }
}
