/*
 * A form field built on LinearLayout that shows the current choice from a flat list, a grouped
 * list, a custom adapter or a date, and opens a PickerDialogFragment to change it. The constructor
 * reads XML attributes, inflates the layout and binds its child views, then refresh() reapplies
 * the enabled state, styles, labels and date bounds. The dialog hands its result back through
 * applySelectedItems, which caches it and either checks one item through selectSingle or rebuilds
 * the label through updateLabel and getSelectedText. The validationState field feeds
 * onCreateDrawableState, so enable, disable, showError, hideError and setActualState change how
 * the view draws. Most setters only store a value, which takes effect on the next refresh or
 * showDialog.
 */
package android.ebankit.com.uicomponents.pickerView;

import android.ebankit.com.uicomponents.R;
import com.obledor.android.ebankitdemo.adapters.alerts.ActionClickListener;
import app.ui.helpers.DisplayUtils;
import app.ui.helpers.StateAttributeSource;
import app.ui.helpers.ValidationState;
import app.picker.BasePickerAdapter;
import app.picker.ItemGroup;
import app.picker.PickerItem;
import zalvinor.Weekday;
import app.alert.IntArrayUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * A picker field for selecting one or more items of a list in a dialog, or a date.
 */

public class EbkPickerView extends LinearLayout implements PickerDialogFragment.SelectionListener, Serializable {

    /**
     * Bounds for selectedDate, applied only by refresh() when pickerType is date; the constructor
     * sets minDate to 1 January 1915 when XML attributes are present.
     */
    public Date minDate;
    public Date maxDate;
    public Date selectedDate;
    public boolean datePickerDialogOpen;

    /**
     * Chooses the dialog mode in showDialog, whether refresh() swaps the expand icon for the
     * calendar button, and whether selectSingle unchecks the other items.
     */
    public PickerType pickerType;
    public PickerDateTypeEnum pickerDateType;
    /**
     * The isChecked flag on each item is the selection itself; getSelectedText, selectSingle,
     * clearSelection and getSelectedPositions read or write these flags.
     */
    public ArrayList<PickerItem> listItems;
    /**
     * When non-null this takes precedence over listItems in updateLabel, because updateLabel then
     * passes null and getSelectedText falls through to its group branch.
     */
    public ArrayList<ItemGroup> listGroupItems;
    public String editTextHint;
    public String dialogToolbarTitle;
    public String dialogTopLabelText;
    public String dialogButtonText;
    public String errorMessage;
    public String floatingLabelText;
    public String outsideLabelText;
    public boolean showSearchBar;
    public boolean showSelectAllButton;
    /**
     * Replaces the default "all selected" resource string whenever it is non-empty.
     */
    public String allSelectedText;
    /**
     * Resource ids where 0 means "not set"; applyStyles skips any that are 0.
     */
    public int boxBackground;
    public int labelTextStyle;
    public int textStyle;
    /**
     * Weekday.None when the attribute is absent or matches no Weekday.androidValue.
     */
    public Weekday firstDayOfWeekEnum;

    //attrs for style
    public int layoutResId = R.layout.ebk_picker_view;
    /**
     * Alpha given to the expand icon and the calendar button by disable(); enable() resets both to
     * 1.
     */
    public float disabledAlpha = 0.4f;
    public int defaultStyleResId = R.style.Ebk_PickerView;

    /**
     * Null after enable(), meaning no extra drawable states; otherwise its state attributes are
     * merged into the drawable state in onCreateDrawableState.
     */
    public StateAttributeSource validationState;

    /**
     * Transient fields are left out of Java serialization of this view; the view references are
     * bound once in the constructor.
     */
    public final transient Context context;

    public final transient LinearLayout layout;
    public final transient TextView errorView;
    public final transient TextView pickerLabel;
    public final transient TextView floatingLabel;
    public final transient TextView floatingLabelAlt;
    public final transient TextView outsideLabel;
    public final transient ImageView iconView;
    public final transient ImageButton calendarButton;
    public final ImageButton tooltipButton;
    @Nullable
    public String contentDescription;

    /**
     * Handed to each new dialog in showDialog; a watcher set after the dialog opens does not reach
     * it.
     */
    public transient TextWatcher searchBarTextWatcher;

    public transient PickerConfig.Callback onDateSelectedListener;

    /**
     * Created lazily by updateDateLabel from pickerDateType and the first configured locale, then
     * reused, so a later setPickerDateType has no effect until setDateFormatter(null) clears it.
     */
    public SimpleDateFormat dateFormatter;

    public final transient AttributeSet attrs;

    /**
     * Notified after updateLabel or updateDateLabel writes the label text.
     */
    public PickerLabelChangeListener labelChangeListener;

    /**
     * Last known selection, written by applySelectedItems, getSelectedItems and getSelectedText;
     * getSelectedText sets it to null when it finds nothing checked.
     */
    public transient ArrayList<?> selectedItemsCache;

    /**
     * Replaces the default click handler on the layout, and on the calendar button at the next
     * refresh for date pickers.
     */
    public transient OnClickListener layoutClickListener;

    /**
     * Receiver of the dialog's result; showDialog falls back to this view when it is null.
     */
    public PickerDialogFragment.SelectionListener pickerDialogInterface;

    /**
     * When null, showDialog takes the support fragment manager from the context, so the context
     * must then be a FragmentActivity or the cast throws ClassCastException.
     */
    public transient FragmentManager fragmentManager;

    /**
     * Set by showDialog and cleared by applySelectedItems; while it is non-null, getSelectedItems
     * and getSelectedPositions read from the dialog instead of the lists.
     */
    public PickerDialogFragment dialogFragment;
    /**
     * Passed to the dialog in the bundle, and used by getSelectedText when neither listItems nor
     * listGroupItems is set.
     */
    public BasePickerAdapter customAdapter;

    /**
     * Each value matches the integer of the ebkPickerType XML attribute, which
     * getAttributesFromXmlAndStoreLocally compares against it.
     */
    public enum PickerType {
        singleOption(0), multiOption(1), date(2);
        public final int value;
        PickerType(int value){
            this.value = value;
        }
    }

    /**
     * Each value matches the integer of the ebkPickerDateType XML attribute; it also picks the
     * formatter style in updateDateLabel.
     */
    public enum PickerDateTypeEnum {
        date(0), dateAndTime(1), time(2);
        public final int value;
        PickerDateTypeEnum(int value) {
            this.value = value;
        }
    }

    /**
     * Without attrs the field defaults stay in place and minDate remains null. Attributes are read
     * first, then the layout is inflated, then refresh() runs once every child view is bound;
     * refresh needs the bound views and the inflation needs layoutResId.
     */
    public EbkPickerView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;

        // start in the default state
        validationState = ValidationState.Default;

        if (attrs != null) {
            getAttributesFromXmlAndStoreLocally();

            //assign the content description
            if (contentDescription == null) {
                if (outsideLabelText != null) {
                    contentDescription = outsideLabelText;
                } else if (floatingLabelText != null) {
                    contentDescription = floatingLabelText;
                }
            }

            setMinDate(new GregorianCalendar(1915, Calendar.JANUARY, 1).getTime());
        }

        //inflate layout
        final View mainLayout = LayoutInflater.from(context).inflate(layoutResId, this, true);
        layout = mainLayout.findViewById(R.id.picker_layout);
        floatingLabel = mainLayout.findViewById(R.id.floatingLabelText);
        outsideLabel = mainLayout.findViewById(R.id.outside_label);
        tooltipButton = findViewById(R.id.tip_button);
        floatingLabelAlt = mainLayout.findViewById(R.id.floatingLabelTextAlt);
        pickerLabel = mainLayout.findViewById(R.id.selectedValueTextView);
        iconView = mainLayout.findViewById(R.id.expandIcon);
        errorView = mainLayout.findViewById(R.id.errorLabel);
        calendarButton = mainLayout.findViewById(R.id.calendar_button);

        // Also runs enable(), so a new picker always starts enabled with its error text hidden.
        refresh();

        //assign the layout click listener for the layout
        if (layout != null) {
            // During construction layoutClickListener is still null, so the default listener is
            // installed here; setPickerLayoutClickListener replaces it later.
            if (layoutClickListener != null) {
                layout.setOnClickListener(layoutClickListener);
            } else {
                layout.setOnClickListener(getPickerLayoutDefaultClickListener());
            }
        }

        setupAccessibility();
    }

    /**
     * Returns the stored string, which is separate from the View's own content description
     * property.
     */
    @Nullable
    public String getmContentDescription() {
        return contentDescription;
    }

    /**
     * Builds a new listener for each call, so every caller gets its own instance bound to this
     * view.
     */
    private OnClickListener getPickerLayoutDefaultClickListener() {
        return new ActionClickListener(2, this);
    }

    /**
     * Does nothing unless accessibility is enabled. It runs from the constructor and on every
     * drawable-state rebuild, so the delegate is recreated each time and reads the current fields
     * when a node is queried.
     */
    public final void setupAccessibility() {
        if (DisplayUtils.isAccessibilityEnabled(getContext())) {
            calendarButton.setContentDescription(contentDescription + System.lineSeparator()
                    + context.getResources().getString(R.string.accessibility_open_calendar));

            // The spoken text is assembled at query time: the content description, then the
            // current label text if any, then the double-tap hint, then the error message only in
            // the Error state, each on its own line.
            final AccessibilityDelegate accessibilityDelegate = new AccessibilityDelegate() {
                @Override
                public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    String description = contentDescription;

                    if (pickerLabel != null && !pickerLabel.getText().toString().isEmpty()) {
                        description = description + System.lineSeparator() + pickerLabel.getText().toString();
                    }

                    description = description + System.lineSeparator() + getResources().getString(R.string.accessibility_double_tap_to_choose);

                    if (validationState == ValidationState.Error) {
                        description = description + System.lineSeparator() + errorMessage;
                    }

                    info.setText(description);
                }
            };

            layout.setAccessibilityDelegate(accessibilityDelegate);
        }
    }

    /**
     * The dialog's SelectionListener callback. Clearing dialogFragment makes later getters read
     * the lists again. For single choice the first element's index in listItems is found through
     * PickerItem equality; if it is not found the index is -1, and selectSingle then unchecks
     * every item.
     */
    @Override
    public final void applySelectedItems(ArrayList<?> data) {
        selectedItemsCache = data;
        dialogFragment = null;

        // single option: mark the picked item
        if (data.size() > 0 && pickerType == PickerType.singleOption) {
            final int position = listItems.indexOf(data.get(0));
            selectSingle(position);
        } else {
            updateLabel();
        }
    }

    /**
     * The styled attributes are recycled at the end; each enum falls back to its default when the
     * integer matches no value. Example: ebkPickerType 2 gives date, while 5 matches nothing and
     * leaves singleOption.
     */
    private void getAttributesFromXmlAndStoreLocally() {
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EbkPickerView);
        // The indexes refer to positions in R.styleable.EbkPickerView. Unknown integers fall
        // back to singleOption, date and Weekday.None respectively.
        final int pickerTypeInt = ta.getInt(R.styleable.EbkPickerView_ebkPickerType, 0);

        pickerType = PickerType.singleOption;

        for (PickerType p : PickerType.values()) {
            if (p.value == pickerTypeInt) {
                pickerType = p;
                break;
            }
        }

        final int pickerDateTypeInt = ta.getInt(R.styleable.EbkPickerView_ebkPickerDateType, 0);

        pickerDateType = PickerDateTypeEnum.date;

        for (PickerDateTypeEnum pdt : PickerDateTypeEnum.values()) {
            if (pdt.value == pickerDateTypeInt) {
                pickerDateType = pdt;
                break;
            }
        }

        floatingLabelText = ta.getString(R.styleable.EbkPickerView_ebkPickerFloatingLabel);
        showSearchBar = ta.getBoolean(R.styleable.EbkPickerView_ebkPickerShowSearchBar, false);
        showSelectAllButton = ta.getBoolean(R.styleable.EbkPickerView_ebkPickerShowSelectAllButton, false);
        errorMessage = ta.getString(R.styleable.EbkPickerView_ebkPickerErrorMessage);
        dialogToolbarTitle = ta.getString(R.styleable.EbkPickerView_ebkPickerDialogTitle);
        dialogTopLabelText = ta.getString(R.styleable.EbkPickerView_ebkPickerDialogTopLabel);
        editTextHint = ta.getString(R.styleable.EbkPickerView_ebkPickerSearchHint);

        // Read here so the constructor inflates the layout given in XML.
        layoutResId = ta.getResourceId(R.styleable.EbkPickerView_ebkPickerLayout, R.layout.ebk_picker_view);

        disabledAlpha = ta.getFloat(R.styleable.EbkPickerView_ebkPickerDisabledAlpha, 0.4f);
        labelTextStyle = ta.getResourceId(R.styleable.EbkPickerView_ebkPickerLabelTextStyle, 0);
        textStyle = ta.getResourceId(R.styleable.EbkPickerView_ebkPickerTextStyle, 0);
        defaultStyleResId = ta.getResourceId(R.styleable.EbkPickerView_ebkPickerDefaultStyle, R.style.Ebk_PickerView);
        contentDescription = ta.getString(R.styleable.EbkPickerView_ebkPickerContentDescription);
        boxBackground = ta.getResourceId(R.styleable.EbkPickerView_ebkPickerBoxBackground, 0);
        outsideLabelText = ta.getString(R.styleable.EbkPickerView_ebkPickerOutsideLabel);
        dialogButtonText = ta.getString(R.styleable.EbkPickerView_ebkPickerDialogButtonText);
        allSelectedText = ta.getString(R.styleable.EbkPickerView_ebkPickerAllSelectedText);

        // -1 is the default here; a value with no matching androidValue leaves Weekday.None.
        final int firstDayInt = ta.getInt(R.styleable.EbkPickerView_ebkPickerFirstDayOfWeek, -1);
        firstDayOfWeekEnum = Weekday.None;

        for (Weekday w : Weekday.values()) {
            if (w.androidValue == firstDayInt) {
                firstDayOfWeekEnum = w;
                break;
            }
        }

        ta.recycle();
    }

    /**
     * Applies only non-zero ids, so setting an id back to 0 leaves the previously applied
     * background or text appearance in place. It is called from refresh and from the style
     * setters.
     */
    public final void applyStyles() {
        if (boxBackground != 0) {
            layout.setBackground(context.getDrawable(boxBackground));
        }

        if (labelTextStyle != 0) {
            floatingLabelAlt.setTextAppearance(labelTextStyle);
        }

        if (textStyle != 0) {
            pickerLabel.setTextAppearance(textStyle);
        }
    }

    /**
     * Starts with clearErrorState, which calls enable(), so every label update also leaves the
     * Error and Disabled states. The text comes from the groups when they exist, otherwise from
     * listItems or, when that is null, the custom adapter. A null text hides the label and swaps
     * the floating label back in; any other text shows the label through showLabelView.
     */
    public final void updateLabel() {
        clearErrorState();

        String selectedText;

        if (listGroupItems != null) {
            selectedText = getSelectedText(null);
        } else {
            selectedText = getSelectedText(listItems);
        }

        if (pickerLabel != null) {
            if (selectedText == null) {
                pickerLabel.setText("");

                if (pickerLabel != null) {
                    pickerLabel.setVisibility(GONE);
                }

                // Only one floating label shows at a time: floatingLabel while empty,
                // floatingLabelAlt once a value is shown.
                if (floatingLabel != null && (floatingLabelAlt != null) && floatingLabelAlt.getVisibility() == VISIBLE) {
                    floatingLabel.setVisibility(VISIBLE);
                    floatingLabelAlt.setVisibility(GONE);
                }
            } else {
                pickerLabel.setText(selectedText);
                showLabelView();
            }

            // Called whenever the label exists, including when it was just cleared.
            if (labelChangeListener != null) {
                labelChangeListener.onTextChanged();
            }
        }
    }

    /**
     * Extends Serializable so it can be stored on this serializable view.
     */
    public interface PickerLabelChangeListener extends Serializable {
        void onTextChanged();
    }

    /**
     * Sets validationState to null rather than Default, so onCreateDrawableState merges no extra
     * states; it also hides the error text.
     */
    public final void enable() {
        validationState = null;
        layout.setEnabled(true);
        calendarButton.setEnabled(true);
        errorView.setVisibility(GONE);
        iconView.setAlpha(1f);
        calendarButton.setAlpha(1f);

        this.refreshDrawableState();
    }

    /**
     * Unlike enable(), this leaves the error text visibility as it is. Any later refresh,
     * updateLabel, updateDateLabel or clearSelection calls enable() again, so a picker that must
     * stay disabled needs disable() after those calls.
     */
    public final void disable() {
        validationState = ValidationState.Disabled;
        layout.setEnabled(false);
        calendarButton.setEnabled(false);
        iconView.setAlpha(disabledAlpha);
        calendarButton.setAlpha(disabledAlpha);

        this.refreshDrawableState();
    }

    /**
     * The order matters: enable and styles first, then the floating and outside labels, then the
     * list label, then the date label, which overwrites the list label for date pickers. A null or
     * empty label text hides its view.
     */
    public final void refresh() {
        enable();
        applyStyles();

        if (floatingLabel != null && floatingLabelAlt != null) {
            if (floatingLabelText != null) {
                if (!floatingLabelText.isEmpty()) {
                    floatingLabel.setText(floatingLabelText);
                    floatingLabelAlt.setText(floatingLabelText);
                    floatingLabel.setVisibility(VISIBLE);
                } else {
                    floatingLabel.setVisibility(GONE);
                }
            } else {
                floatingLabel.setVisibility(GONE);
            }
        }

        if (outsideLabel != null) {
            if (outsideLabelText != null) {
                if (!outsideLabelText.isEmpty()) {
                    outsideLabel.setVisibility(VISIBLE);
                    outsideLabel.setText(outsideLabelText);
                } else {
                    outsideLabel.setVisibility(GONE);
                }
            } else {
                outsideLabel.setVisibility(GONE);
            }
        }

        updateLabel();

        // Only copies the text; enable() has already hidden the error view, and showError decides
        // its visibility.
        if (errorView != null) {
            if (errorMessage != null) {
                errorView.setText(errorMessage);
            }
        }

        if (pickerType == PickerType.date) {
            updateDateLabel();

            if (iconView != null) {
                iconView.setVisibility(GONE);
            }

            if (calendarButton != null) {
                calendarButton.setVisibility(VISIBLE);
                if (layoutClickListener != null) {
                    calendarButton.setOnClickListener(layoutClickListener);
                } else {
                    calendarButton.setOnClickListener(getPickerLayoutDefaultClickListener());
                }
            }

            //normalize date according to min and max boundaries
            if (selectedDate != null) {
                if (minDate != null && selectedDate.before(minDate)) {
                    selectedDate = minDate;
                    updateDateLabel();
                }

                if (maxDate != null && selectedDate.after(maxDate)) {
                    selectedDate = maxDate;
                    updateDateLabel();
                }
            }
        }
    }

    /**
     * singleOption maps to 1, and both multiOption and date map to 2 before passing through
     * IntArrayUtils.toZeroBased. The bundle keys are the names the dialog reads; listItems goes in
     * the bundle, while listGroupItems does not.
     */
    public final void showDialog() {
        int pickerTypeValue = 0;

        if (pickerType == PickerType.singleOption) {
            pickerTypeValue = 1;
        } else {
            pickerTypeValue = 2;
        }

        if (pickerDialogInterface == null) {
            pickerDialogInterface = this;
        }

        final PickerDialogFragment fragment = new PickerDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putSerializable("ITEMS_ARRAY_LIST_TAG", listItems);
        bundle.putString("TOOLBAR_TITLE_TAG", dialogToolbarTitle);
        bundle.putString("TOP_LABEL_TAG", dialogTopLabelText);
        bundle.putSerializable("CUSTOM_ADAPTER_TAG", customAdapter);
        bundle.putBoolean("SHOW_SEARCH_BAR_TAG", showSearchBar);
        // The search threshold is fixed at 3 characters and cannot be changed through this view.
        bundle.putInt("MIN_SEARCH_BAR_THRESHOLD_CHARS_TAG", 3);
        bundle.putBoolean("SHOW_SELECT_ALL_BUTTON_TAG", showSelectAllButton);
        bundle.putInt("PICKER_TYPE_TAG", IntArrayUtils.toZeroBased(pickerTypeValue));
        bundle.putString("EDIT_TEXT_HINT_TAG", editTextHint);
        bundle.putString("BUTTON_TEXT_TAG", dialogButtonText);
        fragment.setArguments(bundle);
        // The listener is set directly on the fragment field rather than through the arguments.
        fragment.selectionListener = pickerDialogInterface;

        // Stored before show() so that getSelectedItems, getSelectedPositions and the list setters
        // reach the open dialog.
        this.dialogFragment = fragment;

        dialogFragment.searchWatcher = searchBarTextWatcher;

        if (fragmentManager == null) {
            fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        }

        dialogFragment.show(fragmentManager, "EbkPickerView");
    }

    @Nullable
    public ArrayList<ItemGroup> getAllGroups() {
        if (listGroupItems != null) {
            return listGroupItems;
        }
        return null;
    }

    @Nullable
    public Weekday getFirstDayOfWeekEnum() {
        return firstDayOfWeekEnum;
    }

    @Nullable
    public CharSequence getLabelText() {
        // Current text of the label view, which may be a date string, a joined selection or empty.
        return pickerLabel.getText();
    }

    @Nullable
    public ArrayList<PickerItem> getListItems() {
        return listItems;
    }

    @Nullable
    public Date getMaxDate() {
        return maxDate;
    }

    @Nullable
    public Date getMinDate() {
        return minDate;
    }

    @Nullable
    public TextView getPickerLabel() {
        return pickerLabel;
    }

    @Nullable
    public Date getSelectedDate() {
        return selectedDate;
    }

    /**
     * Builds a new ItemGroup for each group that has at least one checked item, copying the title
     * and allSelected, forcing expanded, and holding only the checked items, which are the same
     * objects. Returns an empty list when nothing is checked and null when there are no groups.
     */
    @Nullable
    public ArrayList<ItemGroup> getSelectedGroups() {

        if (listGroupItems != null) {
            ArrayList<ItemGroup> groups = new ArrayList<>();
            for (ItemGroup group : listGroupItems) {
                ArrayList<PickerItem> selectedItems = new ArrayList<>();
                for (int i = 0; i < group.items.size(); i++) {
                    if (group.items.get(i).isChecked) {
                        selectedItems.add(group.items.get(i));
                    }
                }

                if (!selectedItems.isEmpty()) {
                    ItemGroup selectedGroup = new ItemGroup(0);
                    selectedGroup.expanded = true;
                    selectedGroup.title = group.title;
                    selectedGroup.allSelected = group.allSelected;
                    selectedGroup.items = selectedItems;
                    groups.add(selectedGroup);
                }
            }
            return groups;
        }
        return null;
    }

    /**
     * While the dialog is open, the group adapter wins over the single adapter, which wins over
     * the custom one, because each later non-null adapter overwrites the list. An empty dialog
     * result falls through to scanning the lists.
     */
    @Nullable
    public ArrayList<?> getSelectedItems() {
        if (dialogFragment != null) {
            // the last adapter present in the dialog provides the selection
            ArrayList<?> customList = null;
            if (dialogFragment.customAdapter != null) {
                customList = dialogFragment.customAdapter.getSelectedItems();
            }
            ArrayList<?> singleList = customList;
            if (dialogFragment.singleAdapter != null) {
                singleList = dialogFragment.singleAdapter.getSelectedItems();
            }
            ArrayList<?> groupList = singleList;
            if (dialogFragment.groupAdapter != null) {
                groupList = dialogFragment.groupAdapter.getSelectedItems();
            }

            if (!groupList.isEmpty()) {
                selectedItemsCache = groupList;
                return selectedItemsCache;
            }
        }

        // The cache is replaced only by a non-empty result, so when nothing is checked the earlier
        // cached selection is returned unchanged.
        if (listItems != null) {
            ArrayList<PickerItem> result = new ArrayList<>();
            for (int i = 0; i < listItems.size(); i++) {
                if (listItems.get(i).isChecked) {
                    result.add(listItems.get(i));
                }
            }

            if (!result.isEmpty()) {
                selectedItemsCache = result;
            }
        } else if (listGroupItems != null) {
            ArrayList<PickerItem> result = new ArrayList<>();
            for (int i = 0; i < listGroupItems.size(); i++) {
                for (int j = 0; j < listGroupItems.get(i).items.size(); j++) {
                    if (listGroupItems.get(i).items.get(j).isChecked) {
                        result.add(listGroupItems.get(i).items.get(j));
                    }
                }
            }

            if (!result.isEmpty()) {
                selectedItemsCache = result;
            }
        }

        return selectedItemsCache;
    }

    /**
     * Never returns null. While the dialog is open, positions come from matching cached items to
     * dialog items by description; example: dialog items A, B, C with cache [C] gives [2]. A
     * dialog item matching two cached items is added twice. Otherwise it returns the indexes of
     * the checked items in listItems.
     */
    @NonNull
    public ArrayList<Integer> getSelectedPositions() {
        ArrayList<Integer> selectedPositions = new ArrayList<>();
        if (dialogFragment != null && selectedItemsCache != null) {
            ArrayList<PickerItem> dialogItems = dialogFragment.items;
            if (dialogItems != null && !dialogItems.isEmpty()) {
                for (int i = 0; i < dialogItems.size(); i++) {
                    for (int j = 0; j < selectedItemsCache.size(); j++) {
                        // Casts each cached element to PickerItem, so the cache must hold
                        // PickerItems here.
                        if (((PickerItem) selectedItemsCache.get(j)).description.equals(dialogItems.get(i).description)) {
                            selectedPositions.add(i);
                        }
                    }
                }
            }
        } else if (listItems != null) {
            for (int i = 0; i < listItems.size(); i++) {
                if (listItems.get(i).isChecked) {
                    selectedPositions.add(i);
                }
            }
        }
        return selectedPositions;
    }

    /**
     * The source is the given list, then listGroupItems, then the custom adapter, and
     * selectedItemsCache is set to the checked items or null. For a flat list of 3: all checked
     * gives allSelectedText or the all-selected resource, 2 checked gives the several-selected
     * resource, and 1 checked gives that item's textToShow.
     */
    @Nullable
    public final String getSelectedText(@Nullable ArrayList<PickerItem> items) {
        final ArrayList<String> texts = new ArrayList<>();
        if (items != null) {
            ArrayList<PickerItem> selectedItems = null;
            for (final PickerItem pi : items) {
                if (pi.isChecked) {
                    if (selectedItems == null) {
                        selectedItems = new ArrayList<>();
                    }
                    selectedItems.add(pi);
                    texts.add(pi.textToShow);
                }
            }
            selectedItemsCache = selectedItems;
            if (!texts.isEmpty()) {
                int itsize = selectedItems.size();
                int listSize = items.size();
                if (listSize == itsize) {
                    // A one-item list returns that item's text even though it is "all selected";
                    // the group and adapter branches have no such case.
                    if (listSize == 1) {
                        return texts.get(0);
                    }
                    if (!TextUtils.isEmpty(allSelectedText)) {
                        return allSelectedText;
                    }
                    return getResources().getString(R.string.res_pickerview_all_selected);
                }
                if (texts.size() > 1) {
                    return getResources().getString(R.string.res_pickerview_several_selected);
                } else {
                    StringBuilder sb = new StringBuilder(texts.remove(0));
                    if (!texts.isEmpty()) {
                        for (String text : texts) {
                            sb.append(", ").append(text);
                        }
                    }
                    return sb.toString();
                }
            }
        } else if (listGroupItems != null) {
            // Counts items across all groups, so a single checked item in a single one-item group
            // returns the all-selected text.
            int listSize = 0;
            ArrayList<PickerItem> selectedItems = null;
            for (ItemGroup group : listGroupItems) {
                for (PickerItem item : group.items) {
                    listSize++;
                    if (item.isChecked) {
                        if (selectedItems == null) {
                            selectedItems = new ArrayList<>();
                        }
                        selectedItems.add(item);
                        texts.add(item.textToShow);
                    }
                }
            }
            selectedItemsCache = selectedItems;
            if (!texts.isEmpty()) {
                int itsize = selectedItems.size();
                if (listSize == itsize) {
                    if (!TextUtils.isEmpty(allSelectedText)) {
                        return allSelectedText;
                    }
                    return getResources().getString(R.string.res_pickerview_all_selected);
                }
                if (texts.size() > 1) {
                    return getResources().getString(R.string.res_pickerview_several_selected);
                } else {
                    StringBuilder sb = new StringBuilder(texts.remove(0));
                    if (!texts.isEmpty()) {
                        for (String text : texts) {
                            sb.append(", ").append(text);
                        }
                    }
                    return sb.toString();
                }
            }
        } else if (customAdapter != null) {
            // The unchecked cast lets mismatched element types surface while iterating; any
            // exception is printed and null is returned.
            try {
                final ArrayList<PickerItem> adapterItems = (ArrayList<PickerItem>) customAdapter.getList();
                ArrayList<PickerItem> selectedItems = null;
                for (final PickerItem pi : adapterItems) {
                    if (pi.isChecked) {
                        if (selectedItems == null) {
                            selectedItems = new ArrayList<>();
                        }
                        selectedItems.add(pi);
                        texts.add(pi.textToShow);
                    }
                }
                selectedItemsCache = selectedItems;
                if (!texts.isEmpty()) {
                    int itsize = selectedItems.size();
                    if (adapterItems.size() == itsize) {
                        if (!TextUtils.isEmpty(allSelectedText)) {
                            return allSelectedText;
                        }
                        return getResources().getString(R.string.res_pickerview_all_selected);
                    }
                    if (texts.size() > 1) {
                        return getResources().getString(R.string.res_pickerview_several_selected);
                    } else {
                        StringBuilder sb = new StringBuilder(texts.remove(0));
                        if (!texts.isEmpty()) {
                            for (String text : texts) {
                                sb.append(", ").append(text);
                            }
                        }
                        return sb.toString();
                    }
                }
            } catch (Exception e) {
                System.out.println(e.getLocalizedMessage());
            }
        }
        return null;
    }

    /**
     * Goes through enable(), so it also clears the Disabled state, not just the error.
     */
    public final void clearErrorState() {
        enable();
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
    }

    /**
     * Unchecks both lists and clears the date; the refresh then shows an empty label, and when a
     * list exists getSelectedText leaves selectedItemsCache null. Items held by a custom adapter
     * are not unchecked.
     */
    public final void clearSelection() {
        if (listItems != null) {
            for (final PickerItem item : listItems) {
                item.isChecked = false;
            }
        }

        if (listGroupItems != null) {
            for (final ItemGroup itemGroup : listGroupItems) {
                for (final PickerItem item : itemGroup.items) {
                    item.isChecked = false;
                }
            }
        }

        selectedDate = null;

        refresh();
    }

    /**
     * Boxed indexes are compared with equals, which compares values rather than object identity.
     * Example for singleOption with position 1 over A, B, C: A false, B true, C false. Other types
     * only add a check and keep earlier ones. Ends with refresh().
     */
    public final void selectSingle(Integer position) {
        for (Integer i = 0; i < listItems.size(); ++i) {
            if (pickerType == PickerType.singleOption) {
                listItems.get(i).isChecked = i.equals(position);
            } else {
                if (i.equals(position)) {
                    listItems.get(i).isChecked = true;
                }
            }
        }

        refresh();
    }

    /**
     * Also clears error and disabled states through clearErrorState. A null selectedDate leaves
     * the current label untouched rather than clearing it.
     */
    public final void updateDateLabel() {
        clearErrorState();

        String selectedText = "";

        if (selectedDate != null) {
            // Uses the first locale of the current configuration only when the formatter is first
            // created.
            LocaleList localeList = this.getResources().getConfiguration().getLocales();
            Locale locale = localeList.get(0);

            //use or create a new dateformat object
            if (dateFormatter != null) {
                selectedText = dateFormatter.format(selectedDate);
            } else {
                switch (pickerDateType) {
                    case date:
                        dateFormatter = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, locale);
                        selectedText = dateFormatter.format(selectedDate);
                        break;
                    case dateAndTime:
                        dateFormatter = (SimpleDateFormat) DateFormat.getDateTimeInstance(
                                DateFormat.SHORT, DateFormat.SHORT, locale);
                        selectedText = dateFormatter.format(selectedDate);
                        break;
                    case time:
                        dateFormatter = (SimpleDateFormat) DateFormat.getTimeInstance(
                                DateFormat.SHORT, locale);
                        selectedText = dateFormatter.format(selectedDate);
                        break;
                    default:
                        break;
                }
            }

            if (pickerLabel != null) {
                pickerLabel.setText(selectedText);
                showLabelView();
            }

            if (labelChangeListener != null) {
                labelChangeListener.onTextChanged();
            }
        }
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // Rebuilds the accessibility delegate on every drawable-state rebuild, so the error line
        // in the spoken text follows validationState.
        setupAccessibility();

        // Reserves one extra slot for each state attribute of the current validation state so that
        // mergeDrawableStates has room for them.
        final int[] baseState = super.onCreateDrawableState(extraSpace + (validationState == null ?
                0 : validationState.getStateAttributes().length));

        if (validationState != null) {
            mergeDrawableStates(baseState, validationState.getStateAttributes());
        }

        return baseState;
    }

    /**
     * Uses the passed manager, not the fragmentManager field; the button stays hidden until this
     * is called.
     */
    public final void setupInfoButton(final FragmentManager fragmentManager) {
        if (tooltipButton != null) {
            tooltipButton.setVisibility(View.VISIBLE);
            tooltipButton.setContentDescription(contentDescription + System.lineSeparator() +
                    getResources().getString(R.string.accessibility_more_information));

            tooltipButton.setOnClickListener(new InfoClickListener(this, fragmentManager));
        }
    }

    /**
     * Leaves the error state: the error text is hidden (and kept for a later showError) and the
     * view draws as before the error.
     */
    public final void hideError() {
        // Sets Default rather than null, so Default's state attributes are still merged, unlike
        // after enable().
        validationState = ValidationState.Default;
        errorView.setVisibility(View.GONE);
        this.refreshDrawableState();
    }

    /**
     * The error text comes from errorMessage only during refresh, so a new
     * setPickerErrorMessageText value appears after the next refresh; an empty text keeps the
     * error view hidden while the Error state still applies.
     */
    public final void showError() {
        validationState = ValidationState.Error;

        if (errorView.getText().toString().isEmpty()) {
            errorView.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.VISIBLE);
        }

        this.refreshDrawableState();
    }

    /**
     * Swaps to floatingLabelAlt only while floatingLabel is visible, so a picker without floating
     * label text keeps both hidden.
     */
    public final void showLabelView() {
        if (pickerLabel != null) {
            pickerLabel.setVisibility(VISIBLE);
        }

        if (floatingLabel != null && (floatingLabelAlt != null) && floatingLabel.getVisibility() == VISIBLE) {
            floatingLabel.setVisibility(GONE);
            floatingLabelAlt.setVisibility(VISIBLE);
        }
    }

    /**
     * Accepts any state source, whose attributes onCreateDrawableState merges on the next rebuild.
     */
    public void setActualState(@NonNull StateAttributeSource stateAttributeSource) {
        validationState = stateAttributeSource;
        this.refreshDrawableState();
    }

    /**
     * Takes effect immediately through applyStyles.
     */
    public void setBoxBackground(int boxBackground) {
        this.boxBackground = boxBackground;
        applyStyles();
    }

    /**
     * A String argument selects this overload over the View's CharSequence one, so it only stores
     * the value, which the accessibility text picks up on the next setupAccessibility.
     */
    public void setContentDescription(@Nullable String contentDescription) {
        this.contentDescription = contentDescription;
    }

    /**
     * Only the next showDialog and getSelectedText see the adapter; an open dialog keeps its own.
     */
    public void setCustomAdapter(BasePickerAdapter adapter) {
        this.customAdapter = adapter;
    }

    /**
     * Passing null makes updateDateLabel build a formatter again from pickerDateType.
     */
    public void setDateFormatter(SimpleDateFormat dateFormatter) {
        this.dateFormatter = dateFormatter;
    }

    public void setDatePickerDialogOpen(boolean datePickerDialogOpen) {
        this.datePickerDialogOpen = datePickerDialogOpen;
    }

    /**
     * Runs a full refresh, which also re-enables the picker.
     */
    public void setDisabledAlpha(float disabledAlpha) {
        this.disabledAlpha = disabledAlpha;
        this.refresh();
    }

    public void setFirstDayOfWeekEnum(Weekday firstDayOfWeekEnum) {
        this.firstDayOfWeekEnum = firstDayOfWeekEnum;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setLabelTextStyle(int labelTextStyle) {
        this.labelTextStyle = labelTextStyle;
        applyStyles();
    }

    /**
     * Pushes the groups into an open dialog; a null value is not copied into the dialog's groups,
     * but its group adapter still receives it.
     */
    public void setListGroupItems(ArrayList<ItemGroup> groupItems) {
        listGroupItems = groupItems;

        if (dialogFragment != null) {
            if (groupItems != null) {
                dialogFragment.groupItems = groupItems;
            }

            if (dialogFragment.groupAdapter != null) {
                dialogFragment.groupAdapter.groups = groupItems;
                dialogFragment.groupAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The same for a list given as a List: an ArrayList is kept as it is, any other list is copied.
     */
    public void setListItems(java.util.List<PickerItem> pickerItems) {
        // A null list is forwarded as null, which clears listItems.
        setListItems(pickerItems == null || pickerItems instanceof ArrayList ? (ArrayList<PickerItem>) pickerItems : new ArrayList<>(pickerItems));
    }

    /**
     * An open dialog gets an empty list for null, while its single adapter receives the value as
     * given.
     */
    public void setListItems(ArrayList<PickerItem> pickerItems) {
        listItems = pickerItems;

        if (dialogFragment != null) {
            if (pickerItems != null) {
                dialogFragment.items = pickerItems;
            } else {
                dialogFragment.items = new ArrayList<>();
            }

            if (dialogFragment.singleAdapter != null) {
                dialogFragment.singleAdapter.setList(pickerItems);
                dialogFragment.singleAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Like most setters here, it only stores the value; clamping and the label change wait for the
     * next refresh.
     */
    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
    }

    public void setOnDateSelectedListener(PickerConfig.Callback onDateSelectedListener) {
        this.onDateSelectedListener = onDateSelectedListener;
    }

    public void setPickerDateType(PickerDateTypeEnum pickerDateType) {
        this.pickerDateType = pickerDateType;
    }

    public void setPickerDialogInterface(PickerDialogFragment.SelectionListener pickerDialogInterface) {
        this.pickerDialogInterface = pickerDialogInterface;
    }

    public void setPickerDialogToolbarTitle(String dialogToolbarTitle) {
        this.dialogToolbarTitle = dialogToolbarTitle;
    }

    public void setPickerDialogTopLabelText(String dialogTopLabelText) {
        this.dialogTopLabelText = dialogTopLabelText;
    }

    public void setPickerErrorMessageText(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Label and message setters store text only; refresh() shows them.
     */
    public void setPickerFloatingLabelText(String floatingLabelText) {
        this.floatingLabelText = floatingLabelText;
    }

    public void setPickerLabelChangeListener(PickerLabelChangeListener labelChangeListener) {
        this.labelChangeListener = labelChangeListener;
    }

    /**
     * Takes effect on the layout at once; the calendar button gets it on the next refresh for date
     * pickers.
     */
    public void setPickerLayoutClickListener(OnClickListener layoutClickListener) {
        this.layoutClickListener = layoutClickListener;
        if (layout != null) {
            if (layoutClickListener != null) {
                layout.setOnClickListener(layoutClickListener);
            } else {
                layout.setOnClickListener(getPickerLayoutDefaultClickListener());
            }
        }
    }

    public void setPickerOutsideLabel(String outsideLabelText) {
        this.outsideLabelText = outsideLabelText;
    }

    /**
     * The calendar button and date label follow the new type only after refresh().
     */
    public void setPickerType(PickerType pickerType) {
        this.pickerType = pickerType;
    }

    public void setSearchBarTextWatcher(TextWatcher textWatcher) {
        this.searchBarTextWatcher = textWatcher;
    }

    /**
     * Not clamped or shown until refresh() or updateDateLabel runs.
     */
    public void setSelectedDate(Date selectedDate) {
        this.selectedDate = selectedDate;
    }

    public void setShowSearchBar(boolean showSearchBar) {
        this.showSearchBar = showSearchBar;
    }

    public void setShowSelectAllButton(boolean showSelectAllButton) {
        this.showSelectAllButton = showSelectAllButton;
    }

    public void setTextStyle(int textStyle) {
        this.textStyle = textStyle;
        applyStyles();
    }

    public void setTooltipImage(Drawable drawable) {
        // Changes only the image; the button stays hidden until setupInfoButton makes it visible.
        tooltipButton.setImageDrawable(drawable);
    }
}
