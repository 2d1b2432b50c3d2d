package com.obledor.android.ebankitdemo.Private.payments;

import static com.obledor.android.ebankitdemo.Private.transfers.TransferJobsTest.CURRENT;
import static com.obledor.android.ebankitdemo.Private.transfers.TransferJobsTest.balance;
import static com.obledor.android.ebankitdemo.Private.transfers.TransferJobsTest.withPin;
import static org.junit.Assert.assertEquals;

import com.obledor.android.core.features.presenters.creditCards.payments.CreditCardPaymentPresenter;
import com.obledor.android.core.features.presenters.payments.configurablePayments.ConfigurablePaymentsPresenter;
import com.obledor.android.core.features.presenters.payments.mobileTopup.MobileTopupPresenter;
import com.obledor.android.core.features.presenters.payments.utilityTopup.UtilityTopupPresenter;
import com.obledor.android.core.features.views.creditCards.payments.CreditCardPaymentView;
import com.obledor.android.core.features.views.payments.configurablePayments.ConfigurablePaymentsView;
import com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView;
import com.obledor.android.core.features.views.payments.utilityTopup.UtilityTopupView;
import com.obledor.android.core.model.input.creditCards.CardListInput;
import com.obledor.android.core.model.input.creditCards.payments.CreditCardPaymentInput;
import com.obledor.android.core.model.input.payments.PaymentEntitiesInput;
import com.obledor.android.core.model.input.payments.PaymentEntitiesOptionsInput;
import com.obledor.android.core.model.input.payments.PaymentEntitiesProductsInput;
import com.obledor.android.core.model.input.payments.configurablePayments.ConfigurablePaymentInput;
import com.obledor.android.core.model.input.payments.mobileTopup.MobileTopUpInput;
import com.obledor.android.core.model.input.payments.utilityTopup.UtilityTopupInput;
import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.objects.payments.Entity;
import com.obledor.android.core.model.network.objects.payments.PaymentEntityProduct;
import com.obledor.android.core.model.network.objects.payments.PaymentOption;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesOptions;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesProducts;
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

import java.util.List;

/** Payments (E9-E12; E8 from its pages: MoveMoneyScreenTest) through the program's presenters: the payee lists they offer, then the payment. */
@RunWith(ProgramTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaymentJobsTest {

    private SignedInSession session;

    @Before
    public void signIn() {
        session = SignedInSession.signIn("jsmith", "Passw0rd!");
    }

    @After
    public void tearDown() {
        if (session != null) session.close();
    }

    private static Entity first(ResponsePaymentEntities entities) {
        return entities.getResult().getEntities().get(0);
    }

    private static PaymentOption option(ResponsePaymentEntitiesOptions options, String value) {
        for (PaymentOption o : options.getResult().getPaymentOptions()) if (value.equals(o.getBaseValue())) return o;
        throw new AssertionError("No option " + value);
    }

    /** E9: a prepaid service recharged with one of its fixed amounts. */
    @Test
    public void utilityTopupRecharges() {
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

    /** E10: a phone topped up with an operator's amount. */
    @Test
    public void mobileTopupTopsUpThePhone() {
        MobileTopupPresenter<MobileTopUpView> presenter = new MobileTopupPresenter<>();
        ViewCalls<MobileTopUpView> view = session.attach(presenter, MobileTopUpView.class);
        presenter.getEntities(new PaymentEntitiesInput(974, null, 8));
        session.await(view, "onGetPaymentEntitiesSuccess", "onGetPaymentEntitiesFailed");
        Entity operator = first(view.arg("onGetPaymentEntitiesSuccess", ResponsePaymentEntities.class));
        presenter.getPaymentEntitiesOptions(new PaymentEntitiesOptionsInput(974, null, operator.getCode(), "912345678"));
        session.await(view, "onGetPaymentEntitiesOptionsSuccess", "onGetPaymentEntitiesOptionsFailed");
        PaymentOption ten = option(view.arg("onGetPaymentEntitiesOptionsSuccess", ResponsePaymentEntitiesOptions.class), "10.00");
        // As MobileTopupStep1Fragment builds it.
        presenter.setTopUpInput(withPin(new MobileTopUpInput(974, CURRENT, "EUR", operator, ten, "10.00", "912345678"), 974, "1234"));
        presenter.makeMobileTopupWithCredentials();
        assertEquals("onMobileTopupSuccess", session.await(view, "onMobileTopupSuccess", "onMobileTopupFailed"));
        assertEquals("2530.75", balance(session, CURRENT));
    }

    /** E11: a parameterised payment to a payee's product, with the amount typed. */
    @Test
    public void configurablePaymentPaysTheProduct() {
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

    /** E12: paying the credit card moves money from the card's current account. */
    @Test
    public void creditCardPaymentPaysTheCard() {
        CreditCardPaymentPresenter<CreditCardPaymentView> presenter = new CreditCardPaymentPresenter<>();
        ViewCalls<CreditCardPaymentView> view = session.attach(presenter, CreditCardPaymentView.class);
        presenter.getCreditCards(new CardListInput(354, null, true));
        session.await(view, "onGetCreditCardsSuccess", "onGetCreditCardsFailed");
        Card card = ((List<?>) view.last("onGetCreditCardsSuccess")[0]).stream().map(Card.class::cast)
                .filter(c -> "5412000033334444".equals(c.getCardNumber())).findFirst().orElseThrow();
        // As CreditCardPaymentStep1Fragment and its manager build it: the card, its current account, the amount.
        CreditCardPaymentInput input = new CreditCardPaymentInput(card.getCardNumber(), card.getCurrentAccountNumber(), "100.00", "EUR", null, null);
        input.setAccountNumber(card.getCardNumber());
        presenter.makeCreditCardPayment(withPin(input, 354, "1234"));
        assertEquals("onCreditCardPaymentSuccess", session.await(view, "onCreditCardPaymentSuccess", "onCreditCardPaymentFailed"));
        assertEquals("2440.75", balance(session, CURRENT));
    }
}
