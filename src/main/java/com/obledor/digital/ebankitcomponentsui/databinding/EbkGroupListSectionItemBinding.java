/*
 * Holds typed references to the views of the ebk_group_list_section_item layout and to the
 * EbkGroupListItem bound to it. The views include an item panel with title, note and note-button
 * texts, a matching dummy panel, a header title and an EbkToggleView. The static inflate methods
 * create the view tree from that layout and return the binding, and bind wraps a view already
 * inflated from it. A concrete subclass implements setItemData and copies the item's fields into
 * the texts, and getItemData reads back the protected field it stores.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.model.EbkGroupListItem;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView;

public abstract class EbkGroupListSectionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView ebkGroupListSectionHeaderItemTitle;

  @NonNull
  public final ConstraintLayout ebkGroupListSectionItem;

  @NonNull
  public final TextView ebkGroupListSectionItemDummyNote;

  @NonNull
  public final TextView ebkGroupListSectionItemDummyNoteButton;

  @NonNull
  public final LinearLayout ebkGroupListSectionItemDummyPanel;

  @NonNull
  public final TextView ebkGroupListSectionItemDummyTitle;

  @NonNull
  public final TextView ebkGroupListSectionItemNote;

  @NonNull
  public final TextView ebkGroupListSectionItemNoteButton;

  @NonNull
  public final LinearLayout ebkGroupListSectionItemPanel;

  @NonNull
  public final TextView ebkGroupListSectionItemTitle;

  @NonNull
  public final EbkToggleView ebkGroupListSectionItemToggleView;

  @Bindable
  protected EbkGroupListItem mItemData;

  /**
   * Receives views that the subclass has already resolved from the inflated layout. The shown
   * subclass passes 0 for _localFieldCount, so the base class tracks no observable fields.
   */
  protected EbkGroupListSectionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView ebkGroupListSectionHeaderItemTitle,
      ConstraintLayout ebkGroupListSectionItem, TextView ebkGroupListSectionItemDummyNote,
      TextView ebkGroupListSectionItemDummyNoteButton,
      LinearLayout ebkGroupListSectionItemDummyPanel, TextView ebkGroupListSectionItemDummyTitle,
      TextView ebkGroupListSectionItemNote, TextView ebkGroupListSectionItemNoteButton,
      LinearLayout ebkGroupListSectionItemPanel, TextView ebkGroupListSectionItemTitle,
      EbkToggleView ebkGroupListSectionItemToggleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ebkGroupListSectionHeaderItemTitle = ebkGroupListSectionHeaderItemTitle;
    this.ebkGroupListSectionItem = ebkGroupListSectionItem;
    this.ebkGroupListSectionItemDummyNote = ebkGroupListSectionItemDummyNote;
    this.ebkGroupListSectionItemDummyNoteButton = ebkGroupListSectionItemDummyNoteButton;
    this.ebkGroupListSectionItemDummyPanel = ebkGroupListSectionItemDummyPanel;
    this.ebkGroupListSectionItemDummyTitle = ebkGroupListSectionItemDummyTitle;
    this.ebkGroupListSectionItemNote = ebkGroupListSectionItemNote;
    this.ebkGroupListSectionItemNoteButton = ebkGroupListSectionItemNoteButton;
    this.ebkGroupListSectionItemPanel = ebkGroupListSectionItemPanel;
    this.ebkGroupListSectionItemTitle = ebkGroupListSectionItemTitle;
    this.ebkGroupListSectionItemToggleView = ebkGroupListSectionItemToggleView;
  }

  /**
   * Implementations store the item and schedule a rebind. Passing null empties every label, note
   * and button text the subclass writes.
   */
  public abstract void setItemData(@Nullable EbkGroupListItem itemData);

  @Nullable
  public EbkGroupListItem getItemData() {
    return mItemData;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the inflated row is added to root,
   * following LayoutInflater rules.
   */
  @NonNull
  public static EbkGroupListSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.ebk_group_list_section_item through the library and returns it typed as this
   * binding. The component may be null.
   */
  @NonNull
  @Deprecated
  public static EbkGroupListSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EbkGroupListSectionItemBinding>inflateInternal(inflater, R.layout.ebk_group_list_section_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the XML root's layout params are not resolved against a container
   * until the row is added.
   */
  @NonNull
  public static EbkGroupListSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form with an explicit component. It passes a null parent and false for
   * attachToRoot.
   */
  @NonNull
  @Deprecated
  public static EbkGroupListSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EbkGroupListSectionItemBinding>inflateInternal(inflater, R.layout.ebk_group_list_section_item, null, false, component);
  }

  /**
   * The view must have been inflated from ebk_group_list_section_item, because the lookup uses
   * that layout id.
   */
  public static EbkGroupListSectionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of the library lookup for this layout id to the section-item binding type.
   */
  @Deprecated
  public static EbkGroupListSectionItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (EbkGroupListSectionItemBinding)bind(component, view, R.layout.ebk_group_list_section_item);
  }
}
