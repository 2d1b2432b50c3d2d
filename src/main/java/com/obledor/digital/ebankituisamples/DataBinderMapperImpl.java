/*
 * Maps layout resource ids and view tags to the binding classes of 28 sample fragment layouts in
 * this package, and maps variable ids to their names. The data binding library calls getDataBinder
 * with a layout resource id and an inflated root view. That id is first turned into a small
 * internal number through INTERNAL_LAYOUT_ID_LOOKUP, then the view's tag is checked against the
 * one string expected for that layout before the matching binding is constructed. getLayoutId goes
 * the other way, from a tag string to a resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString reads InnerBrLookup. All tables are static, filled once in static
 * initializers and only read afterwards. Ids owned by other modules get 0 or null here and are
 * left to the mappers that collectDependencies returns.
 */
package com.obledor.digital.ebankituisamples;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleChangeLanguagePerAppBindingImpl;
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkButtonBindingImpl;
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkChartBindingImpl;
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkCheckBoxBindingImpl;
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkCreditCardsWidgetBindingImpl;
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkDateSelectorViewBindingImpl;
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkExpandableViewBindingImpl;
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkFeedbackFragmentBindingImpl;
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkFloatingMenuActionViewBindingImpl;
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkFullPageAlertBindingImpl;
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkGenericItemBindingImpl;
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkGroupListViewBindingImpl;
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkGroupProductSelectorListBindingImpl;
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkItemWithIconAndBottomSheetOptionsBindingImpl;
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkLargeTextFieldBindingImpl;
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkPickerViewBindingImpl;
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkPinBindingImpl;
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkPopupAlertDialogBindingImpl;
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkProductItemBindingImpl;
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkProductSelectorListBindingImpl;
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkProgressTrackerBindingImpl;
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkRadioButtonGroupBindingImpl;
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkRegexValidationViewBindingImpl;
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkSelectorViewBindingImpl;
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkSwipeDragNDropListViewBindingImpl;
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkTextFieldBindingImpl;
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkToggleViewBindingImpl;
import com.obledor.digital.ebankituisamples.databinding.FragmentUiSampleEbkTopAlertDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this package's layouts, registered with the binding framework as a DataBinderMapper.
 * It holds no instance state, so separate instances behave the same and share the static tables
 * below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run from 1 to 28 with no gaps and no repeats. None may be 0, because
   * getDataBinder treats 0 as "layout not in this mapper", which is what SparseIntArray.get
   * returns for a missing key. Each constant must stay unique so that the switch cases in
   * getDataBinder do not collide.
   */
  private static final int LAYOUT_FRAGMENTUISAMPLECHANGELANGUAGEPERAPP = 1;

  private static final int LAYOUT_FRAGMENTUISAMPLEEBKBUTTON = 2;

  private static final int LAYOUT_FRAGMENTUISAMPLEEBKCHART = 3;

  private static final int LAYOUT_FRAGMENTUISAMPLEEBKCHECKBOX = 4;

  private static final int LAYOUT_FRAGMENTUISAMPLEEBKCREDITCARDSWIDGET = 5;

  private static final int LAYOUT_FRAGMENTUISAMPLEEBKDATESELECTORVIEW = 6;

  private static final int LAYOUT_FRAGMENTUISAMPLEEBKEXPANDABLEVIEW = 7;

  private static final int LAYOUT_FRAGMENTUISAMPLEEBKFEEDBACKFRAGMENT = 8;

  private static final int LAYOUT_FRAGMENTUISAMPLEEBKFLOATINGMENUACTIONVIEW = 9;

  private static final int LAYOUT_FRAGMENTUISAMPLEEBKFULLPAGEALERT = 10;

  private static final int LAYOUT_FRAGMENTUISAMPLEEBKGENERICITEM = 11;

  private static final int LAYOUT_FRAGMENTUISAMPLEEBKGROUPLISTVIEW = 12;

  private static final int LAYOUT_FRAGMENTUISAMPLEEBKGROUPPRODUCTSELECTORLIST = 13;

  private static final int LAYOUT_FRAGMENTUISAMPLEEBKITEMWITHICONANDBOTTOMSHEETOPTIONS = 14;

  private static final int LAYOUT_FRAGMENTUISAMPLEEBKLARGETEXTFIELD = 15;

  private static final int LAYOUT_FRAGMENTUISAMPLEEBKPICKERVIEW = 16;

  private static final int LAYOUT_FRAGMENTUISAMPLEEBKPIN = 17;

  private static final int LAYOUT_FRAGMENTUISAMPLEEBKPOPUPALERTDIALOG = 18;

  private static final int LAYOUT_FRAGMENTUISAMPLEEBKPRODUCTITEM = 19;

  private static final int LAYOUT_FRAGMENTUISAMPLEEBKPRODUCTSELECTORLIST = 20;

  private static final int LAYOUT_FRAGMENTUISAMPLEEBKPROGRESSTRACKER = 21;

  private static final int LAYOUT_FRAGMENTUISAMPLEEBKRADIOBUTTONGROUP = 22;

  private static final int LAYOUT_FRAGMENTUISAMPLEEBKREGEXVALIDATIONVIEW = 23;

  private static final int LAYOUT_FRAGMENTUISAMPLEEBKSELECTORVIEW = 24;

  private static final int LAYOUT_FRAGMENTUISAMPLEEBKSWIPEDRAGNDROPLISTVIEW = 25;

  private static final int LAYOUT_FRAGMENTUISAMPLEEBKTEXTFIELD = 26;

  private static final int LAYOUT_FRAGMENTUISAMPLEEBKTOGGLEVIEW = 27;

  /**
   * Highest internal number. A new layout needs the next free value, a put in the static block
   * below, a switch case in getDataBinder and an entry in InnerLayoutIdLookup, or it will not be
   * bound.
   */
  private static final int LAYOUT_FRAGMENTUISAMPLEEBKTOPALERTDIALOG = 28;

  /**
   * Keyed by the resource id from R.layout and holding the internal number. The initial capacity
   * of 28 matches the number of entries put below, so the array does not grow while it is being
   * filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Each row ties one R.layout id to its internal constant. R.layout values are large resource
    // ids, so they cannot index a plain array directly, while the internal numbers are small
    // enough to switch on. For example, R.layout.fragment_ui_sample_ebk_pin is stored as 17.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ui_sample_change_language_per_app, LAYOUT_FRAGMENTUISAMPLECHANGELANGUAGEPERAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ui_sample_ebk_button, LAYOUT_FRAGMENTUISAMPLEEBKBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ui_sample_ebk_chart, LAYOUT_FRAGMENTUISAMPLEEBKCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ui_sample_ebk_check_box, LAYOUT_FRAGMENTUISAMPLEEBKCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ui_sample_ebk_credit_cards_widget, LAYOUT_FRAGMENTUISAMPLEEBKCREDITCARDSWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ui_sample_ebk_date_selector_view, LAYOUT_FRAGMENTUISAMPLEEBKDATESELECTORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ui_sample_ebk_expandable_view, LAYOUT_FRAGMENTUISAMPLEEBKEXPANDABLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ui_sample_ebk_feedback_fragment, LAYOUT_FRAGMENTUISAMPLEEBKFEEDBACKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ui_sample_ebk_floating_menu_action_view, LAYOUT_FRAGMENTUISAMPLEEBKFLOATINGMENUACTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ui_sample_ebk_full_page_alert, LAYOUT_FRAGMENTUISAMPLEEBKFULLPAGEALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ui_sample_ebk_generic_item, LAYOUT_FRAGMENTUISAMPLEEBKGENERICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ui_sample_ebk_group_list_view, LAYOUT_FRAGMENTUISAMPLEEBKGROUPLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ui_sample_ebk_group_product_selector_list, LAYOUT_FRAGMENTUISAMPLEEBKGROUPPRODUCTSELECTORLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ui_sample_ebk_item_with_icon_and_bottom_sheet_options, LAYOUT_FRAGMENTUISAMPLEEBKITEMWITHICONANDBOTTOMSHEETOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ui_sample_ebk_large_text_field, LAYOUT_FRAGMENTUISAMPLEEBKLARGETEXTFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ui_sample_ebk_picker_view, LAYOUT_FRAGMENTUISAMPLEEBKPICKERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ui_sample_ebk_pin, LAYOUT_FRAGMENTUISAMPLEEBKPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ui_sample_ebk_popup_alert_dialog, LAYOUT_FRAGMENTUISAMPLEEBKPOPUPALERTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ui_sample_ebk_product_item, LAYOUT_FRAGMENTUISAMPLEEBKPRODUCTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ui_sample_ebk_product_selector_list, LAYOUT_FRAGMENTUISAMPLEEBKPRODUCTSELECTORLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ui_sample_ebk_progress_tracker, LAYOUT_FRAGMENTUISAMPLEEBKPROGRESSTRACKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ui_sample_ebk_radio_button_group, LAYOUT_FRAGMENTUISAMPLEEBKRADIOBUTTONGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ui_sample_ebk_regex_validation_view, LAYOUT_FRAGMENTUISAMPLEEBKREGEXVALIDATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ui_sample_ebk_selector_view, LAYOUT_FRAGMENTUISAMPLEEBKSELECTORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ui_sample_ebk_swipe_drag_n_drop_list_view, LAYOUT_FRAGMENTUISAMPLEEBKSWIPEDRAGNDROPLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ui_sample_ebk_text_field, LAYOUT_FRAGMENTUISAMPLEEBKTEXTFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ui_sample_ebk_toggle_view, LAYOUT_FRAGMENTUISAMPLEEBKTOGGLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ui_sample_ebk_top_alert_dialog, LAYOUT_FRAGMENTUISAMPLEEBKTOPALERTDIALOG);
  }

  /**
   * Builds the binding for a single root view. It returns null when layoutId belongs to no layout
   * in this mapper, throws RuntimeException when the view has no tag, and throws
   * IllegalArgumentException when the tag does not match the layout. Otherwise it returns a new
   * binding object for that view, created on every call with no caching.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module, or any other unmapped value, gives 0 here rather than an
    // exception. The check below then skips every case and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are ours, because the constants start at 1.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be ours. A foreign layout whose root has
      // no tag still gives null instead of an error.
      final Object tag = view.getTag();
      if(tag == null) {
        // A mapped layout whose root view has no tag cannot be checked against its expected tag
        // string, so it fails at once instead of binding the wrong views.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string for its layout, made of "layout/", the layout
      // name and the suffix "_0". Any other tag, such as one carrying a different suffix, falls
      // through to that case's IllegalArgumentException, which includes the received tag in its
      // message.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTUISAMPLECHANGELANGUAGEPERAPP: {
          // equals is called on the literal, so a tag that is not a String simply fails the match.
          // Worked case: layoutId R.layout.fragment_ui_sample_change_language_per_app maps to 1;
          // if the tag is "layout/fragment_ui_sample_change_language_per_app_0" a new binding is
          // built from component and view.
          if ("layout/fragment_ui_sample_change_language_per_app_0".equals(tag)) {
            return new FragmentUiSampleChangeLanguagePerAppBindingImpl(component, view);
          }
          // A tag that is present but different, for example one naming another layout, means the
          // view was not inflated from this layout. Failing here keeps a binding from being
          // attached to a view tree whose ids it does not expect.
          throw new IllegalArgumentException("The tag for fragment_ui_sample_change_language_per_app is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUISAMPLEEBKBUTTON: {
          if ("layout/fragment_ui_sample_ebk_button_0".equals(tag)) {
            return new FragmentUiSampleEbkButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ui_sample_ebk_button is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUISAMPLEEBKCHART: {
          if ("layout/fragment_ui_sample_ebk_chart_0".equals(tag)) {
            return new FragmentUiSampleEbkChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ui_sample_ebk_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUISAMPLEEBKCHECKBOX: {
          if ("layout/fragment_ui_sample_ebk_check_box_0".equals(tag)) {
            return new FragmentUiSampleEbkCheckBoxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ui_sample_ebk_check_box is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUISAMPLEEBKCREDITCARDSWIDGET: {
          if ("layout/fragment_ui_sample_ebk_credit_cards_widget_0".equals(tag)) {
            return new FragmentUiSampleEbkCreditCardsWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ui_sample_ebk_credit_cards_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUISAMPLEEBKDATESELECTORVIEW: {
          if ("layout/fragment_ui_sample_ebk_date_selector_view_0".equals(tag)) {
            return new FragmentUiSampleEbkDateSelectorViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ui_sample_ebk_date_selector_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUISAMPLEEBKEXPANDABLEVIEW: {
          if ("layout/fragment_ui_sample_ebk_expandable_view_0".equals(tag)) {
            return new FragmentUiSampleEbkExpandableViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ui_sample_ebk_expandable_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUISAMPLEEBKFEEDBACKFRAGMENT: {
          if ("layout/fragment_ui_sample_ebk_feedback_fragment_0".equals(tag)) {
            return new FragmentUiSampleEbkFeedbackFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ui_sample_ebk_feedback_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUISAMPLEEBKFLOATINGMENUACTIONVIEW: {
          if ("layout/fragment_ui_sample_ebk_floating_menu_action_view_0".equals(tag)) {
            return new FragmentUiSampleEbkFloatingMenuActionViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ui_sample_ebk_floating_menu_action_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUISAMPLEEBKFULLPAGEALERT: {
          if ("layout/fragment_ui_sample_ebk_full_page_alert_0".equals(tag)) {
            return new FragmentUiSampleEbkFullPageAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ui_sample_ebk_full_page_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUISAMPLEEBKGENERICITEM: {
          if ("layout/fragment_ui_sample_ebk_generic_item_0".equals(tag)) {
            return new FragmentUiSampleEbkGenericItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ui_sample_ebk_generic_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUISAMPLEEBKGROUPLISTVIEW: {
          if ("layout/fragment_ui_sample_ebk_group_list_view_0".equals(tag)) {
            return new FragmentUiSampleEbkGroupListViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ui_sample_ebk_group_list_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUISAMPLEEBKGROUPPRODUCTSELECTORLIST: {
          if ("layout/fragment_ui_sample_ebk_group_product_selector_list_0".equals(tag)) {
            return new FragmentUiSampleEbkGroupProductSelectorListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ui_sample_ebk_group_product_selector_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUISAMPLEEBKITEMWITHICONANDBOTTOMSHEETOPTIONS: {
          if ("layout/fragment_ui_sample_ebk_item_with_icon_and_bottom_sheet_options_0".equals(tag)) {
            return new FragmentUiSampleEbkItemWithIconAndBottomSheetOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ui_sample_ebk_item_with_icon_and_bottom_sheet_options is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUISAMPLEEBKLARGETEXTFIELD: {
          if ("layout/fragment_ui_sample_ebk_large_text_field_0".equals(tag)) {
            return new FragmentUiSampleEbkLargeTextFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ui_sample_ebk_large_text_field is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUISAMPLEEBKPICKERVIEW: {
          if ("layout/fragment_ui_sample_ebk_picker_view_0".equals(tag)) {
            return new FragmentUiSampleEbkPickerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ui_sample_ebk_picker_view is invalid. Received: " + tag);
        }
        // Worked case: R.layout.fragment_ui_sample_ebk_pin maps to 17. The tag
        // "layout/fragment_ui_sample_ebk_pin_0" returns a FragmentUiSampleEbkPinBindingImpl, while
        // a tag such as "layout/fragment_ui_sample_ebk_chart_0" throws with that tag in the
        // message.
        case  LAYOUT_FRAGMENTUISAMPLEEBKPIN: {
          if ("layout/fragment_ui_sample_ebk_pin_0".equals(tag)) {
            return new FragmentUiSampleEbkPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ui_sample_ebk_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUISAMPLEEBKPOPUPALERTDIALOG: {
          if ("layout/fragment_ui_sample_ebk_popup_alert_dialog_0".equals(tag)) {
            return new FragmentUiSampleEbkPopupAlertDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ui_sample_ebk_popup_alert_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUISAMPLEEBKPRODUCTITEM: {
          if ("layout/fragment_ui_sample_ebk_product_item_0".equals(tag)) {
            return new FragmentUiSampleEbkProductItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ui_sample_ebk_product_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUISAMPLEEBKPRODUCTSELECTORLIST: {
          if ("layout/fragment_ui_sample_ebk_product_selector_list_0".equals(tag)) {
            return new FragmentUiSampleEbkProductSelectorListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ui_sample_ebk_product_selector_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUISAMPLEEBKPROGRESSTRACKER: {
          if ("layout/fragment_ui_sample_ebk_progress_tracker_0".equals(tag)) {
            return new FragmentUiSampleEbkProgressTrackerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ui_sample_ebk_progress_tracker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUISAMPLEEBKRADIOBUTTONGROUP: {
          if ("layout/fragment_ui_sample_ebk_radio_button_group_0".equals(tag)) {
            return new FragmentUiSampleEbkRadioButtonGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ui_sample_ebk_radio_button_group is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUISAMPLEEBKREGEXVALIDATIONVIEW: {
          if ("layout/fragment_ui_sample_ebk_regex_validation_view_0".equals(tag)) {
            return new FragmentUiSampleEbkRegexValidationViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ui_sample_ebk_regex_validation_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUISAMPLEEBKSELECTORVIEW: {
          if ("layout/fragment_ui_sample_ebk_selector_view_0".equals(tag)) {
            return new FragmentUiSampleEbkSelectorViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ui_sample_ebk_selector_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUISAMPLEEBKSWIPEDRAGNDROPLISTVIEW: {
          if ("layout/fragment_ui_sample_ebk_swipe_drag_n_drop_list_view_0".equals(tag)) {
            return new FragmentUiSampleEbkSwipeDragNDropListViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ui_sample_ebk_swipe_drag_n_drop_list_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUISAMPLEEBKTEXTFIELD: {
          if ("layout/fragment_ui_sample_ebk_text_field_0".equals(tag)) {
            return new FragmentUiSampleEbkTextFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ui_sample_ebk_text_field is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUISAMPLEEBKTOGGLEVIEW: {
          if ("layout/fragment_ui_sample_ebk_toggle_view_0".equals(tag)) {
            return new FragmentUiSampleEbkToggleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ui_sample_ebk_toggle_view is invalid. Received: " + tag);
        }
        // Last case, for internal number 28. Every constant from 1 to 28 has exactly one case, and
        // every case either returns a binding or throws, so no mapped id reaches the final return.
        case  LAYOUT_FRAGMENTUISAMPLEEBKTOPALERTDIALOG: {
          if ("layout/fragment_ui_sample_ebk_top_alert_dialog_0".equals(tag)) {
            return new FragmentUiSampleEbkTopAlertDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ui_sample_ebk_top_alert_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Overload for a layout inflated into several root views. Only the first view's tag is examined,
   * and the method returns a binding object only if it builds one here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same id translation as the single-view overload: 0 means the layout is not in this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a mapped layout, the first root view must carry a tag; a missing tag throws
      // RuntimeException just as it does for a single view.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // With a tag present, or with an unmapped layout, the method ends here with null.
    return null;
  }

  /**
   * Reverse lookup from a view tag string to its R.layout id. It returns 0 for a null tag or any
   * tag not listed in InnerLayoutIdLookup, so callers can treat 0 as "not found in this mapper".
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes before the map lookup so that a null tag gives 0 directly.
    if (tag == null) {
      return 0;
    }
    // Exact string match: "layout/fragment_ui_sample_ebk_chart_0" gives
    // R.layout.fragment_ui_sample_ebk_chart, while "layout/fragment_ui_sample_ebk_chart_1" or any
    // other spelling gives null from the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A null from the map becomes 0, which avoids the NullPointerException that unboxing a null
    // Integer would throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its variable name. SparseArray.get returns null for ids it
   * does not hold, so for example 11 gives "isExpanded" and 30 or -1 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Read straight from the table, with no range check, because SparseArray handles missing keys
    // by returning null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers to consult for layouts and variable ids this one does not own. A new
   * list is built on each call, and each of the four entries is a fresh mapper instance.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The binding library's own base adapters mapper, followed by the mappers of three other UI
    // packages this module draws on. If an entry is removed, those layouts can no longer be bound
    // through this mapper's dependencies.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitbaseui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitcomponentsui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitcoreui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from variable id to variable name, read by convertBrIdToString. The nested class is
   * loaded only when that method first touches sKeys, so the table is not filled until it is
   * needed.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 30 matches the 30 entries put below, keyed from 0 to 29.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(30);

    static {
      // Ids are consecutive from 0 and the names are in alphabetical order after "_all", which
      // holds id 0. Each name appears once, so the lookup from id to name is one to one over this
      // range.
      sKeys.put(0, "_all");
      sKeys.put(1, "alertData");
      sKeys.put(2, "areAllSelected");
      sKeys.put(3, "biometricsData");
      sKeys.put(4, "campaignData");
      sKeys.put(5, "consent");
      sKeys.put(6, "detail");
      sKeys.put(7, "hasClearOption");
      sKeys.put(8, "hasPendingOperations");
      sKeys.put(9, "hasSelectedElements");
      sKeys.put(10, "hoursInterval");
      sKeys.put(11, "isExpanded");
      sKeys.put(12, "isMultiPicker");
      sKeys.put(13, "isSearching");
      sKeys.put(14, "itemData");
      sKeys.put(15, "login");
      sKeys.put(16, "message");
      sKeys.put(17, "myProfile");
      sKeys.put(18, "myProfileHeader");
      sKeys.put(19, "notExecutedPendingOperations");
      sKeys.put(20, "notificationsData");
      sKeys.put(21, "orchestratorErrorData");
      sKeys.put(22, "personalizationData");
      sKeys.put(23, "popupData");
      sKeys.put(24, "storeAndForwardDetail");
      sKeys.put(25, "thirdPartyPendingOperations");
      sKeys.put(26, "title");
      sKeys.put(27, "totalPendingOperations");
      sKeys.put(28, "totalQuantity");
      sKeys.put(29, "wizardCampaignData");
    }
  }

  /**
   * Table from tag string to layout resource id, read by getLayoutId. It must list the same 28 tag
   * strings that the switch in getDataBinder accepts, or a tag found by one path would be rejected
   * by the other.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap is used because the keys are strings; 28 is the number of entries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Each key follows the pattern "layout/" + layout name + "_0" and matches the literal that
      // the corresponding switch case compares against. Each value is the same R.layout id used as
      // a key in INTERNAL_LAYOUT_ID_LOOKUP. For example,
      // "layout/fragment_ui_sample_change_language_per_app_0" leads back to the id that the static
      // block maps to internal number 1.
      sKeys.put("layout/fragment_ui_sample_change_language_per_app_0", com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_change_language_per_app);
      sKeys.put("layout/fragment_ui_sample_ebk_button_0", com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_button);
      sKeys.put("layout/fragment_ui_sample_ebk_chart_0", com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_chart);
      sKeys.put("layout/fragment_ui_sample_ebk_check_box_0", com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_check_box);
      sKeys.put("layout/fragment_ui_sample_ebk_credit_cards_widget_0", com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_credit_cards_widget);
      sKeys.put("layout/fragment_ui_sample_ebk_date_selector_view_0", com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_date_selector_view);
      sKeys.put("layout/fragment_ui_sample_ebk_expandable_view_0", com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_expandable_view);
      sKeys.put("layout/fragment_ui_sample_ebk_feedback_fragment_0", com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_feedback_fragment);
      sKeys.put("layout/fragment_ui_sample_ebk_floating_menu_action_view_0", com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_floating_menu_action_view);
      sKeys.put("layout/fragment_ui_sample_ebk_full_page_alert_0", com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_full_page_alert);
      sKeys.put("layout/fragment_ui_sample_ebk_generic_item_0", com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_generic_item);
      sKeys.put("layout/fragment_ui_sample_ebk_group_list_view_0", com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_group_list_view);
      sKeys.put("layout/fragment_ui_sample_ebk_group_product_selector_list_0", com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_group_product_selector_list);
      sKeys.put("layout/fragment_ui_sample_ebk_item_with_icon_and_bottom_sheet_options_0", com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_item_with_icon_and_bottom_sheet_options);
      sKeys.put("layout/fragment_ui_sample_ebk_large_text_field_0", com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_large_text_field);
      sKeys.put("layout/fragment_ui_sample_ebk_picker_view_0", com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_picker_view);
      sKeys.put("layout/fragment_ui_sample_ebk_pin_0", com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_pin);
      sKeys.put("layout/fragment_ui_sample_ebk_popup_alert_dialog_0", com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_popup_alert_dialog);
      sKeys.put("layout/fragment_ui_sample_ebk_product_item_0", com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_product_item);
      sKeys.put("layout/fragment_ui_sample_ebk_product_selector_list_0", com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_product_selector_list);
      sKeys.put("layout/fragment_ui_sample_ebk_progress_tracker_0", com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_progress_tracker);
      sKeys.put("layout/fragment_ui_sample_ebk_radio_button_group_0", com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_radio_button_group);
      sKeys.put("layout/fragment_ui_sample_ebk_regex_validation_view_0", com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_regex_validation_view);
      sKeys.put("layout/fragment_ui_sample_ebk_selector_view_0", com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_selector_view);
      sKeys.put("layout/fragment_ui_sample_ebk_swipe_drag_n_drop_list_view_0", com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_swipe_drag_n_drop_list_view);
      sKeys.put("layout/fragment_ui_sample_ebk_text_field_0", com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_text_field);
      sKeys.put("layout/fragment_ui_sample_ebk_toggle_view_0", com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_toggle_view);
      sKeys.put("layout/fragment_ui_sample_ebk_top_alert_dialog_0", com.obledor.digital.ebankituisamples.R.layout.fragment_ui_sample_ebk_top_alert_dialog);
    }
  }
}
