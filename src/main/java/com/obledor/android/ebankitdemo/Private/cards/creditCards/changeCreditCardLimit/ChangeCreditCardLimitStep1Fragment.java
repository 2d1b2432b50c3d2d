/*
 * Runs the first step of a credit card limit change. On creation it registers itself with the
 * parent manager fragment, reads any preselected product number from the page data, and requests
 * the card list. When the cards arrive, it embeds a product chooser, and picking a card fills the
 * account, current limit and currency labels from the matching Card. The confirm button validates
 * the amount and the optional scheduling form, builds a ChangeCreditCardLimitInput with an
 * optional ScheduleInput, and passes it to the manager's workflow with a details list before
 * moving to the next page.
 */
package com.obledor.android.ebankitdemo.Private.cards.creditCards.changeCreditCardLimit;

import kotlin.collections.CollectionsKt;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;
import app.picker.PickerItem;

import validation.ValidationBinder;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.input.creditCards.changeLimit.ChangeCreditCardLimitInput;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;
import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.utils.CurrencyUtils;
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

import java.util.ArrayList;
import java.util.List;

import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.NumberValidationConstraint;

import zalvinor.FragmentTransactionUtils;

import picker.FrequencyFragment;

public class ChangeCreditCardLimitStep1Fragment extends BaseTransactionStep1Fragment<ChangeCreditCardLimitInput> implements ProductChooserInterface {

    /**
     * The class hash code is the same for every instance, and the same tag is sent both on the
     * first card request and on each retry.
     */
    private final static Integer COMPONENT_TAG = ChangeCreditCardLimitStep1Fragment.class.hashCode();

    /**
     * Set from the parent fragment in onCreate; it is used for the card request, the transaction
     * id, the scheduling permission, the workflow presenter and page navigation.
     */
    private ChangeCreditCardLimitTransactionManagerFragment managerFragment;
    //Local p-values/objects
    private SuperRelativeLayout rootView;
    /**
     * Set only by onProductSelected; the confirm click needs it to be non-null before it builds
     * any input.
     */
    private ProductInfo selectedProduct;
    /**
     * Stays null until the card request succeeds, so a selection made earlier only updates the
     * account number label.
     */
    private List<Card> listCards;
    /**
     * Kept as a field so that the retry action in the failure alert can reuse the same callback
     * instance.
     */
    private ResponseManagerResult<List<Card>> getCreditCardsResult;
    /**
     * Filled only when confirm is clicked and a scheduling fragment exists; generateDetailsList
     * then reads it in the same click.
     */
    private FrequencyFragment.Recurrence schedulingFormData;

    //UI p-values/objects
    private TextView cardAccountNumberTv;
    private TextView associatedChequingAccountTv;
    private TextView currentCardAccountLimitTv;
    private EbkEditTextView amountLimitCetv;
    private TextView cardLimitAmountCurrencyLabelTv;
    private FrequencyFragment schedulingFragment;
    /**
     * Preselected product number from the page data; it stays null when there is no page data and
     * is passed to the chooser as its initial selection.
     */
    private String accountNumber;
    /**
     * Raw credit limit string of the selected card; it goes unformatted into the input and into
     * the details list.
     */
    private String previousLimit;
    private String previousLimitFormatted;

    public ChangeCreditCardLimitStep1Fragment() {
    }

    public static ChangeCreditCardLimitStep1Fragment newInstance() {
        return new ChangeCreditCardLimitStep1Fragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        //Initialize Manger Fragment for this class
        super.onCreate(savedInstanceState);
        // The parent must be the manager fragment type, or this cast throws; this fragment then
        // receives both the base view and the product chooser callbacks.
        this.managerFragment = (ChangeCreditCardLimitTransactionManagerFragment) getParentFragment();
        if (this.managerFragment != null) {
            this.managerFragment.setBaseView(this);
            this.managerFragment.setProductChooserInterface(this);
        }

        // A retained instance keeps fields such as listCards and selectedProduct across
        // configuration changes instead of rebuilding them.
        setRetainInstance(true);

        PageData pageData = this.managerFragment.getApplicationPage().getPageData();
        if (pageData != null) {
            accountNumber = pageData.getSelectedProductNumber();
        }

        // The card request starts from onCreate, before any view exists; the success callback only
        // uses the child fragment manager, not the labels.
        getInitialData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching, and initializeElementsFromUI must come after this line
        // because it looks up every view inside rootView.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.change_credit_limit_step_1_fragment, container, false);
        initializeElementsFromUI();
        return rootView;
    }

    private void getInitialData() {
        getCreditCardsResult = onGetListCardsTransactionResult();
        managerFragment.getCreditCards(COMPONENT_TAG, getCreditCardsResult);
    }

    private ResponseManagerResult<List<Card>> onGetListCardsTransactionResult() {
        return new ResponseManagerResult<List<Card>>() {
            @Override
            public void onInterfaceResultSuccess(List<Card> o) {
                // The received list is copied into a new ArrayList, so later changes to the
                // caller's list do not affect the lookups in onProductSelected.
                listCards = new ArrayList<>(o);

                ArrayList<Integer> cardStates = new ArrayList<>();
                cardStates.add(1);

                // The chooser receives the preselected account number, the constant 2, a
                // one-element state list holding 1, the manager's transaction id, the title, true
                // and null, in that order.
                ProductChooserPickerPageArgs fragmentArgs = new ProductChooserPickerPageArgs(accountNumber, 2,
                        cardStates, managerFragment.getTransactionId(),
                        getResources().getString(R.string.picker_title_select_card), true, null);
                ProductChooserPicker productChooserPickerFragment = ProductChooserPicker.newInstance();
                productChooserPickerFragment.setPageArgs(fragmentArgs);
                productChooserPickerFragment.setProductChooserInterface(ChangeCreditCardLimitStep1Fragment.this);
                FragmentManager childFragmentManager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
                // replace swaps out any chooser already in the placeholder, so a second success
                // after a retry does not stack two pickers.
                fragmentTransaction.replace(R.id.frag_product_chooser_placeholder, productChooserPickerFragment, null);
                fragmentTransaction.commit();
            }

            @Override
            public void onInterfaceResultFailed(String code, ErrorObj result) {
                // Retry repeats the same request with the same tag and callback; the other button
                // leaves the flow through navigateToRoot.
                ButtonClickListener positiveAction = () -> managerFragment.getCreditCards(COMPONENT_TAG, getCreditCardsResult);
                ButtonClickListener negativeAction = () -> navigateToRoot();
                showAlertWithTwoButtons(null, code,
                        new AlertButtonObject(getResources().getString(R.string.alert_retry), positiveAction),
                        new AlertButtonObject(getResources().getString(R.string.main_menu_back_button), negativeAction), 1, true);
            }
        };
    }

    @Override
    public void fillWithData(ChangeCreditCardLimitInput ChangeCreditCardLimitInput) {
        // No data to be restored
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onProductSelected(Object product) {
        // The chooser must deliver a ProductInfo; any other object makes this cast throw
        // ClassCastException.
        selectedProduct = (ProductInfo) product;
        cardAccountNumberTv.setText(selectedProduct.getRelatedAccount());

        if (listCards != null) {

            // The match compares the product id with each card number and stops at the first hit;
            // if no card matches, the labels and previousLimit keep their earlier values.
            for (Card currListCard : listCards) {

                if (selectedProduct.getId().equals(currListCard.getCardNumber())) {
                    associatedChequingAccountTv.setText(currListCard.getCurrentAccountNumber());
                    previousLimit = currListCard.getCreditLimit();
                    try {
                        // For example, currency "EUR" and limit "1500.00" are parsed to 1500.0 and
                        // then formatted with that currency's pattern. A null or non-numeric limit
                        // skips formatting, and previousLimitFormatted takes the raw limit instead.
                        previousLimitFormatted = CurrencyUtils.formatCurrencyWithPattern(currListCard.getCurrency(), Double.parseDouble(previousLimit));
                    } catch (NullPointerException | NumberFormatException e) {
                        previousLimitFormatted = previousLimit;
                    }
                    currentCardAccountLimitTv.setText(previousLimitFormatted);
                    // The currency label shows the card's own currency code, while the confirm
                    // step takes its currency from selectedProduct.
                    cardLimitAmountCurrencyLabelTv.setText(currListCard.getCurrency());
                    break;
                }
            }
        }
    }


    @Override
    public void formatSchedulingFragment(List<GenericItem> periodicityList) {
        // The scheduler appears only when the manager allows scheduling and a list was given;
        // otherwise the placeholder's visibility stays as it is.
        if (managerFragment.allowSchedule() && periodicityList != null) {
            ArrayList<PickerItem> valuesToHighlight = new ArrayList<>();
            for (int i = 0; i < periodicityList.size(); i++) {
                // Descriptions are added in list order, so a picker index corresponds to a
                // position in the periodicity list.
                valuesToHighlight.add(new PickerItem(periodicityList.get(i).getDescription()));
            }
            rootView.findViewById(R.id.scheduler_placeholder).setVisibility(View.VISIBLE);

            schedulingFragment = FrequencyFragment.newInstance(valuesToHighlight);
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = FragmentTransactionUtils.beginTransaction(fragmentManager, fragmentManager);
            fragmentTransaction.replace(R.id.scheduler_placeholder, schedulingFragment, null);
            fragmentTransaction.commit();
        }
    }

    private void initializeElementsFromUI() {
        // The nested scroller may be missing from the layout, so it is null-checked before its
        // loading view is hidden, while the outer root is always hidden.
        SuperRelativeLayout _rootView = rootView.findViewById(R.id.root_scroller);
        cardAccountNumberTv = rootView.findViewById(R.id.card_account_number_tv);
        associatedChequingAccountTv = rootView.findViewById(R.id.associated_checking_account_tv);
        currentCardAccountLimitTv = rootView.findViewById(R.id.card_current_limit_amount_tv);
        amountLimitCetv = rootView.findViewById(R.id.amount_cetv);
        // The amount must parse as a number strictly greater than 0.0; for example, 0 or a
        // negative value fails validateEditText.
        ValidationBinder.bind(CollectionsKt.arrayListOf(new NumberValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0.0, null)), amountLimitCetv);
        cardLimitAmountCurrencyLabelTv = rootView.findViewById(R.id.card_limit_currency_label_tv);
        EbkButton confirmChangesBtn = rootView.findViewById(R.id.bt_submit);
        // The listener field is assigned by its initializer during construction, so it is already
        // set when this runs from onCreateView.
        confirmChangesBtn.setOnClickListener(confirmChangesClickEventListener);
        rootView.hideLoadingView();
        if (_rootView != null) {
            _rootView.hideLoadingView();
        }
    }

    private View.OnClickListener confirmChangesClickEventListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Validation runs before the product check, so field errors still show when no card is
            // chosen; either failure shows the empty-fields warning.
            if (validateCommonFields() && selectedProduct != null) {
                // The entered text is passed unparsed, together with the raw previous limit and
                // the product currency.
                ChangeCreditCardLimitInput changeCreditCardLimitInput = new ChangeCreditCardLimitInput(selectedProduct.getId(), amountLimitCetv.getText(), previousLimit, selectedProduct.getCurrency());
                changeCreditCardLimitInput.setAccountNumber(selectedProduct.getNumber());

                // The empty string means no schedule; once a recurrence is built it becomes null,
                // and it gets a description only if the lookup below succeeds.
                String scheduleFrequency = "";
                if (schedulingFragment != null) {
                    schedulingFormData = schedulingFragment.buildRecurrence();
                    if (schedulingFormData != null) {
                        scheduleFrequency = null;

                        String periodicityId = null;
                        // A bad index, a null list or a non-GenericItem element is swallowed here,
                        // which leaves periodicityId null.
                        try {
                            periodicityId = ((GenericItem) getPeriodicityList().get(schedulingFormData.frequencyIndex)).getEntityId();
                        } catch (Exception ex) {
                        }
                        try {
                            scheduleFrequency = ((GenericItem) getPeriodicityList().get(schedulingFormData.frequencyIndex)).getDescription();
                        } catch (Exception ex) {
                        }

                        ScheduleInput scheduleInput = new ScheduleInput(
                                periodicityId,
                                scheduleFrequency,
                                ScheduleInput.ScheduleType.fromId(schedulingFormData.mode + 1),//In FE is mode count starts with 0!
                                schedulingFormData.endOfMonth,
                                DateUtils.convertDisplayStartDateToServer(schedulingFormData.startDate),
                                DateUtils.convertDisplayStartDateToServer(schedulingFormData.endDate),
                                schedulingFormData.repeatCount);

                        changeCreditCardLimitInput.setScheduleInput(scheduleInput);
                    }

                }

                // When the inherited flag is false, a valid click does nothing further and shows
                // no message.
                if (isTransactionAvailable) {

                    TransactionWorkflowObject transactionWorkflowObject = TransactionWorkflowObject.buildChangeCreditLimitObject(changeCreditCardLimitInput,
                            generateDetailsList(changeCreditCardLimitInput, scheduleFrequency),
                            getResources().getString(R.string.transaction_type_category_cards),
                            R.drawable.ic_creditcard);

                    // The input is set on the presenter and the workflow object on the manager
                    // before nextPage, so the next step can read both.
                    managerFragment.getTransactionWorkflowPresenter().setTransactionInput(changeCreditCardLimitInput);
                    managerFragment.setTransactionWorkflowObject(transactionWorkflowObject);
                    managerFragment.nextPage();
                }
            } else {
                showDialogTopWarningMessage(getResources().getString(R.string.empty_fields_message));
            }

        }
    };

    /**
     * All earlier errors are cleared first so stale messages disappear, and both checks run
     * without short-circuiting so that every invalid field shows its error in one pass.
     */
    private boolean validateCommonFields() {
        boolean isNextEnable = true;
        amountLimitCetv.hideError();
        if (schedulingFragment != null) {
            schedulingFragment.frequencyPicker.hideError();
            schedulingFragment.repeatPicker.hideError();
            schedulingFragment.numberInput.hideError();
            schedulingFragment.endDatePicker.hideError();
        }
        if (amountLimitCetv.validateEditText()) {
        } else {
            isNextEnable = false;
        }
        if (schedulingFragment != null) {
            //Check the scheduling form fields
            if (!schedulingFragment.validateFields()) {
                isNextEnable = false;
            }
        }
        return isNextEnable;
    }

    /**
     * For example, a card named "Gold" gives "Gold - " followed by the masked card number. Each
     * entry is added only when its value is non-empty, and schedule rows are appended only if a
     * scheduling fragment exists.
     */
    private ArrayList<Object> generateDetailsList(ChangeCreditCardLimitInput changeCreditCardLimitInput, String scheduleFrequency) {

        ArrayList<Object> details = new ArrayList<>();

        if (!TextUtils.isEmpty(changeCreditCardLimitInput.getCardNumber())) {
            details.add(new ObjectDetailValue(getResources().getString(R.string.credit_card_number_label), (selectedProduct.getName() + " - " + FormatterClass.formatStringToMaskedCardNumber(changeCreditCardLimitInput.getCardNumber()))));
        }

        if (!TextUtils.isEmpty(previousLimit)) {
            details.add(new ObjectDetailValue(getResources().getString(R.string.anterior_limit_label), previousLimit));
        }

        if (schedulingFragment != null) {
            // Uses the recurrence built in the same confirm click, with the frequency description
            // and the Transfer schedule type.
            ArrayList<Object> periodicityDetails = getScheduleDetailsList(schedulingFormData, scheduleFrequency, ScheduleTransactionType.Transfer);
            if (periodicityDetails != null)
                details.addAll(periodicityDetails);
        }

        return details;
    }
}
