/*
 * Gives typed access to the views of the fragment_transaction_credentials_page layout. Each public
 * final field holds one view and is set once by the constructor. The static factories are the only
 * way to get an instance. The inflate overloads build the view tree through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a tree that has already been
 * inflated. Overloads without a component argument fetch DataBindingUtil.getDefaultComponent() and
 * pass it on to the component-taking versions. Callers get back this abstract type, while the
 * concrete subclass finds the views and runs the rebinding cycle.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;

public abstract class FragmentTransactionCredentialsPageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout confirmIdentityLayout;

  @NonNull
  public final TextView confirmMessageTv;

  @NonNull
  public final TextView confirmTitleTv;

  @NonNull
  public final TextView requestSmsInfoTv;

  @NonNull
  public final TextView requestSmsLinkTv;

  @NonNull
  public final TextView requestSmsSendingTv;

  @NonNull
  public final LinearLayout smsCredentialLayout;

  @NonNull
  public final EbkTextField smsEbkTextField;

  /**
   * Subclasses must pass the views in exactly this parameter order, because each argument is
   * stored into the field of the same name. _localFieldCount is how many observed fields the base
   * class tracks; the Impl subclass in this package passes 0.
   */
  protected FragmentTransactionCredentialsPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout confirmIdentityLayout, TextView confirmMessageTv,
      TextView confirmTitleTv, TextView requestSmsInfoTv, TextView requestSmsLinkTv,
      TextView requestSmsSendingTv, LinearLayout smsCredentialLayout,
      EbkTextField smsEbkTextField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmIdentityLayout = confirmIdentityLayout;
    this.confirmMessageTv = confirmMessageTv;
    this.confirmTitleTv = confirmTitleTv;
    this.requestSmsInfoTv = requestSmsInfoTv;
    this.requestSmsLinkTv = requestSmsLinkTv;
    this.requestSmsSendingTv = requestSmsSendingTv;
    this.smsCredentialLayout = smsCredentialLayout;
    this.smsEbkTextField = smsEbkTextField;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout parameters. root may be null.
   */
  @NonNull
  public static FragmentTransactionCredentialsPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransactionCredentialsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTransactionCredentialsPageBinding>inflateInternal(inflater, R.layout.fragment_transaction_credentials_page, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the layout root gets no parent layout parameters and is not attached
   * anywhere; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentTransactionCredentialsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransactionCredentialsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here is what makes this overload parentless; only the component
    // differs from the call the other overloads reach.
    return ViewDataBinding.<FragmentTransactionCredentialsPageBinding>inflateInternal(inflater, R.layout.fragment_transaction_credentials_page, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the layout id passed on lets the lookup pick
   * this layout's binding class.
   */
  public static FragmentTransactionCredentialsPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransactionCredentialsPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on that layout id matching, so the returned binding is of this class.
    return (FragmentTransactionCredentialsPageBinding)bind(component, view, R.layout.fragment_transaction_credentials_page);
  }
}
