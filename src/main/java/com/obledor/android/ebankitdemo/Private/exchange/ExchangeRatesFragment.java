/*
 * Shows the exchange rates for one base currency and date, with a filter dialog, pull-to-refresh
 * and a retry alert. onCreateView asks the currencies presenter for data, and both of its
 * callbacks then call getExchanges, which records lastDate and asks the exchanges presenter. On
 * success, the exchanges are stored, turned into ForeignExchange rows sorted by country and shown
 * through a new adapter, and tapping a row opens the converter page. The filter dialog, the
 * refresh gesture and the retry button all write lastBaseCurrency and lastDate and then call
 * getExchanges, so each request reads these two fields.
 */
package com.obledor.android.ebankitdemo.Private.exchange;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;

import android.app.Activity;
import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obledor.android.core.features.presenters.currencies.CurrenciesPresenter;
import com.obledor.android.core.features.presenters.exchanges.ExchangesPresenter;
import com.obledor.android.core.features.views.currencies.CurrenciesView;
import com.obledor.android.core.features.views.exchanges.ExchangesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.exchanges.ExchangesInput;
import com.obledor.android.core.model.network.objects.exchanges.Exchange;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currencies.ResponseCurrencies;
import com.obledor.android.core.model.network.response.exchanges.ResponseExchanges;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.exchange.ExchangeRatesAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.GenericFilterDialog;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.objects.PageData;

import decoration.ContactItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import moxy.presenter.InjectPresenter;

import org.joda.time.DateTime;

public class ExchangeRatesFragment extends BaseFragment implements CurrenciesView, ExchangesView, GenericFilterDialog.GenericFilterDialogInterface, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Every request from this fragment carries this tag. It is the class's hash code, so every
     * instance shares it.
     */
    private static final Integer COMPONENT_TAG = ExchangeRatesFragment.class.hashCode();
    @InjectPresenter
    CurrenciesPresenter currenciesPresenter;
    @InjectPresenter
    ExchangesPresenter exchangesPresenter;
    private SuperRelativeLayout rootView;
    /**
     * These are the rows the adapter shows. They are rebuilt from exchangesList after each
     * successful load.
     */
    private ArrayList<ForeignExchange> foreignExchangeList;
    private SuperRecyclerView exchangeListView;
    private View emptyView;
    private TextView filterAppliedTv;
    /**
     * Holds the exchanges from the last successful response. It stays null until the first one
     * arrives, and openFilter checks for that.
     */
    private List<Exchange> exchangesList;
    /**
     * Starts at EUR. It is replaced by the server's default currency, by the currency chosen in
     * the filter, or by EUR again when the dialog returns no currency.
     */
    private String lastBaseCurrency = "EUR";
    /**
     * Kept in display format. getExchanges sets it before every request, using today's date when
     * none is given.
     */
    private String lastDate = "";

    // Fills the list with the exchange rates through an ExchangeRatesAdapter.
    private void formatExchangeListView() {
        // A new adapter is built on every load instead of the old one being updated. The row click
        // goes through onExchangeRateSelected to the converter page.
        RecyclerView.Adapter<ExchangeRatesAdapter.ViewHolder> adapter = new ExchangeRatesAdapter(getActivity(),
                R.layout.fragment_exchange_rates_row, foreignExchangeList, lastBaseCurrency,
                pageData -> onExchangeRateSelected(this, pageData));
        adapter.notifyDataSetChanged();
        exchangeListView.setAdapter(adapter);
    }

    /*
    Called when the user selects an exchange rate from the list.

    Parameters:
        "exchangeRateFragment" {ExchangeRatesFragment} An instance of this fragment
        "pageData" {PageData} The data of the selected exchange rate.
    *
    * */
    public static void onExchangeRateSelected(ExchangeRatesFragment exchangeRateFragment, PageData pageData) {
        // The adapter's click lambda calls this static method, which only forwards to the given
        // instance's private page navigation.
        exchangeRateFragment.openExchangeCurrencyConverter(pageData);
    }

    /*
    *
    * This get the last currency used value
    * */
    public static String getLastBaseCurrency(ExchangeRatesFragment params) {
        return params.lastBaseCurrency;
    }

    //Get the last used date.
    public static String getLastDate(ExchangeRatesFragment params) {
        return params.lastDate;
    }

    //Is used to open the exchange currency converter.
    private void openExchangeCurrencyConverter(PageData pageData) {
        goToPage(ApplicationPageTag.EXCHANGE_CURRENCY_CONVERTER_PAGE_TAG, null, null, pageData);
    }

    //Get a flag icon for each one of the currencies, falling back to the EUR flag.
    public static Drawable matchIconToCurrency(String currency, Activity activity) {
        // Only six codes have their own icon, so any other code, such as JPY, falls through to the
        // EUR flag. A null currency throws a NullPointerException, because a switch on a String
        // calls hashCode on it.
        switch (currency) {
            case "EUR":
                return activity.getDrawable(R.drawable.eur);
            case "GBP":
                return activity.getDrawable(R.drawable.gbp);
            case "AKZ":
                return activity.getDrawable(R.drawable.akz);
            case "USD":
                return activity.getDrawable(R.drawable.usd);
            case "CHF":
                return activity.getDrawable(R.drawable.chf);
            case "CAD":
                return activity.getDrawable(R.drawable.cad);
        }
        return activity.getDrawable(R.drawable.eur);
    }

    //Builds a ForeignExchange, with its flag icon, for each one of the Exchanges.
    private void matchingCurrencyExchangeList() {
        // The list is replaced rather than appended to, so reloading never duplicates rows.
        foreignExchangeList = new ArrayList<>();
        for (Exchange exchange : exchangesList) {
            Drawable drawable = matchIconToCurrency(exchange.getCurrency(), getActivity());
            foreignExchangeList.add(new ForeignExchange(drawable, exchange.getCountry(), exchange.getCurrency(), exchange.getCurrencyDescription(), exchange.getExchangeBuy(), exchange.getExchangeSell(), exchange.getDate()));
        }
        //Sorted by the name of the country.
        Collections.sort(foreignExchangeList, new Comparator<ForeignExchange>() {
            @Override
            public int compare(ForeignExchange foreignExchange, ForeignExchange t1) {
                // If either country name is null, the pair compares as equal. Otherwise
                // String.compareTo is used, which is case-sensitive, so "austria" sorts after
                // "Zambia".
                if (foreignExchange.getCountryName() != null && t1.getCountryName() != null) {
                    return foreignExchange.getCountryName().compareTo(t1.getCountryName());
                }
                return 0;
            }
        });
    }

    public static ExchangeRatesFragment newInstance() {
        //The method creates a new instance of the fragment
        ExchangeRatesFragment exchangeRatesFragment = new ExchangeRatesFragment();
        return exchangeRatesFragment;
    }

    //Requests the exchanges again for the given currency and date.
    public static void reloadExchanges(ExchangeRatesFragment exchangeRatesFragment, String currency, String date) {
        // getExchanges overwrites lastDate with this date, or with today's date when the date is
        // null.
        exchangeRatesFragment.getExchanges(currency, date);
    }

    //Opens the filter dialog with a base currency selection and a date selection.
    private void openFilter() {
        ArrayList<GenericFilterDialog.GenericFilterObject> filters = new ArrayList<>();
        ArrayList<String> currenciesList = new ArrayList<>();
        int currencyPosition = 0;
        int i = 0;
        // Until exchanges have loaded there are no currencies to offer, so the dialog is not
        // opened.
        if (exchangesList == null)
            return;
        // A single pass collects the descriptions and finds the index of the current base
        // currency. For example, if USD is the third exchange, the dialog preselects index 2. If
        // no exchange matches, index 0 stays selected.
        for (Exchange e : exchangesList) {
            if (e.getCurrency().equals(lastBaseCurrency))
                currencyPosition = i;

            currenciesList.add(e.getCurrencyDescription());
            i++;
        }
        // The descriptions are passed as both lists. onSearchClicked later maps the chosen
        // description back to a currency code.
        filters.add(new GenericFilterDialog.GenericFilterObject(659874, getResources().getString(R.string.lbl_base_currency), currenciesList, currenciesList, Integer.valueOf(currencyPosition)));

        // Before any request has set a date, the dialog is prefilled with today's date.
        if (TextUtils.isEmpty(lastDate)) {
            lastDate = getTodayDate();
        }
        filters.add(new GenericFilterDialog.GenericFilterObject(654987, getResources().getString(R.string.lbl_date), getResources().getString(R.string.lbl_date), lastDate));

        GenericFilterDialog genericFilterDialog = GenericFilterDialog.showGenericFilter(this, filters);
        genericFilterDialog.show(getFragmentManager(), GenericFilterDialog.TAG);
    }

    //Opens the filter dialog of the given fragment.
    public static void launchFilter(ExchangeRatesFragment exchangeRates) {
        exchangeRates.openFilter();
    }

    @Override
    public void formatToolbarIcons() {
        super.formatToolbarIcons();
        // Without an activity there is no toolbar to look up, so nothing is set up.
        if (getActivity() == null)
            return;

        // The right-hand toolbar area belongs to the activity's layout. It is made visible here,
        // and tapping its icon opens the filter dialog.
        View toolbarRight = getActivity().findViewById(R.id.toolbarRight);
        toolbarRight.setVisibility(View.VISIBLE);


        ImageView rightIcon = toolbarRight.findViewById(R.id.rightIcon);
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchFilter(ExchangeRatesFragment.this);
            }
        });

    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        formatToolbarIcons();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_exchange_rates, container, false);
        // The layout starts without the loading overlay, and showLoading and hideLoading toggle it
        // later.
        rootView.hideLoadingView();

        exchangeListView = rootView.findViewById(R.id.exchangeList);
        exchangeListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        exchangeListView.setRefreshListener(this);
        exchangeListView.setRefreshingColorResources(R.color.transition_color, R.color.transition_color, R.color.transition_color, R.color.transition_color);
        exchangeListView.addItemDecoration(new ContactItemDecoration(getActivity()));
        emptyView = rootView.findViewById(R.id.empty_list);
        filterAppliedTv = rootView.findViewById(R.id.filterApplied);
        filterAppliedTv.setVisibility(View.VISIBLE);
        // Starts the load chain. Exchanges are not requested here but from the currency callbacks.
        getCurrencies();

        return rootView;
    }

    private void getCurrencies() {
        BaseInput input = new BaseInput(COMPONENT_TAG, null);
        currenciesPresenter.getCurrencies(input);
    }

    @Override
    public void onGetCurrenciesSuccess(ResponseCurrencies data) {
        // If the response has no result or no currency list, no exchange request is made and the
        // list stays empty.
        if (data != null && data.getResult() != null && data.getResult().getCurrencies() != null) {
            if (data.getResult().getDefaultCurrency() != null)
                lastBaseCurrency = data.getResult().getDefaultCurrency();

            // Guards against an empty default currency from the server.
            if (TextUtils.isEmpty(lastBaseCurrency))
                lastBaseCurrency = "EUR";

            getExchanges(lastBaseCurrency, null);
        }
    }

    @Override
    public void onGetCurrenciesFailed(String message, ErrorObj error) {
        // A failure still loads the exchanges, using the current base currency, which is EUR at
        // first.
        if (TextUtils.isEmpty(lastBaseCurrency))
            lastBaseCurrency = "EUR";

        getExchanges(lastBaseCurrency, null);
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void onGetExchangesSuccess(ResponseExchanges data) {
        if (data != null && data.getResult() != null && data.getResult().getExchanges() != null) {
            // The order matters: exchangesList must be set before the rows are built from it, and
            // the rows must exist before the adapter receives them.
            exchangesList = data.getResult().getExchanges();
            exchangeListView.setVisibility(View.VISIBLE);
            // lastDate is already set, because getExchanges stored it before sending the request.
            filterAppliedTv.setText(getFilterMessage());
            rootView.findViewById(R.id.exchangeListHeader).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.filterMessageSeparation).setVisibility(View.VISIBLE);
            matchingCurrencyExchangeList();
            formatExchangeListView();
        } else {
            // exchangesList keeps its previous value here, so the filter dialog still offers the
            // last loaded currencies.
            exchangeListView.setVisibility(View.GONE);
            rootView.findViewById(R.id.exchangeListHeader).setVisibility(View.GONE);
            rootView.findViewById(R.id.filterMessageSeparation).setVisibility(View.GONE);
            showWarningMessage(rootView, getResources().getString(R.string.not_found));
        }
    }

    //Describes the currently applied base currency and date filter.
    private String getFilterMessage() {
        // With USD and a date set, this gives the currency label, ": USD, ", the date label, ": "
        // and the date.
        if (!TextUtils.isEmpty(lastBaseCurrency) && !TextUtils.isEmpty(lastDate)) {
            return getResources().getString(R.string.filter_currency) + ": " + lastBaseCurrency + ", "
                    + getResources().getString(R.string.filter_date) + ": " + lastDate;
        }
        return "No filter applied";
    }

    private String getTodayDate() {
        // Today's date, formatted by DateUtils for display, in the same form that lastDate holds.
        return DateUtils.getDateStringToDisplay(new DateTime());
    }

    @Override
    public void onGetExchangesFailed(String message, ErrorObj error) {

        exchangeListView.setVisibility(View.GONE);
        rootView.findViewById(R.id.exchangeListHeader).setVisibility(View.GONE);
        rootView.findViewById(R.id.filterMessageSeparation).setVisibility(View.GONE);

        ButtonClickListener buttonClickListenerOK = new ButtonClickListener() {
            @Override
            public void buttonClicked() {
                // Retry repeats the failed request with the stored currency and date. The date is
                // not empty here, because getExchanges set it.
                reloadExchanges(ExchangeRatesFragment.this, getLastBaseCurrency(ExchangeRatesFragment.this), getLastDate(ExchangeRatesFragment.this));
            }
        };

        ButtonClickListener buttonClickListenerCancel = new ButtonClickListener() {
            @Override
            public void buttonClicked() {
                // Cancel leaves this page for the dashboard.
                goToPage(ApplicationPageTag.DASHBOARD_PAGE_TAG);
            }
        };

        showAlertWithTwoButtons(null, message, new AlertButtonObject(getResources().getString(R.string.retry), buttonClickListenerOK), new AlertButtonObject(getResources().getString(R.string.cancel), buttonClickListenerCancel), 1, true);
    }

    private void getExchanges(String currency, String date) {
        // A null date means today. The refresh and filter paths pass an explicit date.
        if (date == null) {

            lastDate = getTodayDate();

        } else {
            lastDate = date;
        }
        // The date is converted to server format only here, so the dialog and the filter message
        // keep using the display form.
        ExchangesInput exchangesInput = new ExchangesInput(COMPONENT_TAG, null, currency, DateUtils.convertDisplayStartDateToServer(lastDate), null, null);
        exchangesPresenter.getExchanges(exchangesInput);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set again on every resume.
        setActionBarTitle(getTitleCurrentPage());
    }

    @Override
    public void onSearchClicked(ArrayList<GenericFilterDialog.GenericFilterResult> results) {
        // The list stays hidden until the new response arrives, and the success path shows it
        // again.
        emptyView.setVisibility(View.GONE);
        exchangeListView.setVisibility(View.GONE);
        // The chosen description is mapped back to a code. If descriptions repeat, the last match
        // wins. If none matches, lastBaseCurrency keeps its old value.
        if (results.get(0).getResult() != null) {
            String currencyDescription = (String) results.get(0).getResult();
            for (Exchange e : exchangesList) {
                if (e.getCurrencyDescription().equals(currencyDescription)) {
                    lastBaseCurrency = e.getCurrency();
                }
            }
        } else {
            // A dialog without a currency choice resets the base to EUR.
            lastBaseCurrency = "EUR";
        }

        if (results.get(1).getResult() != null) {
            // The date result is a list, and only its first element is used as the date string.
            lastDate = (String) ((ArrayList) results.get(1).getResult()).get(0);
        } else {

            lastDate = getTodayDate();

        }
        getExchanges(lastBaseCurrency, lastDate);
    }

    @Override
    public void onRefresh() {
        // Refreshing repeats the current filter and falls back to today's date if none has been
        // set.
        if (TextUtils.isEmpty(lastDate))
            lastDate = getTodayDate();

        getExchanges(lastBaseCurrency, lastDate);
    }

    /**
     * Listener type for row clicks that carries the clicked row's PageData.
     */
    public interface OnExchangeRateClickListener {
        /**
         * Called when an exchange rate of the list is clicked.
         *
         * @param pageData The data of the clicked exchange rate.
         */
        void onClick(PageData pageData);
    }
}
