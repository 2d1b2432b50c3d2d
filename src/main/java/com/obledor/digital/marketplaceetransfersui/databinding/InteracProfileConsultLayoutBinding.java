/*
 * Declares typed access to interac_profile_consult_layout: a RecyclerView, an extended floating
 * action button and a label TextView, each set once in the constructor. Static inflate overloads
 * create the view tree from the layout resource, while bind overloads attach a binding to a tree
 * that already exists. Every overload without a component forwards with DataBindingUtil's default
 * component.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceetransfersui.R;

/**
 * Gives typed access to the views of interac_profile_consult_layout.
 */
public abstract class InteracProfileConsultLayoutBinding extends ViewDataBinding {
  /**
   * Set from the view whose id is detailsRv; being final, the field never changes after
   * construction.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView detailsRv;

  @NonNull
  public final com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton editFloating;

  @NonNull
  public final android.widget.TextView profileDetailsLabel;

  /**
   * The order of view parameters must match the order in which a subclass casts its mapped slots.
   */
  protected InteracProfileConsultLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView detailsRv,
      com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton editFloating,
      android.widget.TextView profileDetailsLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsRv = detailsRv;
    this.editFloating = editFloating;
    this.profileDetailsLabel = profileDetailsLabel;
  }

  @NonNull
  public static InteracProfileConsultLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the caller must add the returned root to its parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InteracProfileConsultLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InteracProfileConsultLayoutBinding>inflateInternal(inflater, R.layout.interac_profile_consult_layout, root, attachToRoot, component);
  }

  @NonNull
  public static InteracProfileConsultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InteracProfileConsultLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the inflated root is returned detached.
    return ViewDataBinding.<InteracProfileConsultLayoutBinding>inflateInternal(inflater, R.layout.interac_profile_consult_layout, null, false, component);
  }

  public static InteracProfileConsultLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InteracProfileConsultLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the given component for any binding adapters; the cast assumes the view comes from this
    // layout.
    return (InteracProfileConsultLayoutBinding)bind(component, view, R.layout.interac_profile_consult_layout);
  }
}
