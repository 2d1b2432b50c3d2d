/*
 * Holds typed references to the three language buttons and the tvHello text view of the
 * fragment_ui_sample_change_language_per_app layout. It creates such a holder by inflating that
 * layout or by wrapping a view inflated from it. Each static method that takes no component
 * forwards DataBindingUtil's default component to its deprecated overload. Only that overload
 * calls ViewDataBinding with the layout id. Fields are final and set only through the protected
 * constructor.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankituisamples.R;

public abstract class FragmentUiSampleChangeLanguagePerAppBinding extends ViewDataBinding {

  @NonNull
  public final EbkButton btnSelectEnglish;

  @NonNull
  public final EbkButton btnSelectFrench;

  @NonNull
  public final EbkButton btnSelectPortuguese;

  @NonNull
  public final TextView tvHello;

  /**
   * Parameters follow alphabetical order of field name rather than slot order, so positions must
   * be matched with care. The subclass passes slot 2 as English, 4 as French, 3 as Portuguese and
   * 1 as tvHello.
   */
  protected FragmentUiSampleChangeLanguagePerAppBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkButton btnSelectEnglish, EbkButton btnSelectFrench,
      EbkButton btnSelectPortuguese, TextView tvHello) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelectEnglish = btnSelectEnglish;
    this.btnSelectFrench = btnSelectFrench;
    this.btnSelectPortuguese = btnSelectPortuguese;
    this.tvHello = tvHello;
  }

  @NonNull
  public static FragmentUiSampleChangeLanguagePerAppBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUiSampleChangeLanguagePerAppBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root and attachToRoot go straight to the inflater, so the view is added under root only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentUiSampleChangeLanguagePerAppBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_change_language_per_app, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUiSampleChangeLanguagePerAppBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUiSampleChangeLanguagePerAppBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller receives an unattached view
    // and must place it in a hierarchy.
    return ViewDataBinding.<FragmentUiSampleChangeLanguagePerAppBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_change_language_per_app, null, false, component);
  }

  public static FragmentUiSampleChangeLanguagePerAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUiSampleChangeLanguagePerAppBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the cast result of ViewDataBinding.bind for this layout id. The view must come from
    // that layout for the cast to hold.
    return (FragmentUiSampleChangeLanguagePerAppBinding)bind(component, view, R.layout.fragment_ui_sample_change_language_per_app);
  }
}
