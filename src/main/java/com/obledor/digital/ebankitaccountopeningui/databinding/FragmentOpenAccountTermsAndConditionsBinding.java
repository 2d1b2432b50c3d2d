/*
 * Gives the terms-and-conditions fragment typed, non-null handles to the nine views of
 * R.layout.fragment_open_account_terms_and_conditions, so callers never look them up by id. The
 * views include two EbkCheckBox controls, three TextViews and a RecyclerView. Every static inflate
 * and bind method ends in ViewDataBinding with this layout resource. The subclass that locates the
 * views supplies them through the protected constructor. Each field is final and assigned once, so
 * a binding always refers to the views it was built with.
 */
package com.obledor.digital.ebankitaccountopeningui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.ebankitaccountopeningui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkCheckBox.EbkCheckBox;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView;

public abstract class FragmentOpenAccountTermsAndConditionsBinding extends ViewDataBinding {
  /**
   * One of the two checkbox controls. It is exposed as the component's own type, so callers use
   * its API directly without casting.
   */
  @NonNull
  public final EbkCheckBox openAccountAddProductCheckBox;

  @NonNull
  public final EbkCheckBox termsAndConditionsCheckBox;

  @NonNull
  public final TextView termsAndConditionsDownloadMessage;

  @NonNull
  public final TextView termsAndConditionsHeaderMessage;

  @NonNull
  public final TextView termsAndConditionsInfoMessage;

  /**
   * The implementation fills this from the layout's root slot, so it is the outermost view of the
   * layout rather than a nested container.
   */
  @NonNull
  public final LinearLayout termsAndConditionsLayout;

  @NonNull
  public final EbkProgressTrackerView termsAndConditionsProgressTracker;

  /**
   * Only the list view is bound. Nothing here sets an adapter or layout manager, so the caller has
   * to supply them.
   */
  @NonNull
  public final RecyclerView termsAndConditionsRv;

  @NonNull
  public final LinearLayout termsAndConditionsTrackerLl;

  /**
   * Parameters are ordered by field name, not by position in the layout. Each view argument is
   * stored unchanged in the field of the same name, and _localFieldCount goes to ViewDataBinding
   * for field tracking.
   */
  protected FragmentOpenAccountTermsAndConditionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkCheckBox openAccountAddProductCheckBox,
      EbkCheckBox termsAndConditionsCheckBox, TextView termsAndConditionsDownloadMessage,
      TextView termsAndConditionsHeaderMessage, TextView termsAndConditionsInfoMessage,
      LinearLayout termsAndConditionsLayout, EbkProgressTrackerView termsAndConditionsProgressTracker,
      RecyclerView termsAndConditionsRv, LinearLayout termsAndConditionsTrackerLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.openAccountAddProductCheckBox = openAccountAddProductCheckBox;
    this.termsAndConditionsCheckBox = termsAndConditionsCheckBox;
    this.termsAndConditionsDownloadMessage = termsAndConditionsDownloadMessage;
    this.termsAndConditionsHeaderMessage = termsAndConditionsHeaderMessage;
    this.termsAndConditionsInfoMessage = termsAndConditionsInfoMessage;
    this.termsAndConditionsLayout = termsAndConditionsLayout;
    this.termsAndConditionsProgressTracker = termsAndConditionsProgressTracker;
    this.termsAndConditionsRv = termsAndConditionsRv;
    this.termsAndConditionsTrackerLl = termsAndConditionsTrackerLl;
  }

  /**
   * Uses the library's default component. With attachToRoot false, root only provides layout
   * parameters, and the caller adds the returned view.
   */
  @NonNull
  public static FragmentOpenAccountTermsAndConditionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentOpenAccountTermsAndConditionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOpenAccountTermsAndConditionsBinding>inflateInternal(inflater, R.layout.fragment_open_account_terms_and_conditions, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place the returned root into a
   * view hierarchy.
   */
  @NonNull
  public static FragmentOpenAccountTermsAndConditionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentOpenAccountTermsAndConditionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentOpenAccountTermsAndConditionsBinding>inflateInternal(inflater, R.layout.fragment_open_account_terms_and_conditions, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout rather than creating new views.
   */
  public static FragmentOpenAccountTermsAndConditionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static FragmentOpenAccountTermsAndConditionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentOpenAccountTermsAndConditionsBinding)bind(component, view, R.layout.fragment_open_account_terms_and_conditions);
  }
}
