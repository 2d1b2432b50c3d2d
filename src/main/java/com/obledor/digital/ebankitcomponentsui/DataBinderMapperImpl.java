/*
 * Turns an Android layout resource id plus an inflated root view into the matching ViewDataBinding
 * object for each of the 45 layouts in this component library, and answers the reverse lookups the
 * data binding runtime asks for. getDataBinder first maps the resource id through
 * INTERNAL_LAYOUT_ID_LOOKUP to a small local constant, then checks that the root view's tag equals
 * the expected "layout/<name>_0" string, and only then constructs the binding class for that
 * layout. getLayoutId goes the other way, from a tag string to a resource id, convertBrIdToString
 * turns a binding-variable id into its name, and collectDependencies hands back the base adapters
 * mapper. All lookup tables are static, filled once by static initializers and only read
 * afterwards, so the methods need no call order and share no mutable state.
 */
package com.obledor.digital.ebankitcomponentsui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.databinding.EbkBottomSheetBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkBottomSheetItemBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkButtonViewBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkCampaignViewBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkCheckboxBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkCreditCardsWidgetAdapterViewBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkDateSelectorViewBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkDragNDropSwipeLayoutBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkDragdropSelectAllFragmentBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkFeedbackFragmentBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkFloatingMenuActionViewBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkFragmentBaseDialogBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkFullPageAlertFragmentBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkGenericItemBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkGenericListItemBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkGenericListStateItemBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkGenericListSwipeItemBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkGroupListItemBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkGroupListSectionItemBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkGroupProductSelectorListBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkHorizontalListBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkHorizontalListItemBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkItemWithIconAndBottomSheetOptionsViewBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkLargeTextFieldBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkListWithIconAndBottomSheetOptionsAdapterBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkPickerListDialogFragmentBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkPickerListItemBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkPickerViewBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkPinViewBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkPopupAlertDialogFragmentBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkProductItemAdapterViewBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkProductItemViewBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkProductSelectorListBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkProductSelectorListItemBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkProgressTrackerItemViewBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkProgressTrackerStepBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkProgressTrackerViewBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkRadioButtonBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkSectionPageAlertFragmentBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkSelectorViewBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkSwipeDragdropListItemBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkTextFieldBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkToggleViewBindingImpl;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkTopAlertDialogFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout is tied together by four entries that must agree: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a switch case in getDataBinder, and a tag entry in
 * InnerLayoutIdLookup, so adding or renaming a layout means touching all four.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local layout constants run densely from 1 to 45 and must stay distinct and above zero,
   * because zero is what SparseIntArray.get returns for a missing key and getDataBinder treats
   * anything not above zero as "not one of ours".
   */
  private static final int LAYOUT_EBKBOTTOMSHEET = 1;

  private static final int LAYOUT_EBKBOTTOMSHEETITEM = 2;

  private static final int LAYOUT_EBKBUTTONVIEW = 3;

  private static final int LAYOUT_EBKCAMPAIGNVIEW = 4;

  private static final int LAYOUT_EBKCHECKBOX = 5;

  private static final int LAYOUT_EBKCREDITCARDSWIDGETADAPTERVIEW = 6;

  private static final int LAYOUT_EBKDATESELECTORVIEW = 7;

  private static final int LAYOUT_EBKDRAGNDROPSWIPELAYOUT = 8;

  private static final int LAYOUT_EBKDRAGDROPSELECTALLFRAGMENT = 9;

  private static final int LAYOUT_EBKFEEDBACKFRAGMENT = 10;

  private static final int LAYOUT_EBKFLOATINGMENUACTIONVIEW = 11;

  private static final int LAYOUT_EBKFRAGMENTBASEDIALOG = 12;

  private static final int LAYOUT_EBKFULLPAGEALERTFRAGMENT = 13;

  private static final int LAYOUT_EBKGENERICITEM = 14;

  private static final int LAYOUT_EBKGENERICLISTITEM = 15;

  private static final int LAYOUT_EBKGENERICLISTSTATEITEM = 16;

  private static final int LAYOUT_EBKGENERICLISTSWIPEITEM = 17;

  private static final int LAYOUT_EBKGROUPLISTITEM = 18;

  private static final int LAYOUT_EBKGROUPLISTSECTIONITEM = 19;

  private static final int LAYOUT_EBKGROUPPRODUCTSELECTORLIST = 20;

  private static final int LAYOUT_EBKHORIZONTALLIST = 21;

  private static final int LAYOUT_EBKHORIZONTALLISTITEM = 22;

  private static final int LAYOUT_EBKITEMWITHICONANDBOTTOMSHEETOPTIONSVIEW = 23;

  private static final int LAYOUT_EBKLARGETEXTFIELD = 24;

  private static final int LAYOUT_EBKLISTWITHICONANDBOTTOMSHEETOPTIONSADAPTER = 25;

  private static final int LAYOUT_EBKLOADINGVIEW = 26;

  private static final int LAYOUT_EBKPICKERLISTDIALOGFRAGMENT = 27;

  private static final int LAYOUT_EBKPICKERLISTITEM = 28;

  private static final int LAYOUT_EBKPICKERVIEW = 29;

  private static final int LAYOUT_EBKPINVIEW = 30;

  private static final int LAYOUT_EBKPOPUPALERTDIALOGFRAGMENT = 31;

  private static final int LAYOUT_EBKPRODUCTITEMADAPTERVIEW = 32;

  private static final int LAYOUT_EBKPRODUCTITEMVIEW = 33;

  private static final int LAYOUT_EBKPRODUCTSELECTORLIST = 34;

  private static final int LAYOUT_EBKPRODUCTSELECTORLISTITEM = 35;

  private static final int LAYOUT_EBKPROGRESSTRACKERITEMVIEW = 36;

  private static final int LAYOUT_EBKPROGRESSTRACKERSTEP = 37;

  private static final int LAYOUT_EBKPROGRESSTRACKERVIEW = 38;

  private static final int LAYOUT_EBKRADIOBUTTON = 39;

  private static final int LAYOUT_EBKSECTIONPAGEALERTFRAGMENT = 40;

  private static final int LAYOUT_EBKSELECTORVIEW = 41;

  private static final int LAYOUT_EBKSWIPEDRAGDROPLISTITEM = 42;

  private static final int LAYOUT_EBKTEXTFIELD = 43;

  private static final int LAYOUT_EBKTOGGLEVIEW = 44;

  private static final int LAYOUT_EBKTOPALERTDIALOGFRAGMENT = 45;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ constants above; the initial
   * capacity of 45 matches the number of puts below, so the array holds every entry without
   * growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(45);

  static {
    // Runs once when the class is initialized; a layout whose resource id is left out of this
    // block can never reach its switch case, and getDataBinder then quietly returns null for it
    // instead of throwing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_bottom_sheet, LAYOUT_EBKBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_bottom_sheet_item, LAYOUT_EBKBOTTOMSHEETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_button_view, LAYOUT_EBKBUTTONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_campaign_view, LAYOUT_EBKCAMPAIGNVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_checkbox, LAYOUT_EBKCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_credit_cards_widget_adapter_view, LAYOUT_EBKCREDITCARDSWIDGETADAPTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_date_selector_view, LAYOUT_EBKDATESELECTORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_drag_n_drop_swipe_layout, LAYOUT_EBKDRAGNDROPSWIPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_dragdrop_select_all_fragment, LAYOUT_EBKDRAGDROPSELECTALLFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_feedback_fragment, LAYOUT_EBKFEEDBACKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_floating_menu_action_view, LAYOUT_EBKFLOATINGMENUACTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_fragment_base_dialog, LAYOUT_EBKFRAGMENTBASEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_full_page_alert_fragment, LAYOUT_EBKFULLPAGEALERTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_generic_item, LAYOUT_EBKGENERICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_generic_list_item, LAYOUT_EBKGENERICLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_generic_list_state_item, LAYOUT_EBKGENERICLISTSTATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_generic_list_swipe_item, LAYOUT_EBKGENERICLISTSWIPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_group_list_item, LAYOUT_EBKGROUPLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_group_list_section_item, LAYOUT_EBKGROUPLISTSECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_group_product_selector_list, LAYOUT_EBKGROUPPRODUCTSELECTORLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_horizontal_list, LAYOUT_EBKHORIZONTALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_horizontal_list_item, LAYOUT_EBKHORIZONTALLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_item_with_icon_and_bottom_sheet_options_view, LAYOUT_EBKITEMWITHICONANDBOTTOMSHEETOPTIONSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_large_text_field, LAYOUT_EBKLARGETEXTFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_list_with_icon_and_bottom_sheet_options_adapter, LAYOUT_EBKLISTWITHICONANDBOTTOMSHEETOPTIONSADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_loading_view, LAYOUT_EBKLOADINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_picker_list_dialog_fragment, LAYOUT_EBKPICKERLISTDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_picker_list_item, LAYOUT_EBKPICKERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_picker_view, LAYOUT_EBKPICKERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_pin_view, LAYOUT_EBKPINVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_popup_alert_dialog_fragment, LAYOUT_EBKPOPUPALERTDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_product_item_adapter_view, LAYOUT_EBKPRODUCTITEMADAPTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_product_item_view, LAYOUT_EBKPRODUCTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_product_selector_list, LAYOUT_EBKPRODUCTSELECTORLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_product_selector_list_item, LAYOUT_EBKPRODUCTSELECTORLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_progress_tracker_item_view, LAYOUT_EBKPROGRESSTRACKERITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_progress_tracker_step, LAYOUT_EBKPROGRESSTRACKERSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_progress_tracker_view, LAYOUT_EBKPROGRESSTRACKERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_radio_button, LAYOUT_EBKRADIOBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_section_page_alert_fragment, LAYOUT_EBKSECTIONPAGEALERTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_selector_view, LAYOUT_EBKSELECTORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_swipe_dragdrop_list_item, LAYOUT_EBKSWIPEDRAGDROPLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_text_field, LAYOUT_EBKTEXTFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_toggle_view, LAYOUT_EBKTOGGLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitcomponentsui.R.layout.ebk_top_alert_dialog_fragment, LAYOUT_EBKTOPALERTDIALOGFRAGMENT);
  }

  /**
   * Builds the binding for a single root view: an unknown layout id gives null, a known id with a
   * missing tag or the wrong tag throws, and a known id with the right tag gives a new binding
   * built from the passed component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a resource id that was never put, so a layout from another
    // module comes back as 0 and skips straight to the final return null. For example,
    // R.layout.ebk_checkbox comes back as 5 and R.layout.ebk_top_alert_dialog_fragment as 45.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is only read once the layout id is known to belong here, so views from other
      // layouts are never required to carry a tag.
      final Object tag = view.getTag();
      // A null tag is rejected with a RuntimeException before the switch, so every case below can
      // assume the tag is non-null when it reports it in its message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every LAYOUT_ constant from 1 to 45 has a case here, so a positive lookup result always
      // ends in either a return or a throw and never falls through to the null at the end.
      switch(localizedLayoutId) {
        case  LAYOUT_EBKBOTTOMSHEET: {
          // The comparison is written as literal.equals(tag), so a tag that is not a String simply
          // fails the test instead of throwing a ClassCastException. Example: layoutId
          // R.layout.ebk_bottom_sheet maps to 1, and a root tag of "layout/ebk_bottom_sheet_0"
          // yields an EbkBottomSheetBindingImpl.
          if ("layout/ebk_bottom_sheet_0".equals(tag)) {
            return new EbkBottomSheetBindingImpl(component, view);
          }
          // A known layout with a tag that does not match is a hard error, not a null result, and
          // the message quotes the tag received so the mismatched view can be traced.
          throw new IllegalArgumentException("The tag for ebk_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKBOTTOMSHEETITEM: {
          if ("layout/ebk_bottom_sheet_item_0".equals(tag)) {
            return new EbkBottomSheetItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_bottom_sheet_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKBUTTONVIEW: {
          if ("layout/ebk_button_view_0".equals(tag)) {
            return new EbkButtonViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_button_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKCAMPAIGNVIEW: {
          if ("layout/ebk_campaign_view_0".equals(tag)) {
            return new EbkCampaignViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_campaign_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKCHECKBOX: {
          if ("layout/ebk_checkbox_0".equals(tag)) {
            return new EbkCheckboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_checkbox is invalid. Received: " + tag);
        }
        // Each case pairs one tag literal with one binding class; the literal must match the
        // string stored for the same layout in InnerLayoutIdLookup, or getLayoutId and
        // getDataBinder will disagree about that layout.
        case  LAYOUT_EBKCREDITCARDSWIDGETADAPTERVIEW: {
          if ("layout/ebk_credit_cards_widget_adapter_view_0".equals(tag)) {
            return new EbkCreditCardsWidgetAdapterViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_credit_cards_widget_adapter_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKDATESELECTORVIEW: {
          if ("layout/ebk_date_selector_view_0".equals(tag)) {
            return new EbkDateSelectorViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_date_selector_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKDRAGNDROPSWIPELAYOUT: {
          if ("layout/ebk_drag_n_drop_swipe_layout_0".equals(tag)) {
            return new EbkDragNDropSwipeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_drag_n_drop_swipe_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKDRAGDROPSELECTALLFRAGMENT: {
          if ("layout/ebk_dragdrop_select_all_fragment_0".equals(tag)) {
            return new EbkDragdropSelectAllFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_dragdrop_select_all_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKFEEDBACKFRAGMENT: {
          if ("layout/ebk_feedback_fragment_0".equals(tag)) {
            return new EbkFeedbackFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_feedback_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKFLOATINGMENUACTIONVIEW: {
          if ("layout/ebk_floating_menu_action_view_0".equals(tag)) {
            return new EbkFloatingMenuActionViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_floating_menu_action_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKFRAGMENTBASEDIALOG: {
          if ("layout/ebk_fragment_base_dialog_0".equals(tag)) {
            return new EbkFragmentBaseDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_fragment_base_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKFULLPAGEALERTFRAGMENT: {
          if ("layout/ebk_full_page_alert_fragment_0".equals(tag)) {
            return new EbkFullPageAlertFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_full_page_alert_fragment is invalid. Received: " + tag);
        }
        // The generic item, list item, state item and swipe item layouts each have their own
        // constant, tag and binding class, so a root view inflated from one of them cannot be
        // bound with another one's binding.
        case  LAYOUT_EBKGENERICITEM: {
          if ("layout/ebk_generic_item_0".equals(tag)) {
            return new EbkGenericItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_generic_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKGENERICLISTITEM: {
          if ("layout/ebk_generic_list_item_0".equals(tag)) {
            return new EbkGenericListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_generic_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKGENERICLISTSTATEITEM: {
          if ("layout/ebk_generic_list_state_item_0".equals(tag)) {
            return new EbkGenericListStateItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_generic_list_state_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKGENERICLISTSWIPEITEM: {
          if ("layout/ebk_generic_list_swipe_item_0".equals(tag)) {
            return new EbkGenericListSwipeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_generic_list_swipe_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKGROUPLISTITEM: {
          if ("layout/ebk_group_list_item_0".equals(tag)) {
            return new EbkGroupListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_group_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKGROUPLISTSECTIONITEM: {
          if ("layout/ebk_group_list_section_item_0".equals(tag)) {
            return new EbkGroupListSectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_group_list_section_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKGROUPPRODUCTSELECTORLIST: {
          if ("layout/ebk_group_product_selector_list_0".equals(tag)) {
            return new EbkGroupProductSelectorListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_group_product_selector_list is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKHORIZONTALLIST: {
          if ("layout/ebk_horizontal_list_0".equals(tag)) {
            return new EbkHorizontalListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_horizontal_list is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKHORIZONTALLISTITEM: {
          if ("layout/ebk_horizontal_list_item_0".equals(tag)) {
            return new EbkHorizontalListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_horizontal_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKITEMWITHICONANDBOTTOMSHEETOPTIONSVIEW: {
          if ("layout/ebk_item_with_icon_and_bottom_sheet_options_view_0".equals(tag)) {
            return new EbkItemWithIconAndBottomSheetOptionsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_item_with_icon_and_bottom_sheet_options_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKLARGETEXTFIELD: {
          if ("layout/ebk_large_text_field_0".equals(tag)) {
            return new EbkLargeTextFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_large_text_field is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKLISTWITHICONANDBOTTOMSHEETOPTIONSADAPTER: {
          if ("layout/ebk_list_with_icon_and_bottom_sheet_options_adapter_0".equals(tag)) {
            return new EbkListWithIconAndBottomSheetOptionsAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_list_with_icon_and_bottom_sheet_options_adapter is invalid. Received: " + tag);
        }
        // Unlike most layouts, the loading view binding is built from a View array, so the single
        // root view is wrapped in a one-element array; the same class is also reachable through
        // the array overload of getDataBinder below.
        case  LAYOUT_EBKLOADINGVIEW: {
          if ("layout/ebk_loading_view_0".equals(tag)) {
            // The wrapped array has length 1 with the passed view at index 0, which is also the
            // element the array overload reads its tag from.
            return new EbkLoadingViewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for ebk_loading_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKPICKERLISTDIALOGFRAGMENT: {
          if ("layout/ebk_picker_list_dialog_fragment_0".equals(tag)) {
            return new EbkPickerListDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_picker_list_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKPICKERLISTITEM: {
          if ("layout/ebk_picker_list_item_0".equals(tag)) {
            return new EbkPickerListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_picker_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKPICKERVIEW: {
          if ("layout/ebk_picker_view_0".equals(tag)) {
            return new EbkPickerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_picker_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKPINVIEW: {
          if ("layout/ebk_pin_view_0".equals(tag)) {
            return new EbkPinViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_pin_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKPOPUPALERTDIALOGFRAGMENT: {
          if ("layout/ebk_popup_alert_dialog_fragment_0".equals(tag)) {
            return new EbkPopupAlertDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_popup_alert_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKPRODUCTITEMADAPTERVIEW: {
          if ("layout/ebk_product_item_adapter_view_0".equals(tag)) {
            return new EbkProductItemAdapterViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_product_item_adapter_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKPRODUCTITEMVIEW: {
          if ("layout/ebk_product_item_view_0".equals(tag)) {
            return new EbkProductItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_product_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKPRODUCTSELECTORLIST: {
          if ("layout/ebk_product_selector_list_0".equals(tag)) {
            return new EbkProductSelectorListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_product_selector_list is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKPRODUCTSELECTORLISTITEM: {
          if ("layout/ebk_product_selector_list_item_0".equals(tag)) {
            return new EbkProductSelectorListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_product_selector_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKPROGRESSTRACKERITEMVIEW: {
          if ("layout/ebk_progress_tracker_item_view_0".equals(tag)) {
            return new EbkProgressTrackerItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_progress_tracker_item_view is invalid. Received: " + tag);
        }
        // The progress tracker step layout is the other layout whose binding takes a View array,
        // so it gets the same one-element wrapping as the loading view.
        case  LAYOUT_EBKPROGRESSTRACKERSTEP: {
          if ("layout/ebk_progress_tracker_step_0".equals(tag)) {
            return new EbkProgressTrackerStepBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for ebk_progress_tracker_step is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKPROGRESSTRACKERVIEW: {
          if ("layout/ebk_progress_tracker_view_0".equals(tag)) {
            return new EbkProgressTrackerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_progress_tracker_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKRADIOBUTTON: {
          if ("layout/ebk_radio_button_0".equals(tag)) {
            return new EbkRadioButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_radio_button is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKSECTIONPAGEALERTFRAGMENT: {
          if ("layout/ebk_section_page_alert_fragment_0".equals(tag)) {
            return new EbkSectionPageAlertFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_section_page_alert_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKSELECTORVIEW: {
          if ("layout/ebk_selector_view_0".equals(tag)) {
            return new EbkSelectorViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_selector_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKSWIPEDRAGDROPLISTITEM: {
          if ("layout/ebk_swipe_dragdrop_list_item_0".equals(tag)) {
            return new EbkSwipeDragdropListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_swipe_dragdrop_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKTEXTFIELD: {
          if ("layout/ebk_text_field_0".equals(tag)) {
            return new EbkTextFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_text_field is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKTOGGLEVIEW: {
          if ("layout/ebk_toggle_view_0".equals(tag)) {
            return new EbkToggleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_toggle_view is invalid. Received: " + tag);
        }
        // This is the highest constant, 45; a new layout added after it would take 46 and need its
        // own case here as well as in the lookup tables.
        case  LAYOUT_EBKTOPALERTDIALOGFRAGMENT: {
          if ("layout/ebk_top_alert_dialog_fragment_0".equals(tag)) {
            return new EbkTopAlertDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ebk_top_alert_dialog_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, that is, when layoutId is not one of the 45 resource
    // ids registered in the static block.
    return null;
  }

  /**
   * Builds a binding from several root views for the layouts whose bindings take a View array; the
   * tag check uses only the first view, and every other registered layout id leaves the switch
   * without a match and returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Rejecting a null or empty array first is what makes the views[0] read below safe from
    // NullPointerException and ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id-to-constant translation as in the single-view overload, with the same 0
    // result for ids that are not registered.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; any other elements in the array are handed to the
      // binding constructor without their tags being checked here.
      final Object tag = views[0].getTag();
      // As in the single-view overload, a missing tag throws a RuntimeException rather than
      // returning null, because by this point the layout id is known to be one of this mapper's
      // layouts.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only LAYOUT_EBKLOADINGVIEW and LAYOUT_EBKPROGRESSTRACKERSTEP are handled here; a positive
      // constant for any other layout, such as 3 for the button view, matches no case and falls
      // through to return null.
      switch(localizedLayoutId) {
        case  LAYOUT_EBKLOADINGVIEW: {
          if ("layout/ebk_loading_view_0".equals(tag)) {
            // The whole array is passed on as is, so the binding receives every root view, not
            // only the one whose tag was checked.
            return new EbkLoadingViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for ebk_loading_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EBKPROGRESSTRACKERSTEP: {
          if ("layout/ebk_progress_tracker_step_0".equals(tag)) {
            return new EbkProgressTrackerStepBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for ebk_progress_tracker_step is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout id is unknown or when it is known but is neither of the two
    // array-based layouts.
    return null;
  }

  /**
   * Maps a root-view tag string back to its R.layout resource id, with 0 meaning no match; it is
   * the reverse of the tag checks done in getDataBinder.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, and the same 0 is used for any tag this
    // mapper does not know.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag, and the conditional below turns that null into
    // 0 instead of letting auto-unboxing throw a NullPointerException. Example:
    // "layout/ebk_text_field_0" gives R.layout.ebk_text_field, while "layout/ebk_text_field" with
    // no suffix gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its variable name using InnerBrLookup; ids 0 through 11 have
   * names, and SparseArray.get returns null for any other id, negative ones included.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Accessing InnerBrLookup here is what first triggers its static initializer, so that table is
    // only built when a name is first asked for.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one depends on; the result always holds exactly one entry, the
   * base adapters mapper, and a new list is built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single add below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Being a nested static class, this table is initialized by the JVM on first use rather than
   * when the outer class loads, which keeps its cost off calls that only need layout lookups.
   */
  private static class InnerBrLookup {
    /**
     * Twelve slots for the twelve ids 0 through 11 put below; keys are binding-variable ids and
     * values are their names.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      // Id 0 is the special "_all" entry; ids 1 through 11 follow the variable names in
      // alphabetical order, so convertBrIdToString(8) returns "itemData" and
      // convertBrIdToString(11) returns "title".
      sKeys.put(0, "_all");
      sKeys.put(1, "alertData");
      sKeys.put(2, "areAllSelected");
      sKeys.put(3, "hasClearOption");
      sKeys.put(4, "hasSelectedElements");
      sKeys.put(5, "isExpanded");
      sKeys.put(6, "isMultiPicker");
      sKeys.put(7, "isSearching");
      sKeys.put(8, "itemData");
      sKeys.put(9, "message");
      sKeys.put(10, "popupData");
      // The highest id is 11; any id above it finds no entry and convertBrIdToString returns null
      // for it.
      sKeys.put(11, "title");
    }
  }

  /**
   * Holds the tag-to-resource-id direction that getLayoutId reads, and like InnerBrLookup it is
   * initialized only on first access. With an initial capacity of 45, HashMap rounds its table up
   * to 64 buckets with a resize threshold of 48, so all 45 entries fit without a rehash.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      // Each key is the same literal that the matching getDataBinder case compares the root tag
      // against, and each value is the same R.layout id that INTERNAL_LAYOUT_ID_LOOKUP uses as its
      // key, so a tag found here always leads back to a layout that getDataBinder can build.
      sKeys.put("layout/ebk_bottom_sheet_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_bottom_sheet);
      sKeys.put("layout/ebk_bottom_sheet_item_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_bottom_sheet_item);
      sKeys.put("layout/ebk_button_view_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_button_view);
      sKeys.put("layout/ebk_campaign_view_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_campaign_view);
      sKeys.put("layout/ebk_checkbox_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_checkbox);
      sKeys.put("layout/ebk_credit_cards_widget_adapter_view_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_credit_cards_widget_adapter_view);
      sKeys.put("layout/ebk_date_selector_view_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_date_selector_view);
      sKeys.put("layout/ebk_drag_n_drop_swipe_layout_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_drag_n_drop_swipe_layout);
      sKeys.put("layout/ebk_dragdrop_select_all_fragment_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_dragdrop_select_all_fragment);
      sKeys.put("layout/ebk_feedback_fragment_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_feedback_fragment);
      sKeys.put("layout/ebk_floating_menu_action_view_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_floating_menu_action_view);
      sKeys.put("layout/ebk_fragment_base_dialog_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_fragment_base_dialog);
      sKeys.put("layout/ebk_full_page_alert_fragment_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_full_page_alert_fragment);
      sKeys.put("layout/ebk_generic_item_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_generic_item);
      sKeys.put("layout/ebk_generic_list_item_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_generic_list_item);
      sKeys.put("layout/ebk_generic_list_state_item_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_generic_list_state_item);
      sKeys.put("layout/ebk_generic_list_swipe_item_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_generic_list_swipe_item);
      sKeys.put("layout/ebk_group_list_item_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_group_list_item);
      sKeys.put("layout/ebk_group_list_section_item_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_group_list_section_item);
      sKeys.put("layout/ebk_group_product_selector_list_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_group_product_selector_list);
      sKeys.put("layout/ebk_horizontal_list_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_horizontal_list);
      sKeys.put("layout/ebk_horizontal_list_item_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_horizontal_list_item);
      sKeys.put("layout/ebk_item_with_icon_and_bottom_sheet_options_view_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_item_with_icon_and_bottom_sheet_options_view);
      sKeys.put("layout/ebk_large_text_field_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_large_text_field);
      sKeys.put("layout/ebk_list_with_icon_and_bottom_sheet_options_adapter_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_list_with_icon_and_bottom_sheet_options_adapter);
      // The loading view's tag is registered here like any other layout, so getLayoutId resolves
      // it even though its binding is built from a View array.
      sKeys.put("layout/ebk_loading_view_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_loading_view);
      sKeys.put("layout/ebk_picker_list_dialog_fragment_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_picker_list_dialog_fragment);
      sKeys.put("layout/ebk_picker_list_item_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_picker_list_item);
      sKeys.put("layout/ebk_picker_view_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_picker_view);
      sKeys.put("layout/ebk_pin_view_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_pin_view);
      sKeys.put("layout/ebk_popup_alert_dialog_fragment_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_popup_alert_dialog_fragment);
      sKeys.put("layout/ebk_product_item_adapter_view_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_product_item_adapter_view);
      sKeys.put("layout/ebk_product_item_view_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_product_item_view);
      sKeys.put("layout/ebk_product_selector_list_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_product_selector_list);
      sKeys.put("layout/ebk_product_selector_list_item_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_product_selector_list_item);
      sKeys.put("layout/ebk_progress_tracker_item_view_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_progress_tracker_item_view);
      // The progress tracker step is the other array-built layout, and its tag likewise resolves
      // through this table just like the single-view layouts.
      sKeys.put("layout/ebk_progress_tracker_step_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_progress_tracker_step);
      sKeys.put("layout/ebk_progress_tracker_view_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_progress_tracker_view);
      sKeys.put("layout/ebk_radio_button_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_radio_button);
      sKeys.put("layout/ebk_section_page_alert_fragment_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_section_page_alert_fragment);
      sKeys.put("layout/ebk_selector_view_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_selector_view);
      sKeys.put("layout/ebk_swipe_dragdrop_list_item_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_swipe_dragdrop_list_item);
      sKeys.put("layout/ebk_text_field_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_text_field);
      sKeys.put("layout/ebk_toggle_view_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_toggle_view);
      // This is the last of the 45 tag entries, matching the 45 puts in INTERNAL_LAYOUT_ID_LOOKUP
      // and the 45 switch cases in the single-view getDataBinder.
      sKeys.put("layout/ebk_top_alert_dialog_fragment_0", com.obledor.digital.ebankitcomponentsui.R.layout.ebk_top_alert_dialog_fragment);
    }
  }
}
