/*
 * Holds typed references to the views of the popup alert sample layout and provides static entry
 * points that either inflate that layout or attach to a view tree that is already inflated. Every
 * inflate and bind overload names the fragment_ui_sample_ebk_popup_alert_dialog layout resource
 * and passes the work to ViewDataBinding. The class is abstract, so whatever those calls return is
 * a concrete subclass. The constructor fills all fields once and they stay final. The fields form
 * six parallel groups (normal, one button, link, text, no icon, no icon with button), each with a
 * sample label, an EbkButton, a Kotlin label, and a ConstraintLayout wrapping a snippet TextView.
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
import com.obledor.digital.ebankituisamples.R;

/**
 * Field names must match the view ids in the layout exactly, because the subclass looks up each
 * view by R.id with the same spelling, including the capital U in buttonPopUpAlertOneButton.
 */
public abstract class FragmentUiSampleEbkPopupAlertDialogBinding extends ViewDataBinding {

  /**
   * Unlike its siblings, this name spells PopUp with a capital U, and callers must use it as
   * written since it mirrors R.id.buttonPopUpAlertOneButton.
   */
  public final EbkButton buttonPopUpAlertOneButton;

  public final EbkButton buttonPopupAlertLink;

  public final EbkButton buttonPopupAlertNoIcon;

  public final EbkButton buttonPopupAlertNoIconButton;

  public final EbkButton buttonPopupAlertNormal;

  public final EbkButton buttonPopupAlertText;

  /**
   * Each CodeSnippetKotlinCl container is paired with the CodeSnippetKotlinTv field that follows
   * it, and the subclass fills both from adjacent slots, for example 14 and 15 for the link
   * sample.
   */
  public final ConstraintLayout popupAlertLinkCodeSnippetKotlinCl;

  public final TextView popupAlertLinkCodeSnippetKotlinTv;

  public final TextView popupAlertLinkInKotlinLabelTv;

  public final TextView popupAlertLinkSampleLabelTv;

  public final ConstraintLayout popupAlertNoIconButtonCodeSnippetKotlinCl;

  public final TextView popupAlertNoIconButtonCodeSnippetKotlinTv;

  public final TextView popupAlertNoIconButtonInKotlinLabelTv;

  public final TextView popupAlertNoIconButtonSampleLabelTv;

  public final ConstraintLayout popupAlertNoIconCodeSnippetKotlinCl;

  public final TextView popupAlertNoIconCodeSnippetKotlinTv;

  public final TextView popupAlertNoIconInKotlinLabelTv;

  public final TextView popupAlertNoIconSampleLabelTv;

  public final ConstraintLayout popupAlertNormalCodeSnippetKotlinCl;

  public final TextView popupAlertNormalCodeSnippetKotlinTv;

  public final TextView popupAlertNormalInKotlinLabelTv;

  public final TextView popupAlertNormalSampleLabelTv;

  public final ConstraintLayout popupAlertOneButtonCodeSnippetKotlinCl;

  public final TextView popupAlertOneButtonCodeSnippetKotlinTv;

  public final TextView popupAlertOneButtonInKotlinLabelTv;

  public final TextView popupAlertOneButtonSampleLabelTv;

  public final ConstraintLayout popupAlertTextCodeSnippetKotlinCl;

  public final TextView popupAlertTextCodeSnippetKotlinTv;

  public final TextView popupAlertTextInKotlinLabelTv;

  public final TextView popupAlertTextSampleLabelTv;

  /**
   * Parameters arrive in the same alphabetical order as the fields, not in layout order, so the
   * subclass must cast its mapped views in this exact sequence or views land in the wrong fields.
   * The _localFieldCount value sizes the base class's tracking of observed fields; the subclass
   * passes 0.
   */
  protected FragmentUiSampleEbkPopupAlertDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkButton buttonPopUpAlertOneButton, EbkButton buttonPopupAlertLink,
      EbkButton buttonPopupAlertNoIcon, EbkButton buttonPopupAlertNoIconButton,
      EbkButton buttonPopupAlertNormal, EbkButton buttonPopupAlertText,
      ConstraintLayout popupAlertLinkCodeSnippetKotlinCl,
      TextView popupAlertLinkCodeSnippetKotlinTv, TextView popupAlertLinkInKotlinLabelTv,
      TextView popupAlertLinkSampleLabelTv,
      ConstraintLayout popupAlertNoIconButtonCodeSnippetKotlinCl,
      TextView popupAlertNoIconButtonCodeSnippetKotlinTv,
      TextView popupAlertNoIconButtonInKotlinLabelTv,
      TextView popupAlertNoIconButtonSampleLabelTv,
      ConstraintLayout popupAlertNoIconCodeSnippetKotlinCl,
      TextView popupAlertNoIconCodeSnippetKotlinTv, TextView popupAlertNoIconInKotlinLabelTv,
      TextView popupAlertNoIconSampleLabelTv,
      ConstraintLayout popupAlertNormalCodeSnippetKotlinCl,
      TextView popupAlertNormalCodeSnippetKotlinTv, TextView popupAlertNormalInKotlinLabelTv,
      TextView popupAlertNormalSampleLabelTv,
      ConstraintLayout popupAlertOneButtonCodeSnippetKotlinCl,
      TextView popupAlertOneButtonCodeSnippetKotlinTv,
      TextView popupAlertOneButtonInKotlinLabelTv, TextView popupAlertOneButtonSampleLabelTv,
      ConstraintLayout popupAlertTextCodeSnippetKotlinCl,
      TextView popupAlertTextCodeSnippetKotlinTv, TextView popupAlertTextInKotlinLabelTv,
      TextView popupAlertTextSampleLabelTv) {
    // Java requires the base constructor to run first, which records the root view and binding
    // component before any view reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPopUpAlertOneButton = buttonPopUpAlertOneButton;
    this.buttonPopupAlertLink = buttonPopupAlertLink;
    this.buttonPopupAlertNoIcon = buttonPopupAlertNoIcon;
    this.buttonPopupAlertNoIconButton = buttonPopupAlertNoIconButton;
    this.buttonPopupAlertNormal = buttonPopupAlertNormal;
    this.buttonPopupAlertText = buttonPopupAlertText;
    this.popupAlertLinkCodeSnippetKotlinCl = popupAlertLinkCodeSnippetKotlinCl;
    this.popupAlertLinkCodeSnippetKotlinTv = popupAlertLinkCodeSnippetKotlinTv;
    this.popupAlertLinkInKotlinLabelTv = popupAlertLinkInKotlinLabelTv;
    this.popupAlertLinkSampleLabelTv = popupAlertLinkSampleLabelTv;
    this.popupAlertNoIconButtonCodeSnippetKotlinCl = popupAlertNoIconButtonCodeSnippetKotlinCl;
    this.popupAlertNoIconButtonCodeSnippetKotlinTv = popupAlertNoIconButtonCodeSnippetKotlinTv;
    this.popupAlertNoIconButtonInKotlinLabelTv = popupAlertNoIconButtonInKotlinLabelTv;
    this.popupAlertNoIconButtonSampleLabelTv = popupAlertNoIconButtonSampleLabelTv;
    this.popupAlertNoIconCodeSnippetKotlinCl = popupAlertNoIconCodeSnippetKotlinCl;
    this.popupAlertNoIconCodeSnippetKotlinTv = popupAlertNoIconCodeSnippetKotlinTv;
    this.popupAlertNoIconInKotlinLabelTv = popupAlertNoIconInKotlinLabelTv;
    this.popupAlertNoIconSampleLabelTv = popupAlertNoIconSampleLabelTv;
    this.popupAlertNormalCodeSnippetKotlinCl = popupAlertNormalCodeSnippetKotlinCl;
    this.popupAlertNormalCodeSnippetKotlinTv = popupAlertNormalCodeSnippetKotlinTv;
    this.popupAlertNormalInKotlinLabelTv = popupAlertNormalInKotlinLabelTv;
    this.popupAlertNormalSampleLabelTv = popupAlertNormalSampleLabelTv;
    this.popupAlertOneButtonCodeSnippetKotlinCl = popupAlertOneButtonCodeSnippetKotlinCl;
    this.popupAlertOneButtonCodeSnippetKotlinTv = popupAlertOneButtonCodeSnippetKotlinTv;
    this.popupAlertOneButtonInKotlinLabelTv = popupAlertOneButtonInKotlinLabelTv;
    this.popupAlertOneButtonSampleLabelTv = popupAlertOneButtonSampleLabelTv;
    this.popupAlertTextCodeSnippetKotlinCl = popupAlertTextCodeSnippetKotlinCl;
    this.popupAlertTextCodeSnippetKotlinTv = popupAlertTextCodeSnippetKotlinTv;
    this.popupAlertTextInKotlinLabelTv = popupAlertTextInKotlinLabelTv;
    this.popupAlertTextSampleLabelTv = popupAlertTextSampleLabelTv;
  }

  /**
   * Uses whatever component DataBindingUtil.setDefaultComponent last stored, so callers need not
   * supply one.
   */
  @NonNull
  public static FragmentUiSampleEbkPopupAlertDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, so all parent-aware inflation follows a single
    // path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUiSampleEbkPopupAlertDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The root argument follows LayoutInflater rules: it supplies layout params for the inflated
    // root, and attachToRoot set to true also adds the new tree to root. The generic type argument
    // fixes the return type, so no cast is needed here.
    return ViewDataBinding.<FragmentUiSampleEbkPopupAlertDialogBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_popup_alert_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's layout params are not resolved against a
   * container until the caller attaches the view.
   */
  @NonNull
  public static FragmentUiSampleEbkPopupAlertDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUiSampleEbkPopupAlertDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false keeps the inflated tree detached, matching the parentless overload
    // above.
    return ViewDataBinding.<FragmentUiSampleEbkPopupAlertDialogBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_popup_alert_dialog, null, false, component);
  }

  /**
   * Binds to a view tree already inflated from this layout, using the default component.
   */
  public static FragmentUiSampleEbkPopupAlertDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUiSampleEbkPopupAlertDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call returns a general ViewDataBinding for the given layout id, so a cast
    // narrows it to this type.
    return (FragmentUiSampleEbkPopupAlertDialogBinding)bind(component, view, R.layout.fragment_ui_sample_ebk_popup_alert_dialog);
  }
}
