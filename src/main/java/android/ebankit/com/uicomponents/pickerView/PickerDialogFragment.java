/*
 * A dialog fragment that shows a selectable list. onCreate reads its setup from the arguments
 * bundle. onCreateView builds one adapter: the custom adapter from the arguments, a grouped
 * PickerAdapter when group items are given, or a ListPickerAdapter over the items. The click
 * listeners keep a reference to this fragment and read and write its public fields directly; they
 * call updateButtons to keep the select-all and clear-all buttons in step and the selection
 * listener to deliver results. Group selections are flushed both on apply and on dismiss, and
 * onStart sizes the window and dismisses a same-class dialog lying beneath.
 */
package android.ebankit.com.uicomponents.pickerView;

import app.alert.IntArrayUtils;

import app.picker.BasePickerAdapter;
import app.picker.ItemGroup;
import app.picker.ListPickerAdapter;
import app.picker.PickerAdapter;
import app.picker.PickerItem;

import app.ui.helpers.WindowCallbackWrapper;


import zalvinor.DeselectAllClickListener;
import zalvinor.SearchTextWatcher;
import zalvinor.SelectAllClickListener;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.ebankit.com.uicomponents.R;
import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PickerDialogFragment extends DialogFragment implements Serializable {

  public interface SelectionListener extends Serializable {

    void applySelectedItems(ArrayList<?> applyItems);
  }

  /**
   * Must be set before the user applies or taps in single mode, because ApplyClickListener and
   * ItemClickListener call it without a null check.
   */
  public SelectionListener selectionListener;

  /**
   * Looked up in onCreateView; updateButtons only changes them when pickerType is 2.
   */
  public EbkButton selectAllButton, clearAllButton, doneButton;

  /**
   * Transient fields such as this one are skipped by Java serialization of the fragment; they are
   * view or context references rebuilt in onAttach or onCreateView.
   */
  public transient EditText searchEditText;

  // 1: single option, 2: multi option
  public int pickerType;

  public transient View rootView;

  public String toolbarTitle;

  /**
   * Set from the arguments, or to an empty list when the key is missing. updateButtons compares
   * its size with the custom adapter's selection count.
   */
  public ArrayList<PickerItem> items;

  /**
   * After onCreateView, groupAdapter, singleAdapter and customAdapter are set according to the
   * priority custom, then group, then single; at most one is non-null.
   */
  public PickerAdapter groupAdapter;

  public ListPickerAdapter singleAdapter;

  public ArrayList<ItemGroup> groupItems;

  public BasePickerAdapter customAdapter;

  public boolean showSearchBar, showSelectAllButton;

  public transient TextView topLabelView;

  public String topLabel;

  public String editTextHint;

  public String buttonText;

  /**
   * The default of 3 holds only when there are no arguments; otherwise onCreate overwrites it with
   * getInt, which yields 0 if the key is absent.
   */
  public int minSearchChars = 3;

  /**
   * If assigned before onCreateView, it replaces the default SearchTextWatcher on the search
   * field.
   */
  public transient TextWatcher searchWatcher;

  public transient Context context;

  /**
   * Case-insensitive substring match on description, keeping the original order; items with a null
   * description are always dropped. For example, "OPT" keeps "Option 1" and "Option 2", and empty
   * text keeps every item that has a description.
   */
  public static ArrayList<PickerItem> filterItems(
      Editable newText,
      List<PickerItem> items) {
    ArrayList<PickerItem> listFilter = new ArrayList<>();
    for (PickerItem item : items) {
      if (item.description != null && item.description.toLowerCase().contains(newText.toString()
          .toLowerCase())) {
        listFilter.add(item);
      }
    }
    return listFilter;
  }

  /**
   * Sets the enabled state of the select-all and clear-all buttons, only when they are shown. If
   * everything is selected, clear is enabled and select-all disabled. If nothing is selected,
   * clear is disabled and select-all enabled. Otherwise both are enabled. Example: a group of 3
   * items with 1 checked enables both.
   */
  public final void updateButtons() {
    if (showSelectAllButton) {
      ArrayList<?> selectedItems = null;
      if (customAdapter != null) {
        selectedItems = customAdapter.getSelectedItems();
      }

      boolean isAllSelectedSingle = false;
      if (singleAdapter != null) {
        // An empty list leaves this true, so an empty single list counts as all selected.
        isAllSelectedSingle = true;
        for (PickerItem item : singleAdapter.getList()) {
          if (!item.isChecked) {
            isAllSelectedSingle = false;
            break;
          }
        }
      }

      boolean isAllSelectedMulti = false;
      if (groupAdapter != null) {
        isAllSelectedMulti = true;
        for (ItemGroup group : groupAdapter.groups) {
          for (PickerItem item : group.items) {
            if (!item.isChecked) {
              isAllSelectedMulti = false;
              // The break only leaves the inner loop; the outer loop goes on, but the flag can no
              // longer become true again.
              break;
            }
          }
        }
      }
      // For a custom adapter, 'all selected' means its selected count equals items.size(), where
      // items comes from the arguments and not from the adapter.
      if ((selectedItems != null && selectedItems.size() == items.size()) ||
          (singleAdapter != null && isAllSelectedSingle) ||
          (groupAdapter != null && isAllSelectedMulti)) {

        if (pickerType == 2) {
          clearAllButton.enable();
        }
        if (pickerType == 2) {
          selectAllButton.disable();
        }
      } else {
        // If several adapters were set, the last non-null one here would decide; in practice only
        // one is set.
        ArrayList<?> selectedHits = null;
        if (customAdapter != null) {
          selectedHits = customAdapter.getSelectedItems();
        }
        if (singleAdapter != null) {
          selectedHits = singleAdapter.getSelectedItems();
        }
        if (groupAdapter != null) {
          selectedHits = groupAdapter.getSelectedItems();
        }

        if (selectedHits == null || selectedHits.isEmpty()) {
          if (pickerType == 2) {
            clearAllButton.disable();
          }
          if (pickerType == 2) {
            selectAllButton.enable();
          }
        } else {
          if (pickerType == 2) {
            clearAllButton.enable();
          }
          if (pickerType == 2) {
            selectAllButton.enable();
          }
        }
      }
    }
  }

  /**
   * For each group whose selectedItems is non-null, that list replaces items, the group is marked
   * enabled, and selectedItems is cleared. Groups without it are left unchanged. A second call
   * does nothing, because every selectedItems is then null.
   */
  public final void flushGroupSelections() {
    if (groupItems != null) {
      for (ItemGroup group : groupItems) {
        if (group.selectedItems != null) {
          group.items = group.selectedItems;
          group.enabled = true;
          group.selectedItems = null;
        }
      }
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Window window = getDialog().getWindow();
    if (window != null) {
      // Applies the picker's window animation style and pan mode for the soft keyboard. It also
      // wraps the window's current callback together with the activity.
      window.getAttributes().windowAnimations = R.style.LibRefAnimation_Picker;
      getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
      window.setCallback(new WindowCallbackWrapper(window.getCallback(), getActivity()));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Kept for creating the ListPickerAdapter in onCreateView.
    this.context = context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments, every field keeps its default: items and groupItems stay null, pickerType
    // stays 0 and minSearchChars stays 3.
    if (getArguments() != null) {
      Bundle arguments = getArguments();

      if (arguments.getSerializable("ITEMS_ARRAY_LIST_TAG") != null) {
        items = (ArrayList<PickerItem>) arguments
            .getSerializable("ITEMS_ARRAY_LIST_TAG");
      } else {
        items = new ArrayList<>();
      }

      if (arguments.getSerializable("GROUP_ITEMS_ARRAY_LIST_TAG") != null) {
        groupItems = (ArrayList<ItemGroup>) arguments.getSerializable("GROUP_ITEMS_ARRAY_LIST_TAG");
      }

      if (arguments.getString("TOOLBAR_TITLE_TAG") != null) {
        toolbarTitle = arguments.getString("TOOLBAR_TITLE_TAG");
      } else {
        toolbarTitle = "";
      }
      topLabel = arguments.getString("TOP_LABEL_TAG");

      if (arguments.getSerializable("CUSTOM_ADAPTER_TAG") != null) {
        customAdapter = (BasePickerAdapter) arguments.getSerializable("CUSTOM_ADAPTER_TAG");
      }

      editTextHint = arguments.getString("EDIT_TEXT_HINT_TAG");

      // Bundle.getBoolean returns false and getInt returns 0 for missing keys, so absent flags
      // hide the search bar and select-all buttons.
      showSearchBar = arguments.getBoolean("SHOW_SEARCH_BAR_TAG");

      minSearchChars = arguments.getInt("MIN_SEARCH_BAR_THRESHOLD_CHARS_TAG");

      showSelectAllButton = arguments.getBoolean("SHOW_SELECT_ALL_BUTTON_TAG");

      buttonText = arguments.getString("BUTTON_TEXT_TAG");

      int pickerTypeValue = arguments.getInt("PICKER_TYPE_TAG");
      // falls back to single option when the stored value matches no type
      pickerType = 1;
      // pickerType is set to the first array element whose toZeroBased value equals the stored
      // int.
      for (int type : IntArrayUtils.copyOfPrefix(2)) {
        if (IntArrayUtils.toZeroBased(type) == pickerTypeValue) {
          pickerType = type;
          break;
        }
      }
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new Dialog(getActivity(), R.style.Ebk_PickerDialog);
    // requestFeature must run before any content is set on the window, which happens later when
    // the view from onCreateView is attached.
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    // Inflated without attaching; the DialogFragment adds it to the dialog itself.
    rootView = inflater.inflate(R.layout.ebk_picker_view_dialog_selectable_item_list, container, false);

    //Setup the toolbar
    TextView resultsTitle = rootView.findViewById(R.id.pickerview_dialog_title);
    if (toolbarTitle != null) {
      resultsTitle.setText(toolbarTitle);
    }
    //Setup the top label
    topLabelView = rootView.findViewById(R.id.pickerview_top_label_textview);
    // The top label takes no space unless there is non-empty text.
    if (topLabel != null && !TextUtils.isEmpty(topLabel)) {
      topLabelView.setText(topLabel);
      topLabelView.setVisibility(View.VISIBLE);
    } else {
      topLabelView.setVisibility(View.GONE);
    }
    View button_close = rootView.findViewById(R.id.button_close);
    button_close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });
    //Setup the Search Bar
    LinearLayout searchLayout = rootView.findViewById(R.id.search_bar_layout);
    searchEditText = rootView.findViewById(R.id.search_bar_edit_text);

    selectAllButton = rootView.findViewById(R.id.select_all_button);
    clearAllButton = rootView.findViewById(R.id.deselect_all_button);
    doneButton = rootView.findViewById(R.id.apply_button);

    SuperRecyclerView superRecyclerView = rootView.findViewById(R.id.pickerview_selectable_list_superrecyclerview);

    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    superRecyclerView.setLayoutManager(mLayoutManager);

    if (!TextUtils.isEmpty(editTextHint)) {
      searchEditText.setHint(editTextHint);
    } else {
      // Without a custom hint, the field falls back to the search-by-name string resource.
      searchEditText.setHint(getString(R.string.res_pickerview_search_by_name));
    }

    if (showSearchBar) {
      searchLayout.setVisibility(View.VISIBLE);
      if (searchWatcher != null) {
        searchEditText.addTextChangedListener(searchWatcher);
      } else {
        // The default watcher is given this fragment, so it can reach the fields and adapters.
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
      }
    } else {
      searchLayout.setVisibility(View.GONE);
    }

    // Adapter priority: a custom adapter wins, then group items, then the flat item list.
    if (customAdapter != null) {
      superRecyclerView.setAdapter(customAdapter);
    } else if (groupItems != null) {
      // Group items always force multi-option mode, whatever type the arguments gave.
      pickerType = 2;

      zalvinor.ItemClickListener headerListener = new zalvinor.ItemClickListener(this);
      ItemClickListener itemClickListener = new ItemClickListener(this);

      groupAdapter = new PickerAdapter();
      groupAdapter.headerListener = headerListener;
      groupAdapter.itemListener = itemClickListener;
      groupAdapter.groups = groupItems;
      // Runs PickerAdapter.updateAllSelected on every group before the adapter is attached to the
      // list.
      for (ItemGroup group : groupItems) {
        PickerAdapter.updateAllSelected(group);
      }

      superRecyclerView.setAdapter(groupAdapter);
    } else {
      singleAdapter = new ListPickerAdapter(context, new ItemClickListener(this));
      // RecyclerView only allows setHasStableIds before the adapter has observers, so this must
      // come before setAdapter.
      singleAdapter.setHasStableIds(true);
      singleAdapter.setList(items);
      superRecyclerView.setAdapter(singleAdapter);
    }

    // Single-option mode hides all three buttons, because a tap on an item applies and dismisses
    // on its own.
    if (pickerType == 1) {
      selectAllButton.setVisibility(View.GONE);
      clearAllButton.setVisibility(View.GONE);
      doneButton.setVisibility(View.GONE);
    } else {

      if (showSelectAllButton) {
        selectAllButton.setVisibility(View.VISIBLE);
        selectAllButton.setOnClickListener(new SelectAllClickListener(this));
        clearAllButton.setVisibility(View.VISIBLE);
        clearAllButton.setOnClickListener(new DeselectAllClickListener(this));
        // With groups present, the state is computed. Otherwise an empty item list disables both
        // buttons, since there is nothing to select or clear, and a non-empty list is computed as
        // well.
        if (groupAdapter != null && !groupItems.isEmpty()) {
          updateButtons();
        } else {
          if (items.isEmpty()) {
            if (pickerType == 2) {
              clearAllButton.disable();
            }
            if (pickerType == 2) {
              selectAllButton.disable();
            }
          } else {
            updateButtons();
          }
        }
      } else {
        selectAllButton.setVisibility(View.GONE);
        clearAllButton.setVisibility(View.GONE);
      }

      if (!TextUtils.isEmpty(buttonText)) {

        doneButton.setText(buttonText);
      } else {
        doneButton.setText(getString(R.string.res_apply_public));
      }
      doneButton.setVisibility(View.VISIBLE);
      // Applying hands the selection to the selection listener and dismisses the dialog.
      doneButton.setOnClickListener(new ApplyClickListener(this));
    }
    return rootView;

  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // Flushes before the base dismissal, so stashed group selections are moved into the group
    // lists however the dialog closes: apply, the close button or cancel.
    flushGroupSelections();
    super.onDismiss(dialog);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Runs each time the fragment starts, before the window is adjusted.
    dismissOtherDialogs(this.getParentFragmentManager());

    // safety check
    Dialog dialog = getDialog();
    if (dialog != null) {
      // Lets back press and outside touches cancel the dialog.
      dialog.setCancelable(true);

      Window window = dialog.getWindow();
      if (window != null) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // transparent background so we can see beneath
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // center horizontally
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        // A dim amount of 0 leaves the content beneath the window undarkened.
        window.setDimAmount(0f);

        // optionally position using WindowManager.LayoutParams
        WindowManager.LayoutParams params = window.getAttributes();
        // WindowManager.LayoutParams.y is in pixels, so this is a one-pixel vertical offset.
        params.y = 1; // set Y offset manually
        window.setAttributes(params);

        // leave full screen mode and draw the system bar backgrounds
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      }
    }
  }

  // dismisses the previous dialog when it is of the same class as the one on top
  private void dismissOtherDialogs(FragmentManager fragmentManager) {
    // Needs at least two fragments. The last two entries are compared, and the one below the top
    // is dismissed when both have the same class. dismissAllowingStateLoss avoids an
    // exception if state has already been saved.
    if (fragmentManager != null) {
      List<Fragment> fragmentsInBackStack = fragmentManager.getFragments();
      if (fragmentsInBackStack.size() >= 2) {
        Fragment belowTop = fragmentsInBackStack.get(fragmentsInBackStack.size() - 2);
        Fragment top = fragmentsInBackStack.get(fragmentsInBackStack.size() - 1);
        // For example, if an earlier PickerDialogFragment is still added when a new one starts,
        // the earlier one is dismissed. A different class, or a non-dialog fragment below, is left
        // alone.
        if (belowTop instanceof DialogFragment && belowTop.getClass().equals(top.getClass())) {
          ((DialogFragment) belowTop).dismissAllowingStateLoss();
        }
      }
    }
  }


}
