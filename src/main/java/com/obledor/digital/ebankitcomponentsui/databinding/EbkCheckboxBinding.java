/*
 * Gives typed access to the views of the ebk_checkbox layout: a material checkbox, description,
 * help and error labels, an error icon with its LinearLayout, and a guideline. Callers either
 * inflate the layout through a static inflate overload or wrap a view already inflated from it
 * through bind. Both paths end in ViewDataBinding, which builds the concrete subclass and hands
 * the views it found to the protected constructor. The short overloads fill in DataBindingUtil's
 * default component and delegate to the deprecated overloads that take an explicit one.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.R;

/**
 * Abstract because the views are looked up in a subclass; every field is final and set once in the
 * constructor, so a binding always points at the same view objects.
 */
public abstract class EbkCheckboxBinding extends ViewDataBinding {
  public final com.google.android.material.checkbox.MaterialCheckBox ebkCheckBox;

  public final androidx.appcompat.widget.AppCompatTextView ebkCheckboxDescriptionLabel;

  public final androidx.constraintlayout.widget.Guideline ebkCheckboxDescriptionLabelGuideline;

  public final androidx.appcompat.widget.AppCompatImageView ebkCheckboxErrorIcon;

  public final android.widget.LinearLayout ebkCheckboxErrorIconLl;

  public final android.widget.TextView ebkCheckboxErrorLabel;

  public final androidx.appcompat.widget.AppCompatTextView ebkCheckboxHelpLabel;

  /**
   * Only stores views the subclass has already found; _localFieldCount goes to ViewDataBinding
   * unchanged and sets how many observable fields the binding can track.
   */
  protected EbkCheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.checkbox.MaterialCheckBox ebkCheckBox,
      androidx.appcompat.widget.AppCompatTextView ebkCheckboxDescriptionLabel,
      androidx.constraintlayout.widget.Guideline ebkCheckboxDescriptionLabelGuideline,
      androidx.appcompat.widget.AppCompatImageView ebkCheckboxErrorIcon,
      android.widget.LinearLayout ebkCheckboxErrorIconLl,
      android.widget.TextView ebkCheckboxErrorLabel,
      androidx.appcompat.widget.AppCompatTextView ebkCheckboxHelpLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ebkCheckBox = ebkCheckBox;
    this.ebkCheckboxDescriptionLabel = ebkCheckboxDescriptionLabel;
    this.ebkCheckboxDescriptionLabelGuideline = ebkCheckboxDescriptionLabelGuideline;
    this.ebkCheckboxErrorIcon = ebkCheckboxErrorIcon;
    this.ebkCheckboxErrorIconLl = ebkCheckboxErrorIconLl;
    this.ebkCheckboxErrorLabel = ebkCheckboxErrorLabel;
    this.ebkCheckboxHelpLabel = ebkCheckboxHelpLabel;
  }

  @NonNull
  public static EbkCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The same layout id is used by every inflate and bind overload here, so all of them yield
    // bindings over the same view structure.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned binding's root view to a parent itself.
    return ViewDataBinding.<EbkCheckboxBinding>inflateInternal(inflater, R.layout.ebk_checkbox, root, attachToRoot, component);
  }

  @NonNull
  public static EbkCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, layout parameters declared on the layout's root view are not applied until
    // the caller adds it to a container.
    return ViewDataBinding.<EbkCheckboxBinding>inflateInternal(inflater, R.layout.ebk_checkbox, null, false, component);
  }

  public static EbkCheckboxBinding bind(@NonNull View view) {
    // Does not inflate anything; view must already come from ebk_checkbox so the lookup by layout
    // id matches.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EbkCheckboxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding building the binding class registered for
    // R.layout.ebk_checkbox, which is this class's subclass.
    return (EbkCheckboxBinding)bind(component, view, R.layout.ebk_checkbox);
  }
}
