/*
 * Wraps the generic_details_cancel_fab layout, whose root is itself an extended floating action
 * button, so the root and cancelFab refer to the same view object.
 */
package com.obledor.digital.marketplacebaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obledor.digital.marketplacebaseui.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class GenericDetailsCancelFabBinding implements ViewBinding {
  @NonNull
  private final ExtendedFloatingActionButton rootView;

  @NonNull
  public final ExtendedFloatingActionButton cancelFab;

  private GenericDetailsCancelFabBinding(@NonNull ExtendedFloatingActionButton rootView,
      @NonNull ExtendedFloatingActionButton cancelFab) {
    this.rootView = rootView;
    this.cancelFab = cancelFab;
  }

  @Override
  @NonNull
  public ExtendedFloatingActionButton getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericDetailsCancelFabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericDetailsCancelFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards; parent must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.generic_details_cancel_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericDetailsCancelFabBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup; the cast throws ClassCastException if the given view is not an
    // ExtendedFloatingActionButton.
    ExtendedFloatingActionButton cancelFab = (ExtendedFloatingActionButton) rootView;

    return new GenericDetailsCancelFabBinding((ExtendedFloatingActionButton) rootView, cancelFab);
  }
}
