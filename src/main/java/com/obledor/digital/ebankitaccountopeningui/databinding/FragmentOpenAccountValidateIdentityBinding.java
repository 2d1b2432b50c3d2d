/*
 * Gives the validate-identity fragment typed, non-null handles to the ten views of
 * R.layout.fragment_open_account_validate_identity: two RecyclerViews, five TextViews, two
 * LinearLayouts and a progress tracker. Every static inflate and bind method ends in
 * ViewDataBinding with this layout resource, and the non-deprecated ones supply DataBindingUtil's
 * default component. The views arrive through the protected constructor from a subclass that has
 * located them. The fields are final, so they stay bound to the same views for the binding's
 * lifetime.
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
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView;

public abstract class FragmentOpenAccountValidateIdentityBinding extends ViewDataBinding {
  @NonNull
  public final TextView validateIdentityDownloadHeader;

  /**
   * One of two RecyclerViews in this layout, the other being validateIdentityUploadRv. The binding
   * sets no adapter on either.
   */
  @NonNull
  public final RecyclerView validateIdentityDownloadRv;

  @NonNull
  public final TextView validateIdentityHeaderMessage;

  @NonNull
  public final TextView validateIdentityInfoMessage;

  /**
   * The implementation takes this from the root slot, so it is the layout's outermost view.
   */
  @NonNull
  public final LinearLayout validateIdentityLl;

  @NonNull
  public final EbkProgressTrackerView validateIdentityProgressTracker;

  @NonNull
  public final LinearLayout validateIdentityTrackerLl;

  @NonNull
  public final TextView validateIdentityUploadHeader;

  @NonNull
  public final TextView validateIdentityUploadInfo;

  /**
   * Bound as a bare RecyclerView, so its adapter and layout manager come from the code that uses
   * the binding.
   */
  @NonNull
  public final RecyclerView validateIdentityUploadRv;

  /**
   * Parameters are ordered by field name rather than by layout position. Each view argument is
   * stored as given, and _localFieldCount is forwarded to ViewDataBinding for observable-field
   * tracking.
   */
  protected FragmentOpenAccountValidateIdentityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView validateIdentityDownloadHeader,
      RecyclerView validateIdentityDownloadRv, TextView validateIdentityHeaderMessage,
      TextView validateIdentityInfoMessage, LinearLayout validateIdentityLl,
      EbkProgressTrackerView validateIdentityProgressTracker, LinearLayout validateIdentityTrackerLl,
      TextView validateIdentityUploadHeader, TextView validateIdentityUploadInfo,
      RecyclerView validateIdentityUploadRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.validateIdentityDownloadHeader = validateIdentityDownloadHeader;
    this.validateIdentityDownloadRv = validateIdentityDownloadRv;
    this.validateIdentityHeaderMessage = validateIdentityHeaderMessage;
    this.validateIdentityInfoMessage = validateIdentityInfoMessage;
    this.validateIdentityLl = validateIdentityLl;
    this.validateIdentityProgressTracker = validateIdentityProgressTracker;
    this.validateIdentityTrackerLl = validateIdentityTrackerLl;
    this.validateIdentityUploadHeader = validateIdentityUploadHeader;
    this.validateIdentityUploadInfo = validateIdentityUploadInfo;
    this.validateIdentityUploadRv = validateIdentityUploadRv;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, root only supplies layout
   * parameters, and adding the view stays the caller's job.
   */
  @NonNull
  public static FragmentOpenAccountValidateIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentOpenAccountValidateIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOpenAccountValidateIdentityBinding>inflateInternal(inflater, R.layout.fragment_open_account_validate_identity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root to a
   * hierarchy.
   */
  @NonNull
  public static FragmentOpenAccountValidateIdentityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentOpenAccountValidateIdentityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentOpenAccountValidateIdentityBinding>inflateInternal(inflater, R.layout.fragment_open_account_validate_identity, null, false, component);
  }

  /**
   * Wraps views that already exist from this layout instead of inflating new ones.
   */
  public static FragmentOpenAccountValidateIdentityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static FragmentOpenAccountValidateIdentityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentOpenAccountValidateIdentityBinding)bind(component, view, R.layout.fragment_open_account_validate_identity);
  }
}
