/*
 * Binds the generic_details_item row layout by finding five child views by ID under its
 * LinearLayout root and keeping them in final fields. Both inflate overloads end in bind, which
 * throws as soon as a child is absent, so a returned instance has all five fields set.
 */
package com.obledor.digital.marketplacebaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obledor.digital.marketplacebaseui.R;

public final class GenericDetailsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstLabelGroup;

  @NonNull
  public final LinearLayout labelContainer;

  @NonNull
  public final TextView labelGroup;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final TextView valueTv;

  private GenericDetailsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstLabelGroup, @NonNull LinearLayout labelContainer,
      @NonNull TextView labelGroup, @NonNull TextView labelTv, @NonNull TextView valueTv) {
    this.rootView = rootView;
    this.firstLabelGroup = firstLabelGroup;
    this.labelContainer = labelContainer;
    this.labelGroup = labelGroup;
    this.labelTv = labelTv;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only for layout params; attaching happens afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.generic_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericDetailsItemBinding bind(@NonNull View rootView) {
    // id holds the last ID looked up, so after a break it names the view that was not found.
    int id;
    // Labeled block: a missing child breaks out to the error below, and reaching the return means
    // all five were found.
    missingId: {
      id = R.id.firstLabelGroup;
      TextView firstLabelGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstLabelGroup == null) {
        break missingId;
      }

      id = R.id.labelContainer;
      LinearLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      id = R.id.labelGroup;
      TextView labelGroup = ViewBindings.findChildViewById(rootView, id);
      if (labelGroup == null) {
        break missingId;
      }

      id = R.id.labelTv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.valueTv;
      TextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      // The root cast assumes the layout's root is a LinearLayout.
      return new GenericDetailsItemBinding((LinearLayout) rootView, firstLabelGroup, labelContainer,
          labelGroup, labelTv, valueTv);
    }
    // getResourceName gives the full resource name, for example one ending in id/valueTv when only
    // valueTv is absent, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
