/*
 * Declares the binding for the feedback layout. It holds eight view references, from the root
 * scroll view to the view more or less toggle, and three bindable values for the expanded state,
 * message and title. The setters are abstract so that a subclass can mark its dirty flags and
 * request a rebind. The getters return the stored fields directly, so they give null before
 * anything is set. The static inflate and bind methods create or attach a binding for
 * ebk_feedback_fragment; the shorter overloads pass DataBindingUtil's default component to the
 * deprecated ones.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obledor.digital.ebankitcomponentsui.R;

/**
 * Binding for ebk_feedback_fragment: icon, title, message and the view more / view less toggle.
 */
public abstract class EbkFeedbackFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View feedbackDivider;

  @NonNull
  public final ImageView feedbackIcon;

  @NonNull
  public final ConstraintLayout feedbackMainCl;

  @NonNull
  public final TextView feedbackMessageTv;

  @NonNull
  public final ScrollView feedbackScrollView;

  @NonNull
  public final TextView feedbackTitleTv;

  @NonNull
  public final ConstraintLayout feedbackViewMoreOrLessCl;

  @NonNull
  public final TextView feedbackViewMoreOrLessTv;

  /**
   * Boxed, so null means no value has been set. The subclass notifies BR.isExpanded when it
   * changes.
   */
  @Bindable
  protected Boolean mIsExpanded;

  /**
   * Null until setMessage runs. The subclass writes it into feedbackMessageTv on the next rebind.
   */
  @Bindable
  protected String mMessage;

  /**
   * Null until setTitle runs. It is shown in feedbackTitleTv on the next rebind.
   */
  @Bindable
  protected String mTitle;

  /**
   * The view arguments arrive already cast by the subclass, in the order of the fields above.
   */
  protected EbkFeedbackFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, View feedbackDivider, ImageView feedbackIcon, ConstraintLayout feedbackMainCl, TextView feedbackMessageTv, ScrollView feedbackScrollView, TextView feedbackTitleTv, ConstraintLayout feedbackViewMoreOrLessCl, TextView feedbackViewMoreOrLessTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackDivider = feedbackDivider;
    this.feedbackIcon = feedbackIcon;
    this.feedbackMainCl = feedbackMainCl;
    this.feedbackMessageTv = feedbackMessageTv;
    this.feedbackScrollView = feedbackScrollView;
    this.feedbackTitleTv = feedbackTitleTv;
    this.feedbackViewMoreOrLessCl = feedbackViewMoreOrLessCl;
    this.feedbackViewMoreOrLessTv = feedbackViewMoreOrLessTv;
  }

  /**
   * An implementation stores the value, marks it dirty and requests a rebind instead of touching
   * views directly.
   */
  public abstract void setIsExpanded(@Nullable Boolean isExpanded);

  @Nullable
  public Boolean getIsExpanded() {
    // Returns the last value passed to setIsExpanded, or null if none.
    return mIsExpanded;
  }

  public abstract void setMessage(@Nullable String message);

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static EbkFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static EbkFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only takes layout
    // parameters from it.
    return ViewDataBinding.<EbkFeedbackFragmentBinding>inflateInternal(inflater, R.layout.ebk_feedback_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EbkFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EbkFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<EbkFeedbackFragmentBinding>inflateInternal(inflater, R.layout.ebk_feedback_fragment, null, false, component);
  }

  public static EbkFeedbackFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EbkFeedbackFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding registered for ebk_feedback_fragment. The cast holds when the view was
    // inflated from that layout.
    return (EbkFeedbackFragmentBinding)bind(component, view, R.layout.ebk_feedback_fragment);
  }
}
