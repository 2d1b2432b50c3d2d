/*
 * Runs the first step of changing a credit card's payment option. It loads the available options
 * and the user's credit cards through the parent manager fragment, lets the user pick a card and a
 * percentage option, then hands a built input and a summary object to the manager and moves to the
 * next page. onCreate registers this fragment with the manager and fires the options and cards
 * requests. Their callbacks fill the percentage picker and install a product chooser, and choosing
 * a product triggers a details request that shows the card's current option. The confirm listener
 * reads the fields these asynchronous callbacks fill.
 */
package com.obledor.android.ebankitdemo.Private.cards.creditCards.changeCardPaymentOption;

import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.input.creditCards.changeCardPaymentOptions.ChangeCardPaymentOptionsInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.objects.cards.CardOption;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.ebankitdemo.components.productChooser.ProductInfo;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.FormatterClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep1Fragment;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserPicker;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserPickerPageArgs;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ProductChooserInterface;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.picker.PickerItem;

import picker.FrequencyFragment;

public class ChangeCardPaymentOptionsStep1Fragment extends BaseTransactionStep1Fragment<ChangeCardPaymentOptionsInput> implements ProductChooserInterface {

    /**
     * This is the Class object's hash code, so every instance shares the same tag. It is passed
     * with each manager request and stored in the built input.
     */
    private static final Integer COMPONENT_TAG = ChangeCardPaymentOptionsStep1Fragment.class.hashCode();
    private ChangeCardPaymentOptionsTransactionManagerFragment managerFragment;
    private List<CardOption> cardPaymentOptionsList;
    private ProductInfo selectedProduct;
    private List<Card> listCards;
    private String accountNumber;
    private FrequencyFragment schedulingFragment;
    private FrequencyFragment.Recurrence schedulingFormData;
    private ResponseManagerResult<List<CardOption>> getCardOptionsResult;
    private ResponseManagerResult<List<Card>> getCardsResult;
    private ResponseManagerResult<String> getCardsDetailsResult;
    private TextView cardAccountNumberTv;
    private TextView associatedChequingAccountTv;
    private TextView paymentOptionMonthTv;
    private EbkPickerView cardPaymentOptionsPicker;
    private SuperRelativeLayout rootView;
    private SuperRelativeLayout superContainerView;
    private SuperRelativeLayout accountChangeLimitView;
    /**
     * Holds the current option from the details response with " %" appended. It appears as a
     * summary row only when non-empty.
     */
    private String previousOption;

    /**
     * Set once prefilled input arrives, so the options callback knows to reapply it after the
     * picker is populated.
     */
    private Boolean hasInitialData = false;

    @Override
    public void fillWithData(ChangeCardPaymentOptionsInput objectToFill) {
        // The input is kept on the presenter rather than in a field, so the private fillWithData
        // can read it again when the options arrive later.
        managerFragment.getTransactionWorkflowPresenter().setTransactionInput(objectToFill);
        hasInitialData = true;
        fillWithData();
    }

    private void fillWithData() {
        ChangeCardPaymentOptionsInput changeCardPaymentOptionInput = (ChangeCardPaymentOptionsInput) managerFragment.getTransactionWorkflowPresenter().getTransactionInput();
        // Both must exist, because the option lookup below needs the loaded options list. If the
        // options are still loading, their success callback calls this again, since hasInitialData
        // is now true.
        if (changeCardPaymentOptionInput != null && cardPaymentOptionsList != null) {
            if (changeCardPaymentOptionInput.getNumber() != null) {
                cardAccountNumberTv.setText(changeCardPaymentOptionInput.getNumber());
            }
            if (changeCardPaymentOptionInput.getSelectedCard() != null) {
                associatedChequingAccountTv.setText(changeCardPaymentOptionInput.getSelectedCard().getCurrentAccountNumber());
            }
            if (changeCardPaymentOptionInput.getOption() != null) {
                paymentOptionMonthTv.setText(String.valueOf(changeCardPaymentOptionInput.getOption()));
                for (CardOption cardOption : cardPaymentOptionsList) {
                    // Compares the option's raw string value with String.valueOf of the input's
                    // option, so the two formats must agree exactly. Every matching entry calls
                    // selectSingle, in list order.
                    if (cardOption.getOptionValue().equals(String.valueOf(changeCardPaymentOptionInput.getOption())))
                        cardPaymentOptionsPicker.selectSingle(cardPaymentOptionsList.indexOf(cardOption));
                }
            }
        }
    }

    @Override
    public void formatSchedulingFragment(List<GenericItem> modes) {
        // Nothing is added unless the manager allows scheduling and modes were supplied. Otherwise
        // schedulingFragment stays null, and the confirm listener and generateDetailsList then
        // skip scheduling.
        if (managerFragment.allowSchedule()) {
            if (modes != null) {
                ArrayList<PickerItem> modesSpinnerItems = new ArrayList<>();
                for (int i = 0; i < modes.size(); i++) {
                    // Only each mode's description reaches the frequency picker. The chosen
                    // frequency index is later looked up in getPeriodicityList() by the confirm
                    // listener.
                    modesSpinnerItems.add(new PickerItem(modes.get(i).getDescription()));
                }
                rootView.findViewById(R.id.fragment_scheduling_container).setVisibility(View.VISIBLE);
                schedulingFragment = FrequencyFragment.newInstance(modesSpinnerItems);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_scheduling_container, schedulingFragment, null);
                transaction.commit();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The manager is the parent fragment. Registering here lets it reach this step both as its
        // view and as the product chooser listener.
        managerFragment = (ChangeCardPaymentOptionsTransactionManagerFragment) getParentFragment();
        if (managerFragment != null) {
            managerFragment.setBaseView(this);
            managerFragment.setProductChooserInterface(this);
        }
        // A retained instance keeps the loaded lists and the selection across configuration
        // changes, without rerunning onCreate and its requests.
        setRetainInstance(true);

        // This step must be a child of the manager fragment, because getInitialData uses
        // managerFragment directly.
        getInitialData();
    }

    private void getInitialData() {
        // The callbacks are stored in fields so the retry action in each failure handler can
        // resend the same request with the same callback object.
        getCardOptionsResult = onGetCardPaymentOptionsResult();
        getCardsResult = onGetCreditCardResult();
        getCardsDetailsResult = onGetCreditCardDetailsResult();
        // Only options and cards are fetched now, and their responses may arrive in either order.
        // The details request waits until a product is chosen.
        managerFragment.getCardPaymentOptions(COMPONENT_TAG, getCardOptionsResult);
        managerFragment.getCreditCards(COMPONENT_TAG, getCardsResult);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // accountChangeLimitView's loading view is hidden when the cards arrive. rootView's is
        // hidden only when a product is chosen.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_change_card_payment_options_step1, container, false);
        accountChangeLimitView = rootView.findViewById(R.id.card_payment_options_fragment_parentpanel);
        superContainerView = rootView.findViewById(R.id.super_container_view);
        initializeElementsFromUI();
        return rootView;
    }

    /**
     * Manage elements of the view layout
     */
    private void initializeElementsFromUI() {
        cardAccountNumberTv = rootView.findViewById(R.id.the_card_account_tv);
        associatedChequingAccountTv = rootView.findViewById(R.id.associated_account_tv);
        paymentOptionMonthTv = rootView.findViewById(R.id.payment_option_month_tv);
        cardPaymentOptionsPicker = rootView.findViewById(R.id.cardPaymentOptionsSpinner);

        rootView.findViewById(R.id.confirm_btn).setOnClickListener(confirmChangesClickEventListener);
    }

    /**
     * Confirm changes click event listener
     */
    private View.OnClickListener confirmChangesClickEventListener = v -> {
        // All checks must pass, and the single & evaluates both null checks before validateFields
        // runs. A non-null selectedProduct implies listCards is loaded, because the chooser is
        // only built after the cards arrive.
        if ((selectedProduct != null) & (cardPaymentOptionsList != null) && validateFields()) {

            // Falls back to the first option when the picker reports no selected position.
            Integer optionKey = 0;
            if (!cardPaymentOptionsPicker.getSelectedPositions().isEmpty())
                optionKey = cardPaymentOptionsPicker.getSelectedPositions().get(0);

            String optionId = cardPaymentOptionsList.get(optionKey).getId();
            int optionIdInt;
            try {
                // A non-numeric id becomes 0 instead of stopping the confirmation.
                optionIdInt = Integer.parseInt(optionId);
            } catch (NumberFormatException nfe) {
                optionIdInt = 0;
            }

            String optionValue = cardPaymentOptionsList.get(optionKey).getOptionValue();
            double optionValueDou;
            try {
                // Turns a fractional rate into a whole percentage. For example, "0.05" becomes 5.0
                // and then the payload "5 %". The int cast truncates, so "0.055" also gives "5 %",
                // and an unparsable value gives "0 %".
                optionValueDou = BigDecimal.valueOf(Double.parseDouble(optionValue)).movePointRight(2).doubleValue();
            } catch (NumberFormatException nfe) {
                optionValueDou = 0;
            }
            String payloadValue = (int) optionValueDou + " %";

            // The product id is used as the card number. getSelectedCard matches it against
            // Card.getCardNumber, and it is also set as the account number below.
            ChangeCardPaymentOptionsInput input = new ChangeCardPaymentOptionsInput(
                    COMPONENT_TAG,
                    selectedProduct.getId(),
                    selectedProduct.getCurrency(),
                    optionIdInt,
                    0,
                    null,
                    getSelectedCard()
            );

            input.setAccountNumber(selectedProduct.getId());

            // Stays "" when there is no scheduling. Once a recurrence exists it becomes null, then
            // the periodicity description if that lookup succeeds.
            String sFrequencyRecValue = "";
            if (schedulingFragment != null) {
                // buildRecurrence may return null, in which case no schedule is attached to the
                // input.
                schedulingFormData = schedulingFragment.buildRecurrence();
                if (schedulingFormData != null) {
                    sFrequencyRecValue = null;
                    String sRecId = null;
                    try {
                        // The two lookups are guarded separately, so an out-of-range
                        // frequencyIndex or a failing lookup leaves the value null instead of
                        // stopping the confirmation.
                        sRecId = getPeriodicityList().get(schedulingFormData.frequencyIndex).getEntityId();
                    } catch (Exception e) {
                    }
                    try {
                        sFrequencyRecValue = getPeriodicityList().get(schedulingFormData.frequencyIndex).getDescription();
                    } catch (Exception e) {
                    }

                    ScheduleInput scheduleInput = new ScheduleInput(
                            sRecId,
                            sFrequencyRecValue,
                            ScheduleInput.ScheduleType.fromId(schedulingFormData.mode + 1),
                            schedulingFormData.endOfMonth,
                            DateUtils.convertDisplayStartDateToServer(schedulingFormData.startDate),
                            DateUtils.convertDisplayStartDateToServer(schedulingFormData.endDate),
                            schedulingFormData.repeatCount);
                    input.setScheduleInput(scheduleInput);
                }
            }

            // When isTransactionAvailable is false, the input is built but nothing is stored and
            // the page does not advance.
            if (isTransactionAvailable) {
                TransactionWorkflowObject transactionWorkflowObject = TransactionWorkflowObject.buildChangeCardPaymentOptionsObject(generateDetailsList(input, sFrequencyRecValue),
                        getResources().getString(R.string.change_card_payment_options),
                        R.drawable.icon_credit_cards,
                        payloadValue);
                // The input and the summary object are both handed to the manager before nextPage
                // is called.
                managerFragment.getTransactionWorkflowPresenter().setTransactionInput(input);
                managerFragment.setTransactionWorkflowObject(transactionWorkflowObject);
                managerFragment.nextPage();
            }
        }
    };

    private boolean validateFields() {
        // A null list and an empty list are treated the same: the picker shows its error and
        // confirmation stops.
        if (cardPaymentOptionsPicker.getSelectedItems() == null) {
            cardPaymentOptionsPicker.showError();
            return false;
        } else if (cardPaymentOptionsPicker.getSelectedItems().isEmpty()) {
            cardPaymentOptionsPicker.showError();
            return false;
        }
        return true;
    }

    private ArrayList<Object> generateDetailsList(ChangeCardPaymentOptionsInput input, String sFrequencyRecValue) {
        ArrayList<Object> list = new ArrayList<>();

        // Rows are added only for non-empty values, so the summary may hold just the schedule rows
        // or nothing at all.
        if (!TextUtils.isEmpty(input.getNumber())) {
            list.add(new ObjectDetailValue(getResources().getString(R.string.loan_detail_financed_account),
                    selectedProduct.getName() + " - " + FormatterClass.formatStringToMaskedCardNumber(input.getNumber())));
        }

        // Only the details callback sets previousOption. If that response has not arrived, the
        // current-option row is left out.
        if (!TextUtils.isEmpty(previousOption)) {
            list.add(new ObjectDetailValue(getResources().getString(R.string.loan_detail_financed_amount), previousOption));
        }

        if (schedulingFragment != null) {
            // Reads the schedulingFormData field that the confirm listener assigns just before
            // this call. It is null when buildRecurrence returned null.
            ArrayList<Object> schedulesDetailsArray = getScheduleDetailsList(schedulingFormData, sFrequencyRecValue, ScheduleTransactionType.Payment);
            if (schedulesDetailsArray != null)
                list.addAll(schedulesDetailsArray);
        }
        return list;
    }

    @Override
    public void onProductSelected(Object object) {
        // The chooser hands its ProductInfo here (its number is masked for cards; its id is the card number). Its related account drives the details
        // request and the displayed account number.
        selectedProduct = (ProductInfo) object;
        managerFragment.getCreditCardAccountDetails(COMPONENT_TAG, selectedProduct.getRelatedAccount(), getCardsDetailsResult);
        cardAccountNumberTv.setText(selectedProduct.getRelatedAccount());
        if (listCards != null) {
            associatedChequingAccountTv.setText(getSelectedCard().getCurrentAccountNumber());
        }

        // Loading overlays stay visible until a product is chosen.
        rootView.hideLoadingView();
        if (superContainerView != null) {
            superContainerView.hideLoadingView();
        }
    }

    private Card getSelectedCard() {
        // A linear search comparing the product id with each card number that returns null when
        // none matches. listCards must be non-null here, which holds once the cards callback has
        // built the chooser.
        for (Card card : listCards) {
            if (selectedProduct.getId().equals(card.getCardNumber())) {
                return card;
            }
        }
        return null;
    }

    /**
     * Get card payment options result
     *
     * @return retrieve card payment options result
     */
    private ResponseManagerResult<List<CardOption>> onGetCardPaymentOptionsResult() {
        return new ResponseManagerResult<List<CardOption>>() {
            @Override
            public void onInterfaceResultSuccess(List<CardOption> cardOptionsList) {
                // The list is stored before the picker is filled, so picker position i matches
                // index i in this list. The confirm listener relies on this when reading the
                // selected position.
                cardPaymentOptionsList = cardOptionsList;
                List<PickerItem> optionsSpinnerItems = new ArrayList<>();
                for (int i = 0; i < cardOptionsList.size(); i++) {
                    try {
                        // Labels use the same conversion as the confirm payload, so "0.1" shows as
                        // "10 %". A value that fails to parse falls back to the option id followed
                        // by " %".
                        double optionValueDou = BigDecimal.valueOf(Double.parseDouble(cardOptionsList.get(i).getOptionValue())).movePointRight(2).doubleValue();
                        String payloadValue = (int) optionValueDou + " %";
                        optionsSpinnerItems.add(new PickerItem(payloadValue));

                    } catch (NumberFormatException nfe) {
                        optionsSpinnerItems.add(new PickerItem(cardOptionsList.get(i).getId() + " %"));
                    }

                }

                cardPaymentOptionsPicker.setListItems(optionsSpinnerItems);
                cardPaymentOptionsPicker.refresh();
                // Reapplies prefilled input that arrived before the options list existed.
                if (hasInitialData) {
                    fillWithData();
                }
            }

            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj errorObj) {
                // Retry resends the options request with the stored callback. The other button
                // leaves the flow through navigateToRoot.
                ButtonClickListener retryAction = this::retryGetCardPaymentOptions;
                ButtonClickListener navigateToRootAction = this::goToRoot;

                showAlertWithTwoButtons(null, errorMessage,
                        new AlertButtonObject(getResources().getString(R.string.alerts_try_again), retryAction),
                        new AlertButtonObject(getResources().getString(R.string.alerts_go_to_root), navigateToRootAction),
                        1, true);
            }

            private void retryGetCardPaymentOptions() {
                managerFragment.getCardPaymentOptions(COMPONENT_TAG, getCardOptionsResult);
            }

            private void goToRoot() {
                navigateToRoot();
            }
        };
    }

    /**
     * Get credit card details result
     *
     * @return retrieve credit card details result
     */
    private ResponseManagerResult<String> onGetCreditCardDetailsResult() {
        return new ResponseManagerResult<String>() {
            @Override
            public void onInterfaceResultSuccess(String creditCardLimit) {
                // The returned string is shown as the current option with " %" appended. It also
                // becomes a summary row in generateDetailsList.
                previousOption = creditCardLimit + " %";
                paymentOptionMonthTv.setText(previousOption);
            }

            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj errorObj) {
                ButtonClickListener retryAction = this::retryGetCreditCardDetails;
                ButtonClickListener navigateToRootAction = this::goToRoot;
                showAlertWithTwoButtons(null, errorMessage,
                        new AlertButtonObject(getResources().getString(R.string.alerts_try_again), retryAction),
                        new AlertButtonObject(getResources().getString(R.string.alerts_go_to_root), navigateToRootAction),
                        1, true);
            }

            private void retryGetCreditCardDetails() {
                // Retries with the selected product's related account, which was set before the
                // first details request was sent.
                managerFragment.getCreditCardAccountDetails(COMPONENT_TAG, selectedProduct.getRelatedAccount(), getCardsDetailsResult);
            }

            private void goToRoot() {
                navigateToRoot();
            }
        };
    }

    /**
     * Get credit card result
     *
     * @return retrieve credit card result
     */
    private ResponseManagerResult<List<Card>> onGetCreditCardResult() {
        return new ResponseManagerResult<List<Card>>() {
            @Override
            public void onInterfaceResultSuccess(List<Card> accountsList) {
                // Copies the response into a new list, which getSelectedCard later searches.
                listCards = new ArrayList<>(accountsList);
                ArrayList<Integer> preSelectedPositionList = new ArrayList<>();
                // Sets the chooser arguments: preselected position 1, page index 2, the manager's
                // transaction id and the choose-card title.
                preSelectedPositionList.add(1);
                Integer pageIndex = 2;
                ProductChooserPickerPageArgs productChooserPickerPageArgs = new ProductChooserPickerPageArgs(
                        accountNumber,
                        pageIndex,
                        preSelectedPositionList,
                        managerFragment.getTransactionId(),
                        getResources().getString(R.string.choose_card),
                        true, null);
                ProductChooserPicker picker = ProductChooserPicker.newInstance();
                picker.setPageArgs(productChooserPickerPageArgs);
                // The chooser reports the picked card back to this fragment through
                // onProductSelected.
                picker.setProductChooserInterface(ChangeCardPaymentOptionsStep1Fragment.this);

                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.accounts_datatable_container, picker, null);
                transaction.commit();

                // Clears loading only on the cards panel. The root view keeps its loading view
                // until a product is selected.
                accountChangeLimitView.hideLoadingView();
            }

            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj errorObj) {
                ButtonClickListener retryAction = this::retryGetCreditCards;
                ButtonClickListener navigateToRootAction = this::goToRoot;

                showAlertWithTwoButtons(null, errorMessage,
                        new AlertButtonObject(getResources().getString(R.string.alerts_try_again), retryAction),
                        new AlertButtonObject(getResources().getString(R.string.alerts_go_to_root), navigateToRootAction),
                        1, true);
            }

            private void retryGetCreditCards() {
                managerFragment.getCreditCards(COMPONENT_TAG, getCardsResult);
            }

            private void goToRoot() {
                navigateToRoot();
            }
        };
    }

    public static ChangeCardPaymentOptionsStep1Fragment newInstance() {
        return new ChangeCardPaymentOptionsStep1Fragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adds the details icon to the page's toolbar menu ids on each resume. It then asks the
        // base class to refresh the toolbar for this fragment.
        List<Integer> menuList = managerFragment.getApplicationPage().getToolbarPageConfigs().getListMenuIds();
        menuList.add(R.id.icon_action_details);
        managerFragment.getApplicationPage().getToolbarPageConfigs().setListMenuIds(menuList);
        updateToolbarMenuForExistingFragment();
    }
}
