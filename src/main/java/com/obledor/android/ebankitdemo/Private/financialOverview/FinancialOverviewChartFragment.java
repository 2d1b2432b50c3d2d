/*
 * Draws a two-ring pie chart of a customer's financial position and fills a list beneath it
 * through FinancialOverviewHeaderListViewAdapter. The outer ring has one slice per product group,
 * sized by the group total. The inner ring has one slice per item inside those groups. onCreate
 * loads the colour maps from resources. onCreateView reads the arguments written by newInstance,
 * or updateData supplies new data later, and both paths go through updateView. updateView builds
 * an AdapterObject for each ring, puts its PieData on the chart and passes both objects to the
 * list adapter so the rows can reuse the same colours.
 */
package com.obledor.android.ebankitdemo.Private.financialOverview;

import com.github.mikephil.charting.components.Description;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obledor.android.core.features.presenters.integratedPosition.objects.IntegratedPositionProductObject;
import com.obledor.android.core.model.network.objects.integratedPosition.Value;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.financialOverview.FinancialOverviewHeaderListViewAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.github.mikephil.charting.charts.PieChart;

import decoration.ContactItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FinancialOverviewChartFragment extends BaseFragment {

    /**
     * Carries one ring's PieData together with the lists it was built from (slice labels, entries
     * and colours), so the list adapter can match rows to slices.
     */
    public class AdapterObject {
        private ArrayList<PieEntry> entries = new ArrayList<>();
        private ArrayList<String> xVals = new ArrayList<>();
        private PieData pieData;
        private List<Integer> chosenColors = new ArrayList<>();

        public List<Integer> getChosenColors() {
            return chosenColors;
        }

        public ArrayList<PieEntry> getEntries() {
            return entries;
        }

        public PieData getPieData() {
            return pieData;
        }

        public ArrayList<String> getxVals() {
            return xVals;
        }

        public void setChosenColors(List<Integer> chosenColors) {
            this.chosenColors = chosenColors;
        }

        public void setEntries(ArrayList<PieEntry> entries) {
            this.entries = entries;
        }

        public void setPieData(PieData pieData) {
            this.pieData = pieData;
        }

        public void setxVals(ArrayList<String> xVals) {
            this.xVals = xVals;
        }
    }

    private static final int ANIMATION_DURATION = 1500;
    private static final float SLICE_MARGIN = 0f;
    private static final String TAG = "FinancialOverviewChartFragment";
    private static final String INTEGRATED_POSITION_PRODUCT_OBJECT_LIST = "integratedPositionProductObjectList";
    private static final String INTEGRATED_POSITION_PRODUCT_PERCENTAGE = "integratedPositionProductPercentage";
    private static final String INTEGRATED_POSITION_PRODUCT_TOTAL = "integratedPositionProductTotal";
    private static final String INTEGRATED_POSITION_PRODUCT_CURRENCY = "integratedPositionProductIsCurrency";
    private static final String INTEGRATED_POSITION_PRODUCT_IS_ASSET = "integratedPositionProductIsAsset";
    /**
     * Product type codes, compared with Value.getType() for inner slices and with getProductType()
     * for outer slices; they are also the keys of the outer colour map.
     */
    public static final int CurrentAccount = 1;
    public static final int TermDeposits = 3;
    public static final int Loans = 6;
    private PieChart innerChart;
    private PieChart outerChart;


    private ArrayList<IntegratedPositionProductObject> integratedPositionProductObjectList;
    private BigDecimal total;
    private BigDecimal percentage;
    private boolean isAsset;

    /**
     * Two-colour palettes used only as fallback colours when a ring has no drawable entries; the
     * asset or liability palette is chosen by isAsset.
     */
    protected int[] colorsAssets = new int[]{Color.rgb(59, 159, 207), Color.rgb(234, 136, 13)};
    protected int[] colorsLiabilities = new int[]{Color.rgb(167, 170, 18), Color.rgb(146, 128, 94)};
    /**
     * Loaded from R.array.chart_colors_gray in onCreateView, and only when the arguments carry a
     * total; the generators index it for zero-total charts.
     */
    protected int[] allColorsGray;

    /**
     * Maps a product type code to its outer-ring colour; a type with no key yields null here and a
     * 0 colour after convertToArrayOfIntegers.
     */
    private HashMap<Integer, Integer> dictionary = new HashMap<>(4);

    /**
     * Inner-ring shade maps for each product type, keyed 0 to 4, so getProductColor cycles through
     * five shades.
     */
    private HashMap<Integer, Integer> dictionaryCurrentAccountsInnerColors = new HashMap<>(4);

    private HashMap<Integer, Integer> dictionaryTermDepositsInnerColors = new HashMap<>(4);

    private HashMap<Integer, Integer> dictionaryLoansInnerColors = new HashMap<>(4);

    private SuperRelativeLayout rootView;

    private SuperRecyclerView superRecyclerView;

    public static FinancialOverviewChartFragment newInstance() {
        FinancialOverviewChartFragment userFinancialOverviewChartFragment = new FinancialOverviewChartFragment();
        Bundle args = new Bundle();
        userFinancialOverviewChartFragment.setArguments(args);
        return userFinancialOverviewChartFragment;
    }

    /**
     * Copies the list into an ArrayList so it can be stored as a Serializable. The BigDecimals are
     * stored as strings and parsed back with new BigDecimal in onCreateView, which keeps their
     * exact value and scale.
     */
    public static FinancialOverviewChartFragment newInstance(List<IntegratedPositionProductObject> list, BigDecimal total, BigDecimal percentage, String productCurrency, boolean isAsset) {
        FinancialOverviewChartFragment userFinancialOverviewChartFragment = new FinancialOverviewChartFragment();
        Bundle args = new Bundle();

        ArrayList<IntegratedPositionProductObject> arrayList = new ArrayList<>();
        arrayList.addAll(list);
        args.putSerializable(INTEGRATED_POSITION_PRODUCT_OBJECT_LIST, arrayList);
        args.putString(INTEGRATED_POSITION_PRODUCT_TOTAL, total.toString());
        args.putString(INTEGRATED_POSITION_PRODUCT_PERCENTAGE, percentage.toString());
        args.putString(INTEGRATED_POSITION_PRODUCT_CURRENCY, productCurrency);
        args.putBoolean(INTEGRATED_POSITION_PRODUCT_IS_ASSET, isAsset);

        userFinancialOverviewChartFragment.setArguments(args);

        return userFinancialOverviewChartFragment;
    }

    /**
     * Adds 255·k to each RGB channel and clamps the result to 0..255, so a positive k lightens and
     * a negative k darkens. Example: k = 0.2 adds (int) 51, which turns rgb(59,159,207) into
     * rgb(110,210,255), with blue clamped from 258. Alpha is dropped, because Color.rgb returns an
     * opaque colour.
     */
    private int calcColorBrightness(double k, int color) {
        int a = 255;
        int r = Color.red(color) + (int) (a * k);
        int g = Color.green(color) + (int) (a * k);
        int b = Color.blue(color) + (int) (a * k);
        int[] vals = new int[]{r, g, b};
        for (int i = 0; i < vals.length; i++) {
            if (vals[i] < 0) {
                vals[i] = 0;
            } else if (vals[i] > a) {
                vals[i] = a;
            }
        }
        return Color.rgb(vals[0], vals[1], vals[2]);
    }

    /**
     * Shared setup for both rings: no legend, labels, description, rotation or touch. The hole
     * radius sets ring thickness, and updateView passes 88 for outer and 76 for inner so the inner
     * ring sits inside the outer one's hole.
     */
    private void configureChart(PieChart chart, float holeRadius) {
        chart.getLegend().setEnabled(false);
        chart.setCenterText("");
        chart.setDrawEntryLabels(false);
        chart.setDrawEntryLabels(false);
        chart.setRotationEnabled(false);
        chart.setTouchEnabled(false);
        chart.setHoleRadius(holeRadius);
        chart.setHoleColor(getContext().getColor(R.color.chart_hole));

        Description description = new Description();
        description.setText("");
        chart.setDescription(description);
    }

    /**
     * Unboxes the colour list for PieDataSet.setColors. A null element, such as a colour for an
     * unmapped product type, is left as 0 in the array.
     */
    public static int[] convertToArrayOfIntegers(List<Integer> integers) {
        int[] ret = new int[integers.size()];
        for (int i = 0; i < ret.length; i++) {
            if (integers.get(i) != null) {
                ret[i] = integers.get(i).intValue();
            }
        }
        return ret;
    }

    /**
     * Builds one entry per item across all groups. The entry value is the absolute item value, and
     * its x index is count, which keeps increasing across groups rather than restarting. Colours
     * come from the item's type and its index j within its own group.
     */
    private AdapterObject generatePieDataForInner(List<IntegratedPositionProductObject> dataList, BigDecimal total, boolean isAsset) {
        AdapterObject adapterObject = new AdapterObject();

        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Integer> chosenColors = new ArrayList<>();
        int count = 0;
        int[] colors = new int[]{};

        // colors is read only by the placeholder below; a zero total selects the second gray from
        // allColorsGray.
        if (total.signum() != 0) {
            colors = isAsset ? colorsAssets : colorsLiabilities;
        } else {
            colors = new int[]{allColorsGray[1]};
        }

        for (int i = 0; i < dataList.size(); i++) {
            ArrayList<Integer> colorAux = new ArrayList<>();
            int tmp = dataList.get(i).getItems().size();
            for (int j = 0; j < tmp; j++, count++) {
                xVals.add(((Value) dataList.get(i).getItems().get(j)).getDescription());
                entries.add(new PieEntry(Math.abs(((Value) dataList.get(i).getItems().get(j)).getValue().floatValue()), count));
                // Example: the seventh item of a current-account group has j = 6, and 6 % 5 = 1
                // gives the second current-account shade. An item of an unlisted type gets colour
                // 0.
                colorAux.add(getProductColor(((Value) dataList.get(i).getItems().get(j)).getType(), j));
            }
            chosenColors.addAll(colorAux);
        }

        // With no items at all, a single dummy slice of value 1 keeps the ring drawn as a full
        // circle in the fallback colour.
        if (entries.size() == 0) {
            xVals.add("");
            entries.add(new PieEntry(1, 0));
            chosenColors.add(colors[0]);
        }

        PieDataSet dataSet = new PieDataSet(entries, "Innerdata");
        dataSet.setDrawValues(false);
        // Clears the library's default colours before applying one colour per entry, in entry
        // order.
        dataSet.resetColors();
        dataSet.setColors(convertToArrayOfIntegers(chosenColors));


        PieData data = new PieData(dataSet);


        adapterObject.setEntries(entries);
        adapterObject.setxVals(xVals);
        adapterObject.setChosenColors(chosenColors);
        adapterObject.setPieData(data);

        return adapterObject;
    }

    /**
     * Builds one slice per product group from getTotalValue(). It keeps two colour lists:
     * chosenColors has one colour per group in dataList order, for the adapter, while sliceColors
     * holds only the colours of groups that became slices, so the chart's colours line up with its
     * entries.
     */
    private AdapterObject generatePieDataForOuter(List<IntegratedPositionProductObject> dataList, BigDecimal total, boolean isAsset) {
        AdapterObject adapterObject = new AdapterObject();

        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Integer> chosenColors = new ArrayList<>();
        ArrayList<Integer> sliceColors = new ArrayList<>();
        int count = 0;
        int colorPosition = 0;
        int[] colorArray = new int[]{};
        boolean emptyChart = total.signum() == 0;

        if (!emptyChart) {
            colorArray = isAsset ? colorsAssets : colorsLiabilities;
            // colorPosition is read only in the zero-total branch, where it is still 0.
            colorPosition = count % colorArray.length;
            // Requires dataList to be non-empty whenever the total is non-zero; the loop skips
            // index 0 so that the first group's colour is not added twice.
            chosenColors.add(dictionary.get(dataList.get(0).getProductType()));
            for (int i = 0; i < dataList.size(); i++, count++, colorPosition = count % colorArray.length) {
                if (i != 0) {
                    chosenColors.add(dictionary.get(dataList.get(i).getProductType()));
                }
                // Assets keep only groups with a positive total, while liabilities keep every
                // group and draw its absolute value. Example: assets with totals 100, -5 and 50
                // give two slices with x indexes 0 and 2, because count still advances past the
                // skipped group, while chosenColors keeps three colours.
                if (dataList.get(i).getTotalValue().signum() > 0 || !isAsset) {
                    xVals.add(dataList.get(i).getTotalValue().toString());
                    entries.add(new PieEntry(Math.abs(dataList.get(i).getTotalValue().floatValue()), count));
                    sliceColors.add(dictionary.get(dataList.get(i).getProductType()));
                }
            }
            // When every asset group was filtered out, a dummy slice of value 1 in the palette's
            // first colour is drawn; the colour is also appended to chosenColors, making it one
            // longer than dataList.
            if (entries.size() == 0) {
                xVals.add("");
                entries.add(new PieEntry(1, 0));
                chosenColors.add(colorArray[0]);
                sliceColors.add(colorArray[0]);
            }
        } else {
            // A zero total gives a single full gray ring from allColorsGray[0], and dataList is
            // not read at all.
            colorArray = new int[]{allColorsGray[colorPosition]};
            xVals.add("");
            entries.add(new PieEntry(1, 0));
            //color - gray
            chosenColors.add(colorArray[0]);
        }
        PieDataSet dataSet = new PieDataSet(entries, "Outer data");
        dataSet.setDrawValues(false);
        dataSet.resetColors();
        // The empty chart colours its one dummy slice from chosenColors, since sliceColors stays
        // empty on that path.
        dataSet.setColors(convertToArrayOfIntegers(emptyChart ? chosenColors : sliceColors));
        PieData data = new PieData(dataSet);

        adapterObject.setEntries(entries);
        adapterObject.setxVals(xVals);
        adapterObject.setChosenColors(chosenColors);
        adapterObject.setPieData(data);

        return adapterObject;
    }

    /**
     * Returns one of five shades for the product type, with count taken modulo 5. The three checks
     * are independent ifs, but the codes differ, so at most one matches. Any other type returns 0.
     */
    private int getProductColor(int type, int count) {
        int product_color = 0;

        if (type == CurrentAccount) {
            product_color = dictionaryCurrentAccountsInnerColors.get(count % 5);
        }

        if (type == TermDeposits) {
            product_color = dictionaryTermDepositsInnerColors.get(count % 5);
        }

        if (type == Loans) {
            product_color = dictionaryLoansInnerColors.get(count % 5);
        }
        return product_color;
    }

    /**
     * Each populate method needs getContext() to resolve colour resources, so it must run once the
     * fragment is attached, which onCreate guarantees. The null check only matters if the field
     * has been cleared, because the field initialiser already creates the map.
     */
    private void populateCurrentAccountDictionary() {

        if (dictionaryCurrentAccountsInnerColors == null) {
            dictionaryCurrentAccountsInnerColors = new HashMap<Integer, Integer>(23);
        }

        dictionaryCurrentAccountsInnerColors.put(0, getContext().getColor(R.color.chart_current_accounts_1));
        dictionaryCurrentAccountsInnerColors.put(1, getContext().getColor(R.color.chart_current_accounts_2));
        dictionaryCurrentAccountsInnerColors.put(2, getContext().getColor(R.color.chart_current_accounts_3));
        dictionaryCurrentAccountsInnerColors.put(3, getContext().getColor(R.color.chart_current_accounts_4));
        dictionaryCurrentAccountsInnerColors.put(4, getContext().getColor(R.color.chart_current_accounts_5));
    }

    private void populateTermDepositDictionary() {

        if (dictionaryTermDepositsInnerColors == null) {
            dictionaryTermDepositsInnerColors = new HashMap<Integer, Integer>(23);
        }

        dictionaryTermDepositsInnerColors.put(0, getContext().getColor(R.color.chart_term_deposits_1));
        dictionaryTermDepositsInnerColors.put(1, getContext().getColor(R.color.chart_term_deposits_2));
        dictionaryTermDepositsInnerColors.put(2, getContext().getColor(R.color.chart_term_deposits_3));
        dictionaryTermDepositsInnerColors.put(3, getContext().getColor(R.color.chart_term_deposits_4));
        dictionaryTermDepositsInnerColors.put(4, getContext().getColor(R.color.chart_term_deposits_5));
    }

    private void populateLoanDictionary() {

        if (dictionaryLoansInnerColors == null) {
            dictionaryLoansInnerColors = new HashMap<Integer, Integer>(23);
        }

        dictionaryLoansInnerColors.put(0, getContext().getColor(R.color.chart_loans_1));
        dictionaryLoansInnerColors.put(1, getContext().getColor(R.color.chart_loans_2));
        dictionaryLoansInnerColors.put(2, getContext().getColor(R.color.chart_loans_3));
        dictionaryLoansInnerColors.put(3, getContext().getColor(R.color.chart_loans_4));
        dictionaryLoansInnerColors.put(4, getContext().getColor(R.color.chart_loans_5));
    }

    /**
     * Fills the outer-ring map for the three known product types; other types have no colour.
     */
    private void populateDictionary() {

        if (dictionary == null) {
            dictionary = new HashMap<Integer, Integer>(23);
        }

        dictionary.put(CurrentAccount, getContext().getColor(R.color.chart_current_accounts));
        dictionary.put(TermDeposits, getContext().getColor(R.color.chart_term_deposits));
        dictionary.put(Loans, getContext().getColor(R.color.chart_loans));
    }

    /**
     * Needs views from onCreateView and non-null total and list. A zero total hides the inner ring
     * and leaves only the gray outer ring. The outer data is generated before the inner, and both
     * AdapterObjects go to the list adapter, which reuses their colours and labels for the rows.
     */
    private void updateView(String currency) {
        if (total.compareTo(BigDecimal.ZERO) == 0) {
            outerChart.setVisibility(View.VISIBLE);
            innerChart.setVisibility(View.GONE);
        } else {
            outerChart.setVisibility(View.VISIBLE);
            innerChart.setVisibility(View.VISIBLE);
        }

        configureChart(outerChart, 88f);
        AdapterObject outerObject = generatePieDataForOuter(integratedPositionProductObjectList, total, isAsset);
        outerChart.setData(outerObject.getPieData());
        // Clears any highlighted slice left over from the previous data set before the chart
        // redraws.
        outerChart.highlightValues(null);
        outerChart.invalidate();
        outerChart.invalidate();
        outerChart.notifyDataSetChanged();


        configureChart(innerChart, 76f);
        AdapterObject innerObject = generatePieDataForInner(integratedPositionProductObjectList, total, isAsset);
        innerChart.setData(innerObject.getPieData());
        innerChart.highlightValues(null);
        innerChart.invalidate();
        innerChart.invalidate();
        innerChart.notifyDataSetChanged();

        // A new adapter is created on every update instead of changing the old one, so the rows
        // always match the charts just built.
        FinancialOverviewHeaderListViewAdapter adapter = new FinancialOverviewHeaderListViewAdapter(getActivity(), integratedPositionProductObjectList, outerObject, innerObject, currency);
        superRecyclerView.setAdapter(adapter);
    }

    /**
     * Only redraws the charts with their current data and starts no animation. The null checks let
     * it be called before onCreateView has created the charts.
     */
    public void animate() {
        if (innerChart != null) {
            innerChart.invalidate();
            innerChart.notifyDataSetChanged();
        }

        if (outerChart != null) {
            outerChart.invalidate();
            outerChart.notifyDataSetChanged();
        }
    }

    /**
     * Colour maps are filled here, before onCreateView, because updateView in onCreateView already
     * reads them through the data generators.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        populateDictionary();
        populateCurrentAccountDictionary();
        populateTermDepositDictionary();
        populateLoanDictionary();

    }

    /**
     * Finds both charts and the list, then draws them at once only if newInstance supplied data; a
     * fragment from the no-argument newInstance stays empty until updateData.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_financial_overview_chart, container, false);
        // The data comes from arguments rather than a load, so the layout's loading view is hidden
        // straight away.
        rootView.hideLoadingView();
        outerChart = (PieChart) rootView.findViewById(R.id.outerChart);
        innerChart = (PieChart) rootView.findViewById(R.id.innerChart);
        superRecyclerView = (SuperRecyclerView) rootView.findViewById(R.id.innerLy);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        superRecyclerView.addItemDecoration(new ContactItemDecoration(getActivity()));
        // Charts are filled only when arguments with the chart data exist. Otherwise they stay
        // empty until updateData is called.
        if (getArguments() != null && getArguments().containsKey(INTEGRATED_POSITION_PRODUCT_TOTAL)) {
            percentage = new BigDecimal(getArguments().getString(INTEGRATED_POSITION_PRODUCT_PERCENTAGE));
            String productCurrency = getArguments().getString(INTEGRATED_POSITION_PRODUCT_CURRENCY);
            total = new BigDecimal(getArguments().getString(INTEGRATED_POSITION_PRODUCT_TOTAL));
            isAsset = getArguments().getBoolean(INTEGRATED_POSITION_PRODUCT_IS_ASSET);
            integratedPositionProductObjectList = (ArrayList<IntegratedPositionProductObject>) getArguments().getSerializable(INTEGRATED_POSITION_PRODUCT_OBJECT_LIST);

            // Read before updateView because a zero total makes the generators take their colours
            // from this array.
            allColorsGray = getResources().getIntArray(R.array.chart_colors_gray);

            updateView(productCurrency);
        }

        return rootView;
    }

    /**
     * Replaces the list with a copy, so later changes to the caller's list do not affect the
     * charts, and then redraws. It must be called after onCreateView. isAsset and allColorsGray
     * keep whatever values they had before; outside the arguments path these are false and null.
     */
    public void updateData(List<IntegratedPositionProductObject> list, BigDecimal total, BigDecimal percentage, String productCurrency) {
        integratedPositionProductObjectList = new ArrayList<>();
        integratedPositionProductObjectList.addAll(list);
        this.percentage = percentage;
        this.total = total;
        updateView(productCurrency);
    }

}
