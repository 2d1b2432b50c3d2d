/*
 * Wraps a layout whose only view exposed by id is one text input component, giving it a typed
 * field. The static inflate and bind methods pass this layout's resource id to ViewDataBinding,
 * and the concrete subclass supplies the component to the constructor.
 */
package com.obledor.digital.ebankitonboardingui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;
import com.obledor.digital.ebankitonboardingui.R;

@SuppressWarnings("unused")
public abstract class FragmentPersonalInformationDocumentsTabFragmentBinding extends ViewDataBinding {
  /**
   * The only public view; the root LinearLayout is kept privately by the subclass.
   */
  @NonNull
  public final EbkTextField documentsTabEtf;

  protected FragmentPersonalInformationDocumentsTabFragmentBinding(Object _bindingComponent,
      View _root, int _localFieldCount, EbkTextField documentsTabEtf) {
    // Stores the component once; it stays fixed for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.documentsTabEtf = documentsTabEtf;
  }

  /**
   * With attachToRoot false, root is only a source of layout parameters; with true, the view is
   * also added to it.
   */
  @NonNull
  public static FragmentPersonalInformationDocumentsTabFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit binding component; the three-argument form calls
   * it.
   */
  @NonNull
  @Deprecated
  public static FragmentPersonalInformationDocumentsTabFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPersonalInformationDocumentsTabFragmentBinding>inflateInternal(inflater, R.layout.fragment_personal_information_documents_tab_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, passing null and false.
   */
  @NonNull
  public static FragmentPersonalInformationDocumentsTabFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalInformationDocumentsTabFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPersonalInformationDocumentsTabFragmentBinding>inflateInternal(inflater, R.layout.fragment_personal_information_documents_tab_fragment, null, false, component);
  }

  /**
   * Binds an existing view of this layout rather than inflating a new one.
   */
  public static FragmentPersonalInformationDocumentsTabFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPersonalInformationDocumentsTabFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the base binding type; this works only when the view comes from this layout.
    return (FragmentPersonalInformationDocumentsTabFragmentBinding)bind(component, view, R.layout.fragment_personal_information_documents_tab_fragment);
  }
}
