/*
 * Gives typed access to the loading layout's container and circular progress indicator. Static
 * entry points inflate R.layout.ebk_loading_view or bind a view that already exists. Overloads
 * without a component forward to the deprecated ones with DataBindingUtil's default component,
 * which call inflateInternal or the base bind.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class EbkLoadingViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final CircularProgressIndicator loadingProgressBar;

  /**
   * The container comes before the progress indicator; the subclass fills them from slots 0 and 1.
   */
  protected EbkLoadingViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout loadingContainer, CircularProgressIndicator loadingProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingContainer = loadingContainer;
    this.loadingProgressBar = loadingProgressBar;
  }

  @NonNull
  public static EbkLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters for the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EbkLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EbkLoadingViewBinding>inflateInternal(inflater, R.layout.ebk_loading_view, root, attachToRoot, component);
  }

  @NonNull
  public static EbkLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EbkLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the view to a hierarchy.
    return ViewDataBinding.<EbkLoadingViewBinding>inflateInternal(inflater, R.layout.ebk_loading_view, null, false, component);
  }

  public static EbkLoadingViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EbkLoadingViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base bind with this layout id and casts the result.
    return (EbkLoadingViewBinding)bind(component, view, R.layout.ebk_loading_view);
  }
}
