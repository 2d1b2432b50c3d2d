/*
 * Exposes the views of the reply-message layout and one bindable MessageDetails value that feeds
 * its header texts. The inflate and bind overloads all resolve to ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.fragment_reply_message, and the shorter ones supply
 * DataBindingUtil.getDefaultComponent() as the component. The concrete subclass passes the mapped
 * views to the protected constructor and implements setMessageData, which stores mMessageData and
 * schedules a rebind. getMessageData returns that field, which stays null until setMessageData is
 * called.
 */
package com.obledor.digital.ebankitsecuremessagesui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkLargeTextField.EbkLargeTextField;
import com.obledor.digital.ebankitsecuremessagesui.R;
import com.obledor.digital.ebankitsecuremessagesui.features.orchestrator.secureMessages.details.MessageDetailsViewModel;

public abstract class FragmentReplyMessageBinding extends ViewDataBinding {
  /**
   * Filled from messageData's replyReceivedDate on each rebind, so text set here by other code is
   * overwritten then.
   */
  @NonNull
  public final TextView date;

  @NonNull
  public final Guideline guidelineOriginalMessageEnd;

  @NonNull
  public final Guideline guidelineOriginalMessageStart;

  @NonNull
  public final View headerDivisor;

  @NonNull
  public final FrameLayout messageContent;

  @NonNull
  public final EbkLargeTextField messageEbkLargeTextField;

  @NonNull
  public final LinearLayout messageHeaderLayout;

  /**
   * Shows messageData's messageType after each rebind.
   */
  @NonNull
  public final TextView messageType;

  /**
   * Root of the layout: the subclass takes it from slot 0.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView previousMessageTitleHeader;

  /**
   * Shows messageData's subject after each rebind.
   */
  @NonNull
  public final TextView subject;

  /**
   * Written through setMessageData so that every change also sets the dirty bit and requests a
   * rebind; assigning the field directly would leave the views showing old values.
   */
  @Bindable
  protected MessageDetailsViewModel.MessageDetails mMessageData;

  /**
   * The subclass passes 0 as the local field count because no observable fields are watched; the
   * view arguments must follow the order the subclass casts its slots in.
   */
  protected FragmentReplyMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date, Guideline guidelineOriginalMessageEnd,
      Guideline guidelineOriginalMessageStart, View headerDivisor, FrameLayout messageContent,
      EbkLargeTextField messageEbkLargeTextField, LinearLayout messageHeaderLayout,
      TextView messageType, NestedScrollView nestedScrollView, TextView previousMessageTitleHeader,
      TextView subject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.guidelineOriginalMessageEnd = guidelineOriginalMessageEnd;
    this.guidelineOriginalMessageStart = guidelineOriginalMessageStart;
    this.headerDivisor = headerDivisor;
    this.messageContent = messageContent;
    this.messageEbkLargeTextField = messageEbkLargeTextField;
    this.messageHeaderLayout = messageHeaderLayout;
    this.messageType = messageType;
    this.nestedScrollView = nestedScrollView;
    this.previousMessageTitleHeader = previousMessageTitleHeader;
    this.subject = subject;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind; null is allowed and
   * clears the three header texts on the next pass.
   */
  public abstract void setMessageData(
      @Nullable MessageDetailsViewModel.MessageDetails messageData);

  @Nullable
  public MessageDetailsViewModel.MessageDetails getMessageData() {
    // Returns the last value stored by setMessageData, or null before any call.
    return mMessageData;
  }

  @NonNull
  public static FragmentReplyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent; the caller attaches getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentReplyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null root with attachToRoot false returns a hierarchy that is not attached to any parent.
    return ViewDataBinding.<FragmentReplyMessageBinding>inflateInternal(inflater, R.layout.fragment_reply_message, null, false, _bindingComponent);
  }

  @NonNull
  public static FragmentReplyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the views are added to root during inflation, so adding getRoot()
    // again would fail.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentReplyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<FragmentReplyMessageBinding>inflateInternal(inflater, R.layout.fragment_reply_message, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static FragmentReplyMessageBinding bind(@NonNull View view) {
    // The view must have been inflated from fragment_reply_message, since bind resolves the
    // binding by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentReplyMessageBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast relies on ViewDataBinding.bind returning this class's implementation for this
    // layout id.
    return (FragmentReplyMessageBinding)bind(_bindingComponent, view, R.layout.fragment_reply_message);
  }
}
