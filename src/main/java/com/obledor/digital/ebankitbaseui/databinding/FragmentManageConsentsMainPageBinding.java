/*
 * Declares the typed view holder for the manage-consents main page layout: fourteen final view
 * references, one for each mapped view, plus static factories that inflate or attach the layout.
 * There are two expandable sections, optional and mandatory. Each exposes the expandable view, its
 * header, its content container, a header panel, a title and an expand icon, and the page adds a
 * root LinearLayout and a message TextView. Every factory ends in inflateInternal or the base bind
 * with the fragment_manage_consents_main_page layout, so callers get the concrete binding through
 * these methods rather than through the protected constructor.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView;

/**
 * Abstract so that the layout-specific subclass supplies the rebinding logic; the fields here are
 * set once in the constructor and never reassigned.
 */
public abstract class FragmentManageConsentsMainPageBinding extends ViewDataBinding {
  @NonNull
  public final EbkExpandableView manageConsentsExpandableMandatoryLayout;

  @NonNull
  public final LinearLayout manageConsentsExpandableMandatoryLayoutContent;

  @NonNull
  public final ConstraintLayout manageConsentsExpandableMandatoryLayoutHeader;

  @NonNull
  public final EbkExpandableView manageConsentsExpandableOptionalLayout;

  @NonNull
  public final LinearLayout manageConsentsExpandableOptionalLayoutContent;

  @NonNull
  public final ConstraintLayout manageConsentsExpandableOptionalLayoutHeader;

  @NonNull
  public final LinearLayout manageConsentsLayout;

  @NonNull
  public final ImageView manageConsentsMandatoryItemHeaderExpandIcon;

  @NonNull
  public final LinearLayout manageConsentsMandatoryItemHeaderPanel;

  @NonNull
  public final TextView manageConsentsMandatoryItemHeaderTitle;

  @NonNull
  public final TextView manageConsentsMessage;

  @NonNull
  public final ImageView manageConsentsOptionalItemHeaderExpandIcon;

  @NonNull
  public final LinearLayout manageConsentsOptionalItemHeaderPanel;

  @NonNull
  public final TextView manageConsentsOptionalItemHeaderTitle;

  /**
   * The subclass passes views in this fixed parameter order, and swapping two views of the same
   * type would still compile but bind the wrong view. _localFieldCount tells the base class how
   * many observed fields to track.
   */
  protected FragmentManageConsentsMainPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkExpandableView manageConsentsExpandableMandatoryLayout,
      LinearLayout manageConsentsExpandableMandatoryLayoutContent,
      ConstraintLayout manageConsentsExpandableMandatoryLayoutHeader,
      EbkExpandableView manageConsentsExpandableOptionalLayout,
      LinearLayout manageConsentsExpandableOptionalLayoutContent,
      ConstraintLayout manageConsentsExpandableOptionalLayoutHeader,
      LinearLayout manageConsentsLayout, ImageView manageConsentsMandatoryItemHeaderExpandIcon,
      LinearLayout manageConsentsMandatoryItemHeaderPanel,
      TextView manageConsentsMandatoryItemHeaderTitle, TextView manageConsentsMessage,
      ImageView manageConsentsOptionalItemHeaderExpandIcon,
      LinearLayout manageConsentsOptionalItemHeaderPanel,
      TextView manageConsentsOptionalItemHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.manageConsentsExpandableMandatoryLayout = manageConsentsExpandableMandatoryLayout;
    this.manageConsentsExpandableMandatoryLayoutContent = manageConsentsExpandableMandatoryLayoutContent;
    this.manageConsentsExpandableMandatoryLayoutHeader = manageConsentsExpandableMandatoryLayoutHeader;
    this.manageConsentsExpandableOptionalLayout = manageConsentsExpandableOptionalLayout;
    this.manageConsentsExpandableOptionalLayoutContent = manageConsentsExpandableOptionalLayoutContent;
    this.manageConsentsExpandableOptionalLayoutHeader = manageConsentsExpandableOptionalLayoutHeader;
    this.manageConsentsLayout = manageConsentsLayout;
    this.manageConsentsMandatoryItemHeaderExpandIcon = manageConsentsMandatoryItemHeaderExpandIcon;
    this.manageConsentsMandatoryItemHeaderPanel = manageConsentsMandatoryItemHeaderPanel;
    this.manageConsentsMandatoryItemHeaderTitle = manageConsentsMandatoryItemHeaderTitle;
    this.manageConsentsMessage = manageConsentsMessage;
    this.manageConsentsOptionalItemHeaderExpandIcon = manageConsentsOptionalItemHeaderExpandIcon;
    this.manageConsentsOptionalItemHeaderPanel = manageConsentsOptionalItemHeaderPanel;
    this.manageConsentsOptionalItemHeaderTitle = manageConsentsOptionalItemHeaderTitle;
  }

  @NonNull
  public static FragmentManageConsentsMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default component, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance typed as Object
   */
  @Deprecated
  @NonNull
  public static FragmentManageConsentsMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters. With true, the new views are
    // also added to root.
    return ViewDataBinding.<FragmentManageConsentsMainPageBinding>inflateInternal(inflater, R.layout.fragment_manage_consents_main_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManageConsentsMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance typed as Object
   */
  @Deprecated
  @NonNull
  public static FragmentManageConsentsMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container and is left
    // unattached.
    return ViewDataBinding.<FragmentManageConsentsMainPageBinding>inflateInternal(inflater, R.layout.fragment_manage_consents_main_page, null, false, component);
  }

  @NonNull
  public static FragmentManageConsentsMainPageBinding bind(@NonNull View view) {
    // For a view that was already inflated from this layout, bound with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance typed as Object
   */
  @Deprecated
  @NonNull
  public static FragmentManageConsentsMainPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind uses the layout id to build the binding for view. The cast assumes view is the
    // root of a fragment_manage_consents_main_page layout.
    return (FragmentManageConsentsMainPageBinding)bind(component, view, R.layout.fragment_manage_consents_main_page);
  }
}
