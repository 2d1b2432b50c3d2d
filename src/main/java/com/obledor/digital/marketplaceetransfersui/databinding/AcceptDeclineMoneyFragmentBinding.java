/*
 * Abstract binding for the accept_decline_money_fragment layout. It holds one final reference for
 * each view with an id, so screen code can reach those views without looking them up. The subclass
 * builds the instance from the array that mapBindings produces and passes each view into the
 * protected constructor in a fixed alphabetical order. Static inflate and bind methods create
 * instances: the short overloads supply DataBindingUtil's default component and forward to the
 * deprecated ones, which call ViewDataBinding with R.layout.accept_decline_money_fragment.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkLargeTextField.EbkLargeTextField;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;
import com.obledor.digital.marketplaceetransfersui.R;

public abstract class AcceptDeclineMoneyFragmentBinding extends ViewDataBinding {
  /**
   * The subclass fills this from slot 12. Slots 13 to 16 hold the views assigned after it: the
   * label, account picker, message label and message field.
   */
  @NonNull
  public final ConstraintLayout acceptComponent;

  @NonNull
  public final EbkPickerView accountNumberPicker;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final RelativeLayout amountLayout;

  @NonNull
  public final TextView amountValue;

  @NonNull
  public final EbkTextField answerField;

  /**
   * The subclass fills this from slot 17. The decline reason label and reason field follow it in
   * slots 18 and 19.
   */
  @NonNull
  public final ConstraintLayout declineComponent;

  @NonNull
  public final TextView declineReasonLabel;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final RelativeLayout descriptionLayout;

  @NonNull
  public final TextView descriptionValue;

  /**
   * Assigned slot 1 by the subclass, the first id after the root, with the sender, description and
   * amount rows in slots 2 to 11.
   */
  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final RelativeLayout disclaimerBottomView;

  @NonNull
  public final EbkLargeTextField messageField;

  @NonNull
  public final TextView messageToSenderLabel;

  @NonNull
  public final EbkLargeTextField reasonField;

  @NonNull
  public final TextView receiveDetailsLabel;

  @NonNull
  public final TextView securityDetailsLabel;

  @NonNull
  public final RelativeLayout securityQuestionDetails;

  @NonNull
  public final TextView securityQuestionLabel;

  @NonNull
  public final TextView securityQuestionValue;

  @NonNull
  public final TextView senderLabel;

  @NonNull
  public final RelativeLayout senderLayout;

  @NonNull
  public final TextView senderValue;

  @NonNull
  public final TextView yourDetailsAndMessageLabel;

  /**
   * Parameters follow the field names alphabetically, not the order of views in the tree. The
   * subclass passes bindings[12] as acceptComponent, bindings[14] as accountNumberPicker and so
   * on. Adding a view therefore means changing the fields, these parameters and the subclass's
   * argument list together, all in the same order.
   */
  protected AcceptDeclineMoneyFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout acceptComponent, EbkPickerView accountNumberPicker,
      TextView amountLabel, RelativeLayout amountLayout, TextView amountValue,
      EbkTextField answerField, ConstraintLayout declineComponent, TextView declineReasonLabel,
      TextView descriptionLabel, RelativeLayout descriptionLayout, TextView descriptionValue,
      ConstraintLayout detailsLayout, RelativeLayout disclaimerBottomView,
      EbkLargeTextField messageField, TextView messageToSenderLabel, EbkLargeTextField reasonField,
      TextView receiveDetailsLabel, TextView securityDetailsLabel,
      RelativeLayout securityQuestionDetails, TextView securityQuestionLabel,
      TextView securityQuestionValue, TextView senderLabel, RelativeLayout senderLayout,
      TextView senderValue, TextView yourDetailsAndMessageLabel) {
    // _localFieldCount is the number of observable fields the binding watches. The subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Each reference is final and stays fixed to the same view for the binding's lifetime.
    this.acceptComponent = acceptComponent;
    this.accountNumberPicker = accountNumberPicker;
    this.amountLabel = amountLabel;
    this.amountLayout = amountLayout;
    this.amountValue = amountValue;
    this.answerField = answerField;
    this.declineComponent = declineComponent;
    this.declineReasonLabel = declineReasonLabel;
    this.descriptionLabel = descriptionLabel;
    this.descriptionLayout = descriptionLayout;
    this.descriptionValue = descriptionValue;
    this.detailsLayout = detailsLayout;
    this.disclaimerBottomView = disclaimerBottomView;
    this.messageField = messageField;
    this.messageToSenderLabel = messageToSenderLabel;
    this.reasonField = reasonField;
    this.receiveDetailsLabel = receiveDetailsLabel;
    this.securityDetailsLabel = securityDetailsLabel;
    this.securityQuestionDetails = securityQuestionDetails;
    this.securityQuestionLabel = securityQuestionLabel;
    this.securityQuestionValue = securityQuestionValue;
    this.senderLabel = senderLabel;
    this.senderLayout = senderLayout;
    this.senderValue = senderValue;
    this.yourDetailsAndMessageLabel = yourDetailsAndMessageLabel;
  }

  /**
   * With attachToRoot true the inflated tree is added to root. Otherwise root only supplies layout
   * params.
   */
  @NonNull
  public static AcceptDeclineMoneyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcceptDeclineMoneyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal goes through DataBindingUtil, which looks up the concrete binding for this
    // layout id through the registered mappers.
    return ViewDataBinding.<AcceptDeclineMoneyFragmentBinding>inflateInternal(inflater, R.layout.accept_decline_money_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AcceptDeclineMoneyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no parent layout params until the caller
    // adds it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcceptDeclineMoneyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag mean the new tree stays detached.
    return ViewDataBinding.<AcceptDeclineMoneyFragmentBinding>inflateInternal(inflater, R.layout.accept_decline_money_fragment, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout. The view must still carry the tag that the
   * mapper checks.
   */
  public static AcceptDeclineMoneyFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcceptDeclineMoneyFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The shared bind returns a plain ViewDataBinding, so the result is cast to this layout's
    // type.
    return (AcceptDeclineMoneyFragmentBinding)bind(component, view, R.layout.accept_decline_money_fragment);
  }
}
