/*
 * Exposes the views of the remittance documents list layout as typed final fields, and obtains an
 * instance either by inflating R.layout.remittance_documents_list_fragment or by binding a view
 * already inflated from it. The overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which pass the
 * layout id to ViewDataBinding.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView;
import com.obledor.digital.marketplaceetransfersui.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class RemittanceDocumentsListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ExtendedFloatingActionButton createDocumentFloatingButton;

  @NonNull
  public final ConstraintLayout productDetailsMainLayout;

  @NonNull
  public final EbkSwipeDragNDropListView recyclerView;

  /**
   * Each field is set once here. The subclass passes its bindings slots in this parameter order,
   * so reordering parameters without changing that call either fails a cast or swaps views of the
   * same type.
   */
  protected RemittanceDocumentsListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExtendedFloatingActionButton createDocumentFloatingButton,
      ConstraintLayout productDetailsMainLayout, EbkSwipeDragNDropListView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createDocumentFloatingButton = createDocumentFloatingButton;
    this.productDetailsMainLayout = productDetailsMainLayout;
    this.recyclerView = recyclerView;
  }

  /**
   * With attachToRoot false, root only supplies layout params for the inflated view; with true,
   * the view is also added to root.
   */
  @NonNull
  public static RemittanceDocumentsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemittanceDocumentsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RemittanceDocumentsListFragmentBinding>inflateInternal(inflater, R.layout.remittance_documents_list_fragment, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root's layout attributes have no container to resolve against until
   * the caller attaches the view.
   */
  @NonNull
  public static RemittanceDocumentsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemittanceDocumentsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RemittanceDocumentsListFragmentBinding>inflateInternal(inflater, R.layout.remittance_documents_list_fragment, null, false, component);
  }

  /**
   * The cast in the deprecated overload assumes the view was inflated from
   * remittance_documents_list_fragment.
   */
  public static RemittanceDocumentsListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RemittanceDocumentsListFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RemittanceDocumentsListFragmentBinding)bind(component, view, R.layout.remittance_documents_list_fragment);
  }
}
