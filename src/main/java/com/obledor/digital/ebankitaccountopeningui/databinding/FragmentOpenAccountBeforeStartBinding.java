/*
 * Holds typed references to the four views of the fragment_open_account_before_start layout, and
 * builds that holder either by inflating the layout or by attaching to a view already inflated
 * from it. The inflate and bind overloads that take no component fetch
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that do take one.
 * Every path therefore ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * same layout id. The view fields are fixed once in the protected constructor, which only a
 * subclass can call.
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

public abstract class FragmentOpenAccountBeforeStartBinding extends ViewDataBinding {
  @NonNull
  public final TextView beforeStartHeaderMessage;

  @NonNull
  public final TextView beforeStartInfoMessage;

  @NonNull
  public final LinearLayout beforeStartLayout;

  @NonNull
  public final RecyclerView beforeStartRv;

  /**
   * A subclass passes views it has already looked up from the inflated hierarchy; _localFieldCount
   * goes to the base class unchanged, and each view is stored once in its final field.
   */
  protected FragmentOpenAccountBeforeStartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView beforeStartHeaderMessage, TextView beforeStartInfoMessage,
      LinearLayout beforeStartLayout, RecyclerView beforeStartRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beforeStartHeaderMessage = beforeStartHeaderMessage;
    this.beforeStartInfoMessage = beforeStartInfoMessage;
    this.beforeStartLayout = beforeStartLayout;
    this.beforeStartRv = beforeStartRv;
  }

  @NonNull
  public static FragmentOpenAccountBeforeStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenAccountBeforeStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root; with false, root only informs
    // the layout parameters and the returned view stays detached.
    return ViewDataBinding.<FragmentOpenAccountBeforeStartBinding>inflateInternal(inflater, R.layout.fragment_open_account_before_start, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOpenAccountBeforeStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenAccountBeforeStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view has no parent and the caller must
    // add it to a hierarchy itself.
    return ViewDataBinding.<FragmentOpenAccountBeforeStartBinding>inflateInternal(inflater, R.layout.fragment_open_account_before_start, null, false, component);
  }

  public static FragmentOpenAccountBeforeStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOpenAccountBeforeStartBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for view through the base class with this layout id, then casts the
    // result to this type.
    return (FragmentOpenAccountBeforeStartBinding)bind(component, view, R.layout.fragment_open_account_before_start);
  }
}
