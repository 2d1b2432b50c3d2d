/*
 * Shows a per-currency split of assets and liabilities. onCreate asks the presenter for the
 * integrated position, and the presenter answers through the view callbacks. On success, the
 * GLOBAL group is dropped, the remaining currencies fill the picker, and the first one is drawn;
 * each later picker change redraws the selected currency through updateCharts. updateCharts fills
 * the total ring and its texts, then either creates the two child chart fragments in their frames
 * or updates the ones already there. Failures offer a retry or exit alert, empty data offers an
 * exit to the dashboard, and onDestroyView drops the child references so a new view rebuilds them.
 */
package com.obledor.android.ebankitdemo.Private.financialOverview;

import com.github.mikephil.charting.components.Description;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;


import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;
import app.picker.PickerItem;

import com.obledor.android.core.features.presenters.integratedPosition.IntegratedPositionPresenter;
import com.obledor.android.core.features.presenters.integratedPosition.objects.IntegratedPositionGroupObject;
import com.obledor.android.core.features.presenters.integratedPosition.objects.IntegratedPositionObject;
import com.obledor.android.core.features.views.integratedPosition.IntegratedPositionView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.integratedPosition.IntegratedPositionOutput;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.github.mikephil.charting.charts.PieChart;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

import androidx.fragment.app.FragmentTransaction;

import zalvinor.FragmentTransactionUtils;

public class FinancialOverviewFragment extends BaseFragment implements IntegratedPositionView {
    private static final String TAG = "FinancialOverviewFragment";
    /**
     * Class does not override hashCode, so this is an identity hash: fixed while the process lives
     * but not across runs. It tags every request and is returned by getComponentTag.
     */
    private static final Integer COMPONENT_TAG = FinancialOverviewFragment.class.hashCode();
    private static final int ANIMATION_DURATION = 1500;
    private FrameLayout assetsFL;
    private FrameLayout liabilitiesFL;
    private PieChart chartTotal;
    /**
     * colorsTotal is the int[] copy of colors that PieDataSet.setColors takes; the two are always
     * reassigned together.
     */
    protected int[] colorsTotal;
    protected List<Integer> colors;
    private SuperRelativeLayout rootView;
    private EbkPickerView dashboardIntegratedPositionCurrencyPicker;
    /**
     * Both child fragments stay null until the first updateCharts call and again after
     * onDestroyView; updateCharts uses that nullness to choose between creating and updating them.
     */
    FinancialOverviewChartFragment assetsFinancialOverviewChartFragment;
    FinancialOverviewChartFragment liabilitiesFinancialOverviewChartFragment;
    private ImageView assetsArrowIV;
    private ImageView liabilitiesArrowIV;
    /**
     * The last successful response, with its currency groups already filtered, so picker positions
     * index straight into getCurrencyGroups().
     */
    private IntegratedPositionObject integratedPositionObject;

    /**
     * Assigned by the generated binder's bind method, not in this class.
     */
    @InjectPresenter
    IntegratedPositionPresenter integratedPositionPresenter;

    public FinancialOverviewFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments bundle is empty; the fragment gets all its data from the presenter.
     */
    public static FinancialOverviewFragment newInstance() {
        FinancialOverviewFragment fragment = new FinancialOverviewFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request is made once per fragment creation, not per view creation, so a view rebuilt
        // later does not fetch again by itself.
        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
        integratedPositionPresenter.getOverallIntegratedPosition(baseInput);

        // The first color is for the assets slice and the second for the liabilities slice,
        // matching the order of entries in setDataTotal. setDataTotal replaces this pair when both
        // totals are zero and restores it for other selections.
        colors = new ArrayList<>();
        colors.add(getContext().getColor(R.color.yellow));
        colors.add(getContext().getColor(R.color.light_blue_0));
        // Kept in step with colors so the array matches the list.
        colorsTotal = convertToArrayOfIntegers(colors);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept because the loading overlay and setDataTotal look up their views
        // through it.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_financial_overview, container, false);
        dashboardIntegratedPositionCurrencyPicker = rootView.findViewById(R.id.dashboard_integrated_position_currency_picker);
        assetsFL = rootView.findViewById(R.id.assets_fl);
        liabilitiesFL = rootView.findViewById(R.id.liabilities_fl);
        chartTotal = rootView.findViewById(R.id.assets_piechart);
        // A hole radius of 76 percent of the chart turns the pie into a thin ring.
        configureChart(chartTotal, 76f);
        LinearLayout assetsHeader = rootView.findViewById(R.id.financial_overview_assets_header_view);
        LinearLayout liabilitiesHeader = rootView.findViewById(R.id.financial_overview_liabilities_header_view);
        assetsArrowIV = rootView.findViewById(R.id.assets_arrow_iv);
        liabilitiesArrowIV = rootView.findViewById(R.id.liabilities_arrow_iv);

        assetsHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The drawable is the same in both states; only the rotation shows whether the
                // section is open (270) or closed (90).
                if (assetsFL.getVisibility() == View.VISIBLE) {
                    assetsFL.setVisibility(View.GONE);
                    assetsArrowIV.setImageDrawable(getContext().getDrawable(R.drawable.ic_arrow_assets));
                    assetsArrowIV.setRotation(90);
                } else {
                    assetsFL.setVisibility(View.VISIBLE);

                    // The child fragment exists only after data has been drawn, so opening the
                    // section earlier just shows the empty frame.
                    if (assetsFinancialOverviewChartFragment != null) {
                        assetsFinancialOverviewChartFragment.animate();
                    }

                    assetsArrowIV.setImageDrawable(getContext().getDrawable(R.drawable.ic_arrow_assets));
                    assetsArrowIV.setRotation(270);
                }
            }
        });

        liabilitiesHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same toggle as the assets header, driving the liabilities frame, arrow and child
                // chart.
                if (liabilitiesFL.getVisibility() == View.VISIBLE) {
                    liabilitiesFL.setVisibility(View.GONE);
                    liabilitiesArrowIV.setImageDrawable(getContext().getDrawable(R.drawable.ic_arrow_assets));
                    liabilitiesArrowIV.setRotation(90);
                } else {
                    liabilitiesFL.setVisibility(View.VISIBLE);

                    if (liabilitiesFinancialOverviewChartFragment != null) {
                        liabilitiesFinancialOverviewChartFragment.animate();
                    }

                    liabilitiesArrowIV.setImageDrawable(getContext().getDrawable(R.drawable.ic_arrow_assets));
                    liabilitiesArrowIV.setRotation(270);
                }
            }
        });
        return rootView;
    }

    /**
     * The chart is display-only: legend, labels, rotation and touch are all off, and the radius
     * argument sets the hole size.
     */
    private void configureChart(PieChart pieChart, float radius) {
        //legend configuration
        pieChart.getLegend().setEnabled(false);

        //data chart configuration
        pieChart.setCenterText("");
        pieChart.setDrawEntryLabels(false);
        pieChart.setDrawSliceText(false);
        pieChart.setRotationEnabled(false);
        //slice values as percentages of the whole, as the value formatter prints them
        pieChart.setUsePercentValues(true);
        pieChart.setTouchEnabled(false);
        pieChart.setHoleRadius(radius);
        // The hole takes the fragment background colour so the centre blends in.
        pieChart.setHoleColor(getContext().getColor(R.color.colorFrag));
        //no description text
        Description description = new Description();
        description.setText("");
        pieChart.setDescription(description);
    }

    @Override
    public void showLoading() {
        // Called by the presenter around the request; it needs rootView, so it only works once
        // onCreateView has run.
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public void onGetIntegratedPositionSuccess(IntegratedPositionOutput integratedPositionOutput) {
        // The loading view is hidden first on every path, including the early return for missing
        // data.
        hideLoading();

        // Any missing level, or an empty group list, ends here before any field is changed, so the
        // picker and charts keep whatever they showed before.
        if (integratedPositionOutput == null
                || integratedPositionOutput.getIntegratedPositionObject() == null
                || integratedPositionOutput.getIntegratedPositionObject().getCurrencyGroups() == null
                || integratedPositionOutput.getIntegratedPositionObject().getCurrencyGroups().isEmpty()) {
            // Type 0 makes the Exit button call goToDashboardOnSuccess on this fragment.
            ButtonClickListener clickListener = new RouteClickListener(this, 0);
            showAlertWithOneButton(null, getResources().getString(R.string.no_data_available_to_show), new AlertButtonObject(getResources().getString(R.string.exit), clickListener), 1, false);
            return;
        }

        integratedPositionObject = integratedPositionOutput.getIntegratedPositionObject();

        // items and currencies are filled in the same loop, so picker position i always matches
        // currencies index i.
        ArrayList<PickerItem> items = new ArrayList<>();
        // the GLOBAL group is left out of the picker and the charts
        ArrayList<IntegratedPositionGroupObject> currencies = new ArrayList<IntegratedPositionGroupObject>();

        for (IntegratedPositionGroupObject integratedPositionGroupObject : integratedPositionObject.getCurrencyGroups()) {
            // For example, groups [GLOBAL, EUR, USD] give currencies [EUR, USD] and picker items
            // EUR and USD, with EUR checked and drawn first.
            if (!integratedPositionGroupObject.getCurrency().equals("GLOBAL")) {
                currencies.add(integratedPositionGroupObject);
                items.add(new PickerItem(integratedPositionGroupObject.getCurrency()));
            }
        }
        // The response object is overwritten with the filtered list, so every later index from the
        // picker refers to the list without GLOBAL.
        integratedPositionObject.setCurrencyGroups(currencies);
        if (!items.isEmpty()) {
            // The first item is checked so the picker shows the same currency that updateCharts(0)
            // draws below.
            items.get(0).isChecked = true;
        }

        dashboardIntegratedPositionCurrencyPicker.setListItems(items);
        dashboardIntegratedPositionCurrencyPicker.refresh();

        // If the response held only GLOBAL, the picker is empty and nothing is drawn.
        if (currencies.size() > 0) {
            updateCharts(0);
        }

        // The listener is set again on each success, after the first draw, replacing the previous
        // one.
        dashboardIntegratedPositionCurrencyPicker.setPickerLabelChangeListener(new EbkPickerView.PickerLabelChangeListener() {
            @Override
            public void onTextChanged() {
                String pickerLabel = (String) dashboardIntegratedPositionCurrencyPicker.getLabelText();
                // Only the first selected position is used; an empty or null label means nothing
                // is selected, so nothing is redrawn.
                if (pickerLabel != null && !pickerLabel.isEmpty()) {
                    updateCharts(dashboardIntegratedPositionCurrencyPicker.getSelectedPositions().get(0));
                }
            }
        });
    }

    @Override
    public void onGetIntegratedPositionFailed(String message, ErrorObj error) {
        hideLoading();
        // Retry sends the same request again with a new BaseInput carrying the same tag.
        ButtonClickListener retryButtonClickListener = new ButtonClickListener() {
            @Override
            public void buttonClicked() {
                BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
                integratedPositionPresenter.getOverallIntegratedPosition(baseInput);
            }
        };
        // Type 0 makes Exit call goToDashboardOnFailure, which opens the same dashboard page as
        // the success route.
        ButtonClickListener exitButtonClickListener = new ExitClickListener(this, 0);
        showAlertWithTwoButtons(null, message, new AlertButtonObject(getResources().getString(R.string.retry), retryButtonClickListener),
                new AlertButtonObject(getResources().getString(R.string.exit), exitButtonClickListener), 1, true);
    }

    /**
     * Fills the total and the two section headers for one currency group, hides each arrow whose
     * total is zero, then rebuilds the ring's data and colours.
     */
    private void setDataTotal(IntegratedPositionGroupObject group, PieChart chart, String currencyText) {

        TextView totalWorth = rootView.findViewById(R.id.assets_total_currency);
        TextView currency = rootView.findViewById(R.id.assets_worth_currency);
        CurrencyUtils.formatBalanceTextColor(totalWorth, group.getTotalValue().toString(), null, currencyText);
        currency.setText(currencyText);

        TextView assetsPercentage = rootView.findViewById(R.id.financial_overview_assets_text_header_tv);
        // Rounded half-up to two places, so 33.335 shows as "33.34 %".
        assetsPercentage.setText(group.getTotalAssetsPercentage().setScale(2, BigDecimal.ROUND_HALF_UP).toString() + " %");

        TextView assetsTV = rootView.findViewById(R.id.assets_currency);
        assetsTV.setText(CurrencyUtils.formatCurrencyWithoutSymbol(group.getTotalAssetsValue().toString(), currencyText, true, true));

        TextView assetsCurrencyTV = rootView.findViewById(R.id.assets_currency_symbol);
        assetsCurrencyTV.setText(currencyText);

        // compareTo ignores scale, so 0, 0.0 and 0.00 all count as zero here, whereas equals would
        // treat 0.00 as different from ZERO.
        if (group.getTotalAssetsValue().compareTo(BigDecimal.ZERO) == 0) {
            assetsArrowIV.setVisibility(View.GONE);
        } else {
            assetsArrowIV.setVisibility(View.VISIBLE);
        }

        TextView liabilitiesPercentage = rootView.findViewById(R.id.financial_overview_liabilities_text_header_tv);
        liabilitiesPercentage.setText(group.getTotalLiabilitiesPercentage().setScale(2, BigDecimal.ROUND_HALF_UP).toString() + " %");

        TextView liabilitiesTV = rootView.findViewById(R.id.liabilities_currency);
        // Unlike the assets value, the liabilities value goes through formatBalanceTextColor, the
        // same formatter used for the total worth.
        CurrencyUtils.formatBalanceTextColor(liabilitiesTV, group.getTotalLiabilitiesValue().toString(), null, currencyText);

        TextView liabilitiesCurrencyTV = rootView.findViewById(R.id.liabilities_currency_symbol);
        liabilitiesCurrencyTV.setText(currencyText);

        // Same check as for assets, so a fractional total such as 0.50 still shows the arrow.
        if (group.getTotalLiabilitiesValue().compareTo(BigDecimal.ZERO) == 0) {
            liabilitiesArrowIV.setVisibility(View.GONE);
        } else {
            liabilitiesArrowIV.setVisibility(View.VISIBLE);
        }

        ArrayList<PieEntry> entries = new ArrayList<>();

        // With both totals zero, entries 1 and 0 make the ring draw as one full slice in the
        // yellow_0 colour instead of leaving the chart empty.
        if (group.getTotalAssetsValue().compareTo(BigDecimal.ZERO) == 0 &
                group.getTotalLiabilitiesValue().compareTo(BigDecimal.ZERO) == 0) {

            entries.add(new PieEntry(1));
            entries.add(new PieEntry(0));

            colors = new ArrayList<>();
            colors.add(getContext().getColor(R.color.yellow_0));
            colors.add(getContext().getColor(R.color.light_blue_0));
            colorsTotal = convertToArrayOfIntegers(colors);
        } else {
            // The regular colours are restored here because an earlier all-zero selection may have
            // replaced them.
            colors = new ArrayList<>();
            colors.add(getContext().getColor(R.color.yellow));
            colors.add(getContext().getColor(R.color.light_blue_0));
            colorsTotal = convertToArrayOfIntegers(colors);
            entries.add(new PieEntry(group.getTotalAssetsValue().floatValue()));
            // Liabilities are drawn by absolute value so that a negative total still gives a
            // positive slice: assets 300 and liabilities -100 give slices of 75.0 and 25.0
            // percent.
            entries.add(new PieEntry(Math.abs(group.getTotalLiabilitiesValue().floatValue())));
        }

        PieDataSet totalSet = new PieDataSet(entries, "Outer");
        // Clears the set's default colours first, so only the two colours in colorsTotal remain.
        totalSet.resetColors();
        totalSet.setSliceSpace(0f);
        totalSet.setColors(colorsTotal);

        PieData totalData = new PieData(totalSet);

        PercentFormatter valueFormatter = new PercentFormatter();
        // Percent values are shown with one decimal place and grouping separators.
        valueFormatter.mFormat = new DecimalFormat("###,###,##0.0");
        totalData.setValueFormatter(valueFormatter);
        // The value text of every set: size and colour (the values are drawn on the slices).
        for (IPieDataSet set : totalData.getDataSets()) {
            set.setValueTextSize(12f);
        }
        for (IPieDataSet set : totalData.getDataSets()) {
            set.setValueTextColor(Color.WHITE);
        }
        chart.setData(totalData);
        // Clears any earlier highlight before redrawing with the new data.
        chart.highlightValues(null);
        chart.invalidate();
        chart.invalidate();
        chart.notifyDataSetChanged();
    }

    /**
     * Copies the list into a primitive array in the same order, unboxing each element.
     */
    private static int[] convertToArrayOfIntegers(List<Integer> integerList) {
        // Converting integerList to int array
        int[] intArray = new int[integerList.size()];
        for (int i = 0; i < intArray.length; i++) {
            intArray[i] = integerList.get(i);
        }
        return intArray;
    }

    public static Integer getComponentTag() {
        return COMPONENT_TAG;
    }

    /**
     * position must be a valid index into the filtered currency groups. On the first call after
     * view creation, both child fragments are built and placed into their frames; on later calls
     * their data is updated in place.
     */
    private void updateCharts(int position) {
        String currency = integratedPositionObject.getCurrencyGroups().get(position).getCurrency();

        setDataTotal(integratedPositionObject.getCurrencyGroups().get(position), chartTotal, currency);

        // Both references are set and cleared together, so checking both decides between updating
        // the children and building them.
        if (assetsFinancialOverviewChartFragment != null && liabilitiesFinancialOverviewChartFragment != null) {
            assetsFinancialOverviewChartFragment.updateData(integratedPositionObject.getCurrencyGroups().get(position).getAssets(), integratedPositionObject.getCurrencyGroups().get(position).getTotalAssetsValue(), integratedPositionObject.getCurrencyGroups().get(position).getTotalAssetsPercentage(), currency);
            liabilitiesFinancialOverviewChartFragment.updateData(integratedPositionObject.getCurrencyGroups().get(position).getLiabilities(), integratedPositionObject.getCurrencyGroups().get(position).getTotalLiabilitiesValue(), integratedPositionObject.getCurrencyGroups().get(position).getTotalLiabilitiesPercentage(), currency);
        } else {
            assetsFinancialOverviewChartFragment = FinancialOverviewChartFragment.newInstance(integratedPositionObject.getCurrencyGroups().get(position).getAssets(),
                    integratedPositionObject.getCurrencyGroups().get(position).getTotalAssetsValue(),
                    integratedPositionObject.getCurrencyGroups().get(position).getTotalAssetsPercentage(), currency, true);
            // Added through this fragment's child manager, into frames inside this
            // fragment's own layout.
            FragmentManager fragManager = getChildFragmentManager();
            FragmentTransaction assetsFragTransaction = FragmentTransactionUtils.beginTransaction(fragManager, fragManager);
            assetsFragTransaction.replace(R.id.assets_fl, assetsFinancialOverviewChartFragment, null);
            // commit schedules the transaction; the child's view is not there until the manager
            // runs it.
            assetsFragTransaction.commit();

            liabilitiesFinancialOverviewChartFragment = FinancialOverviewChartFragment.newInstance(integratedPositionObject.getCurrencyGroups().get(position).getLiabilities(),
                    integratedPositionObject.getCurrencyGroups().get(position).getTotalLiabilitiesValue(),
                    integratedPositionObject.getCurrencyGroups().get(position).getTotalLiabilitiesPercentage(), currency, false);
            fragManager = getChildFragmentManager();
            FragmentTransaction liabFragTransaction = FragmentTransactionUtils.beginTransaction(fragManager, fragManager);
            liabFragTransaction.replace(R.id.liabilities_fl, liabilitiesFinancialOverviewChartFragment, null);
            liabFragTransaction.commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set again on each resume.
        setActionBarTitle(getTitleCurrentPage());
    }

    @Override
    public void onDestroyView() {
        // Clearing these makes the next updateCharts build new children in the new view's frames,
        // instead of updating fragments tied to the old view.
        assetsFinancialOverviewChartFragment = null;
        liabilitiesFinancialOverviewChartFragment = null;
        super.onDestroyView();
    }

    /**
     * Static entry points used by the click listeners; both the failure and the success paths go
     * to the same dashboard page.
     */
    public static void goToDashboardOnFailure(FinancialOverviewFragment fragment) {
        fragment.navigateToDashboardAfterFailure();
    }

    public static void goToDashboardOnSuccess(FinancialOverviewFragment fragment) {
        fragment.navigateToDashboardAfterSuccess();
    }

    private void navigateToDashboardAfterFailure() {
        goToPage(ApplicationPageTag.DASHBOARD_PAGE_TAG);
    }

    private void navigateToDashboardAfterSuccess() {
        goToPage(ApplicationPageTag.DASHBOARD_PAGE_TAG);
    }
}
