/*
 * Runs the first step of a credit card cancellation. On creation it asks the parent manager for
 * the cancellation reasons and the user's credit cards. Reasons fill a picker, and the card list,
 * once loaded, brings up an embedded product chooser. Picking a product there calls back into this
 * fragment, which shows the card's name, masked number, account and dates. The confirm button
 * checks that a reason is chosen, then builds a CardCancellationInput and a details list from the
 * shown values. It hands both to the manager and moves to the next page.
 */
package com.obledor.android.ebankitdemo.Private.cards.creditCards.cancelCreditCard;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.input.creditCards.cardCancellation.CardCancellationInput;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.objects.cards.CardReason;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.FormatterClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep1Fragment;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserPicker;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserPickerPageArgs;
import com.obledor.android.ebankitdemo.components.productChooser.ProductInfo;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ProductChooserInterface;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.objects.PageData;

import java.util.ArrayList;
import java.util.List;

import app.picker.PickerItem;

public class CancelCreditCardStep1Fragment extends BaseTransactionStep1Fragment implements ProductChooserInterface {

    /**
     * Derived from the class hash, so every instance in a process shares the same tag; it is sent
     * with each manager request and with the cancellation input.
     */
    private final static Integer COMPONENT_TAG = CancelCreditCardStep1Fragment.class.hashCode();
    private SuperRelativeLayout rootView;
    private CancelCreditCardFragmentManager manager;
    private TextView creditCardNameTv;
    private TextView creditCardNumberTv;
    private TextView cardAccountNumberTv;
    private EbkPickerView cardCancelReasonPicker;
    private SuperRelativeLayout superContainerView;
    private SuperRelativeLayout cancelCardView;
    private ResponseManagerResult<List<CardReason>> cancellationReasonsResult;
    private ResponseManagerResult<List<Card>> cardsListResult;
    private String accountNumber;
    private TextView creditCardEmitionDateTv;
    private TextView creditCardExpiryDateTv;
    private ProductInfo selectedProduct;
    private List<Card> listCards;
    private List<CardReason> cardReasonsList;

    /**
     * Does nothing unless a product has been chosen and validation passes. When the picker reports
     * no selected positions, index 0 is used. For example, positions [2] select the third reason,
     * whose id and value feed the input and the summary.
     */
    private View.OnClickListener confirmCancellationClickEventListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (selectedProduct != null) {

                if (validateFields()) {
                    Integer selectedOptionIndex = 0;

                    if (!cardCancelReasonPicker.getSelectedPositions().isEmpty()) {
                        selectedOptionIndex = cardCancelReasonPicker.getSelectedPositions().get(0);
                    }

                    // The reason id goes into the request, while its display text is only used for
                    // the details list shown on the following page.
                    Integer motive = cardReasonsList.get(selectedOptionIndex).getId();
                    String motiveTxt = cardReasonsList.get(selectedOptionIndex).getValue();

                    CardCancellationInput input = new CardCancellationInput(COMPONENT_TAG, motive, selectedProduct.getId());
                    input.setAccountNumber(selectedProduct.getNumber());
                    input.setCurrency(selectedProduct.getCurrency());

                    // isTransactionAvailable comes from the base class; when it is false the click
                    // ends here without any message to the user.
                    if (isTransactionAvailable) {
                        TransactionWorkflowObject workflowObject = TransactionWorkflowObject.buildCardCancellationObject(input, generateDetailsList(input, motiveTxt), getResources().getString(R.string.credit_card_cancellation_min_height), R.drawable.ic_thr_cc);

                        // Input and workflow object are both stored before nextPage so they are
                        // already in place when the page changes.
                        manager.getTransactionWorkflowPresenter().setTransactionInput(input);
                        manager.setTransactionWorkflowObject(workflowObject);
                        manager.nextPage();
                    }
                }
            }
        }
    };

    public static CancelCreditCardStep1Fragment newInstance() {
        return new CancelCreditCardStep1Fragment();
    }

    @Override
    public void fillWithData(BaseTransactionInput input) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent is expected to be the flow's manager; this fragment registers itself as its
        // base view and as the receiver of product chooser selections.
        manager = (CancelCreditCardFragmentManager) getParentFragment();

        if (manager != null) {
            manager.setBaseView(this);
            manager.setProductChooserInterface(this);
        }

        // The preselected product number from the page data is later passed as the first argument
        // of the chooser's page args.
        PageData pageData = applicationPage.getPageData();

        if (pageData != null) {
            accountNumber = pageData.getSelectedProductNumber();
        }

        // A retained instance is kept across configuration changes, so fetched cards, reasons and
        // the selected product survive while only the view is rebuilt.
        setRetainInstance(true);
        getInitialData();
    }

    /**
     * The callbacks are kept in fields so that the retry buttons in the failure alerts re-issue
     * requests with the same callback objects.
     */
    private void getInitialData() {
        cancellationReasonsResult = onGetCancellationReasons();
        cardsListResult = onGetCardsListResult();
        manager.getCardCancellationReasons(COMPONENT_TAG, cancellationReasonsResult);
        manager.getCreditCards(COMPONENT_TAG, cardsListResult);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_card_cancellation_step_1, container, false);
        initializeElementsFromUI();

        return rootView;
    }

    private void initializeElementsFromUI() {
        superContainerView = rootView.findViewById(R.id.superContainerView);
        creditCardNameTv = rootView.findViewById(R.id.creditCardNameTv);
        creditCardNumberTv = rootView.findViewById(R.id.creditCardNumberTv);
        cardAccountNumberTv = rootView.findViewById(R.id.cardAccountNumberTv);
        creditCardEmitionDateTv = rootView.findViewById(R.id.creditCardEmitionDateTv);
        creditCardExpiryDateTv = rootView.findViewById(R.id.creditCardExpiryDateTv);

        cardCancelReasonPicker = rootView.findViewById(R.id.cardCancelReasonPicker);
        // Reasons may arrive before the view exists; in that case they are applied here once the
        // picker has been found.
        if (cardReasonsList != null) {
            setReasonItems(cardReasonsList);
        }
        cancelCardView = rootView.findViewById(R.id.cancelCardView);
        // While cards are still pending, only the card section shows a loading state; the cards
        // success callback hides it.
        if (listCards == null) {
            cancelCardView.showLoadingView();
        }

        EbkButton confirmCancellationButton = rootView.findViewById(R.id.confirmCancellationButton);

        confirmCancellationButton.setOnClickListener(confirmCancellationClickEventListener);

        // Root and container loaders are hidden right away, since only the card section waits on
        // data.
        rootView.hideLoadingView();

        if (superContainerView != null) {
            superContainerView.hideLoadingView();
        }
    }

    @Override
    public void formatSchedulingFragment(List listSteps) {

    }

    /**
     * On success, stores the cards for later date lookups and builds the chooser's page args.
     * These are the preselected account number, the values 2 and [1], the transaction id, a title
     * string, true and null. It then embeds the chooser in productsFrameLayout.
     */
    private ResponseManagerResult<List<Card>> onGetCardsListResult() {
        return new ResponseManagerResult<List<Card>>() {
            @Override
            public void onInterfaceResultSuccess(List<Card> cards) {
                listCards = cards;

                ArrayList<Integer> productAppTypeID = new ArrayList<>();
                productAppTypeID.add(1);

                ProductChooserPickerPageArgs pageArgs = new ProductChooserPickerPageArgs(accountNumber, 2, productAppTypeID, manager.getTransactionId(), getResources().getString(R.string.credit_card_choose_card), true, null);

                ProductChooserPicker productChooserPicker = ProductChooserPicker.newInstance();
                ((ProductChooserPicker) productChooserPicker).setPageArgs(pageArgs);
                ((ProductChooserPicker) productChooserPicker).setProductChooserInterface(CancelCreditCardStep1Fragment.this);

                // replace swaps out any chooser already in the frame, so a repeated success does
                // not stack pickers.
                getChildFragmentManager().beginTransaction().replace(R.id.productsFrameLayout, productChooserPicker, null).commit();

                cancelCardView.hideLoadingView();
            }

            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj error) {
                // Failure shows a two-button alert: retry requests the cards again with the same
                // callback, close returns to the root.
                ButtonClickListener retryListener = () -> manager.getCreditCards(COMPONENT_TAG, cardsListResult);
                ButtonClickListener closeListener = () -> navigateToRoot();
                showAlertWithTwoButtons(null, errorMessage, new AlertButtonObject(getResources().getString(R.string.retry), retryListener), new AlertButtonObject(getResources().getString(R.string.close), closeListener), 1, true);
            }
        };
    }

    @Override
    public void onProductSelected(Object response) {
        // The chooser hands back a ProductInfo; a different type would fail this cast.
        selectedProduct = (ProductInfo) response;
        creditCardNameTv.setText(selectedProduct.getName());
        creditCardNumberTv.setText(FormatterClass.formatStringToMaskedCardNumber(selectedProduct.getNumber()));
        cardAccountNumberTv.setText(selectedProduct.getRelatedAccount());

        // Dates come from the card whose card number equals the product id. The loop does not stop
        // early, so the last match wins. If none matches, the date views keep whatever text they
        // already had.
        if (listCards != null) {
            for (Card card : listCards) {
                if (selectedProduct.getId().equals(card.getCardNumber())) {
                    creditCardEmitionDateTv.setText(DateUtils.convertServerDateToDisplay(card.getIssueDate()));
                    creditCardExpiryDateTv.setText(DateUtils.convertServerDateToDisplay(card.getExpirationDate()));
                }
            }
        }
    }

    private ResponseManagerResult<List<CardReason>> onGetCancellationReasons() {
        return new ResponseManagerResult<List<CardReason>>() {
            @Override
            public void onInterfaceResultSuccess(List<CardReason> cardReasons) {
                // A null list is ignored without any alert, leaving any earlier reasons in place.
                if (cardReasons != null) {
                    cardReasonsList = cardReasons;
                    setReasonItems(cardReasons);
                }
            }

            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj error) {
                // Same retry/close alert as for cards, re-requesting only the reasons.
                ButtonClickListener retryListener = () -> manager.getCardCancellationReasons(COMPONENT_TAG, cancellationReasonsResult);
                ButtonClickListener closeListener = () -> navigateToRoot();
                showAlertWithTwoButtons(null, errorMessage, new AlertButtonObject(getResources().getString(R.string.retry), retryListener), new AlertButtonObject(getResources().getString(R.string.close), closeListener), 1, true);
            }
        };
    }

    /**
     * Items are added in list order, so a picker position indexes cardReasonsList directly;
     * refresh makes the picker show the new items.
     */
    private void setReasonItems(List<CardReason> cardReasons) {
        List<PickerItem> listItems = new ArrayList<>();

        for (CardReason cardReason : cardReasons) {
            listItems.add(new PickerItem(cardReason.getValue()));
        }

        cardCancelReasonPicker.setListItems(listItems);
        cardCancelReasonPicker.refresh();
    }

    /**
     * A null selection and an empty selection both count as no reason chosen: the picker shows its
     * error and false is returned.
     */
    private boolean validateFields() {

        boolean validFields = true;

        if (cardCancelReasonPicker.getSelectedItems() == null) {
            cardCancelReasonPicker.showError();
            validFields = false;
        } else if (cardCancelReasonPicker.getSelectedItems().isEmpty()) {
            cardCancelReasonPicker.showError();
            validFields = false;
        }

        return validFields;
    }

    /**
     * Builds label/value rows in the order card, account, issue date, due date, reason, skipping
     * any empty value. Except for the card, the values are read back from the text views, so the
     * summary matches what the screen displayed.
     */
    private ArrayList<Object> generateDetailsList(CardCancellationInput input, String motiv) {
        ArrayList<Object> detailsList = new ArrayList<>();

        if (!TextUtils.isEmpty(input.getCardNumber())) {
            // Combines the product name with the masked number from the input, e.g. a name, " - ",
            // then the masked digits.
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.credit_card_number), selectedProduct.getName() + " - " + FormatterClass.formatStringToMaskedCardNumber(input.getCardNumber())));
        }

        if (!TextUtils.isEmpty(cardAccountNumberTv.getText())) {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.credit_cards_account_number), String.valueOf(cardAccountNumberTv.getText())));
        }

        if (!TextUtils.isEmpty(creditCardEmitionDateTv.getText())) {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.credit_cards_issue_date), String.valueOf(creditCardEmitionDateTv.getText())));
        }

        if (!TextUtils.isEmpty(creditCardExpiryDateTv.getText())) {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.due_date), String.valueOf(creditCardExpiryDateTv.getText())));
        }

        if (!TextUtils.isEmpty(motiv)) {
            detailsList.add(new ObjectDetailValue(getResources().getString(R.string.motiv), motiv));
        }

        return detailsList;
    }
}
