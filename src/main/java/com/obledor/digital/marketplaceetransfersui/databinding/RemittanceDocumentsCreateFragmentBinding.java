/*
 * Gives typed access to the views of the remittance_documents_create_fragment layout. Static
 * inflate methods build that layout, and bind methods wrap a view already inflated from it. Either
 * way the subclass gathers the views and this constructor stores them in public final fields. The
 * form holds a document type picker, number, amount and description text fields, an issue date
 * selector, a RecyclerView, and create and cancel buttons. There are no bound variables, so
 * callers set and read values on these views directly.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;
import com.obledor.digital.marketplaceetransfersui.R;

/**
 * Abstract so that view lookup stays in the subclass, while callers depend only on this type.
 */
public abstract class RemittanceDocumentsCreateFragmentBinding extends ViewDataBinding {
  /**
   * Each field is filled once by the constructor and declared non-null, so the corresponding view
   * must exist in every layout variant.
   */
  @NonNull
  public final EbkTextField amountTextField;

  @NonNull
  public final RelativeLayout buttonsContainerLayout;

  @NonNull
  public final EbkButton cancelBtn;

  @NonNull
  public final EbkButton createBtn;

  @NonNull
  public final EbkTextField descriptionTextField;

  @NonNull
  public final RecyclerView detailsRv;

  @NonNull
  public final EbkPickerView documentsTypePicker;

  @NonNull
  public final RelativeLayout fragmentLayout;

  @NonNull
  public final EbkDateSelectorView issueDatePicker;

  @NonNull
  public final ConstraintLayout newDocumentFormLayout;

  @NonNull
  public final EbkTextField numberTextField;

  /**
   * The ScrollView sits inside the ConstraintLayout root, not at the top of the tree.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Views come in alphabetical field order, not in tree order, and are simply assigned.
   * _localFieldCount is the observed-field count kept by the base class.
   */
  protected RemittanceDocumentsCreateFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkTextField amountTextField, RelativeLayout buttonsContainerLayout,
      EbkButton cancelBtn, EbkButton createBtn, EbkTextField descriptionTextField,
      RecyclerView detailsRv, EbkPickerView documentsTypePicker, RelativeLayout fragmentLayout,
      EbkDateSelectorView issueDatePicker, ConstraintLayout newDocumentFormLayout,
      EbkTextField numberTextField, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountTextField = amountTextField;
    this.buttonsContainerLayout = buttonsContainerLayout;
    this.cancelBtn = cancelBtn;
    this.createBtn = createBtn;
    this.descriptionTextField = descriptionTextField;
    this.detailsRv = detailsRv;
    this.documentsTypePicker = documentsTypePicker;
    this.fragmentLayout = fragmentLayout;
    this.issueDatePicker = issueDatePicker;
    this.newDocumentFormLayout = newDocumentFormLayout;
    this.numberTextField = numberTextField;
    this.scrollView = scrollView;
  }

  /**
   * Picks the default binding component. When attachToRoot is false, root only supplies layout
   * parameters and does not gain a child.
   */
  @NonNull
  public static RemittanceDocumentsCreateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both parent-taking inflate calls arrive here. The layout id determines the concrete binding
   * class returned.
   */
  @NonNull
  @Deprecated
  public static RemittanceDocumentsCreateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RemittanceDocumentsCreateFragmentBinding>inflateInternal(inflater, R.layout.remittance_documents_create_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root has no container layout parameters until the caller
   * attaches it.
   */
  @NonNull
  public static RemittanceDocumentsCreateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RemittanceDocumentsCreateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RemittanceDocumentsCreateFragmentBinding>inflateInternal(inflater, R.layout.remittance_documents_create_fragment, null, false, component);
  }

  /**
   * Attaches a binding to an existing view, avoiding a second inflation of the form.
   */
  public static RemittanceDocumentsCreateFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RemittanceDocumentsCreateFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only for views inflated from remittance_documents_create_fragment, whose
    // layout id selects this binding class.
    return (RemittanceDocumentsCreateFragmentBinding)bind(component, view, R.layout.remittance_documents_create_fragment);
  }
}
