/*
 * Routes one click to one of three handlers, chosen by actionType and kept with its target in
 * final fields. A value of 0 forwards to an alert-group row holder, 1 goes to a state view's
 * button listener, and any other value treats the target as an EbkPickerView and opens its picker.
 * For a date picker it reads the picker's selected, min and max dates and first weekday, builds
 * the matching platform date or time dialog around a PickerConfig, shows it and marks the picker's
 * dialog as open. For single or multi option pickers it opens the picker's own list dialog, or
 * builds a PickerDialogFragment from the grouped items, depending on which item source is set.
 */
package com.obledor.android.ebankitdemo.adapters.alerts;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.ebankit.com.uicomponents.pickerView.PickerConfig;
import android.ebankit.com.uicomponents.pickerView.PickerDialogFragment;
import android.ebankit.com.uicomponents.pickerView.PickerOptions;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.obledor.android.ebankitdemo.components.stateView.StateClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.picker.ItemGroup;
import app.picker.PickerItem;
import zalvinor.DatePickerThenTime;
import zalvinor.DateSetListener;
import zalvinor.TimeSetListener;
import zalvinor.Weekday;

/**
 * One instance is built per view and action, and the cast in onClick relies on target matching
 * actionType, so a mismatched pair throws ClassCastException on the click.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public ActionClickListener(int actionType, Object target) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                ((AlertGroupsListViewAdapter.ViewHolder) target).onRowClicked(view);
                return;
            case 1:
                ((StateClickListener) target).onButtonClick();
                return;
            // Every value other than 0 and 1 lands here, so target must be an EbkPickerView for
            // all of them.
            default:
                {
                    EbkPickerView picker = (EbkPickerView) target;
                    EbkPickerView.PickerType pickerType = picker.pickerType;
                    Context context = picker.context;
                    // Picker types other than date, singleOption and multiOption fall through both
                    // branches, and the click then does nothing.
                    if (pickerType != EbkPickerView.PickerType.singleOption && pickerType != EbkPickerView.PickerType.multiOption) {
                        if (pickerType == EbkPickerView.PickerType.date) {
                            // Brings the selected date within the min and max dates first.
                            picker.refresh();
                            EbkPickerView.PickerDateTypeEnum dateType = picker.pickerDateType;
                            PickerOptions options = new PickerOptions(picker);
                            Date selectedDate = picker.selectedDate;
                            Date minDate = picker.minDate;
                            Date maxDate = picker.maxDate;
                            Weekday firstDayOfWeek = picker.getFirstDayOfWeekEnum();
                            PickerConfig config = new PickerConfig();
                            config.options = options;
                            // 0: the platform dialogs use the activity's default dialog theme.
                            config.mode = 0;
                            // The picker always opens its dialog; it has no inline mode.
                            boolean inlineMode = false;
                            // Sets the process-wide default locale to the one in the view's
                            // resources, so the Calendar instances made below and the dialogs use
                            // it; the change stays in effect after this click.
                            Locale.setDefault(context.getResources().getConfiguration().locale);
                            // Starts at the current moment, so with no selected date the dialogs
                            // open on now.
                            Calendar calendar = Calendar.getInstance();
                            if (selectedDate != null) {
                                calendar.setTime(selectedDate);
                            }
                            // A null min or max leaves that bound unset on the DatePicker instead
                            // of passing a limit.
                            Calendar minCalendar;
                            if (minDate != null) {
                                minCalendar = Calendar.getInstance();
                                minCalendar.setTime(minDate);
                            } else {
                                minCalendar = null;
                            }
                            Calendar maxCalendar;
                            if (maxDate != null) {
                                maxCalendar = Calendar.getInstance();
                                maxCalendar.setTime(maxDate);
                            } else {
                                maxCalendar = null;
                            }
                            // Calendar.MONTH is zero-based, which is what DatePickerDialog
                            // expects, so a March date yields 2 and is passed unchanged;
                            // HOUR_OF_DAY gives 0 to 23 for the 24-hour time dialog.
                            int day = calendar.get(Calendar.DAY_OF_MONTH);
                            int month = calendar.get(Calendar.MONTH);
                            int year = calendar.get(Calendar.YEAR);
                            int minute = calendar.get(Calendar.MINUTE);
                            int hour = calendar.get(Calendar.HOUR_OF_DAY);
                            Dialog dialog;
                            // Ordinal 0 opens a date-only dialog, 1 opens a date dialog whose
                            // listener also gets the current hour and minute, and 2 opens a time
                            // dialog; this depends on the enum's declaration order.
                            switch (dateType.ordinal()) {
                                case 0: {
                                    DatePickerDialog datePickerDialog = new DatePickerDialog(context, config.mode,
                                            new DateSetListener(config), year, month, day);
                                    if (minCalendar != null) {
                                        // Bounds are passed as epoch milliseconds taken from the
                                        // min and max Calendars.
                                        datePickerDialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());
                                    }
                                    if (maxCalendar != null) {
                                        datePickerDialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());
                                    }
                                    // Weekday.None means no preference, so the DatePicker keeps
                                    // its locale default; otherwise calendarValue goes to
                                    // setFirstDayOfWeek, which takes a Calendar day constant from
                                    // Calendar.SUNDAY (1) to Calendar.SATURDAY (7).
                                    if (firstDayOfWeek != null && !firstDayOfWeek.equals(Weekday.None)) {
                                        datePickerDialog.getDatePicker().setFirstDayOfWeek(firstDayOfWeek.calendarValue);
                                    }
                                    dialog = datePickerDialog;
                                    break;
                                }
                                case 1: {
                                    DatePickerDialog datePickerDialog = new DatePickerDialog(context, config.mode,
                                            new DatePickerThenTime(config, context, hour, minute), year, month, day);
                                    if (minCalendar != null) {
                                        datePickerDialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());
                                    }
                                    if (maxCalendar != null) {
                                        datePickerDialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());
                                    }
                                    if (firstDayOfWeek != null && !firstDayOfWeek.equals(Weekday.None)) {
                                        datePickerDialog.getDatePicker().setFirstDayOfWeek(firstDayOfWeek.calendarValue);
                                    }
                                    dialog = datePickerDialog;
                                    break;
                                }
                                case 2:
                                    // The time dialog gets no min or max limits, the true argument
                                    // selects 24-hour view, and the listener receives the current
                                    // year, month and day.
                                    dialog = new TimePickerDialog(context, config.mode,
                                            new TimeSetListener(config, year, month, day), hour, minute, true);
                                    break;
                                default:
                                    dialog = null;
                                    break;
                            }
                            // In inline mode the dialog is not shown
                            if (!inlineMode) {
                                dialog.show();
                            }
                            // Records on the picker that its dialog is now open.
                            picker.setDatePickerDialogOpen(!inlineMode);
                        }
                    } else {
                        // A non-null items list takes precedence over groupItems and
                        // the custom adapter. If it is empty, nothing opens and the other sources are
                        // not tried.
                        ArrayList<PickerItem> items = picker.listItems;
                        if (items != null) {
                            if (!items.isEmpty()) {
                                picker.showDialog();
                            }
                        } else {
                            // An empty groupItems list also opens nothing. The custom adapter is used
                            // only when both lists are null.
                            ArrayList<ItemGroup> groupItems = picker.listGroupItems;
                            if (groupItems != null) {
                                if (!groupItems.isEmpty()) {
                                    // The picker view acts as its own selection listener by default
                                    if (picker.pickerDialogInterface == null) {
                                        picker.pickerDialogInterface = picker;
                                    }
                                    PickerDialogFragment.SelectionListener selectionListener = picker.pickerDialogInterface;
                                    // Options go into an argument Bundle under fixed string keys,
                                    // and the group list is stored as Serializable, so the
                                    // ArrayList and its ItemGroup elements are serialized with it.
                                    PickerDialogFragment pickerDialogFragment = new PickerDialogFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("GROUP_ITEMS_ARRAY_LIST_TAG", picker.listGroupItems);
                                    bundle.putString("TOOLBAR_TITLE_TAG", picker.dialogToolbarTitle);
                                    bundle.putString("TOP_LABEL_TAG", picker.dialogTopLabelText);
                                    bundle.putBoolean("SHOW_SEARCH_BAR_TAG", picker.showSearchBar);
                                    // The search threshold is fixed at 3 characters here rather
                                    // than read from the picker.
                                    bundle.putInt("MIN_SEARCH_BAR_THRESHOLD_CHARS_TAG", 3);
                                    bundle.putBoolean("SHOW_SELECT_ALL_BUTTON_TAG", picker.showSelectAllButton);
                                    bundle.putString("EDIT_TEXT_HINT_TAG", picker.editTextHint);
                                    bundle.putString("BUTTON_TEXT_TAG", picker.dialogButtonText);
                                    pickerDialogFragment.setArguments(bundle);
                                    // The selection listener and search watcher are set directly
                                    // as fields on the fragment instead of going through the
                                    // Bundle.
                                    pickerDialogFragment.selectionListener = selectionListener;
                                    // The fragment is kept on the picker and is then shown through
                                    // picker.dialogFragment.
                                    picker.dialogFragment = pickerDialogFragment;
                                    pickerDialogFragment.searchWatcher = picker.searchBarTextWatcher;
                                    // The fragment manager is fetched once from the context and
                                    // cached on the picker; that context must be a
                                    // FragmentActivity or the cast throws ClassCastException.
                                    if (picker.fragmentManager == null) {
                                        picker.fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                                    }
                                    picker.dialogFragment.show(picker.fragmentManager, "EbkPickerView");
                                }
                            } else if (picker.customAdapter != null) {
                                picker.showDialog();
                            }
                        }
                    }
                    return;
                }
        }
    }
}
