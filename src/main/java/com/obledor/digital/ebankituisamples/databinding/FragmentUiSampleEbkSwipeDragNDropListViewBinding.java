/*
 * Holds typed references to the fifteen views with ids in the swipe and drag list sample layout,
 * and offers static factories that produce them. The inflate overloads build the view tree from
 * R.layout.fragment_ui_sample_ebk_swipe_drag_n_drop_list_view, and the bind overloads attach to a
 * tree already inflated from it. Both routes go through ViewDataBinding, which creates the
 * concrete subclass and passes the views it finds to the protected constructor. The overloads
 * without a component argument fetch DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones, which are the only methods that name the layout id.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView;
import com.obledor.digital.ebankituisamples.R;

public abstract class FragmentUiSampleEbkSwipeDragNDropListViewBinding extends ViewDataBinding {
  /**
   * Each view field is final and is set once by the constructor from the view found for its id, so
   * a reference stays tied to the tree this binding was created with.
   */
  @NonNull
  public final EbkSwipeDragNDropListView ebkSwipeDragNDropListView;

  @NonNull
  public final HorizontalScrollView ebkSwipeDragNDropListViewHsv;

  @NonNull
  public final LinearLayout ebkSwipeDragNDropListViewLl;

  @NonNull
  public final ConstraintLayout ebkSwipeDragNDropListViewPinCodeSnippetKotlinCl;

  @NonNull
  public final TextView ebkSwipeDragNDropListViewPinCodeSnippetKotlinTv;

  @NonNull
  public final ConstraintLayout ebkSwipeDragNDropListViewPinCodeSnippetXmlCl;

  @NonNull
  public final TextView ebkSwipeDragNDropListViewPinCodeSnippetXmlTv;

  @NonNull
  public final TextView ebkSwipeDragNDropListViewPinInKotlinLabelTv;

  @NonNull
  public final TextView ebkSwipeDragNDropListViewPinInXmlLabelTv;

  @NonNull
  public final EbkButton ebkSwipeDragNDropListViewReorderButton;

  @NonNull
  public final EbkButton ebkSwipeDragNDropListViewSwipeL;

  @NonNull
  public final EbkButton ebkSwipeDragNDropListViewSwipeR;

  @NonNull
  public final EbkButton ebkSwipeDragNDropListViewSwipeRL;

  @NonNull
  public final LinearLayout ebkSwipeDragNDropListViewTopPanelLl;

  @NonNull
  public final TextView ebkSwipeDragNDropListViewTv;

  /**
   * The parameters follow the field names in sorted order, not the order of the views in the
   * layout. A caller must pass each view in exactly its position: neighbouring parameters share a
   * type, so a swap would still compile but would expose the wrong view. _localFieldCount sizes
   * the base class's table of observed fields.
   */
  protected FragmentUiSampleEbkSwipeDragNDropListViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkSwipeDragNDropListView ebkSwipeDragNDropListView,
      HorizontalScrollView ebkSwipeDragNDropListViewHsv, LinearLayout ebkSwipeDragNDropListViewLl,
      ConstraintLayout ebkSwipeDragNDropListViewPinCodeSnippetKotlinCl,
      TextView ebkSwipeDragNDropListViewPinCodeSnippetKotlinTv,
      ConstraintLayout ebkSwipeDragNDropListViewPinCodeSnippetXmlCl,
      TextView ebkSwipeDragNDropListViewPinCodeSnippetXmlTv,
      TextView ebkSwipeDragNDropListViewPinInKotlinLabelTv,
      TextView ebkSwipeDragNDropListViewPinInXmlLabelTv,
      EbkButton ebkSwipeDragNDropListViewReorderButton, EbkButton ebkSwipeDragNDropListViewSwipeL,
      EbkButton ebkSwipeDragNDropListViewSwipeR, EbkButton ebkSwipeDragNDropListViewSwipeRL,
      LinearLayout ebkSwipeDragNDropListViewTopPanelLl, TextView ebkSwipeDragNDropListViewTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ebkSwipeDragNDropListView = ebkSwipeDragNDropListView;
    this.ebkSwipeDragNDropListViewHsv = ebkSwipeDragNDropListViewHsv;
    this.ebkSwipeDragNDropListViewLl = ebkSwipeDragNDropListViewLl;
    this.ebkSwipeDragNDropListViewPinCodeSnippetKotlinCl = ebkSwipeDragNDropListViewPinCodeSnippetKotlinCl;
    this.ebkSwipeDragNDropListViewPinCodeSnippetKotlinTv = ebkSwipeDragNDropListViewPinCodeSnippetKotlinTv;
    this.ebkSwipeDragNDropListViewPinCodeSnippetXmlCl = ebkSwipeDragNDropListViewPinCodeSnippetXmlCl;
    this.ebkSwipeDragNDropListViewPinCodeSnippetXmlTv = ebkSwipeDragNDropListViewPinCodeSnippetXmlTv;
    this.ebkSwipeDragNDropListViewPinInKotlinLabelTv = ebkSwipeDragNDropListViewPinInKotlinLabelTv;
    this.ebkSwipeDragNDropListViewPinInXmlLabelTv = ebkSwipeDragNDropListViewPinInXmlLabelTv;
    this.ebkSwipeDragNDropListViewReorderButton = ebkSwipeDragNDropListViewReorderButton;
    this.ebkSwipeDragNDropListViewSwipeL = ebkSwipeDragNDropListViewSwipeL;
    this.ebkSwipeDragNDropListViewSwipeR = ebkSwipeDragNDropListViewSwipeR;
    this.ebkSwipeDragNDropListViewSwipeRL = ebkSwipeDragNDropListViewSwipeRL;
    this.ebkSwipeDragNDropListViewTopPanelLl = ebkSwipeDragNDropListViewTopPanelLl;
    this.ebkSwipeDragNDropListViewTv = ebkSwipeDragNDropListViewTv;
  }

  /**
   * Uses the default component, which stays null unless one was set through
   * DataBindingUtil.setDefaultComponent. When attachToRoot is false, root only supplies layout
   * params and the new tree is not added to it.
   */
  @NonNull
  public static FragmentUiSampleEbkSwipeDragNDropListViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUiSampleEbkSwipeDragNDropListViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding made for its root view. The
    // explicit type argument gives the result this class's type, so callers need no cast.
    return ViewDataBinding.<FragmentUiSampleEbkSwipeDragNDropListViewBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_swipe_drag_n_drop_list_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUiSampleEbkSwipeDragNDropListViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Matches the three-argument form with a null parent and attachToRoot false. The returned root
    // therefore has no parent layout params until it is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUiSampleEbkSwipeDragNDropListViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentUiSampleEbkSwipeDragNDropListViewBinding>inflateInternal(inflater, R.layout.fragment_ui_sample_ebk_swipe_drag_n_drop_list_view, null, false, component);
  }

  /**
   * For a view already inflated from this layout without a binding, for example by a plain
   * LayoutInflater. The view must be the root of that layout.
   */
  public static FragmentUiSampleEbkSwipeDragNDropListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUiSampleEbkSwipeDragNDropListViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the cast narrows the result. The layout id lets
    // data binding match the view to this binding class.
    return (FragmentUiSampleEbkSwipeDragNDropListViewBinding)bind(component, view, R.layout.fragment_ui_sample_ebk_swipe_drag_n_drop_list_view);
  }
}
