/*
 * Builds a filter dialog whose rows are described by a list of GenericFilterObject values, and
 * returns the user's choices as GenericFilterResult values. A showGenericFilter factory puts the
 * objects, an optional title and flags into the fragment arguments and keeps the callback on the
 * instance. onCreate unpacks the arguments, and onCreateView inflates the content and calls
 * constructFilter, which adds one row per object in list order. When the search button is tapped,
 * getDataFromFilter reads each row back by its child position, so rows and objects must stay in
 * the same order. dateValidations then checks the date range that getDataFromFilter captured, and
 * only when no error was shown does the callback get the results and the dialog close.
 */
package com.obledor.android.ebankitdemo.controller;

import ui.alert.AlertFactory;
import ui.alert.TopAlertFragment;

import android.annotation.SuppressLint;
import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.GlobalizationDateUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.components.DialogContainer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.picker.PickerItem;

import org.joda.time.DateTime;

/**
 * Dialog fragment built on DialogContainer. It fills the titleTextView and containerViewGroup that
 * the superclass's onCreateView provides.
 */
@SuppressLint("ValidFragment")
public class GenericFilterDialog extends DialogContainer {

    /**
     * Bundle keys that the showGenericFilter factories write and onCreate reads. If a key is
     * written under one name and read under another, the matching field silently keeps its
     * default.
     */
    private final static String FILTER_OBJECTS_TAG = "FILTER_OBJECTS_TAG";
    private final static String TITLE_TAG = "TITLE_TAG";
    private final static String IS_SCHEDULED_ORDERS_TAG = "IS_SCHEDULED_ORDERS_TAG";
    private final static String DEFAULT_FILTER_OBJECTS_TAG = "DEFAULT_FILTER_OBJECTS_TAG";
    private final static String FILTER_DIALOG_INTERFACE_TAG = "FILTER_DIALOG_INTERFACE_TAG";
    public static String TAG = GenericFilterDialog.class.getSimpleName();
    /**
     * Holds one child view per handled filter object. getDataFromFilter calls getChildAt with the
     * same index it uses for filterObjects.
     */
    private LinearLayout filterObjectsContainerLL;
    /**
     * Row definitions taken from the arguments in onCreate. This stays null when the
     * FILTER_OBJECTS_TAG argument is absent.
     */
    private List<GenericFilterObject> filterObjects;
    private String title;
    /**
     * When true, dateValidations skips its third check, the one paired with the
     * end-date-after-current-date message.
     */
    private Boolean isScheduledOrders = false;
    private List<GenericFilterObject> defaultFilterObjects;
    /**
     * Set by the factories through a setter and never written into the arguments bundle.
     */
    private GenericFilterDialogInterface genericFilterDialogInterface;
    /**
     * The error alert currently shown, kept so that the next error can dismiss it before showing
     * its own.
     */
    private TopAlertFragment ebkTopAlertView;
    /**
     * Display strings captured from the date-range row by getDataFromFilter and read by
     * dateValidations. They are null when no date was picked, or when no date-range row has been
     * read yet.
     */
    private String startDate = null;
    private String endDate = null;

    /**
     * Row-type codes. Each is stored in GenericFilterObject.inputType, matched by both switch
     * statements and copied into GenericFilterResult.filterType, so every code must stay distinct.
     * Any other value stops row building early and makes getDataFromFilter return an empty list.
     */
    public static final int INPUT_TYPE_STRING = 136598;
    public static final int INPUT_TYPE_MULTICHOICE = 216679;
    public static final int INPUT_TYPE_SPINNER = 659874;
    public static final int INPUT_TYPE_RADIO_GROUP = 235341;
    public static final int INPUT_TYPE_DATE = 654987;
    public static final int INPUT_TYPE_DATE_RANGE = 654986;
    public static final int INPUT_TYPE_AMOUNT_RANGE = 678968;
    public static final int INPUT_TYPE_AMOUNT = 678969;
    public static final int INPUT_TYPE_SECTION = 216670;
    public static final int INPUT_TYPE_PICKER = 679023;
    public static final int INPUT_TYPE_SECTION_TITLE = 679025;

    /**
     * Public no-argument constructor, which the fragment framework needs to recreate the dialog.
     * All configuration arrives through setArguments.
     */
    public GenericFilterDialog() {
    }

    /**
     * Creates and configures the dialog but does not show it, so the caller still has to show it.
     * The title goes into the arguments, and the callback goes into an instance field rather than
     * the bundle.
     */
    public static GenericFilterDialog showGenericFilter(GenericFilterDialogInterface genericFilterDialogInterface, String title, ArrayList<GenericFilterObject> obj) {
        GenericFilterDialog genericFilterDialog = new GenericFilterDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(FILTER_OBJECTS_TAG, obj);
        bundle.putString(TITLE_TAG, title);
        genericFilterDialog.setArguments(bundle);
        genericFilterDialog.setGenericFilterDialogInterface(genericFilterDialogInterface);
        return genericFilterDialog;
    }

    /**
     * Same as the titled variant, but with no title. onCreateView then falls back to the generic
     * filters string.
     */
    public static GenericFilterDialog showGenericFilter(GenericFilterDialogInterface genericFilterDialogInterface, ArrayList<GenericFilterObject> obj) {
        GenericFilterDialog genericFilterDialog = new GenericFilterDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(FILTER_OBJECTS_TAG, obj);
        genericFilterDialog.setArguments(bundle);
        genericFilterDialog.setGenericFilterDialogInterface(genericFilterDialogInterface);
        return genericFilterDialog;
    }

    /**
     * Also stores isScheduledOrders, which onCreate reads back with getBoolean, and a second
     * object list under the default-objects key. No title is passed.
     */
    public static GenericFilterDialog showGenericFilter(GenericFilterDialogInterface genericFilterDialogInterface, ArrayList<GenericFilterObject> obj, Boolean isScheduledOrders, ArrayList<GenericFilterObject> defaultFilterObjects) {
        GenericFilterDialog genericFilterDialog = new GenericFilterDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(FILTER_OBJECTS_TAG, obj);
        bundle.putSerializable(IS_SCHEDULED_ORDERS_TAG, isScheduledOrders);
        bundle.putSerializable(DEFAULT_FILTER_OBJECTS_TAG, defaultFilterObjects);
        genericFilterDialog.setArguments(bundle);
        genericFilterDialog.setGenericFilterDialogInterface(genericFilterDialogInterface);
        return genericFilterDialog;
    }

    /**
     * Clears the container with removeAllViews first, so calling this again rebuilds the rows
     * instead of appending duplicates. Each row is inflated with attachToRoot false and added only
     * after its case has configured it, which keeps child i matched to filterObjects.get(i).
     */
    private void constructFilter(List<GenericFilterObject> filterObjects) {
        // Takes the inflater from getActivity, so the fragment must be attached when this runs.
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        LinearLayout parent;
        filterObjectsContainerLL.removeAllViews();
        for (int i = 0; i < filterObjects.size(); i++) {
            GenericFilterObject obj = filterObjects.get(i);
            switch (obj.inputType) {
                case INPUT_TYPE_STRING:
                    // A string row labels the field with titleText and prefills it with
                    // firstOptionLabel, not startValue.
                    parent = (LinearLayout) inflater.inflate(R.layout.layout_generic_filter_row_string, filterObjectsContainerLL, false);
                    EbkEditTextView rowStringEBKTV = parent.findViewById(R.id.rowStringEBKTV);
                    rowStringEBKTV.setLabelText(obj.titleText);
                    rowStringEBKTV.setText(obj.firstOptionLabel);
                    break;
                case INPUT_TYPE_MULTICHOICE:
                    parent = (LinearLayout) inflater.inflate(R.layout.layout_generic_filter_row_picker, filterObjectsContainerLL, false);
                    EbkPickerView rowSpinnerPV = parent.findViewById(R.id.rowSpinnerPV);
                    ArrayList<PickerItem> list = new ArrayList<>();

                    // Builds one unchecked item per name, in order, so picker position j later
                    // indexes itemsIdList at the same j.
                    for (int j = 0; j < obj.itemsNameList.size(); j++) {
                        list.add(new PickerItem(obj.itemsNameList.get(j)));
                    }

                    // Preselects the listed indices and silently skips any index at or past the
                    // list size. For example, with 3 names and {0, 4}, only item 0 starts checked.
                    if (obj.selectedItemsIndexArray != null && obj.selectedItemsIndexArray.length != 0) {
                        for (Integer index : obj.selectedItemsIndexArray) {
                            if (list.size() > index) {
                                PickerItem pickerItem = list.get(index);
                                pickerItem.isChecked = true;
                            }
                        }
                    }

                    rowSpinnerPV.setPickerType(EbkPickerView.PickerType.multiOption);
                    rowSpinnerPV.setListItems(list);
                    rowSpinnerPV.setPickerFloatingLabelText(obj.titleText);
                    rowSpinnerPV.setPickerDialogToolbarTitle(obj.titleText);
                    rowSpinnerPV.refresh();
                    break;
                case INPUT_TYPE_SPINNER:
                    parent = (LinearLayout) inflater.inflate(R.layout.layout_generic_filter_row_picker, filterObjectsContainerLL, false);
                    EbkPickerView rowPickEBKPV = parent.findViewById(R.id.rowSpinnerPV);
                    ArrayList<PickerItem> singleOptionList = new ArrayList<>();

                    // Items are added only when selectedItemIndex is non-null, so a null index
                    // leaves the picker empty even when names were given. When the index is set,
                    // only the item at exactly that position is created checked.
                    for (int j = 0; j < obj.itemsNameList.size(); j++) {
                        if (obj.selectedItemIndex != null) {
                            if (obj.selectedItemIndex == j) {
                                singleOptionList.add(new PickerItem(obj.itemsNameList.get(j), true));
                            } else {
                                singleOptionList.add(new PickerItem(obj.itemsNameList.get(j)));
                            }
                        }
                    }

                    // Selected index out of range: fall back to the last item
                    if (!itemSelectedOnList(singleOptionList) && obj.selectedItemIndex != null && (obj.selectedItemIndex > singleOptionList.size())) {
                        // For example, with 3 items and selectedItemIndex 5, the loop checks
                        // nothing and 5 > 3, so item 2 is checked. An index of exactly 3 fails the
                        // strict comparison, so no item starts checked.
                        singleOptionList.get(singleOptionList.size() - 1).isChecked = true;
                    }
                    rowPickEBKPV.setPickerType(EbkPickerView.PickerType.singleOption);
                    rowPickEBKPV.setListItems(singleOptionList);
                    rowPickEBKPV.setPickerFloatingLabelText(obj.titleText);
                    rowPickEBKPV.setPickerDialogToolbarTitle(obj.titleText);
                    rowPickEBKPV.refresh();
                    break;
                case INPUT_TYPE_RADIO_GROUP:
                    // Radio rows always show two buttons. Each label replaces the layout's text
                    // only when the supplied label is non-empty.
                    parent = (LinearLayout) inflater.inflate(R.layout.layout_generic_filter_row_radio, filterObjectsContainerLL, false);
                    TextView tvTipoOrdem = parent.findViewById(R.id.tv_tipo_modalidade);
                    tvTipoOrdem.setText(obj.titleText);
                    tvTipoOrdem.setVisibility(View.VISIBLE);
                    RadioButton rbcomprar = parent.findViewById(R.id.rb_simples);
                    RadioButton rbVender = parent.findViewById(R.id.rb_multipla);

                    if (!obj.firstOptionLabel.equals("")) {
                        rbcomprar.setText(obj.firstOptionLabel);
                    }

                    if (!obj.secondOptionLabel.equals("")) {
                        rbVender.setText(obj.secondOptionLabel);
                    }

                    // Index 0 checks the first button, and any other value, such as 1, 2 or -1,
                    // checks the second. Both buttons are set explicitly, so exactly one is
                    // checked whatever the layout default is.
                    if (obj.selectedOptionIndex == 0) {
                        rbcomprar.setChecked(true);
                        rbVender.setChecked(false);
                    } else {
                        rbcomprar.setChecked(false);
                        rbVender.setChecked(true);
                    }
                    break;
                // Each side of the range is preselected only when its display string is non-empty,
                // parsed with GlobalizationDateUtils. Min and max bounds are applied only when
                // they are given. The labels come from firstOptionLabel and secondOptionLabel, not
                // titleText.
                case INPUT_TYPE_DATE_RANGE:
                    parent = (LinearLayout) inflater.inflate(R.layout.layout_generic_filter_row_double_date, filterObjectsContainerLL, false);
                    EbkPickerView startPickerView = parent.findViewById(R.id.leftRangeDatePV);
                    if (!android.text.TextUtils.isEmpty(obj.startValue)) {
                        startPickerView.setSelectedDate(new Date(GlobalizationDateUtils.getMillisFromDisplayString(obj.startValue)));
                    }
                    if (obj.startMinDate != null) {
                        startPickerView.setMinDate(obj.startMinDate);
                    }
                    if (obj.startMaxDate != null) {
                        startPickerView.setMaxDate(obj.startMaxDate);
                    }
                    startPickerView.setPickerFloatingLabelText(obj.firstOptionLabel);
                    startPickerView.refresh();
                    EbkPickerView endPickerView = parent.findViewById(R.id.rightRangeDatePV);
                    if (!android.text.TextUtils.isEmpty(obj.endValue)) {
                        endPickerView.setSelectedDate(new Date(GlobalizationDateUtils.getMillisFromDisplayString(obj.endValue)));
                    }
                    if (obj.endMinDate != null) {
                        endPickerView.setMinDate(obj.endMinDate);
                    }
                    if (obj.endMaxDate != null) {
                        endPickerView.setMaxDate(obj.endMaxDate);
                    }
                    endPickerView.setPickerFloatingLabelText(obj.secondOptionLabel);
                    endPickerView.refresh();
                    break;
                case INPUT_TYPE_DATE:
                    // Reuses the picker row layout switched to date mode. startValue is parsed
                    // with DateUtils, and the date is preselected only when the parse gives a
                    // nonzero millisecond value. A value that parses to 0 leaves the picker empty.
                    parent = (LinearLayout) inflater.inflate(R.layout.layout_generic_filter_row_picker, filterObjectsContainerLL, false);
                    EbkPickerView singleRowPickEBKPV = parent.findViewById(R.id.rowSpinnerPV);
                    singleRowPickEBKPV.setPickerType(EbkPickerView.PickerType.date);
                    if (DateUtils.getMillisFromDisplayString(obj.startValue) != 0) {
                        singleRowPickEBKPV.setSelectedDate(new Date(DateUtils.getMillisFromDisplayString(obj.startValue)));
                    }
                    singleRowPickEBKPV.setPickerFloatingLabelText(obj.firstOptionLabel);
                    singleRowPickEBKPV.refresh();
                    break;
                case INPUT_TYPE_AMOUNT_RANGE:
                    // Two text fields, prefilled from startValue and endValue and labelled with
                    // the two option labels.
                    parent = (LinearLayout) inflater.inflate(R.layout.layout_generic_filter_row_two_strings, filterObjectsContainerLL, false);
                    EbkEditTextView leftRangeStringEBKTV = parent.findViewById(R.id.leftRangeStringEBKTV);
                    leftRangeStringEBKTV.setLabelText(obj.firstOptionLabel);
                    leftRangeStringEBKTV.setText(obj.startValue);
                    EbkEditTextView rightRangeStringEBKTV = parent.findViewById(R.id.rightRangeStringEBKTV);
                    rightRangeStringEBKTV.setLabelText(obj.secondOptionLabel);
                    rightRangeStringEBKTV.setText(obj.endValue);
                    break;
                case INPUT_TYPE_AMOUNT:
                    // A single text field, labelled with firstOptionLabel and prefilled from
                    // startValue.
                    parent = (LinearLayout) inflater.inflate(R.layout.layout_generic_filter_row_single_string, filterObjectsContainerLL, false);
                    EbkEditTextView singleRowStringEBKTV = parent.findViewById(R.id.singleRowStringEBKTV);
                    singleRowStringEBKTV.setLabelText(obj.firstOptionLabel);
                    singleRowStringEBKTV.setText(obj.startValue);
                    break;
                case INPUT_TYPE_SECTION:
                    // Section header row. The top separator is always shown, and the middle one is
                    // hidden only for the first row. A section at position 0 shows just the top
                    // line, while one at position 3 shows both.
                    parent = (LinearLayout) inflater.inflate(R.layout.layout_generic_filter_row_section, filterObjectsContainerLL, false);

                    View topSeparator = parent.findViewById(R.id.top_separator);
                    View middleSeparator = parent.findViewById(R.id.middle_separator);
                    if (i == 0) {
                        topSeparator.setVisibility(View.VISIBLE);
                        middleSeparator.setVisibility(View.GONE);
                    } else {
                        topSeparator.setVisibility(View.VISIBLE);
                        middleSeparator.setVisibility(View.VISIBLE);
                    }

                    // obj.color is set only by the (inputType, color, titleText) constructor.
                    // Objects built any other way pass 0 here.
                    parent.setBackgroundColor(obj.color);
                    TextView tvTituloSection = parent.findViewById(R.id.tv_titulo_section);
                    // A null or empty title hides the text, but the row is still added so
                    // positions stay matched.
                    if (android.text.TextUtils.isEmpty(obj.titleText)) {
                        tvTituloSection.setVisibility(View.GONE);
                    } else {
                        tvTituloSection.setText(obj.titleText);
                    }
                    break;

                case INPUT_TYPE_PICKER:
                    // Configured from the object's pickerType. The floating label is set from
                    // titleText and then from pickerLabel, so pickerLabel is the later call. The
                    // items come from pickerAdapterItemsIdList, not the names list.
                    parent = (LinearLayout) inflater.inflate(R.layout.layout_generic_filter_row_picker_view, filterObjectsContainerLL, false);
                    EbkPickerView ebkFilterPV = parent.findViewById(R.id.rowSpinnerPV);
                    ebkFilterPV.setPickerFloatingLabelText(obj.titleText);
                    ebkFilterPV.setPickerDialogToolbarTitle(obj.titleText);
                    ebkFilterPV.setPickerType(obj.pickerType);
                    ebkFilterPV.setPickerFloatingLabelText(obj.pickerLabel);
                    ebkFilterPV.setListItems(obj.pickerAdapterItemsIdList);
                    // Only date-type pickers receive obj.date, which only the last constructor
                    // sets.
                    if (obj.pickerType == EbkPickerView.PickerType.date) {
                        ebkFilterPV.setSelectedDate(obj.date);
                    }
                    ebkFilterPV.refresh();
                    break;
                case INPUT_TYPE_SECTION_TITLE:
                    // Title-only row. As with sections, an empty titleText hides the text but the
                    // row is still added.
                    parent = (LinearLayout) inflater.inflate(R.layout.layout_generic_filter_row_section_title, filterObjectsContainerLL, false);
                    TextView sectionTitle = parent.findViewById(R.id.tv_titulo_section_title);
                    if (android.text.TextUtils.isEmpty(obj.titleText)) {
                        sectionTitle.setVisibility(View.GONE);
                    } else {
                        sectionTitle.setText(obj.titleText);
                    }
                    break;
                default:
                    // Returns rather than breaks, so this object gets no row and no later object
                    // is processed.
                    return;
            }
            // Adding after the switch gives each handled object exactly one child, at the same
            // index as in filterObjects.
            filterObjectsContainerLL.addView(parent);
        }
    }

    /**
     * Returns true when a date error was shown. Checks run only when getDataFromFilter has set
     * both startDate and endDate. The first check flags equal strings, the second flags a true
     * compareDates(startDate, endDate), and the third flags a true compareDates(endDate, null)
     * unless isScheduledOrders is set. The hasError guards mean only the first failing check shows
     * a message.
     */
    private Boolean dateValidations() {
        boolean hasError = false;
        if (startDate != null) {
            if (endDate != null) {
                // The same start and end display string counts as an error, so a one-day range is
                // rejected.
                if (startDate.equals(endDate)) {
                    hasError = true;
                    showDialogTopErrorMessage(getResources().getString(R.string.generic_error_start_date_different_end_date));
                }
                // A true result here is reported with the start-date-bigger-than-end-date message.
                if (GlobalizationDateUtils.compareDates(startDate, endDate)) {
                    if (!hasError) {
                        hasError = true;
                        showDialogTopErrorMessage(getResources().getString(R.string.generic_error_start_date_bigger_end_date));
                    }
                }
                // Passes null as the second date. A true result is reported with the
                // end-date-bigger-than-current-date message.
                if (GlobalizationDateUtils.compareDates(endDate, null)) {
                    if (!hasError && !isScheduledOrders) {
                        hasError = true;
                        showDialogTopErrorMessage(getResources().getString(R.string.generic_error_end_date_bigger_current_date));
                    }
                }
            }
        }
        return hasError;
    }

    /**
     * Serializable description of one row, carried through the fragment arguments. The constructor
     * used decides which fields are set, and constructFilter reads only the fields its row type
     * needs. Fields without initializers, such as the labels and titleText, stay null unless a
     * constructor sets them.
     */
    public static class GenericFilterObject implements Serializable {

        public int inputType;
        public int color;
        String titleText;
        String firstOptionLabel;
        String secondOptionLabel;
        /**
         * The two lists share positions: itemsNameList gives the shown labels, and itemsIdList
         * gives the values that getDataFromFilter returns for spinner and multichoice rows.
         */
        List<String> itemsNameList = new ArrayList<>();
        List<String> itemsIdList = new ArrayList<>();
        Integer[] selectedItemsIndexArray;
        int selectedOptionIndex;
        /**
         * When this is null, constructFilter adds no spinner items at all.
         */
        Integer selectedItemIndex = null;
        ArrayList<PickerItem> pickerAdapterItemsNameList = new ArrayList<>();
        ArrayList<PickerItem> pickerAdapterItemsIdList = new ArrayList<>();
        String pickerDialogToolbarTitle;

        String startValue = "";
        Date startMinDate = null;
        Date startMaxDate = null;
        String endValue = "";
        Date endMinDate = null;
        Date endMaxDate = null;
        EbkPickerView.PickerType pickerType;
        String pickerLabel = "";
        Date date;

        /**
         * Fits section rows, and is the only constructor that sets color.
         */
        public GenericFilterObject(int inputType, int color, String titleText) {
            this.inputType = inputType;
            this.color = color;
            this.titleText = titleText;
        }

        /**
         * Fits string rows, where firstOptionLabel is the prefilled text.
         */
        public GenericFilterObject(int inputType, String titleText, String firstOptionLabel) {
            this.inputType = inputType;
            this.titleText = titleText;
            this.firstOptionLabel = firstOptionLabel;
        }

        /**
         * Fits rows that read firstOptionLabel as the label and startValue as the initial value,
         * such as amount and single-date rows.
         */
        public GenericFilterObject(int inputType, String titleText, String firstOptionLabel, String startValue) {
            this.inputType = inputType;
            this.titleText = titleText;
            this.firstOptionLabel = firstOptionLabel;
            this.startValue = startValue;
        }

        /**
         * Fits spinner rows, where selectedItemIndex picks the initially checked item.
         */
        public GenericFilterObject(int inputType, String titleText, List<String> itemsNameList, List<String> itemsIdList, Integer selectedItemIndex) {
            this.inputType = inputType;
            this.titleText = titleText;
            this.itemsNameList = itemsNameList;
            this.itemsIdList = itemsIdList;
            this.selectedItemIndex = selectedItemIndex;
        }

        /**
         * Fits multichoice rows. The index array is kept only when it and itemsNameList are both
         * non-null, and otherwise stays null.
         */
        public GenericFilterObject(int inputType, String titleText, List<String> itemsNameList, List<String> itemsIdList, Integer[] selectedItemsIndexArray) {
            this.inputType = inputType;
            this.titleText = titleText;
            this.itemsNameList = itemsNameList;
            this.itemsIdList = itemsIdList;
            if (selectedItemsIndexArray != null && itemsNameList != null) {
                this.selectedItemsIndexArray = selectedItemsIndexArray;
            }
        }

        /**
         * Fits radio rows. selectedOptionIndex 0 selects the first label, and any other value
         * selects the second.
         */
        public GenericFilterObject(int inputType, String titleText, String firstOptionLabel, String secondOptionLabel, int selectedOptionIndex) {
            this.inputType = inputType;
            this.titleText = titleText;
            this.firstOptionLabel = firstOptionLabel;
            this.secondOptionLabel = secondOptionLabel;
            this.selectedOptionIndex = selectedOptionIndex;
        }

        /**
         * Gives two labels and two initial values, which fits amount-range rows or date-range rows
         * without bounds.
         */
        public GenericFilterObject(int inputType, String titleText, String firstOptionLabel, String secondOptionLabel, String startValue, String endValue) {
            this.inputType = inputType;
            this.titleText = titleText;
            this.firstOptionLabel = firstOptionLabel;
            this.secondOptionLabel = secondOptionLabel;
            this.startValue = startValue;
            this.endValue = endValue;
        }

        /**
         * Date-range row with optional min and max bounds for each side. A null bound is simply
         * not applied.
         */
        public GenericFilterObject(int inputType, String titleText, String firstOptionLabel, String secondOptionLabel, String startValue, Date startMinDate, Date startMaxDate, String endValue, Date endMinDate, Date endMaxDate) {
            this.inputType = inputType;
            this.titleText = titleText;
            this.firstOptionLabel = firstOptionLabel;
            this.secondOptionLabel = secondOptionLabel;
            this.startValue = startValue;
            this.startMinDate = startMinDate;
            this.startMaxDate = startMaxDate;
            this.endValue = endValue;
            this.endMinDate = endMinDate;
            this.endMaxDate = endMaxDate;
        }

        /**
         * Picker row that takes its items from prebuilt PickerItem lists. The picker type decides
         * how constructFilter and getDataFromFilter treat it.
         */
        public GenericFilterObject(String titleText, String startValue, EbkPickerView.PickerType pickerType, int inputType, String pickerLabel, ArrayList<PickerItem> pickerAdapterItemsNameList, ArrayList<PickerItem> pickerAdapterItemsIdList) {
            this.inputType = inputType;
            this.titleText = titleText;
            this.startValue = startValue;
            this.pickerType = pickerType;
            this.pickerLabel = pickerLabel;
            this.pickerAdapterItemsNameList = pickerAdapterItemsNameList;
            this.pickerAdapterItemsIdList = pickerAdapterItemsIdList;
        }

        /**
         * Picker row carrying a Date, which is applied only when pickerType is date.
         */
        public GenericFilterObject(String titleText, String startValue, EbkPickerView.PickerType pickerType, int inputType, String pickerLabel, Date date) {
            this.inputType = inputType;
            this.titleText = titleText;
            this.startValue = startValue;
            this.pickerType = pickerType;
            this.pickerLabel = pickerLabel;
            this.date = date;
        }


    }

    /**
     * Non-static inner class holding one row's output. filterType echoes the row's input type,
     * starting at 0 until a case sets it. result and resultIndex are untyped, and their shape
     * depends on the row type, as shown in getDataFromFilter.
     */
    public class GenericFilterResult {

        private int filterType;
        private Object result;
        private Object resultIndex;

        public GenericFilterResult(int filterType, Object result, Object resultIndex) {
            this.filterType = filterType;
            this.result = result;
            this.resultIndex = resultIndex;
        }

        public int getFilterType() {
            return filterType;
        }

        public Object getResult() {
            return result;
        }

        public Object getResultIndex() {
            return resultIndex;
        }

        public void setFilterType(int filterType) {
            this.filterType = filterType;
        }

        public void setResult(Object result) {
            this.result = result;
        }

        public void setResultIndex(Object resultIndex) {
            this.resultIndex = resultIndex;
        }
    }

    /**
     * Reads the rows back, pairing container child i with filterObjects.get(i), so constructFilter
     * must have run first. A null object adds no result but still uses up its index. An unknown
     * type discards everything gathered and returns an empty list. As a side effect, the
     * date-range case sets startDate and endDate for dateValidations.
     */
    private ArrayList<GenericFilterResult> getDataFromFilter() {

        ArrayList<GenericFilterResult> resultsList = new ArrayList<>();

        List<GenericFilterObject> genericFilterObjectList = filterObjects;
        for (int i = 0; i < genericFilterObjectList.size(); i++) {
            GenericFilterObject obj = genericFilterObjectList.get(i);
            if (obj != null) {

                View view = filterObjectsContainerLL.getChildAt(i);

                Object objectResult = null;
                Object objectIndexResult = null;
                // Starts with type 0 and null values, and each case fills in what it needs.
                GenericFilterResult result = new GenericFilterResult(0, objectResult, objectIndexResult);


                switch (obj.inputType) {
                    case INPUT_TYPE_STRING:

                        // A string row gives its text, or null when the field is empty.
                        // resultIndex stays null.
                        EbkEditTextView singleRowStringEBKTV = view.findViewById(R.id.rowStringEBKTV);
                        String singleString = singleRowStringEBKTV.getText();
                        if (!singleString.isEmpty()) {
                            objectResult = singleString;
                        }
                        result.setFilterType(INPUT_TYPE_STRING);
                        result.setResult(objectResult);

                        break;
                    case INPUT_TYPE_MULTICHOICE:

                        EbkPickerView rowSpinnerPV = view.findViewById(R.id.rowSpinnerPV);
                        ArrayList<String> dataList = null;

                        // Maps each selected position to its id, in the order returned by the
                        // picker. For example, with ids [A, B, C] and selections [0, 2], the
                        // result is [A, C] and the index is {0, 2}. With no selection, or more
                        // selections than ids, the result stays null.
                        if (rowSpinnerPV.getSelectedPositions() != null && !rowSpinnerPV.getSelectedPositions().isEmpty()) {
                            if (rowSpinnerPV.getSelectedPositions().size() <= obj.itemsIdList.size()) {
                                dataList = new ArrayList<>();
                                Integer[] selectedPositionsArray = new Integer[rowSpinnerPV.getSelectedPositions().size()];
                                for (int j = 0; j < rowSpinnerPV.getSelectedPositions().size(); j++) {
                                    selectedPositionsArray[j] = rowSpinnerPV.getSelectedPositions().get(j);
                                    dataList.add(obj.itemsIdList.get(rowSpinnerPV.getSelectedPositions().get(j)));
                                }
                                objectIndexResult = selectedPositionsArray;
                                objectResult = dataList;
                            }

                        }

                        // An empty array replaces null, so callers always get an array for the
                        // index.
                        if (objectIndexResult == null) {
                            objectIndexResult = new Integer[0];
                        }

                        result.setResultIndex(objectIndexResult);
                        result.setResult(objectResult);
                        result.setFilterType(INPUT_TYPE_MULTICHOICE);
                        break;

                    case INPUT_TYPE_SPINNER:
                        EbkPickerView rowPickEBKPV = view.findViewById(R.id.rowSpinnerPV);

                        // Defaults to the first entry with index 0 when nothing is selected. Ids
                        // are used when present, and names otherwise. When both lists are empty,
                        // result and index stay null.
                        if (obj.itemsIdList != null && !obj.itemsIdList.isEmpty()) {
                            objectResult = obj.itemsIdList.get(0);
                            objectIndexResult = 0;
                            if (rowPickEBKPV.getSelectedPositions() != null && !rowPickEBKPV.getSelectedPositions().isEmpty()) {
                                objectResult = obj.itemsIdList.get(rowPickEBKPV.getSelectedPositions().get(0));
                                objectIndexResult = rowPickEBKPV.getSelectedPositions().get(0);
                            }
                        } else {
                            if (obj.itemsNameList != null && !obj.itemsNameList.isEmpty()) {
                                objectResult = obj.itemsNameList.get(0);
                                objectIndexResult = 0;
                                if (rowPickEBKPV.getSelectedPositions() != null && !rowPickEBKPV.getSelectedPositions().isEmpty()) {
                                    objectResult = obj.itemsNameList.get(rowPickEBKPV.getSelectedPositions().get(0));
                                    objectIndexResult = rowPickEBKPV.getSelectedPositions().get(0);
                                }
                            }
                        }

                        result.setResultIndex(objectIndexResult);
                        result.setResult(objectResult);
                        result.setFilterType(INPUT_TYPE_SPINNER);

                        break;
                    case INPUT_TYPE_RADIO_GROUP:

                        // Reports 0 when the first button is checked and 1 otherwise. resultIndex
                        // stays null.
                        RadioButton rbcomprar = view.findViewById(R.id.rb_simples);

                        if (rbcomprar.isChecked()) {
                            result.setResult(0);
                        } else {
                            result.setResult(1);
                        }
                        result.setFilterType(INPUT_TYPE_RADIO_GROUP);

                        break;
                    case INPUT_TYPE_DATE_RANGE:
                        // Resets startDate before reading, so a cleared picker does not leave an
                        // old date for dateValidations. Both dates are formatted with
                        // DateUtils.getDateStringToDisplay, which is the form dateValidations
                        // compares.
                        EbkPickerView fromDatePickerView = view.findViewById(R.id.leftRangeDatePV);
                        startDate = null;
                        if (fromDatePickerView.getSelectedDate() != null) {
                            startDate = DateUtils.getDateStringToDisplay(new DateTime(fromDatePickerView.getSelectedDate()));
                        }

                        EbkPickerView toDatePickerView = view.findViewById(R.id.rightRangeDatePV);
                        endDate = null;
                        if (toDatePickerView.getSelectedDate() != null) {
                            endDate = DateUtils.getDateStringToDisplay(new DateTime(toDatePickerView.getSelectedDate()));
                        }

                        // Always holds two entries, [start, end], with null for a side that has no
                        // date.
                        ArrayList<String> datesList = new ArrayList<>();
                        datesList.add(startDate);
                        datesList.add(endDate);

                        result.setFilterType(INPUT_TYPE_DATE_RANGE);
                        result.setResult(datesList);

                        break;
                    case INPUT_TYPE_DATE:

                        // The result is a one-element list holding the formatted date, or null
                        // when none is picked.
                        EbkPickerView rowDatePickEBKPV = view.findViewById(R.id.rowSpinnerPV);
                        String startValue = null;

                        if (rowDatePickEBKPV.getSelectedDate() != null) {
                            startValue = DateUtils.getDateStringToDisplay(new DateTime(rowDatePickEBKPV.getSelectedDate()));
                        }

                        ArrayList<String> dateList = new ArrayList<>();
                        dateList.add(startValue);

                        result.setFilterType(INPUT_TYPE_DATE);
                        result.setResult(dateList);

                        break;
                    case INPUT_TYPE_AMOUNT_RANGE:
                        EbkEditTextView leftRangeStringEBKTV = view.findViewById(R.id.leftRangeStringEBKTV);
                        String leftRangeString = leftRangeStringEBKTV.getText();
                        EbkEditTextView rightRangeStringEBKTV = view.findViewById(R.id.rightRangeStringEBKTV);
                        String rightRangeString = rightRangeStringEBKTV.getText();

                        ArrayList<String> amountRangeList = new ArrayList<>();
                        // An empty field becomes null, so the list always has two entries. For
                        // example, min "10" and an empty max give ["10", null].
                        if (leftRangeString.isEmpty()) {
                            leftRangeString = null;
                        }
                        if (rightRangeString.isEmpty()) {
                            rightRangeString = null;
                        }

                        amountRangeList.add(leftRangeString);
                        amountRangeList.add(rightRangeString);

                        result.setFilterType(INPUT_TYPE_AMOUNT_RANGE);
                        result.setResult(amountRangeList);
                        break;
                    case INPUT_TYPE_AMOUNT:
                        EbkEditTextView singleRowString = view.findViewById(R.id.singleRowStringEBKTV);
                        String singleRowString2 = singleRowString.getText();

                        ArrayList<String> singleAmountList = new ArrayList<>();
                        // One-element list holding the entered text, or null when the field is
                        // empty.
                        if (!singleRowString2.isEmpty()) {
                            singleAmountList.add(singleRowString2);
                        } else {
                            singleAmountList.add(null);
                        }

                        result.setFilterType(INPUT_TYPE_AMOUNT);
                        result.setResult(singleAmountList);
                        break;
                    case INPUT_TYPE_SECTION:
                        // Returns the title as currently shown. When titleText was empty,
                        // constructFilter hid this view without setting its text, so this is
                        // whatever text the layout gives it.
                        TextView tvTituloSection = view.findViewById(R.id.tv_titulo_section);
                        String title = tvTituloSection.getText().toString();
                        result.setResult(title);
                        result.setFilterType(INPUT_TYPE_SECTION);
                        break;

                    case INPUT_TYPE_PICKER:
                        EbkPickerView ebkFilterPV = view.findViewById(R.id.rowSpinnerPV);


                        // Only single-option and date pickers produce a result. Other picker types,
                        // and a single-option picker with nothing selected, report a null result with
                        // the picker type set.
                        if (obj.pickerType == EbkPickerView.PickerType.singleOption && !ebkFilterPV.getSelectedPositions().isEmpty()) {

                            // The result is the picker's current label text, and the index is its
                            // first selected position. Both are set only when the id list or the
                            // name list is non-empty, so with both empty the result stays null
                            // even if something is selected.
                            if (obj.pickerAdapterItemsIdList != null && !obj.pickerAdapterItemsIdList.isEmpty()) {
                                result.setResult(ebkFilterPV.getLabelText().toString());
                                result.setResultIndex(ebkFilterPV.getSelectedPositions().get(0));
                            } else {
                                if (obj.pickerAdapterItemsNameList != null && !obj.pickerAdapterItemsNameList.isEmpty()) {
                                    result.setResult(ebkFilterPV.getLabelText().toString());
                                    result.setResultIndex(ebkFilterPV.getSelectedPositions().get(0));
                                }
                            }
                        } else if (obj.pickerType == EbkPickerView.PickerType.date)
                            result.setResult(ebkFilterPV.getSelectedDate());


                        // The type is set on every path, including those that leave the result
                        // null.
                        result.setFilterType(INPUT_TYPE_PICKER);
                        break;

                    case INPUT_TYPE_SECTION_TITLE:
                        TextView sectionTitle = view.findViewById(R.id.tv_titulo_section_title);
                        result.setResult(sectionTitle.getText().toString());
                        result.setFilterType(INPUT_TYPE_SECTION_TITLE);
                        break;

                    default:
                        // Returns a fresh empty list, dropping the results already collected for
                        // earlier rows.
                        return new ArrayList<>();
                }
                resultsList.add(result);
            }
        }

        return resultsList;
    }

    /**
     * True when at least one item is checked. An empty list gives false.
     */
    private boolean itemSelectedOnList(ArrayList<PickerItem> list) {
        boolean isChecked = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChecked)
                isChecked = true;
        }
        return isChecked;
    }

    /**
     * getDataFromFilter must run before dateValidations, because it fills the startDate and
     * endDate fields that validation reads. On a date error the alert is shown, the callback is
     * not called, and the dialog stays open.
     */
    private void searchWithFilters(View v) {

        ArrayList<GenericFilterResult> filterIntent = getDataFromFilter();
        if (!dateValidations()) {
            genericFilterDialogInterface.onSearchClicked(filterIntent);
            dismiss();
        }
    }

    private void setGenericFilterDialogInterface(GenericFilterDialogInterface genericFilterDialogInterface) {
        this.genericFilterDialogInterface = genericFilterDialogInterface;
    }

    /**
     * Dismisses any earlier alert before creating the next one, so this dialog shows at most one
     * of its alerts at a time. The alert is shown through the child fragment manager, which places
     * it inside this dialog.
     */
    private void showDialogTopErrorMessage(String errorMessage) {
        if (ebkTopAlertView != null) {
            ebkTopAlertView.dismiss();
        }
        ebkTopAlertView = AlertFactory.createAlert(1, errorMessage);
        ebkTopAlertView.show(getChildFragmentManager(), "b");
    }

    /**
     * Serializable callback that receives results in row order, with one entry per non-null filter
     * object.
     */
    public interface GenericFilterDialogInterface extends Serializable {
        void onSearchClicked(ArrayList<GenericFilterResult> result);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the window animation here, where getDialog() and its window are expected to exist.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.AnimationDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, every field keeps its default, and filterObjects stays null.
        if (getArguments() != null) {
            Bundle args = getArguments();
            if (args.getString(TITLE_TAG) != null) {
                title = args.getString(TITLE_TAG);
            }
            if (args.getSerializable(FILTER_OBJECTS_TAG) != null) {
                filterObjects = (List<GenericFilterObject>) args.getSerializable(FILTER_OBJECTS_TAG);
            }
            // getBoolean gives false when the key is missing, as it is for the first two
            // factories.
            isScheduledOrders = args.getBoolean(IS_SCHEDULED_ORDERS_TAG);
            if (args.getSerializable(DEFAULT_FILTER_OBJECTS_TAG) != null) {
                defaultFilterObjects = (List<GenericFilterObject>) args.getSerializable(DEFAULT_FILTER_OBJECTS_TAG);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass builds the base view along with titleTextView and containerViewGroup. The
        // inflated filter content is nested into containerViewGroup, and baseView is what this
        // method returns.
        View baseView = super.onCreateView(inflater, container, savedInstanceState);
        SuperRelativeLayout view = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_generic_filter_dialog, container, false);
        view.hideLoadingView();
        // A null title, as from the untitled factories, falls back to the generic filters string.
        if (title == null) {
            titleTextView.setText(getString(R.string.generic_message_general_paging_filters));
        } else {
            titleTextView.setText(title);
        }

        EbkButton btnSearch = view.findViewById(R.id.btn_search);
        btnSearch.setOnClickListener(v -> searchWithFilters(v));
        // Must be assigned before constructFilter, which fills this container.
        filterObjectsContainerLL = view.findViewById(R.id.filter_objects_container_ll);
        containerViewGroup.addView(view);
        containerViewGroup.invalidate();

        // Builds the rows only after the container exists and has been attached to
        // containerViewGroup.
        constructFilter(filterObjects);

        return baseView;
    }
}
