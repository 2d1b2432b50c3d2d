/*
 * A demo screen that inflates a tester layout and sets up many EbkPickerView instances. It covers
 * single-option pickers with and without preselection, enabled and disabled, and a multi-option
 * list with search and select-all. A grouped picker shares one PickerItem object between two
 * groups, and a button shows its selection through SelectionSummaryClickListener. A days-of-week
 * picker is preselected from another picker's first-day-of-week value and wired to
 * FirstDayOfWeekListener, which also gets the two first-day pickers. Static helpers build the
 * sample lists and look up a Weekday by its string form.
 */
package android.ebankit.com.uicomponents.pickerView;

import android.ebankit.com.uicomponents.R;
import android.ebankit.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.picker.ItemGroup;
import app.picker.PickerItem;


import zalvinor.FirstDayOfWeekListener;
import zalvinor.SelectionSummaryClickListener;
import zalvinor.Weekday;

import java.util.ArrayList;

public class PickerSampleFragment extends Fragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    View rootView = inflater.inflate(R.layout.fragment_tester_pickerview,
        container, false);

    EbkPickerView singleOptionFullPickerView = rootView
        .findViewById(R.id.pickerview_single_option_full);

    // sampleOptions() returns a fresh list each call, so no two pickers share item objects or
    // checked state.
    singleOptionFullPickerView.setListItems(sampleOptions());

    EbkPickerView singleOptionPickerViewPreselected = rootView
        .findViewById(R.id.pickerview_single_option_preselected);

    singleOptionPickerViewPreselected.setListItems(sampleOptions());
    // Preselects index 0, "Option 1".
    singleOptionPickerViewPreselected.selectSingle(0);
    singleOptionPickerViewPreselected.enable();

    EbkPickerView singleOptionTextFieldPickerView = rootView
        .findViewById(R.id.pickerview_textfield_single_option);

    singleOptionTextFieldPickerView.setListItems(sampleOptions());

    // Disabled only after the items are set, so the picker still holds its three options.
    singleOptionTextFieldPickerView.disable();

    EbkPickerView singleOptionTextFieldPickerViewPreselected = rootView
        .findViewById(R.id.pickerview_textfield_single_option_preselected);

    singleOptionTextFieldPickerViewPreselected.setListItems(sampleOptions());
    singleOptionTextFieldPickerViewPreselected.selectSingle(0);
    singleOptionTextFieldPickerViewPreselected.disable();

    EbkPickerView configurableMultiOptionPickerView = rootView
        .findViewById(R.id.pickerview_multi_option_lists);

    configurableMultiOptionPickerView.setListItems(sampleOptions());
    configurableMultiOptionPickerView.setPickerType(EbkPickerView.PickerType.multiOption);
    configurableMultiOptionPickerView.setShowSearchBar(true);
    configurableMultiOptionPickerView.setShowSelectAllButton(true);

    EbkPickerView longListGroupItemsPickerView = rootView
        .findViewById(R.id.pickerview_multi_option_grouped);

    ArrayList<ItemGroup> groups = new ArrayList<>();

    // This one object goes into Group 1 and Group 3, so its isChecked field is shared: checking it
    // in one group shows it checked in the other.
    PickerItem item = new PickerItem("Option B | Same in 2 groups");

    ArrayList<PickerItem> items = new ArrayList<>();
    items.add(new PickerItem("Option A"));
    items.add(item);
    items.add(new PickerItem("Option C"));
    groups.add(new ItemGroup("Group 1", items));

    ArrayList<PickerItem> items2 = new ArrayList<>();
    items2.add(new PickerItem("Option D"));
    items2.add(new PickerItem("Option E"));
    groups.add(new ItemGroup("Group 2", items2));

    ArrayList<PickerItem> items3 = new ArrayList<>();
    items3.add(new PickerItem("Option F"));
    items3.add(new PickerItem("Option G"));
    items3.add(item);
    items3.add(new PickerItem("Option H"));
    groups.add(new ItemGroup("Group 3 - This is a very large title to see if the textfield ellipsizes", items3));

    // All three groups are handed over together with search and select-all turned on.
    longListGroupItemsPickerView.setListGroupItems(groups);
    longListGroupItemsPickerView.setShowSearchBar(true);
    longListGroupItemsPickerView.setShowSelectAllButton(true);

    longListGroupItemsPickerView.setPickerDialogToolbarTitle("Picker");

    EbkButton listGroupButton = rootView.findViewById(R.id.get_list_group_picker_selected);
    // The listener gets this fragment and the grouped picker, and reads the picker's selection
    // when the button is clicked.
    listGroupButton.setOnClickListener(
        new SelectionSummaryClickListener(this, longListGroupItemsPickerView));

    //Contactless - Day
    EbkPickerView contactlessDailyCheckBox = rootView
        .findViewById(R.id.pickerview_contactless_daily_spending_limit_checkbox);

    // The contactless checkbox and edit pickers below are only enabled or disabled here; no items
    // are set on them.
    contactlessDailyCheckBox.enable();

    EbkPickerView ContactlessMonthlyCheckBox = rootView
        .findViewById(R.id.pickerview_contactless_monthly_spending_limit_checkbox);

    ContactlessMonthlyCheckBox.disable();

    EbkPickerView contactlessDailyChangeInput = rootView
        .findViewById(R.id.pickerview_contactless_daily_spending_limit_edit);

    contactlessDailyChangeInput.enable();

    EbkPickerView contactlessMonthlyChangeInput = rootView
        .findViewById(R.id.pickerview_contactless_monthly_spending_limit_edit);

    contactlessMonthlyChangeInput.disable();

    EbkPickerView enabledPickerView = rootView
        .findViewById(R.id.pickerview_enabled);

    enabledPickerView.enable();

    EbkPickerView disabledPickerView = rootView
        .findViewById(R.id.pickerview_disabled);

    disabledPickerView.disable();

    EbkPickerView sampleDaySelectPickerView = rootView
            .findViewById(R.id.pickerview_days_of_week);

    sampleDaySelectPickerView.setListItems(sampleDays());

    EbkPickerView atmSetDailyLimitPickerView = rootView
            .findViewById(R.id.pickerview_first_day_of_week);

    EbkPickerView settingsFirstDayOfWeekPickerView = rootView
            .findViewById(R.id.pickerview_first_day_of_week_settings);

    // May be null, in which case no day is looked up.
    Weekday startCalendarOnWeekday = atmSetDailyLimitPickerView.getFirstDayOfWeekEnum();

    int index = 0;
    // Stays -1 when the enum is null or no day name matches, and -1 is then passed to
    // selectSingle.
    Integer selectedIndex = -1;
    if(startCalendarOnWeekday != null) {
      for (PickerItem day : sampleDays()) {
        // A match needs a Weekday constant whose name() equals the description exactly, case
        // included. The loop walks a fresh sampleDays() list, but its fixed order matches the list
        // given to the picker, so the index still lines up: a name() of "Friday" gives index 4.
        if (day.description.equals(startCalendarOnWeekday.name())) {
          selectedIndex = index;
          break;
        }
        index++;
      }
    }
    sampleDaySelectPickerView.selectSingle(selectedIndex);

    // Copies the same enum value into the settings picker.
    settingsFirstDayOfWeekPickerView.setFirstDayOfWeekEnum(atmSetDailyLimitPickerView.getFirstDayOfWeekEnum());

    // From here on, label changes on the day picker go to FirstDayOfWeekListener, which holds both
    // first-day pickers as well.
    sampleDaySelectPickerView.setPickerLabelChangeListener(
            new FirstDayOfWeekListener(
                    this,
                    sampleDaySelectPickerView,
                    atmSetDailyLimitPickerView,
                    settingsFirstDayOfWeekPickerView
            )
    );

    return rootView;
  }

  /**
   * Compares against toString(), not name() as onCreateView does. A null or empty input never
   * matches, so it returns null, as it does when no constant's string equals the input exactly.
   */
  public static Weekday findWeekDay(String weekday) {
    for (Weekday sp : Weekday.values()) {
      if (!TextUtils.isEmpty(weekday)) {
        if (weekday.equals(sp.toString())) {
          return sp;
        }
      }
    }
    return null;
  }

  public static ArrayList<PickerItem> sampleOptions() {
    ArrayList<PickerItem> items = new ArrayList<>();
    items.add(new PickerItem("Option 1"));
    items.add(new PickerItem("Option 2"));
    items.add(new PickerItem("Option 3"));
    return items;
  }

  /**
   * Monday comes first, so Sunday has index 6.
   */
  public static ArrayList<PickerItem> sampleDays(){
    ArrayList<PickerItem> items = new ArrayList<>();
    items.add(new PickerItem("Monday"));
    items.add(new PickerItem("Tuesday"));
    items.add(new PickerItem("Wednesday"));
    items.add(new PickerItem("Thursday"));
    items.add(new PickerItem("Friday"));
    items.add(new PickerItem("Saturday"));
    items.add(new PickerItem("Sunday"));
    return items;
  }

}
