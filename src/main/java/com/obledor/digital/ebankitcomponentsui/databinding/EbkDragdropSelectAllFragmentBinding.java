/*
 * Declares the binding for the select-all row of a drag and drop list. It holds the check box and
 * the LinearLayout that contains it. Static factories either inflate the
 * ebk_dragdrop_select_all_fragment layout or attach to a view already inflated from it. The
 * shorter overloads forward to their deprecated counterparts with DataBindingUtil's default
 * component, and those call into ViewDataBinding. A subclass supplies the views through the
 * protected constructor.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obledor.digital.ebankitcomponentsui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkCheckBox.EbkCheckBox;

/**
 * Binding for ebk_dragdrop_select_all_fragment: the select-all check box of a drag and drop list.
 */
public abstract class EbkDragdropSelectAllFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EbkCheckBox selectAllCheckBox;

  @NonNull
  public final LinearLayout selectAllLl;

  /**
   * The local field count goes straight to ViewDataBinding, which sizes its field observers from
   * it. The views are kept in public final fields for callers.
   */
  protected EbkDragdropSelectAllFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, EbkCheckBox selectAllCheckBox, LinearLayout selectAllLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectAllCheckBox = selectAllCheckBox;
    this.selectAllLl = selectAllLl;
  }

  @NonNull
  public static EbkDragdropSelectAllFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the process-wide default component from DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static EbkDragdropSelectAllFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters. With true, the inflated view
    // is also added to root.
    return ViewDataBinding.<EbkDragdropSelectAllFragmentBinding>inflateInternal(inflater, R.layout.ebk_dragdrop_select_all_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EbkDragdropSelectAllFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkDragdropSelectAllFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated view is not attached anywhere and gets no layout
    // parameters from a container.
    return ViewDataBinding.<EbkDragdropSelectAllFragmentBinding>inflateInternal(inflater, R.layout.ebk_dragdrop_select_all_fragment, null, false, component);
  }

  public static EbkDragdropSelectAllFragmentBinding bind(@NonNull View view) {
    // Same as the two-argument bind, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EbkDragdropSelectAllFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up the binding class for this layout id. The cast holds when the view came from
    // ebk_dragdrop_select_all_fragment.
    return (EbkDragdropSelectAllFragmentBinding)bind(component, view, R.layout.ebk_dragdrop_select_all_fragment);
  }
}
