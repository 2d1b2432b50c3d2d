/*
 * Collects the input for the first step of a credit card payment. It runs as a child of
 * CreditCardPaymentManagerFragment: it registers with the parent on creation, asks it for the
 * credit cards, and then shows a product chooser whose selection fills the card, associated
 * account and currency views. A frequency picker is attached only when the parent allows
 * scheduling and sends a periodicity list. On confirm, the amount, the chosen card and any
 * recurrence go to the parent, together with a details list for the next step, and the parent
 * moves to the next page.
 */
package com.obledor.android.ebankitdemo.Private.cards.creditCards.creditCardPayment;

import kotlin.collections.CollectionsKt;

import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;

import validation.ValidationBinder;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.input.creditCards.payments.CreditCardPaymentInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.FormatterClass;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep1Fragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserPicker;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserPickerPageArgs;
import com.obledor.android.ebankitdemo.components.productChooser.ProductInfo;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ProductChooserInterface;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.objects.PageData;

import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.NumberValidationConstraint;

import picker.FrequencyFragment;

import app.picker.PickerItem;

import zalvinor.FragmentTransactionUtils;

import java.util.ArrayList;
import java.util.List;

public class CreditCardPaymentStep1Fragment extends BaseTransactionStep1Fragment<CreditCardPaymentInput> implements ProductChooserInterface {


    private CreditCardPaymentManagerFragment creditCardPaymentManagerFragment;
    /**
     * Tag for both the first credit-card request and its retry, so both carry the same value: the
     * hash of this class.
     */
    private static final Integer COMPONENT_TAG = CreditCardPaymentStep1Fragment.class.hashCode();

    private SuperRelativeLayout rootView;
    private EbkEditTextView paymentAmountCetv;
    private TextView cardPaymentAmountCurrencyLabelTv;
    /**
     * Filled only by a successful cards response; onProductSelected looks up the chosen card's
     * account and currency here.
     */
    private ArrayList<Card> listCards;
    /**
     * Current account of the card last matched in onProductSelected; it goes into the payment and
     * the details list.
     */
    private String associatedCurrentAccount;

    /**
     * Product number from the page data, passed to the product chooser; null when the page carries
     * no data.
     */
    private String accountNumber;
    private TextView cardAccountNumberTv;
    private TextView associatedChequingAccountTv;

    private ProductInfo selectedProduct;

    /**
     * Stays null unless formatSchedulingFragment attaches it; while null, no schedule is built and
     * no schedule rows are added to the details.
     */
    private FrequencyFragment schedulingFragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        // The fragment must be hosted as a child of CreditCardPaymentManagerFragment, because
        // requestInitialData and onResume use this field without a null check.
        creditCardPaymentManagerFragment = (CreditCardPaymentManagerFragment) getParentFragment();
        if (creditCardPaymentManagerFragment != null) {
            creditCardPaymentManagerFragment.setBaseView(this);
            creditCardPaymentManagerFragment.setProductChooserInterface(this);
            PageData pageData = creditCardPaymentManagerFragment.getApplicationPage().getPageData();
            if (pageData != null) {
                this.accountNumber = pageData.getSelectedProductNumber();
            }
        }
        // The cards request starts here, before any view exists; the success callback attaches the
        // chooser through the child fragment manager.
        requestInitialData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_credit_card_payment_step1_layout, container, false);
        initializeElementsFromUI();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        List<Integer> toolbarMenuIds = creditCardPaymentManagerFragment.getApplicationPage().getToolbarPageConfigs().getListMenuIds();
        // toolbar menu item id
        if (!toolbarMenuIds.contains(R.id.action_cart)) {
            // The contains check keeps repeated resumes from adding the cart action more than
            // once.
            toolbarMenuIds.add(R.id.action_cart);
        }
        creditCardPaymentManagerFragment.getApplicationPage().getToolbarPageConfigs().setListMenuIds(toolbarMenuIds);
        updateToolbarMenuForExistingFragment();
    }

    private void initializeElementsFromUI() {


        cardAccountNumberTv = rootView.findViewById(R.id.card_value_tv);
        associatedChequingAccountTv = rootView.findViewById(R.id.associated_chequing_account_value_tv);

        paymentAmountCetv = rootView.findViewById(R.id.payment_amount_value_cetv);
        // Allows only amounts strictly greater than 0: "0" fails validation, while any positive
        // value such as "0.01" passes.
        ValidationBinder.bind(CollectionsKt.arrayListOf(new NumberValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0d, null)), paymentAmountCetv);

        cardPaymentAmountCurrencyLabelTv = rootView.findViewById(R.id.payment_amount_currency_label_tv);

        Button confirmChangesBt = rootView.findViewById(R.id.confirm_changes_bt);

        confirmChangesBt.setOnClickListener(confirmChangesClickEventListener);

    }

    private View.OnClickListener confirmChangesClickEventListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // validateCommonFields runs first, so the amount field is checked and its error shown
            // even when no card is selected yet; either failure leads to the generic warning
            // below.
            if (validateCommonFields() && selectedProduct != null) {
                // Stays "" when no recurrence is built, so the details list then gets an empty
                // periodicity.
                String schedulePeriodicity = "";
                ScheduleInput scheduleDetails = null;
                FrequencyFragment.Recurrence recurrence = null;
                if (schedulingFragment != null) {
                    recurrence = schedulingFragment.buildRecurrence();
                    if (recurrence != null) {
                        String periodicityId = null;
                        // With a recurrence, the periodicity id and description start as null and
                        // stay null if the lookup at frequencyIndex throws, for example when the
                        // index is outside the list; the exception is swallowed and the schedule
                        // is still built.
                        schedulePeriodicity = null;
                        try {
                            periodicityId = getPeriodicityList().get(recurrence.frequencyIndex).getEntityId();
                        } catch (Exception ignored) {
                        }
                        try {
                            schedulePeriodicity = getPeriodicityList().get(recurrence.frequencyIndex).getDescription();
                        } catch (Exception ignored) {
                        }
                        // The picker's mode is shifted by one before the type lookup, so mode 0
                        // looks up id 1; both dates are converted from display format to server
                        // format.
                        scheduleDetails = new ScheduleInput(periodicityId, schedulePeriodicity, ScheduleInput.ScheduleType.fromId(recurrence.mode + 1), recurrence.endOfMonth, DateUtils.convertDisplayStartDateToServer(recurrence.startDate), DateUtils.convertDisplayStartDateToServer(recurrence.endDate), recurrence.repeatCount);
                    }
                }
                // The payment uses the selected product's id, which is the card number, and its
                // masked number, with the raw amount text and the product currency.
                creditCardPaymentManagerFragment.setCreditCardPayment(selectedProduct.getId(), associatedCurrentAccount, selectedProduct.getNumber(), paymentAmountCetv.getText(), selectedProduct.getCurrency(), scheduleDetails);


                // The reference argument is the text shown in the card view, and the associated
                // current account is passed in the amount slot.
                ArrayList<Object> detailsList = generateDetailsList(selectedProduct.getId(), cardAccountNumberTv.getText().toString(), associatedCurrentAccount, schedulePeriodicity, recurrence);

                TransactionWorkflowObject transactionWorkflowObject = TransactionWorkflowObject.buildTransactionWorkflowObject(creditCardPaymentManagerFragment.getTransactionId(), paymentAmountCetv.getText(), selectedProduct.getCurrency(), detailsList, null, getResources().getString(R.string.TransactionHistoryHeaderLabel_CreditCardPayment), R.drawable.ic_overview_step_concept_logo_creditcard_brand_space);
                creditCardPaymentManagerFragment.setTransactionWorkflowObject(transactionWorkflowObject);

                creditCardPaymentManagerFragment.nextPage();
            } else {
                showDialogTopWarningMessage(getResources().getString(R.string.FillAllRequiredFieldsText));
            }
        }
    };

    /**
     * Builds the label/value rows for the next step, one row per non-empty argument, followed by
     * the schedule rows.
     */
    private ArrayList<Object> generateDetailsList(String recipientBudgetAccountNumber, String reference, String amount, String periodicity, FrequencyFragment.Recurrence recurrence) {
        ArrayList<Object> detailsList = new ArrayList<>();

        //Card Number
        if (!TextUtils.isEmpty(recipientBudgetAccountNumber) && getActivity() != null) {
            // Needs an attached activity for the label; the row shows the product name and the
            // masked form of the card number, and is skipped when the card number is empty.
            detailsList.add(new ObjectDetailValue(getActivity().getString(R.string.DetailsHeaderLabel_CardNumber), (selectedProduct.getName() + " - " + FormatterClass.formatStringToMaskedCardNumber(recipientBudgetAccountNumber))));
        }

        if (!TextUtils.isEmpty(reference)) {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.DetailsHeaderLabel_Reference), reference));
        }

        if (!TextUtils.isEmpty(amount)) {
            // This parameter holds the associated current account at its only call, and it is
            // shown under the associated current account label.
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.DetailsHeaderLabel_AssociatedCurrentAccount), amount));
        }

        if (schedulingFragment != null) {

            // Schedule rows are requested as the Transfer type; a null result adds nothing.
            ArrayList<Object> scheduleDetailsList = getScheduleDetailsList(recurrence, periodicity, ScheduleTransactionType.Transfer);
            if (scheduleDetailsList != null) {
                detailsList.addAll(scheduleDetailsList);
            }
        }

        return detailsList;

    }

    private boolean validateCommonFields() {
        // Hides any earlier amount error before validating, so only the result of this check is
        // shown.
        cleanAmountError();
        return paymentAmountCetv.validateEditText();
    }

    @Override
    public void onProductSelected(Object selectedObj) {
        // The product chooser picker hands on the chosen card as a ProductInfo: its number is masked, its id is the
        // card number.
        selectedProduct = (ProductInfo) selectedObj;
        cardAccountNumberTv.setText(selectedProduct.getRelatedAccount());

        // If no cards have arrived or no card number matches, the account, currency label and
        // associatedCurrentAccount keep their earlier values.
        if (listCards != null) {
            for (Card card : listCards) {
                // The loop does not stop at a match, so if several cards share the number, the
                // last one sets the values.
                if (selectedProduct.getId().equals(card.getCardNumber())) {
                    associatedCurrentAccount = card.getCurrentAccountNumber();
                    associatedChequingAccountTv.setText(associatedCurrentAccount);
                    cardPaymentAmountCurrencyLabelTv.setText(card.getCurrency());
                }
            }
        }
    }

    private void requestInitialData() {
        creditCardPaymentManagerFragment.getCreditCards(COMPONENT_TAG, false, creditCardsResult);
    }

    private ResponseManagerResult<List<Card>> creditCardsResult = new ResponseManagerResult<List<Card>>() {
        @Override
        public void onInterfaceResultSuccess(List<Card> result) {
            // The cards are copied before the chooser is attached, so a selection from the chooser
            // can already find its card in listCards.
            listCards = new ArrayList<>(result);
            // The preselected product number from the page data goes into the chooser arguments
            // together with the parent's transaction id.
            ProductChooserPickerPageArgs productChooserPickerPageArgs = new ProductChooserPickerPageArgs(accountNumber, 2, null, creditCardPaymentManagerFragment.getTransactionId(), getResources().getString(R.string.DetailsHeaderLabel_Card), true, null);
            ProductChooserPicker productChooserPicker = ProductChooserPicker.newInstance();
            productChooserPicker.setPageArgs(productChooserPickerPageArgs);
            productChooserPicker.setProductChooserInterface(CreditCardPaymentStep1Fragment.this);
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
            // Replacing the fragment in the container means a later success does not stack a
            // second chooser.
            fragmentTransaction.replace(R.id.product_chooser_content_fl, productChooserPicker, null);
            fragmentTransaction.commit();
        }

        @Override
        public void onInterfaceResultFailed(String message, ErrorObj error) {
            ButtonClickListener retryAction = () -> {
                // Retry sends the same tag and callback as the first request, but with true
                // instead of false as the second argument.
                creditCardPaymentManagerFragment.getCreditCards(COMPONENT_TAG, true, creditCardsResult);
            };
            // Cancel leaves the flow through navigateToRoot.
            ButtonClickListener cancelAction = () -> navigateToRoot();
            showAlertWithTwoButtons(null, message, new AlertButtonObject(getResources().getString(R.string.ErrorReceivedFromServerOptionRetryAction), retryAction), new AlertButtonObject(getResources().getString(R.string.ErrorReceivedFromServerOptionCancelAction), cancelAction), 1, true);
        }
    };

    @Override
    public void fillWithData(CreditCardPaymentInput typeItem) {

    }


    //Manage Ui
    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    private void cleanAmountError() {
        paymentAmountCetv.hideError();
    }

    @Override
    public void formatSchedulingFragment(List<GenericItem> periodicityList) {
        // Scheduling appears only when the parent allows it and the list is non-null; otherwise
        // schedulingFragment keeps its current value and the container keeps its current
        // visibility.
        if (creditCardPaymentManagerFragment.allowSchedule() && periodicityList != null) {
            //load the scheduling fragment
            ArrayList<PickerItem> schedules = new ArrayList<>();
            for (int i = 0; i < periodicityList.size(); i++) {
                // The picker items follow the order of periodicityList, so the index chosen in the
                // frequency picker is a position in this list.
                PickerItem item = new PickerItem(periodicityList.get(i).getDescription());
                schedules.add(item);
            }
            // The container is made visible before the frequency fragment is placed into it.
            rootView.findViewById(R.id.scheduling_fl).setVisibility(View.VISIBLE);
            schedulingFragment = FrequencyFragment.newInstance(schedules);
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = FragmentTransactionUtils.beginTransaction(fragmentManager, fragmentManager);
            fragmentTransaction.replace(R.id.scheduling_fl, schedulingFragment, null);
            fragmentTransaction.commit();
        }
    }
}
