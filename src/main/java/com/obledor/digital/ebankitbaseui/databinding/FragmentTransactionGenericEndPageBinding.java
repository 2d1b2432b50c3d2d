/*
 * Gives typed access to the views of the fragment_transaction_generic_end_page layout. These are
 * the two buttons and their container, two frame areas, the menu list and the scroll container
 * with its inner layout. The constructor fills every final field once, from views the subclass has
 * found. The inflate factories create a new tree from the layout id, and the bind factories adopt
 * an existing one. Overloads without a component fill in DataBindingUtil.getDefaultComponent(), so
 * each path ends in a ViewDataBinding call that carries this layout's id.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;

public abstract class FragmentTransactionGenericEndPageBinding extends ViewDataBinding {
  /**
   * All fields are non-null and final. In the Impl subclass, transactionEndLayoutScrollView is the
   * tree's root and the others are its descendants.
   */
  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final FrameLayout conclusionAlertData;

  @NonNull
  public final EbkButton doneButton;

  @NonNull
  public final FrameLayout genericEndCampaignArea;

  @NonNull
  public final ConstraintLayout transactionEndLayout;

  @NonNull
  public final NestedScrollView transactionEndLayoutScrollView;

  @NonNull
  public final LinearLayout transactionEndMenuCampaignLayout;

  /**
   * Only the reference is held here. No adapter or layout manager is set, so the owning screen
   * must supply both before any rows are drawn.
   */
  @NonNull
  public final RecyclerView transactionEndMenuRv;

  @NonNull
  public final EbkButton viewDetailsButton;

  /**
   * The parameter order must match the subclass's casts, since each argument is stored into the
   * field of the same name. _localFieldCount is 0 from the Impl subclass because no fields are
   * observed.
   */
  protected FragmentTransactionGenericEndPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonsLayout, FrameLayout conclusionAlertData,
      EbkButton doneButton, FrameLayout genericEndCampaignArea,
      ConstraintLayout transactionEndLayout, NestedScrollView transactionEndLayoutScrollView,
      LinearLayout transactionEndMenuCampaignLayout, RecyclerView transactionEndMenuRv,
      EbkButton viewDetailsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsLayout = buttonsLayout;
    this.conclusionAlertData = conclusionAlertData;
    this.doneButton = doneButton;
    this.genericEndCampaignArea = genericEndCampaignArea;
    this.transactionEndLayout = transactionEndLayout;
    this.transactionEndLayoutScrollView = transactionEndLayoutScrollView;
    this.transactionEndMenuCampaignLayout = transactionEndMenuCampaignLayout;
    this.transactionEndMenuRv = transactionEndMenuRv;
    this.viewDetailsButton = viewDetailsButton;
  }

  /**
   * root may be null. When attachToRoot is false, root only supplies layout parameters and the
   * tree is not added to it.
   */
  @NonNull
  public static FragmentTransactionGenericEndPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Entry point for callers with their own binding component; null is accepted and inflation still
   * uses this layout's id.
   */
  @NonNull
  @Deprecated
  public static FragmentTransactionGenericEndPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTransactionGenericEndPageBinding>inflateInternal(inflater, R.layout.fragment_transaction_generic_end_page, root, attachToRoot, component);
  }

  /**
   * Parentless inflation; the caller must attach getRoot() to a container afterwards.
   */
  @NonNull
  public static FragmentTransactionGenericEndPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransactionGenericEndPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, which the overload above cannot express without
    // a root argument.
    return ViewDataBinding.<FragmentTransactionGenericEndPageBinding>inflateInternal(inflater, R.layout.fragment_transaction_generic_end_page, null, false, component);
  }

  /**
   * Expects a view inflated from this very layout; the id passed on selects this binding class.
   */
  public static FragmentTransactionGenericEndPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransactionGenericEndPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The downcast holds only because the lookup is keyed by this layout's id.
    return (FragmentTransactionGenericEndPageBinding)bind(component, view, R.layout.fragment_transaction_generic_end_page);
  }
}
