/*
 * Holds typed references to the views of the ebk_group_list_item layout and to the group model
 * bound to it. Callers can reach the header, the expandable panel and the nested RecyclerView
 * directly instead of searching by id. The static inflate methods build the view tree from that
 * layout and return the binding, and bind wraps a view already inflated from it. A concrete
 * subclass supplies setItemData and the code that writes views, while getItemData reads back the
 * protected field that subclass stores.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.ebankitcomponentsui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.model.EbkGroupListGroup;

public abstract class EbkGroupListItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView ebkExpandableLayoutRv;

  @NonNull
  public final ConstraintLayout ebkGroupListItemHeader;

  @NonNull
  public final TextView ebkGroupListItemHeaderDescription;

  @NonNull
  public final LinearLayout ebkGroupListItemHeaderDummyPanel;

  @NonNull
  public final ImageView ebkGroupListItemHeaderExpandIcon;

  @NonNull
  public final LinearLayout ebkGroupListItemHeaderPanel;

  @NonNull
  public final TextView ebkGroupListItemHeaderTitle;

  @NonNull
  public final EbkExpandableView ebkGroupListItemPanel;

  @Bindable
  protected EbkGroupListGroup mItemData;

  /**
   * Receives views that the subclass has already resolved from the inflated layout.
   * _localFieldCount tells the base class how many observable fields it tracks; the shown subclass
   * passes 0.
   */
  protected EbkGroupListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView ebkExpandableLayoutRv, ConstraintLayout ebkGroupListItemHeader,
      TextView ebkGroupListItemHeaderDescription, LinearLayout ebkGroupListItemHeaderDummyPanel,
      ImageView ebkGroupListItemHeaderExpandIcon, LinearLayout ebkGroupListItemHeaderPanel,
      TextView ebkGroupListItemHeaderTitle, EbkExpandableView ebkGroupListItemPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ebkExpandableLayoutRv = ebkExpandableLayoutRv;
    this.ebkGroupListItemHeader = ebkGroupListItemHeader;
    this.ebkGroupListItemHeaderDescription = ebkGroupListItemHeaderDescription;
    this.ebkGroupListItemHeaderDummyPanel = ebkGroupListItemHeaderDummyPanel;
    this.ebkGroupListItemHeaderExpandIcon = ebkGroupListItemHeaderExpandIcon;
    this.ebkGroupListItemHeaderPanel = ebkGroupListItemHeaderPanel;
    this.ebkGroupListItemHeaderTitle = ebkGroupListItemHeaderTitle;
    this.ebkGroupListItemPanel = ebkGroupListItemPanel;
  }

  /**
   * Implementations store the group and schedule a rebind. Passing null is allowed: the title and
   * description texts become empty and the header description is set to GONE.
   */
  public abstract void setItemData(@Nullable EbkGroupListGroup itemData);

  @Nullable
  public EbkGroupListGroup getItemData() {
    return mItemData;
  }

  /**
   * Uses the default binding component. attachToRoot follows LayoutInflater rules, so with true
   * the inflated row is added to root.
   */
  @NonNull
  public static EbkGroupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.ebk_group_list_item through the library, which returns it typed as this
   * binding. The component may be null.
   */
  @NonNull
  @Deprecated
  public static EbkGroupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EbkGroupListItemBinding>inflateInternal(inflater, R.layout.ebk_group_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout params of the XML root are not resolved against a
   * container until the row is added to one.
   */
  @NonNull
  public static EbkGroupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkGroupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EbkGroupListItemBinding>inflateInternal(inflater, R.layout.ebk_group_list_item, null, false, component);
  }

  /**
   * The view must have been inflated from ebk_group_list_item, because the lookup uses that layout
   * id.
   */
  public static EbkGroupListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EbkGroupListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (EbkGroupListItemBinding)bind(component, view, R.layout.ebk_group_list_item);
  }
}
