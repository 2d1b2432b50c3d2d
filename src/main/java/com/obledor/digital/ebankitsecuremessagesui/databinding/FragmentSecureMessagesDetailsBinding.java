/*
 * Gives typed access to the views of the message-details screen and carries one bindable
 * MessageDetails value that drives the title, subTitle and caption texts. Every static inflate or
 * bind variant ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_secure_messages_details, and the shorter variants insert
 * DataBindingUtil.getDefaultComponent(). The concrete subclass fills the final view fields through
 * the protected constructor and implements setMessageData. getMessageData returns whatever was
 * last stored, or null before any call.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitsecuremessagesui.R;
import com.obledor.digital.ebankitsecuremessagesui.features.orchestrator.secureMessages.details.MessageDetailsViewModel;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class FragmentSecureMessagesDetailsBinding extends ViewDataBinding {
  /**
   * Receives messageData's receivedDate on each rebind.
   */
  @NonNull
  public final TextView caption;

  @NonNull
  public final View headerDivisor;

  @NonNull
  public final FrameLayout messageContentFl;

  @NonNull
  public final LinearLayout messageHeaderLayout;

  /**
   * Mapped by id from slot 4, not the layout's root.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ExtendedFloatingActionButton replyActionFabButton;

  /**
   * Not the outer root view: the subclass takes it from id slot 5, while the slot-0 root
   * ConstraintLayout is kept separately in the subclass.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Receives messageData's messageType on each rebind.
   */
  @NonNull
  public final TextView subTitle;

  /**
   * Receives messageData's subject on each rebind.
   */
  @NonNull
  public final TextView title;

  /**
   * Changed only through setMessageData, so each write also sets the dirty bit and requests a
   * rebind.
   */
  @Bindable
  protected MessageDetailsViewModel.MessageDetails mMessageData;

  /**
   * The subclass passes 0 as the local field count since no observables are watched; the views
   * arrive already cast from their mapped slots.
   */
  protected FragmentSecureMessagesDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView caption, View headerDivisor, FrameLayout messageContentFl,
      LinearLayout messageHeaderLayout, NestedScrollView nestedScrollView,
      ExtendedFloatingActionButton replyActionFabButton, ConstraintLayout rootLayout,
      TextView subTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.caption = caption;
    this.headerDivisor = headerDivisor;
    this.messageContentFl = messageContentFl;
    this.messageHeaderLayout = messageHeaderLayout;
    this.nestedScrollView = nestedScrollView;
    this.replyActionFabButton = replyActionFabButton;
    this.rootLayout = rootLayout;
    this.subTitle = subTitle;
    this.title = title;
  }

  /**
   * Accepts null, in which case the next rebind sets title, subTitle and caption to null.
   */
  public abstract void setMessageData(
      @Nullable MessageDetailsViewModel.MessageDetails messageData);

  @Nullable
  public MessageDetailsViewModel.MessageDetails getMessageData() {
    // Returns the stored value without triggering any binding work.
    return mMessageData;
  }

  @NonNull
  public static FragmentSecureMessagesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent; the caller adds getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentSecureMessagesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null root with attachToRoot false leaves the new hierarchy unattached.
    return ViewDataBinding.<FragmentSecureMessagesDetailsBinding>inflateInternal(inflater, R.layout.fragment_secure_messages_details, null, false, _bindingComponent);
  }

  @NonNull
  public static FragmentSecureMessagesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the views are added to root during inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentSecureMessagesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<FragmentSecureMessagesDetailsBinding>inflateInternal(inflater, R.layout.fragment_secure_messages_details, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static FragmentSecureMessagesDetailsBinding bind(@NonNull View view) {
    // Works only on a view inflated from fragment_secure_messages_details.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentSecureMessagesDetailsBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast relies on ViewDataBinding.bind returning this class's implementation for this
    // layout id.
    return (FragmentSecureMessagesDetailsBinding)bind(_bindingComponent, view, R.layout.fragment_secure_messages_details);
  }
}
