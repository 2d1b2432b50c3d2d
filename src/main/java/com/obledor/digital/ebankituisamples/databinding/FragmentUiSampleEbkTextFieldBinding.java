/*
 * Holds typed references to the twenty-nine views with ids in the text field sample layout: five
 * EbkTextField inputs, two EbkButton controls, and the labels and snippet containers around them.
 * Callers obtain an instance through inflate, which builds the tree from
 * R.layout.fragment_ui_sample_ebk_text_field, or through bind, which wraps a tree already built
 * from that layout. Each path ends in ViewDataBinding, which creates the concrete subclass and
 * passes the found views to the protected constructor. The non-deprecated overloads supply
 * DataBindingUtil.getDefaultComponent() and delegate, so the layout id appears only in the
 * deprecated ones.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;
import com.obledor.digital.ebankituisamples.R;

public abstract class FragmentUiSampleEbkTextFieldBinding extends ViewDataBinding {
  /**
   * Every field is final and assigned once in the constructor. Each snippet container ending in Cl
   * has a matching TextView ending in Tv that is a separate field.
   */
  @NonNull
  public final ConstraintLayout codeSnippetKotlin2Cl;

  @NonNull
  public final TextView codeSnippetKotlin2Tv;

  @NonNull
  public final ConstraintLayout codeSnippetKotlin3Cl;

  @NonNull
  public final TextView codeSnippetKotlin3Tv;

  @NonNull
  public final ConstraintLayout codeSnippetKotlinCl;

  @NonNull
  public final TextView codeSnippetKotlinTv;

  @NonNull
  public final ConstraintLayout codeSnippetXml2Cl;

  @NonNull
  public final TextView codeSnippetXml2Tv;

  @NonNull
  public final ConstraintLayout codeSnippetXml3Cl;

  @NonNull
  public final TextView codeSnippetXml3Tv;

  @NonNull
  public final ConstraintLayout codeSnippetXmlCl;

  @NonNull
  public final TextView codeSnippetXmlLabelTv;

  @NonNull
  public final TextView codeSnippetXmlTv;

  /**
   * The five text fields are independent widgets of one type. Code that loops over them must name
   * each field, because the class exposes no collection.
   */
  @NonNull
  public final EbkTextField ebkTextField1;

  @NonNull
  public final EbkTextField ebkTextField2;

  @NonNull
  public final EbkTextField ebkTextField3;

  @NonNull
  public final EbkTextField ebkTextFieldError;

  @NonNull
  public final EbkTextField ebkTextFieldSuccess;

  /**
   * Two buttons of the same type. Their names are the layout ids as they stand, so the constructor
   * position is what tells them apart.
   */
  @NonNull
  public final EbkButton showInputTextNotTrim;

  @NonNull
  public final EbkButton showInputTextTrim;

  @NonNull
  public final TextView textField2tv;

  @NonNull
  public final TextView textField3tv;

  @NonNull
  public final TextView textFieldErrorLabelTv;

  @NonNull
  public final TextView textFieldFulLCustomXmlLabelTv;

  @NonNull
  public final TextView textFieldKotlinErrorLabelTv;

  @NonNull
  public final TextView textFieldKotlinLabelTv;

  @NonNull
  public final TextView textFieldLabelTv;

  @NonNull
  public final TextView textFieldPasswordXmlLabelTv;

  @NonNull
  public final TextView textFieldSuccessLabelTv;

  /**
   * The parameters follow the field names in sorted order, so for example showInputTextNotTrim
   * comes before showInputTextTrim. Most neighbours share a type such as TextView or
   * ConstraintLayout, so swapping two arguments would compile but would bind the wrong view.
   * _localFieldCount sizes the base class's table of observed fields.
   */
  protected FragmentUiSampleEbkTextFieldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout codeSnippetKotlin2Cl, TextView codeSnippetKotlin2Tv,
      ConstraintLayout codeSnippetKotlin3Cl, TextView codeSnippetKotlin3Tv,
      ConstraintLayout codeSnippetKotlinCl, TextView codeSnippetKotlinTv,
      ConstraintLayout codeSnippetXml2Cl, TextView codeSnippetXml2Tv,
      ConstraintLayout codeSnippetXml3Cl, TextView codeSnippetXml3Tv,
      ConstraintLayout codeSnippetXmlCl, TextView codeSnippetXmlLabelTv, TextView codeSnippetXmlTv,
      EbkTextField ebkTextField1, EbkTextField ebkTextField2, EbkTextField ebkTextField3,
      EbkTextField ebkTextFieldError, EbkTextField ebkTextFieldSuccess,
      EbkButton showInputTextNotTrim, EbkButton showInputTextTrim, TextView textField2tv,
      TextView textField3tv, TextView textFieldErrorLabelTv, TextView textFieldFulLCustomXmlLabelTv,
      TextView textFieldKotlinErrorLabelTv, TextView textFieldKotlinLabelTv,
      TextView textFieldLabelTv, TextView textFieldPasswordXmlLabelTv,
      TextView textFieldSuccessLabelTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeSnippetKotlin2Cl = codeSnippetKotlin2Cl;
    this.codeSnippetKotlin2Tv = codeSnippetKotlin2Tv;
    this.codeSnippetKotlin3Cl = codeSnippetKotlin3Cl;
    this.codeSnippetKotlin3Tv = codeSnippetKotlin3Tv;
    this.codeSnippetKotlinCl = codeSnippetKotlinCl;
    this.codeSnippetKotlinTv = codeSnippetKotlinTv;
    this.codeSnippetXml2Cl = codeSnippetXml2Cl;
    this.codeSnippetXml2Tv = codeSnippetXml2Tv;
    this.codeSnippetXml3Cl = codeSnippetXml3Cl;
    this.codeSnippetXml3Tv = codeSnippetXml3Tv;
    this.codeSnippetXmlCl = codeSnippetXmlCl;
    this.codeSnippetXmlLabelTv = codeSnippetXmlLabelTv;
    this.codeSnippetXmlTv = codeSnippetXmlTv;
    this.ebkTextField1 = ebkTextField1;
    this.ebkTextField2 = ebkTextField2;
    this.ebkTextField3 = ebkTextField3;
    this.ebkTextFieldError = ebkTextFieldError;
    this.ebkTextFieldSuccess = ebkTextFieldSuccess;
    this.showInputTextNotTrim = showInputTextNotTrim;
    this.showInputTextTrim = showInputTextTrim;
    this.textField2tv = textField2tv;
    this.textField3tv = textField3tv;
    this.textFieldErrorLabelTv = textFieldErrorLabelTv;
    this.textFieldFulLCustomXmlLabelTv = textFieldFulLCustomXmlLabelTv;
    this.textFieldKotlinErrorLabelTv = textFieldKotlinErrorLabelTv;
    this.textFieldKotlinLabelTv = textFieldKotlinLabelTv;
    this.textFieldLabelTv = textFieldLabelTv;
    this.textFieldPasswordXmlLabelTv = textFieldPasswordXmlLabelTv;
    this.textFieldSuccessLabelTv = textFieldSuccessLabelTv;
  }

  /**
   * With attachToRoot false, root only provides layout params for the inflated root. With true,
   * the tree is added to root before the binding is returned.
   */
  @NonNull
  public static FragmentUiSampleEbkTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUiSampleEbkTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding made for its root view. The type
    // argument fixes the return type, so no cast is needed.
    return ViewDataBinding.<FragmentUiSampleEbkTextFieldBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_text_field, root, attachToRoot, component);
  }

  /**
   * Produces a detached tree: no parent and no attachment. The caller adds the root view to a
   * container itself.
   */
  @NonNull
  public static FragmentUiSampleEbkTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUiSampleEbkTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUiSampleEbkTextFieldBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_text_field, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from this layout. The default component is used,
   * as in the inflate overloads.
   */
  public static FragmentUiSampleEbkTextFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUiSampleEbkTextFieldBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the ViewDataBinding returned by the base bind. The layout id tells data binding
    // which binding class the view belongs to.
    return (FragmentUiSampleEbkTextFieldBinding)bind(component, view, R.layout.fragment_ui_sample_ebk_text_field);
  }
}
