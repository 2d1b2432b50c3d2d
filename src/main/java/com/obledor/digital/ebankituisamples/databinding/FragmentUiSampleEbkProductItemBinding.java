/*
 * Holds typed references to the views of the product item sample layout and provides static
 * inflate and bind entry points that delegate to ViewDataBinding with the
 * fragment_ui_sample_ebk_product_item layout. The views form two samples: a single
 * EbkProductItemView, and a list made of a RecyclerView with an EbkDotView. Each sample is paired
 * with a Kotlin label and a snippet container holding a TextView. The constructor fills all fields
 * once and they stay final.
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
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.EbkProductItemView;
import com.obledor.digital.ebankituisamples.R;

/**
 * Field names must match the layout's view ids, because the subclass resolves each field through
 * R.id with the same spelling.
 */
public abstract class FragmentUiSampleEbkProductItemBinding extends ViewDataBinding {

  public final ConstraintLayout completeProductItemCodeSnippetKotlinCl;

  public final TextView completeProductItemCodeSnippetKotlinTv;

  public final TextView completeProductItemInKotlinLabelTv;

  public final TextView completeProductItemLabelTv;

  public final EbkDotView dotView1;

  public final EbkProductItemView ebkProductItemView;

  /**
   * No adapter or layout manager is attached here, so this reference is the only handle callers
   * get for populating the list.
   */
  public final RecyclerView recyclerView1;

  public final ConstraintLayout simpleProductItemListCodeSnippetKotlinCl;

  public final TextView simpleProductItemListCodeSnippetKotlinTv;

  public final TextView simpleProductItemListInKotlinLabelTv;

  public final TextView simpleProductItemListSampleLabelTv;

  /**
   * Parameters follow the alphabetical field order, and the subclass must cast its mapped slots in
   * exactly this sequence; for example, dotView1 comes fifth and receives slot 8.
   */
  protected FragmentUiSampleEbkProductItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout completeProductItemCodeSnippetKotlinCl,
      TextView completeProductItemCodeSnippetKotlinTv,
      TextView completeProductItemInKotlinLabelTv, TextView completeProductItemLabelTv,
      EbkDotView dotView1, EbkProductItemView ebkProductItemView, RecyclerView recyclerView1,
      ConstraintLayout simpleProductItemListCodeSnippetKotlinCl,
      TextView simpleProductItemListCodeSnippetKotlinTv,
      TextView simpleProductItemListInKotlinLabelTv,
      TextView simpleProductItemListSampleLabelTv) {
    // The base class records the root and component before any field is assigned; the subclass
    // passes 0 for the local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.completeProductItemCodeSnippetKotlinCl = completeProductItemCodeSnippetKotlinCl;
    this.completeProductItemCodeSnippetKotlinTv = completeProductItemCodeSnippetKotlinTv;
    this.completeProductItemInKotlinLabelTv = completeProductItemInKotlinLabelTv;
    this.completeProductItemLabelTv = completeProductItemLabelTv;
    this.dotView1 = dotView1;
    this.ebkProductItemView = ebkProductItemView;
    this.recyclerView1 = recyclerView1;
    this.simpleProductItemListCodeSnippetKotlinCl = simpleProductItemListCodeSnippetKotlinCl;
    this.simpleProductItemListCodeSnippetKotlinTv = simpleProductItemListCodeSnippetKotlinTv;
    this.simpleProductItemListInKotlinLabelTv = simpleProductItemListInKotlinLabelTv;
    this.simpleProductItemListSampleLabelTv = simpleProductItemListSampleLabelTv;
  }

  @NonNull
  public static FragmentUiSampleEbkProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the component last stored through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUiSampleEbkProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root argument supplies layout params, and attachToRoot set to true also adds the
    // inflated tree to that root, following LayoutInflater rules.
    return ViewDataBinding.<FragmentUiSampleEbkProductItemBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_product_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUiSampleEbkProductItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent, so the root element's layout params are not
    // resolved until the caller attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUiSampleEbkProductItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false keeps this path detached, matching the parentless overload.
    return ViewDataBinding.<FragmentUiSampleEbkProductItemBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_product_item, null, false, component);
  }

  /**
   * Attaches to a view tree that was already inflated from this layout.
   */
  public static FragmentUiSampleEbkProductItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUiSampleEbkProductItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call is typed as a general ViewDataBinding, so it is narrowed by a cast.
    return (FragmentUiSampleEbkProductItemBinding)bind(component, view, R.layout.fragment_ui_sample_ebk_product_item);
  }
}
