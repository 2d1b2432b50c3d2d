/*
 * Converts an amount between a base currency and a quotation currency using a single buy rate
 * fetched from the server. onCreate reads any preset currency pair from page data, and
 * onCreateView wires the two pickers, the two amount fields and their watchers, then requests the
 * currency list. onGetCurrenciesSuccess resolves a default pair, fills both pickers and requests
 * rates. onGetExchangesSuccess stores the matching Exchange and recomputes the quotation amount.
 * After that, typing in either field converts in the matching direction, and picking a currency
 * requests new rates. Two shared ignore flags keep each watcher from reacting to text that the
 * other one writes programmatically.
 */
package com.obledor.android.ebankitdemo.Private.exchange;

import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.ebankit.com.uicomponents.pickerView.PickerDialogFragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.obledor.android.core.features.presenters.currencies.CurrenciesPresenter;
import com.obledor.android.core.features.presenters.exchanges.ExchangesPresenter;
import com.obledor.android.core.features.views.currencies.CurrenciesView;
import com.obledor.android.core.features.views.exchanges.ExchangesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.exchanges.ExchangesInput;
import com.obledor.android.core.model.network.objects.currencies.Currency;
import com.obledor.android.core.model.network.objects.exchanges.Exchange;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currencies.ResponseCurrencies;
import com.obledor.android.core.model.network.response.exchanges.ResponseExchanges;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.exchange.CurrencyPickerAdapterItem;
import com.obledor.android.ebankitdemo.adapters.exchange.CurrencySelectionPickerAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.objects.PageData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

import app.picker.BasePickerAdapter;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;

import org.joda.time.DateTime;

public class ExchangeCalculatorFragment extends BaseFragment implements CurrenciesView, ExchangesView {

    /**
     * Moxy fills these through ExchangeCalculatorFragment$$PresentersBinder, which assigns them
     * directly, so they cannot be private.
     */
    @InjectPresenter
    CurrenciesPresenter currenciesPresenter;
    @InjectPresenter
    ExchangesPresenter exchangesPresenter;

    /**
     * Keys looked up in the page data's otherData map in onCreate to preselect the currency pair.
     */
    public static final String BASE_CURRENCY = "BASE_CURRENCY";
    public static final String QUOTATION_CURRENCY = "QUOTATION_CURRENCY";

    /**
     * The class hashCode, so every instance in a process shares one value; it is passed with every
     * currencies and exchanges request input.
     */
    private static final Integer COMPONENT_TAG = ExchangeCalculatorFragment.class.hashCode();

    private SuperRelativeLayout rootView;

    private EbkPickerView baseCurrencyPicker;
    private EbkPickerView quotationCurrencyPicker;
    private PickerDialogFragment.SelectionListener baseCurrencyPickerDialogInterface;
    private PickerDialogFragment.SelectionListener quotationCurrencyPickerDialogInterface;
    private CurrencySelectionPickerAdapter baseCurrencySelectionPickerAdapter;
    private CurrencySelectionPickerAdapter quotationCurrencySelectionPickerAdapter;
    private ImageView baseCurrencyPickerImage;
    private TextView baseCurrencyTv;
    private EbkEditTextView baseCurrencyValueCetv;
    private ImageView quotationCurrencyPickerImage;
    private TextView quotationCurrencyTv;
    private EbkEditTextView quotationCurrencyValueCetv;

    private String baseCurrency;
    private String quotationCurrency;
    /**
     * The Exchange entry whose currency equals quotationCurrency; its buy rate drives all
     * conversions. It stays null until an exchanges response contains that currency, and
     * currencyConverter does nothing while it is null. A later response with no matching entry
     * leaves the previous value in place.
     */
    private Exchange selectedQuotationCurrency;
    private TextWatcher baseCurrencyTextWatcher;
    private TextWatcher quotationCurrencyTextWatcher;

    /**
     * When a flag is true, that field's watcher skips its work. Both flags are raised around every
     * programmatic update, so a setText made by the converter does not start the reverse
     * conversion.
     */
    private boolean ignoreBaseTextWatcher = false;
    private boolean ignoreQuotationTextWatcher = false;

    private void applyTextWatchers(){
        //Set base currency value edit text view textWatcher
        baseCurrencyTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: the user types into the base field, so this watcher raises both flags
                // and currencyConverter(0) writes the quotation field. The quotation watcher fires
                // on that write, sees its flag is set and returns. Both flags are lowered only
                // afterwards.
                if(!ignoreBaseTextWatcher){
                    ignoreBaseTextWatcher = true;
                    ignoreQuotationTextWatcher = true;
                    // Empty input clears both fields. Clearing the base field here does not loop,
                    // because the flags are still raised.
                    if(s != null && !TextUtils.isEmpty(s)) {
                        currencyConverter(0);
                    }else{
                        baseCurrencyValueCetv.setText("");
                        quotationCurrencyValueCetv.setText("");
                    }
                    ignoreBaseTextWatcher = false;
                    ignoreQuotationTextWatcher = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        };
        baseCurrencyValueCetv.setTextWatcherValidator(baseCurrencyTextWatcher);

        //Set quotation currency value edit text view textWatcher
        quotationCurrencyTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!ignoreQuotationTextWatcher){
                    ignoreBaseTextWatcher = true;
                    ignoreQuotationTextWatcher = true;
                    if(s != null && !TextUtils.isEmpty(s)) {
                        // Mode 1 converts the typed quotation amount back into the base field.
                        currencyConverter(1);
                    }else{
                        baseCurrencyValueCetv.setText("");
                        quotationCurrencyValueCetv.setText("");
                    }
                    ignoreBaseTextWatcher = false;
                    ignoreQuotationTextWatcher = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        };
        quotationCurrencyValueCetv.setTextWatcherValidator(quotationCurrencyTextWatcher);
    }

    /*
     * mode = 0 ~ base to quotation
     * mode = 1 ~ quotation to base
     */
    private void currencyConverter(int mode){
        // Before any rate has arrived, neither the labels nor the amounts change.
        if(selectedQuotationCurrency != null) {
            // The labels show the rate both ways. For example, a buy rate of 2 gives 1 base = 2
            // quotation on the first label and 1 quotation = 0.5 base on the second.
            String baseToQuotationTextViewStr = "1 " + baseCurrency + " = " + CurrencyUtils.formatCurrencyWithoutSymbol(String.valueOf(selectedQuotationCurrency.getExchangeBuy()), 4, true, true) + " " + quotationCurrency;
            baseCurrencyTv.setText(baseToQuotationTextViewStr);

            String quotationToBaseTextViewStr = "1 " + quotationCurrency + " = " + CurrencyUtils.formatCurrencyWithoutSymbol(String.valueOf(1 / selectedQuotationCurrency.getExchangeBuy()), 4, true, true) + " " + baseCurrency;
            quotationCurrencyTv.setText(quotationToBaseTextViewStr);

            double baseEditText;
            double quotationEditText;

            // Both fields are parsed in either mode. Empty text counts as 0. Text that
            // Double.parseDouble rejects is passed once through
            // CurrencyUtils.formatCurrencyWithoutSymbol and parsed again, and a second
            // NumberFormatException is not caught here.
            try {
                baseEditText = baseCurrencyValueCetv.getText().equals("") ? Double.parseDouble("0") : Double.parseDouble(baseCurrencyValueCetv.getText());
            }catch (NumberFormatException e){
                baseEditText = Double.parseDouble(CurrencyUtils.formatCurrencyWithoutSymbol(baseCurrencyValueCetv.getText(), 4, false, false));
            }

            try {
                quotationEditText = quotationCurrencyValueCetv.getText().equals("") ? Double.parseDouble("0") : Double.parseDouble(quotationCurrencyValueCetv.getText());
            }catch (NumberFormatException e){
                quotationEditText = Double.parseDouble(CurrencyUtils.formatCurrencyWithoutSymbol(quotationCurrencyValueCetv.getText(), 4, false, false));
            }

            // Mode 0 sets quotation = base × buy rate, so 10 at a rate of 1.1 gives 11. Mode 1
            // sets base = quotation ÷ buy rate, so 11 at 1.1 gives 10. Any other mode value
            // updates only the labels.
            if(mode == 0){
                quotationCurrencyValueCetv.setText(CurrencyUtils.formatCurrencyWithoutSymbol(String.valueOf(baseEditText * selectedQuotationCurrency.getExchangeBuy()), 4, false, false));
            }
            if(mode == 1){
                baseCurrencyValueCetv.setText(CurrencyUtils.formatCurrencyWithoutSymbol(String.valueOf(quotationEditText / selectedQuotationCurrency.getExchangeBuy()), 4, false, false));
            }
        }
    }

    /**
     * Finds the base picker and the icon inside it, registers a listener that adopts the first
     * selected item's description as baseCurrency, and builds the adapter. The adapter's list is
     * filled later, in onGetCurrenciesSuccess.
     */
    private void formatBaseCurrencyPicker(){
        baseCurrencyPicker = rootView.findViewById(R.id.baseCurrencyPicker);
        baseCurrencyPickerImage = baseCurrencyPicker.findViewById(R.id.baseAccountImage);
        baseCurrencyPickerDialogInterface = new PickerDialogFragment.SelectionListener() {
            @Override
            public void applySelectedItems(ArrayList<?> list) {
                // With nothing selected, the current currency and rates are kept.
                if (list == null || list.isEmpty()) {
                    return;
                }
                CurrencyPickerAdapterItem selectedItem = (CurrencyPickerAdapterItem) list.get(0);
                baseCurrency = selectedItem.description;
                updateBaseCurrencyPickerImage();
                // Any change of currency invalidates the stored rate, so new rates are requested
                // for the new pair.
                getExchanges(baseCurrency, quotationCurrency);
            }
        };
        baseCurrencyPicker.setPickerDialogInterface(baseCurrencyPickerDialogInterface);
        baseCurrencySelectionPickerAdapter = new CurrencySelectionPickerAdapter(getContext(),
                new BasePickerAdapter.ItemClickCallback<CurrencyPickerAdapterItem>() {
                    @Override
                    public void onClick(View view, int position, CurrencyPickerAdapterItem item) {
                        // Marks only the clicked item as checked, matched by equals, and unchecks
                        // all the others. getSelectedItems therefore hands a single choice to the
                        // selection listener.
                        List<CurrencyPickerAdapterItem> pickerItems = baseCurrencySelectionPickerAdapter.getList();
                        for (CurrencyPickerAdapterItem pickerViewItem : pickerItems) {
                            if (pickerViewItem.equals(item)) {
                                pickerViewItem.isChecked = true;
                                item = pickerViewItem;
                            } else {
                                pickerViewItem.isChecked = false;
                            }
                        }
                        baseCurrencyPickerDialogInterface.applySelectedItems(baseCurrencySelectionPickerAdapter.getSelectedItems());
                        baseCurrencyPicker.refresh();
                        DialogFragment dialogFragment = baseCurrencyPicker.dialogFragment;
                        // The dialog is dismissed only if the picker currently holds one.
                        if (dialogFragment != null) {
                            dialogFragment.dismiss();
                        }
                    }
                }, getActivity());
    }

    /**
     * Mirrors formatBaseCurrencyPicker for the quotation side. The icon id is looked up inside
     * this picker's own view, so it does not collide with the base picker's icon.
     */
    private void formatQuotationCurrencyPicker(){
        quotationCurrencyPicker = rootView.findViewById(R.id.quotationCurrencyPicker);
        quotationCurrencyPickerImage = quotationCurrencyPicker.findViewById(R.id.baseAccountImage);
        quotationCurrencyPickerDialogInterface = new PickerDialogFragment.SelectionListener() {
            @Override
            public void applySelectedItems(ArrayList<?> list) {
                if (list == null || list.isEmpty()) {
                    return;
                }
                CurrencyPickerAdapterItem selectedItem = (CurrencyPickerAdapterItem) list.get(0);
                // The description field is what the rest of the code treats as the quotation
                // currency code.
                quotationCurrency = selectedItem.description;
                updateQuotationCurrencyPickerImage();
                getExchanges(baseCurrency, quotationCurrency);
            }
        };
        quotationCurrencyPicker.setPickerDialogInterface(quotationCurrencyPickerDialogInterface);
        quotationCurrencySelectionPickerAdapter = new CurrencySelectionPickerAdapter(getContext(),
                new BasePickerAdapter.ItemClickCallback<CurrencyPickerAdapterItem>() {
                    @Override
                    public void onClick(View view, int position, CurrencyPickerAdapterItem item) {
                        // Single-selection logic, the same as on the base picker.
                        List<CurrencyPickerAdapterItem> pickerItems = quotationCurrencySelectionPickerAdapter.getList();
                        for (CurrencyPickerAdapterItem pickerViewItem : pickerItems) {
                            if (pickerViewItem.equals(item)) {
                                pickerViewItem.isChecked = true;
                                item = pickerViewItem;
                            } else {
                                pickerViewItem.isChecked = false;
                            }
                        }
                        quotationCurrencyPickerDialogInterface.applySelectedItems(quotationCurrencySelectionPickerAdapter.getSelectedItems());
                        quotationCurrencyPicker.refresh();
                        DialogFragment dialogFragment = quotationCurrencyPicker.dialogFragment;
                        if (dialogFragment != null) {
                            dialogFragment.dismiss();
                        }
                    }
                }, getActivity());
    }

    /**
     * The result arrives in onGetCurrenciesSuccess or onGetCurrenciesFailed.
     */
    private void getCurrencies(){
        BaseInput currenciesInput = new BaseInput(COMPONENT_TAG, null);
        currenciesPresenter.getCurrencies(currenciesInput);
    }

    /**
     * Asks for the rates of the pair on the current date as formatted by DateUtils. The answer
     * arrives in onGetExchangesSuccess or onGetExchangesFailed.
     */
    private void getExchanges(String baseCurrency, String quotationCurrency){
        ExchangesInput exchangesInput = new ExchangesInput(COMPONENT_TAG, null, baseCurrency,
                DateUtils.getDateStringToServer(DateTime.now()), quotationCurrency, null);
        exchangesPresenter.getExchanges(exchangesInput);
    }

    private void updateBaseCurrencyPickerImage(){
        // Reuses the icon lookup of ExchangeRatesFragment for the current base code.
        baseCurrencyPickerImage.setImageDrawable(ExchangeRatesFragment.matchIconToCurrency(baseCurrency, getActivity()));
    }

    private void updateQuotationCurrencyPickerImage(){
        quotationCurrencyPickerImage.setImageDrawable(ExchangeRatesFragment.matchIconToCurrency(quotationCurrency, getActivity()));
    }

    public static ExchangeCalculatorFragment newInstance() {
        return new ExchangeCalculatorFragment();
    }

    @Override
    public void formatToolbarIcons() {
        super.formatToolbarIcons();
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    /**
     * Keeps the text before the first "(" and drops the character just before it, so "Euro (EUR)"
     * becomes "Euro". With no "(" at all, or a "(" at index 0, the end index is negative and
     * substring throws StringIndexOutOfBoundsException.
     */
    public static String formatDescriptionRemoveName(String description){
        return description.substring(0, description.indexOf("(") - 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this fragment instance across configuration changes, so the chosen currencies and
        // the stored rate survive.
        setRetainInstance(true);

        // Missing page data or missing keys leave the currencies null. onGetCurrenciesSuccess then
        // fills them from the server default or from fallbacks.
        PageData pageData = getPageData();
        if (pageData != null) {
            HashMap<String, Object> otherData = pageData.getOtherData();
            if (otherData != null) {
                baseCurrency = (String) otherData.get(BASE_CURRENCY);
                quotationCurrency = (String) otherData.get(QUOTATION_CURRENCY);
            }
        }

        formatToolbarIcons();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be assigned before the picker setup below, because both setup methods
        // search inside it.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.ebk_component_exchange_calculator, container, false);

        formatBaseCurrencyPicker();
        formatQuotationCurrencyPicker();

        baseCurrencyTv = rootView.findViewById(R.id.baseCurrencyTv);
        quotationCurrencyTv = rootView.findViewById(R.id.quotationCurrencyTv);

        baseCurrencyValueCetv = rootView.findViewById(R.id.baseCurrencyValueCetv);
        // The starting amounts are set before applyTextWatchers runs, so these writes start no
        // conversion.
        baseCurrencyValueCetv.setText("1.000");
        // When the base field gains focus, the quotation field's current text is reformatted with
        // different formatting flags than the converter uses.
        baseCurrencyValueCetv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus){
                    if(!quotationCurrencyValueCetv.getText().isEmpty()) {
                        quotationCurrencyValueCetv.setText(CurrencyUtils.formatCurrencyWithoutSymbol(quotationCurrencyValueCetv.getText(), 4, true, false));
                    }
                }
            }
        });

        quotationCurrencyValueCetv = rootView.findViewById(R.id.quotationCurrencyValueCetv);
        quotationCurrencyValueCetv.setText("0.000");
        // Mirror of the base listener: on focus, the base field's text is reformatted.
        quotationCurrencyValueCetv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus){
                    if(!baseCurrencyValueCetv.getText().isEmpty()) {
                        baseCurrencyValueCetv.setText(CurrencyUtils.formatCurrencyWithoutSymbol(baseCurrencyValueCetv.getText(), 4, true, false));
                    }
                }
            }
        });

        // A tap on either field clears both amounts so that a new value can be typed from scratch.
        baseCurrencyValueCetv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseCurrencyValueCetv.setText("");
                quotationCurrencyValueCetv.setText("");
            }
        });

        quotationCurrencyValueCetv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseCurrencyValueCetv.setText("");
                quotationCurrencyValueCetv.setText("");
            }
        });

        // Attached only after the starting values and listeners are in place.
        applyTextWatchers();

        // Starts the request chain: currencies first, then rates once a pair is known.
        getCurrencies();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the action bar title on every resume.
        setActionBarTitle(getTitleCurrentPage());
    }

    @Override
    public void onGetCurrenciesSuccess(ResponseCurrencies response) {
        List<Currency> currencies;
        // A missing result returns silently and leaves both pickers empty.
        if (response == null || response.getResult() == null || response.getResult().getCurrencies() == null) {
            return;
        }
        currencies = response.getResult().getCurrencies();
        // Removes only the first entry named "CLF". This changes the response's own list, which is
        // then used for both pickers.
        for(int i = 0; i < currencies.size(); i++){
            if(currencies.get(i).getName().equals("CLF")){
                currencies.remove(i);
                break;
            }
        }

        // Priority is page data, then the server default, then "EUR". Only a null baseCurrency
        // takes the server default, so an empty string from page data skips it and ends as "EUR".
        if(baseCurrency == null && response.getResult().getDefaultCurrency() != null){
            baseCurrency = response.getResult().getDefaultCurrency();
        }

        if(TextUtils.isEmpty(baseCurrency)){
            baseCurrency = "EUR";
        }

        if(TextUtils.isEmpty(quotationCurrency)){
            // Falls back to the first remaining currency. An empty list makes get(0) throw
            // IndexOutOfBoundsException.
            quotationCurrency = currencies.get(0).getName();
        }

        ArrayList<CurrencyPickerAdapterItem> baseCurrencies = new ArrayList<>();
        ArrayList<CurrencyPickerAdapterItem> quotationCurrencies = new ArrayList<>();
        // Builds parallel item lists for the two pickers and marks the current code as checked in
        // each, so each picker opens with its selection shown.
        for(Currency currency : currencies){
            if(currency.getName().equals(baseCurrency)){
                baseCurrencies.add(new CurrencyPickerAdapterItem(formatDescriptionRemoveName(currency.getCurrencyDescription()), currency.getName(), true));
            }else{
                baseCurrencies.add(new CurrencyPickerAdapterItem(formatDescriptionRemoveName(currency.getCurrencyDescription()), currency.getName()));
            }

            if(currency.getName().equals(quotationCurrency)){
                quotationCurrencies.add(new CurrencyPickerAdapterItem(formatDescriptionRemoveName(currency.getCurrencyDescription()), currency.getName(), true));
            }else{
                quotationCurrencies.add(new CurrencyPickerAdapterItem(formatDescriptionRemoveName(currency.getCurrencyDescription()), currency.getName()));
            }
        }

        // The list is set before the adapter is attached and refreshed, and the icon is updated
        // from the resolved code.
        baseCurrencySelectionPickerAdapter.setList(baseCurrencies);
        baseCurrencyPicker.setCustomAdapter(baseCurrencySelectionPickerAdapter);
        baseCurrencyPicker.refresh();
        updateBaseCurrencyPickerImage();

        quotationCurrencySelectionPickerAdapter.setList(quotationCurrencies);
        quotationCurrencyPicker.setCustomAdapter(quotationCurrencySelectionPickerAdapter);
        quotationCurrencyPicker.refresh();
        updateQuotationCurrencyPickerImage();

        // Rates are requested only once both codes have been resolved.
        getExchanges(baseCurrency, quotationCurrency);
    }

    @Override
    public void onGetCurrenciesFailed(String message, ErrorObj error) {
        // On failure, the alert either reissues the currencies request or leaves for the
        // dashboard.
        ButtonClickListener tryAgainListener = new ButtonClickListener() {
            @Override
            public void buttonClicked() {
                getCurrencies();
            }
        };
        ButtonClickListener menuListener = new ButtonClickListener() {
            @Override
            public void buttonClicked() {
                goToPage(ApplicationPageTag.DASHBOARD_PAGE_TAG);
            }
        };
        showAlertWithTwoButtons(null, message, new AlertButtonObject(getResources().getString(R.string.ebk_cmp_generic_try_again_btn), tryAgainListener), new AlertButtonObject(getResources().getString(R.string.ebk_btn_menu), menuListener), 1, true);
    }

    @Override
    public void onGetExchangesSuccess(ResponseExchanges exchanges) {
        List<Exchange> exchangesList;
        if (exchanges == null || exchanges.getResult() == null) {
            return;
        }
        exchangesList = exchanges.getResult().getExchanges();
        // The loop does not stop at the first match, so the last entry whose currency equals
        // quotationCurrency wins.
        for(int i = 0; i < exchangesList.size(); i++){
            if(exchangesList.get(i).getCurrency().equals(quotationCurrency)){
                selectedQuotationCurrency = exchangesList.get(i);
            }
        }
        // Both flags are raised so that the converter's write to the quotation field does not
        // trigger the reverse conversion. The base amount is kept and the quotation amount is
        // recomputed with the new rate.
        ignoreBaseTextWatcher = true;
        ignoreQuotationTextWatcher = true;
        currencyConverter(0);
        ignoreBaseTextWatcher = false;
        ignoreQuotationTextWatcher = false;
    }

    @Override
    public void onGetExchangesFailed(String message, ErrorObj error) {
        ButtonClickListener tryAgainListener = new ButtonClickListener() {
            @Override
            public void buttonClicked() {
                // The retry reads the fields at click time, so a currency picked after the failure
                // is used.
                getExchanges(baseCurrency, quotationCurrency);
            }
        };
        ButtonClickListener menuListener = new ButtonClickListener() {
            @Override
            public void buttonClicked() {
                goToPage(ApplicationPageTag.DASHBOARD_PAGE_TAG);
            }
        };
        // Same two-button alert as for a currencies failure; only the retry action differs.
        showAlertWithTwoButtons(null, message, new AlertButtonObject(getResources().getString(R.string.ebk_cmp_generic_try_again_btn), tryAgainListener), new AlertButtonObject(getResources().getString(R.string.ebk_btn_menu), menuListener), 1, true);
    }

}
