/*
 * Abstract binding that gives typed, final references to every id'd view of the picker sample
 * layout: thirteen EbkPickerView samples, each with the TextViews and ConstraintLayouts named
 * after it. The constructor stores each argument in the field of the same name, in one fixed
 * order, and subclasses supply the views. Static inflate overloads inflate
 * fragment_ui_sample_ebk_picker_view through ViewDataBinding.inflateInternal, and bind overloads
 * wrap an inflated view. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.obledor.digital.ebankituisamples.databinding;

import com.obledor.digital.ebankituisamples.R;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.view.View;

/**
 * Binding for fragment_ui_sample_ebk_picker_view: the views that its sample screen sets up.
 */
public abstract class FragmentUiSampleEbkPickerViewBinding extends ViewDataBinding {
  /**
   * Fields are declared in character-code order of their names, capitals before lower case, so the
   * Multi pickers come first and the Sectioned one last; the constructor parameters keep this
   * order.
   */
  @NonNull
  public final EbkPickerView ebkMultiPickerViewOneLabelNoPic;

  /**
   * The Kotlin snippet container for this picker is held alongside the snippet TextView, so both
   * can be reached without findViewById.
   */
  @NonNull
  public final ConstraintLayout ebkMultiPickerViewOneLabelNoPicPinCodeSnippetKotlinCl;

  @NonNull
  public final TextView ebkMultiPickerViewOneLabelNoPicPinCodeSnippetKotlinTv;

  /**
   * Completes the Kotlin trio for this picker: each Cl, snippet Tv and PinInKotlinLabelTv set
   * shares the picker's name as its prefix.
   */
  @NonNull
  public final TextView ebkMultiPickerViewOneLabelNoPicPinInKotlinLabelTv;

  /**
   * The second multi picker sample; its fields repeat the same four-part pattern as the one above.
   */
  @NonNull
  public final EbkPickerView ebkMultiPickerViewTwoLabelsSearch;

  @NonNull
  public final ConstraintLayout ebkMultiPickerViewTwoLabelsSearchPinCodeSnippetKotlinCl;

  @NonNull
  public final TextView ebkMultiPickerViewTwoLabelsSearchPinCodeSnippetKotlinTv;

  @NonNull
  public final TextView ebkMultiPickerViewTwoLabelsSearchPinInKotlinLabelTv;

  /**
   * The SinglePickerTv and MultiPickerTv TextViews sort by their own names, so some, like this
   * one, sit apart from the picker they are named after (ebkPickerViewAllLabelsNoPic follows).
   */
  @NonNull
  public final TextView ebkPickerViewAllLabelNoPicSinglePickerTv;

  @NonNull
  public final TextView ebkPickerViewAllLabelPicSinglePickerTv;

  /**
   * One of four pickers with a DisplayNoteTV field; those names end in TV, not Tv, so code must
   * use that exact spelling.
   */
  @NonNull
  public final EbkPickerView ebkPickerViewAllLabelsNoPic;

  @NonNull
  public final TextView ebkPickerViewAllLabelsNoPicDisplayNoteTV;

  @NonNull
  public final ConstraintLayout ebkPickerViewAllLabelsNoPicPinCodeSnippetKotlinCl;

  @NonNull
  public final TextView ebkPickerViewAllLabelsNoPicPinCodeSnippetKotlinTv;

  @NonNull
  public final TextView ebkPickerViewAllLabelsNoPicPinInKotlinLabelTv;

  /**
   * The Pic and NoPic variants are separate pickers with separate field groups; each has its own
   * note, Kotlin container, snippet and label.
   */
  @NonNull
  public final EbkPickerView ebkPickerViewAllLabelsPic;

  @NonNull
  public final TextView ebkPickerViewAllLabelsPicDisplayNoteTV;

  @NonNull
  public final ConstraintLayout ebkPickerViewAllLabelsPicPinCodeSnippetKotlinCl;

  @NonNull
  public final TextView ebkPickerViewAllLabelsPicPinCodeSnippetKotlinTv;

  @NonNull
  public final TextView ebkPickerViewAllLabelsPicPinInKotlinLabelTv;

  /**
   * Disable, Error and Required are the only pickers that also carry an XML snippet: a second
   * ConstraintLayout, snippet TextView and label alongside the Kotlin ones.
   */
  @NonNull
  public final EbkPickerView ebkPickerViewDisable;

  @NonNull
  public final ConstraintLayout ebkPickerViewDisablePinCodeSnippetKotlinCl;

  /**
   * The Kotlin and XML snippet TextViews of one picker differ only by Kotlin or Xml in the name,
   * and both are TextView, so the type gives no warning if one is used in place of the other.
   */
  @NonNull
  public final TextView ebkPickerViewDisablePinCodeSnippetKotlinTv;

  /**
   * The XML container sorts after the Kotlin snippet TextView, so the Cl and Tv fields alternate
   * rather than grouping by type.
   */
  @NonNull
  public final ConstraintLayout ebkPickerViewDisablePinCodeSnippetXmlCl;

  @NonNull
  public final TextView ebkPickerViewDisablePinCodeSnippetXmlTv;

  @NonNull
  public final TextView ebkPickerViewDisablePinInKotlinLabelTv;

  @NonNull
  public final TextView ebkPickerViewDisablePinInXmlLabelTv;

  /**
   * Named Disabled rather than Disable like the picker field, so the two spellings must be kept
   * apart when wiring or renaming.
   */
  @NonNull
  public final TextView ebkPickerViewDisabledSinglePickerTv;

  /**
   * Error follows the same eight-field pattern as Disable, including its own SinglePickerTv.
   */
  @NonNull
  public final EbkPickerView ebkPickerViewError;

  @NonNull
  public final ConstraintLayout ebkPickerViewErrorPinCodeSnippetKotlinCl;

  @NonNull
  public final TextView ebkPickerViewErrorPinCodeSnippetKotlinTv;

  @NonNull
  public final ConstraintLayout ebkPickerViewErrorPinCodeSnippetXmlCl;

  @NonNull
  public final TextView ebkPickerViewErrorPinCodeSnippetXmlTv;

  @NonNull
  public final TextView ebkPickerViewErrorPinInKotlinLabelTv;

  @NonNull
  public final TextView ebkPickerViewErrorPinInXmlLabelTv;

  @NonNull
  public final TextView ebkPickerViewErrorSinglePickerTv;

  /**
   * LongError has only the Kotlin trio and a SinglePickerTv, unlike Error, which also has the XML
   * pair.
   */
  @NonNull
  public final EbkPickerView ebkPickerViewLongError;

  @NonNull
  public final ConstraintLayout ebkPickerViewLongErrorPinCodeSnippetKotlinCl;

  @NonNull
  public final TextView ebkPickerViewLongErrorPinCodeSnippetKotlinTv;

  @NonNull
  public final TextView ebkPickerViewLongErrorPinInKotlinLabelTv;

  @NonNull
  public final TextView ebkPickerViewLongErrorSinglePickerTv;

  /**
   * ebkPickerViewOneLabelNoPic is a separate field from ebkMultiPickerViewOneLabelNoPic at the
   * top; the two names differ only by Multi.
   */
  @NonNull
  public final EbkPickerView ebkPickerViewOneLabelNoPic;

  /**
   * Both a MultiPickerTv and a SinglePickerTv carry this picker's name.
   */
  @NonNull
  public final TextView ebkPickerViewOneLabelNoPicMultiPickerTv;

  @NonNull
  public final ConstraintLayout ebkPickerViewOneLabelNoPicPinCodeSnippetKotlinCl;

  @NonNull
  public final TextView ebkPickerViewOneLabelNoPicPinCodeSnippetKotlinTv;

  @NonNull
  public final TextView ebkPickerViewOneLabelNoPicPinInKotlinLabelTv;

  @NonNull
  public final TextView ebkPickerViewOneLabelNoPicSinglePickerTv;

  /**
   * OneLabelPic has the Kotlin trio and a SinglePickerTv, but no note field.
   */
  @NonNull
  public final EbkPickerView ebkPickerViewOneLabelPic;

  @NonNull
  public final ConstraintLayout ebkPickerViewOneLabelPicPinCodeSnippetKotlinCl;

  @NonNull
  public final TextView ebkPickerViewOneLabelPicPinCodeSnippetKotlinTv;

  @NonNull
  public final TextView ebkPickerViewOneLabelPicPinInKotlinLabelTv;

  @NonNull
  public final TextView ebkPickerViewOneLabelPicSinglePickerTv;

  /**
   * Required repeats the field layout of Disable and Error: Kotlin and XML containers, snippets
   * and labels, plus a SinglePickerTv.
   */
  @NonNull
  public final EbkPickerView ebkPickerViewRequired;

  @NonNull
  public final ConstraintLayout ebkPickerViewRequiredPinCodeSnippetKotlinCl;

  @NonNull
  public final TextView ebkPickerViewRequiredPinCodeSnippetKotlinTv;

  @NonNull
  public final ConstraintLayout ebkPickerViewRequiredPinCodeSnippetXmlCl;

  @NonNull
  public final TextView ebkPickerViewRequiredPinCodeSnippetXmlTv;

  @NonNull
  public final TextView ebkPickerViewRequiredPinInKotlinLabelTv;

  @NonNull
  public final TextView ebkPickerViewRequiredPinInXmlLabelTv;

  @NonNull
  public final TextView ebkPickerViewRequiredSinglePickerTv;

  /**
   * Unlike TwoLabelsPic, this picker has a DisplayNoteTV field.
   */
  @NonNull
  public final EbkPickerView ebkPickerViewTwoLabelNoPic;

  @NonNull
  public final TextView ebkPickerViewTwoLabelNoPicDisplayNoteTV;

  @NonNull
  public final ConstraintLayout ebkPickerViewTwoLabelNoPicPinCodeSnippetKotlinCl;

  @NonNull
  public final TextView ebkPickerViewTwoLabelNoPicPinCodeSnippetKotlinTv;

  @NonNull
  public final TextView ebkPickerViewTwoLabelNoPicPinInKotlinLabelTv;

  @NonNull
  public final TextView ebkPickerViewTwoLabelNoPicSinglePickerTv;

  /**
   * This SinglePickerTv is spelled TwoLabelPic while the picker field is TwoLabelsPic, and that
   * difference decides where each one sorts.
   */
  @NonNull
  public final TextView ebkPickerViewTwoLabelPicSinglePickerTv;

  /**
   * TwoLabelSearch sorts here among the plain picker fields, though the picker field it is named
   * after, ebkMultiPickerViewTwoLabelsSearch, sits near the top.
   */
  @NonNull
  public final TextView ebkPickerViewTwoLabelSearchMultiPickerTv;

  /**
   * TwoLabelsPic has only the Kotlin trio; no SinglePickerTv or note field begins with its exact
   * name.
   */
  @NonNull
  public final EbkPickerView ebkPickerViewTwoLabelsPic;

  @NonNull
  public final ConstraintLayout ebkPickerViewTwoLabelsPicPinCodeSnippetKotlinCl;

  @NonNull
  public final TextView ebkPickerViewTwoLabelsPicPinCodeSnippetKotlinTv;

  @NonNull
  public final TextView ebkPickerViewTwoLabelsPicPinInKotlinLabelTv;

  /**
   * The Sectioned fields close the list; their singular AllLabelPic TextView sorts before the
   * plural AllLabelsPic picker.
   */
  @NonNull
  public final TextView ebkSectionedPickerViewAllLabelPicSinglePickerTv;

  /**
   * Declared as EbkPickerView like the others; the binding gives no separate type for a sectioned
   * picker.
   */
  @NonNull
  public final EbkPickerView ebkSectionedPickerViewAllLabelsPic;

  @NonNull
  public final TextView ebkSectionedPickerViewAllLabelsPicDisplayNoteTV;

  @NonNull
  public final ConstraintLayout ebkSectionedPickerViewAllLabelsPicPinCodeSnippetKotlinCl;

  @NonNull
  public final TextView ebkSectionedPickerViewAllLabelsPicPinCodeSnippetKotlinTv;

  @NonNull
  public final TextView ebkSectionedPickerViewAllLabelsPicPinInKotlinLabelTv;

  /**
   * Every view parameter maps to the field of the same name in the same order; many neighbours
   * share a type, such as the runs of TextView, so a subclass that passes two of them swapped
   * still compiles and stores each in the wrong field.
   */
  protected FragmentUiSampleEbkPickerViewBinding(Object _bindingComponent, View _root, int _localFieldCount, EbkPickerView ebkMultiPickerViewOneLabelNoPic, ConstraintLayout ebkMultiPickerViewOneLabelNoPicPinCodeSnippetKotlinCl, TextView ebkMultiPickerViewOneLabelNoPicPinCodeSnippetKotlinTv, TextView ebkMultiPickerViewOneLabelNoPicPinInKotlinLabelTv, EbkPickerView ebkMultiPickerViewTwoLabelsSearch, ConstraintLayout ebkMultiPickerViewTwoLabelsSearchPinCodeSnippetKotlinCl, TextView ebkMultiPickerViewTwoLabelsSearchPinCodeSnippetKotlinTv, TextView ebkMultiPickerViewTwoLabelsSearchPinInKotlinLabelTv, TextView ebkPickerViewAllLabelNoPicSinglePickerTv, TextView ebkPickerViewAllLabelPicSinglePickerTv, EbkPickerView ebkPickerViewAllLabelsNoPic, TextView ebkPickerViewAllLabelsNoPicDisplayNoteTV, ConstraintLayout ebkPickerViewAllLabelsNoPicPinCodeSnippetKotlinCl, TextView ebkPickerViewAllLabelsNoPicPinCodeSnippetKotlinTv, TextView ebkPickerViewAllLabelsNoPicPinInKotlinLabelTv, EbkPickerView ebkPickerViewAllLabelsPic, TextView ebkPickerViewAllLabelsPicDisplayNoteTV, ConstraintLayout ebkPickerViewAllLabelsPicPinCodeSnippetKotlinCl, TextView ebkPickerViewAllLabelsPicPinCodeSnippetKotlinTv, TextView ebkPickerViewAllLabelsPicPinInKotlinLabelTv, EbkPickerView ebkPickerViewDisable, ConstraintLayout ebkPickerViewDisablePinCodeSnippetKotlinCl, TextView ebkPickerViewDisablePinCodeSnippetKotlinTv, ConstraintLayout ebkPickerViewDisablePinCodeSnippetXmlCl, TextView ebkPickerViewDisablePinCodeSnippetXmlTv, TextView ebkPickerViewDisablePinInKotlinLabelTv, TextView ebkPickerViewDisablePinInXmlLabelTv, TextView ebkPickerViewDisabledSinglePickerTv, EbkPickerView ebkPickerViewError, ConstraintLayout ebkPickerViewErrorPinCodeSnippetKotlinCl, TextView ebkPickerViewErrorPinCodeSnippetKotlinTv, ConstraintLayout ebkPickerViewErrorPinCodeSnippetXmlCl, TextView ebkPickerViewErrorPinCodeSnippetXmlTv, TextView ebkPickerViewErrorPinInKotlinLabelTv, TextView ebkPickerViewErrorPinInXmlLabelTv, TextView ebkPickerViewErrorSinglePickerTv, EbkPickerView ebkPickerViewLongError, ConstraintLayout ebkPickerViewLongErrorPinCodeSnippetKotlinCl, TextView ebkPickerViewLongErrorPinCodeSnippetKotlinTv, TextView ebkPickerViewLongErrorPinInKotlinLabelTv, TextView ebkPickerViewLongErrorSinglePickerTv, EbkPickerView ebkPickerViewOneLabelNoPic, TextView ebkPickerViewOneLabelNoPicMultiPickerTv, ConstraintLayout ebkPickerViewOneLabelNoPicPinCodeSnippetKotlinCl, TextView ebkPickerViewOneLabelNoPicPinCodeSnippetKotlinTv, TextView ebkPickerViewOneLabelNoPicPinInKotlinLabelTv, TextView ebkPickerViewOneLabelNoPicSinglePickerTv, EbkPickerView ebkPickerViewOneLabelPic, ConstraintLayout ebkPickerViewOneLabelPicPinCodeSnippetKotlinCl, TextView ebkPickerViewOneLabelPicPinCodeSnippetKotlinTv, TextView ebkPickerViewOneLabelPicPinInKotlinLabelTv, TextView ebkPickerViewOneLabelPicSinglePickerTv, EbkPickerView ebkPickerViewRequired, ConstraintLayout ebkPickerViewRequiredPinCodeSnippetKotlinCl, TextView ebkPickerViewRequiredPinCodeSnippetKotlinTv, ConstraintLayout ebkPickerViewRequiredPinCodeSnippetXmlCl, TextView ebkPickerViewRequiredPinCodeSnippetXmlTv, TextView ebkPickerViewRequiredPinInKotlinLabelTv, TextView ebkPickerViewRequiredPinInXmlLabelTv, TextView ebkPickerViewRequiredSinglePickerTv, EbkPickerView ebkPickerViewTwoLabelNoPic, TextView ebkPickerViewTwoLabelNoPicDisplayNoteTV, ConstraintLayout ebkPickerViewTwoLabelNoPicPinCodeSnippetKotlinCl, TextView ebkPickerViewTwoLabelNoPicPinCodeSnippetKotlinTv, TextView ebkPickerViewTwoLabelNoPicPinInKotlinLabelTv, TextView ebkPickerViewTwoLabelNoPicSinglePickerTv, TextView ebkPickerViewTwoLabelPicSinglePickerTv, TextView ebkPickerViewTwoLabelSearchMultiPickerTv, EbkPickerView ebkPickerViewTwoLabelsPic, ConstraintLayout ebkPickerViewTwoLabelsPicPinCodeSnippetKotlinCl, TextView ebkPickerViewTwoLabelsPicPinCodeSnippetKotlinTv, TextView ebkPickerViewTwoLabelsPicPinInKotlinLabelTv, TextView ebkSectionedPickerViewAllLabelPicSinglePickerTv, EbkPickerView ebkSectionedPickerViewAllLabelsPic, TextView ebkSectionedPickerViewAllLabelsPicDisplayNoteTV, ConstraintLayout ebkSectionedPickerViewAllLabelsPicPinCodeSnippetKotlinCl, TextView ebkSectionedPickerViewAllLabelsPicPinCodeSnippetKotlinTv, TextView ebkSectionedPickerViewAllLabelsPicPinInKotlinLabelTv) {
    // The base constructor runs first, with the component, root and local field count, before any
    // view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    // All these assignments are to final fields, so each must happen exactly once here; Java
    // rejects a constructor that leaves any of them unset.
    this.ebkMultiPickerViewOneLabelNoPic = ebkMultiPickerViewOneLabelNoPic;
    this.ebkMultiPickerViewOneLabelNoPicPinCodeSnippetKotlinCl = ebkMultiPickerViewOneLabelNoPicPinCodeSnippetKotlinCl;
    this.ebkMultiPickerViewOneLabelNoPicPinCodeSnippetKotlinTv = ebkMultiPickerViewOneLabelNoPicPinCodeSnippetKotlinTv;
    this.ebkMultiPickerViewOneLabelNoPicPinInKotlinLabelTv = ebkMultiPickerViewOneLabelNoPicPinInKotlinLabelTv;
    this.ebkMultiPickerViewTwoLabelsSearch = ebkMultiPickerViewTwoLabelsSearch;
    this.ebkMultiPickerViewTwoLabelsSearchPinCodeSnippetKotlinCl = ebkMultiPickerViewTwoLabelsSearchPinCodeSnippetKotlinCl;
    this.ebkMultiPickerViewTwoLabelsSearchPinCodeSnippetKotlinTv = ebkMultiPickerViewTwoLabelsSearchPinCodeSnippetKotlinTv;
    this.ebkMultiPickerViewTwoLabelsSearchPinInKotlinLabelTv = ebkMultiPickerViewTwoLabelsSearchPinInKotlinLabelTv;
    this.ebkPickerViewAllLabelNoPicSinglePickerTv = ebkPickerViewAllLabelNoPicSinglePickerTv;
    this.ebkPickerViewAllLabelPicSinglePickerTv = ebkPickerViewAllLabelPicSinglePickerTv;
    this.ebkPickerViewAllLabelsNoPic = ebkPickerViewAllLabelsNoPic;
    this.ebkPickerViewAllLabelsNoPicDisplayNoteTV = ebkPickerViewAllLabelsNoPicDisplayNoteTV;
    this.ebkPickerViewAllLabelsNoPicPinCodeSnippetKotlinCl = ebkPickerViewAllLabelsNoPicPinCodeSnippetKotlinCl;
    this.ebkPickerViewAllLabelsNoPicPinCodeSnippetKotlinTv = ebkPickerViewAllLabelsNoPicPinCodeSnippetKotlinTv;
    this.ebkPickerViewAllLabelsNoPicPinInKotlinLabelTv = ebkPickerViewAllLabelsNoPicPinInKotlinLabelTv;
    this.ebkPickerViewAllLabelsPic = ebkPickerViewAllLabelsPic;
    this.ebkPickerViewAllLabelsPicDisplayNoteTV = ebkPickerViewAllLabelsPicDisplayNoteTV;
    this.ebkPickerViewAllLabelsPicPinCodeSnippetKotlinCl = ebkPickerViewAllLabelsPicPinCodeSnippetKotlinCl;
    this.ebkPickerViewAllLabelsPicPinCodeSnippetKotlinTv = ebkPickerViewAllLabelsPicPinCodeSnippetKotlinTv;
    this.ebkPickerViewAllLabelsPicPinInKotlinLabelTv = ebkPickerViewAllLabelsPicPinInKotlinLabelTv;
    this.ebkPickerViewDisable = ebkPickerViewDisable;
    this.ebkPickerViewDisablePinCodeSnippetKotlinCl = ebkPickerViewDisablePinCodeSnippetKotlinCl;
    this.ebkPickerViewDisablePinCodeSnippetKotlinTv = ebkPickerViewDisablePinCodeSnippetKotlinTv;
    this.ebkPickerViewDisablePinCodeSnippetXmlCl = ebkPickerViewDisablePinCodeSnippetXmlCl;
    this.ebkPickerViewDisablePinCodeSnippetXmlTv = ebkPickerViewDisablePinCodeSnippetXmlTv;
    this.ebkPickerViewDisablePinInKotlinLabelTv = ebkPickerViewDisablePinInKotlinLabelTv;
    this.ebkPickerViewDisablePinInXmlLabelTv = ebkPickerViewDisablePinInXmlLabelTv;
    this.ebkPickerViewDisabledSinglePickerTv = ebkPickerViewDisabledSinglePickerTv;
    this.ebkPickerViewError = ebkPickerViewError;
    this.ebkPickerViewErrorPinCodeSnippetKotlinCl = ebkPickerViewErrorPinCodeSnippetKotlinCl;
    this.ebkPickerViewErrorPinCodeSnippetKotlinTv = ebkPickerViewErrorPinCodeSnippetKotlinTv;
    this.ebkPickerViewErrorPinCodeSnippetXmlCl = ebkPickerViewErrorPinCodeSnippetXmlCl;
    this.ebkPickerViewErrorPinCodeSnippetXmlTv = ebkPickerViewErrorPinCodeSnippetXmlTv;
    this.ebkPickerViewErrorPinInKotlinLabelTv = ebkPickerViewErrorPinInKotlinLabelTv;
    this.ebkPickerViewErrorPinInXmlLabelTv = ebkPickerViewErrorPinInXmlLabelTv;
    this.ebkPickerViewErrorSinglePickerTv = ebkPickerViewErrorSinglePickerTv;
    this.ebkPickerViewLongError = ebkPickerViewLongError;
    this.ebkPickerViewLongErrorPinCodeSnippetKotlinCl = ebkPickerViewLongErrorPinCodeSnippetKotlinCl;
    this.ebkPickerViewLongErrorPinCodeSnippetKotlinTv = ebkPickerViewLongErrorPinCodeSnippetKotlinTv;
    this.ebkPickerViewLongErrorPinInKotlinLabelTv = ebkPickerViewLongErrorPinInKotlinLabelTv;
    this.ebkPickerViewLongErrorSinglePickerTv = ebkPickerViewLongErrorSinglePickerTv;
    this.ebkPickerViewOneLabelNoPic = ebkPickerViewOneLabelNoPic;
    this.ebkPickerViewOneLabelNoPicMultiPickerTv = ebkPickerViewOneLabelNoPicMultiPickerTv;
    this.ebkPickerViewOneLabelNoPicPinCodeSnippetKotlinCl = ebkPickerViewOneLabelNoPicPinCodeSnippetKotlinCl;
    this.ebkPickerViewOneLabelNoPicPinCodeSnippetKotlinTv = ebkPickerViewOneLabelNoPicPinCodeSnippetKotlinTv;
    this.ebkPickerViewOneLabelNoPicPinInKotlinLabelTv = ebkPickerViewOneLabelNoPicPinInKotlinLabelTv;
    this.ebkPickerViewOneLabelNoPicSinglePickerTv = ebkPickerViewOneLabelNoPicSinglePickerTv;
    this.ebkPickerViewOneLabelPic = ebkPickerViewOneLabelPic;
    this.ebkPickerViewOneLabelPicPinCodeSnippetKotlinCl = ebkPickerViewOneLabelPicPinCodeSnippetKotlinCl;
    this.ebkPickerViewOneLabelPicPinCodeSnippetKotlinTv = ebkPickerViewOneLabelPicPinCodeSnippetKotlinTv;
    this.ebkPickerViewOneLabelPicPinInKotlinLabelTv = ebkPickerViewOneLabelPicPinInKotlinLabelTv;
    this.ebkPickerViewOneLabelPicSinglePickerTv = ebkPickerViewOneLabelPicSinglePickerTv;
    this.ebkPickerViewRequired = ebkPickerViewRequired;
    this.ebkPickerViewRequiredPinCodeSnippetKotlinCl = ebkPickerViewRequiredPinCodeSnippetKotlinCl;
    this.ebkPickerViewRequiredPinCodeSnippetKotlinTv = ebkPickerViewRequiredPinCodeSnippetKotlinTv;
    this.ebkPickerViewRequiredPinCodeSnippetXmlCl = ebkPickerViewRequiredPinCodeSnippetXmlCl;
    this.ebkPickerViewRequiredPinCodeSnippetXmlTv = ebkPickerViewRequiredPinCodeSnippetXmlTv;
    this.ebkPickerViewRequiredPinInKotlinLabelTv = ebkPickerViewRequiredPinInKotlinLabelTv;
    this.ebkPickerViewRequiredPinInXmlLabelTv = ebkPickerViewRequiredPinInXmlLabelTv;
    this.ebkPickerViewRequiredSinglePickerTv = ebkPickerViewRequiredSinglePickerTv;
    this.ebkPickerViewTwoLabelNoPic = ebkPickerViewTwoLabelNoPic;
    this.ebkPickerViewTwoLabelNoPicDisplayNoteTV = ebkPickerViewTwoLabelNoPicDisplayNoteTV;
    this.ebkPickerViewTwoLabelNoPicPinCodeSnippetKotlinCl = ebkPickerViewTwoLabelNoPicPinCodeSnippetKotlinCl;
    this.ebkPickerViewTwoLabelNoPicPinCodeSnippetKotlinTv = ebkPickerViewTwoLabelNoPicPinCodeSnippetKotlinTv;
    this.ebkPickerViewTwoLabelNoPicPinInKotlinLabelTv = ebkPickerViewTwoLabelNoPicPinInKotlinLabelTv;
    this.ebkPickerViewTwoLabelNoPicSinglePickerTv = ebkPickerViewTwoLabelNoPicSinglePickerTv;
    this.ebkPickerViewTwoLabelPicSinglePickerTv = ebkPickerViewTwoLabelPicSinglePickerTv;
    this.ebkPickerViewTwoLabelSearchMultiPickerTv = ebkPickerViewTwoLabelSearchMultiPickerTv;
    this.ebkPickerViewTwoLabelsPic = ebkPickerViewTwoLabelsPic;
    this.ebkPickerViewTwoLabelsPicPinCodeSnippetKotlinCl = ebkPickerViewTwoLabelsPicPinCodeSnippetKotlinCl;
    this.ebkPickerViewTwoLabelsPicPinCodeSnippetKotlinTv = ebkPickerViewTwoLabelsPicPinCodeSnippetKotlinTv;
    this.ebkPickerViewTwoLabelsPicPinInKotlinLabelTv = ebkPickerViewTwoLabelsPicPinInKotlinLabelTv;
    this.ebkSectionedPickerViewAllLabelPicSinglePickerTv = ebkSectionedPickerViewAllLabelPicSinglePickerTv;
    this.ebkSectionedPickerViewAllLabelsPic = ebkSectionedPickerViewAllLabelsPic;
    this.ebkSectionedPickerViewAllLabelsPicDisplayNoteTV = ebkSectionedPickerViewAllLabelsPicDisplayNoteTV;
    this.ebkSectionedPickerViewAllLabelsPicPinCodeSnippetKotlinCl = ebkSectionedPickerViewAllLabelsPicPinCodeSnippetKotlinCl;
    this.ebkSectionedPickerViewAllLabelsPicPinCodeSnippetKotlinTv = ebkSectionedPickerViewAllLabelsPicPinCodeSnippetKotlinTv;
    this.ebkSectionedPickerViewAllLabelsPicPinInKotlinLabelTv = ebkSectionedPickerViewAllLabelsPicPinInKotlinLabelTv;
  }

  @NonNull
  public static FragmentUiSampleEbkPickerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards DataBindingUtil.getDefaultComponent(), so the default-component path and the
    // explicit one share one inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static FragmentUiSampleEbkPickerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_ui_sample_ebk_picker_view and returns its
    // binding, typed by the explicit type argument.
    return ViewDataBinding.<FragmentUiSampleEbkPickerViewBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_picker_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUiSampleEbkPickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component on to the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUiSampleEbkPickerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached, and its layout_ attributes
    // are not applied until it gets a parent.
    return ViewDataBinding.<FragmentUiSampleEbkPickerViewBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_picker_view, null, false, component);
  }

  public static FragmentUiSampleEbkPickerViewBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUiSampleEbkPickerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Unlike inflate, bind creates no views; it builds the binding over the given view, matched
    // against this layout id, and casts the result.
    return (FragmentUiSampleEbkPickerViewBinding)bind(component, view, R.layout.fragment_ui_sample_ebk_picker_view);
  }
}
