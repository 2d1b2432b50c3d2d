/*
 * Gives a view binding for the floating_button_details layout, whose root is itself the floating
 * menu action view, so getRoot and editFloatingButtonMenu return the same object.
 */
package com.obledor.digital.marketplacebaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFloatingMenuAction.EbkFloatingMenuActionView;
import com.obledor.digital.marketplacebaseui.R;

public final class FloatingButtonDetailsBinding implements ViewBinding {
  @NonNull
  private final EbkFloatingMenuActionView rootView;

  @NonNull
  public final EbkFloatingMenuActionView editFloatingButtonMenu;

  private FloatingButtonDetailsBinding(@NonNull EbkFloatingMenuActionView rootView,
      @NonNull EbkFloatingMenuActionView editFloatingButtonMenu) {
    this.rootView = rootView;
    this.editFloatingButtonMenu = editFloatingButtonMenu;
  }

  @Override
  @NonNull
  public EbkFloatingMenuActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingButtonDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingButtonDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attaching happens through addView, so attachToParent
    // set to true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.floating_button_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingButtonDetailsBinding bind(@NonNull View rootView) {
    // This check throws a NullPointerException that names the parameter, even though the parameter
    // is marked NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given root is any other view type.
    EbkFloatingMenuActionView editFloatingButtonMenu = (EbkFloatingMenuActionView) rootView;

    return new FloatingButtonDetailsBinding((EbkFloatingMenuActionView) rootView,
        editFloatingButtonMenu);
  }
}
