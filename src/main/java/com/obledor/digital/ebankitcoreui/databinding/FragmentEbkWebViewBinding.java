/*
 * Base type for the web view layout's binding. It holds the layout's WebView in a public final
 * field and offers static inflate and bind entry points. The overloads without a component pass
 * DataBindingUtil's default component on to the deprecated overloads. Those inflate
 * R.layout.fragment_ebk_web_view or bind an existing view, and the subclass supplies the WebView
 * to the constructor.
 */
package com.obledor.digital.ebankitcoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcoreui.R;
import android.webkit.WebView;

/**
 * Binds fragment_ebk_web_view: the WebView that EbkWebViewFragment loads its HTML into. No variables.
 */
public abstract class FragmentEbkWebViewBinding extends ViewDataBinding {
  @NonNull
  public final WebView webview;

  protected FragmentEbkWebViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here, so callers read webview directly instead of calling findViewById.
    this.webview = webview;
  }

  @NonNull
  public static FragmentEbkWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEbkWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEbkWebViewBinding>inflateInternal(inflater, R.layout.fragment_ebk_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEbkWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEbkWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view comes back detached and without layout parameters from a container.
    return ViewDataBinding.<FragmentEbkWebViewBinding>inflateInternal(inflater, R.layout.fragment_ebk_web_view, null, false, component);
  }

  public static FragmentEbkWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEbkWebViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of a fragment_ebk_web_view layout.
    return (FragmentEbkWebViewBinding)bind(component, view, R.layout.fragment_ebk_web_view);
  }
}
