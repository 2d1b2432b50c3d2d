/*
 * Exposes twelve views of fragment_transfer_to_my_account_data_step as final fields. They cover
 * the source-accounts list, its dot indicator and its container, the group product image, name and
 * info container, a beneficiary picker, the amount, description and email text fields, a limits
 * container and a schedule selector. Static factories either inflate the layout or attach to an
 * existing instance of it. Overloads without a component fetch DataBindingUtil's default component
 * and forward to deprecated overloads, which pass the layout id to ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind. The subclass supplies every view through the protected constructor.
 */
package com.obledor.digital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.EbkSelectorView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;

public abstract class FragmentTransferToMyAccountDataStepBinding extends ViewDataBinding {
  @NonNull
  public final EbkTextField amountEbkTextField;

  @NonNull
  public final EbkPickerView beneficiaryAccountEbkPicker;

  @NonNull
  public final EbkTextField descriptionEbkTextField;

  @NonNull
  public final EbkTextField emailEbkTextField;

  @NonNull
  public final ImageView groupProductImage;

  @NonNull
  public final LinearLayoutCompat groupProductInfoLLC;

  @NonNull
  public final AppCompatTextView groupProductName;

  @NonNull
  public final FrameLayout limitsInfoArea;

  @NonNull
  public final EbkSelectorView scheduleSelector;

  /**
   * Root view of the layout; the subclass passes slot 0 of its binding array here.
   */
  @NonNull
  public final ConstraintLayout sourceAccountsCl;

  @NonNull
  public final EbkDotView sourceAccountsDotsView;

  @NonNull
  public final RecyclerView sourceAccountsRv;

  /**
   * Parameters follow field-name order, not layout order, so a subclass must pass each view in
   * exactly this position. Swapping two of the three text fields, which share one type, would
   * still compile but wire the wrong views.
   */
  protected FragmentTransferToMyAccountDataStepBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EbkTextField amountEbkTextField,
      EbkPickerView beneficiaryAccountEbkPicker, EbkTextField descriptionEbkTextField,
      EbkTextField emailEbkTextField, ImageView groupProductImage,
      LinearLayoutCompat groupProductInfoLLC, AppCompatTextView groupProductName,
      FrameLayout limitsInfoArea, EbkSelectorView scheduleSelector,
      ConstraintLayout sourceAccountsCl, EbkDotView sourceAccountsDotsView,
      RecyclerView sourceAccountsRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountEbkTextField = amountEbkTextField;
    this.beneficiaryAccountEbkPicker = beneficiaryAccountEbkPicker;
    this.descriptionEbkTextField = descriptionEbkTextField;
    this.emailEbkTextField = emailEbkTextField;
    this.groupProductImage = groupProductImage;
    this.groupProductInfoLLC = groupProductInfoLLC;
    this.groupProductName = groupProductName;
    this.limitsInfoArea = limitsInfoArea;
    this.scheduleSelector = scheduleSelector;
    this.sourceAccountsCl = sourceAccountsCl;
    this.sourceAccountsDotsView = sourceAccountsDotsView;
    this.sourceAccountsRv = sourceAccountsRv;
  }

  @NonNull
  public static FragmentTransferToMyAccountDataStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root. With false, root only lends layout
    // parameters and the caller attaches the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferToMyAccountDataStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides both which XML is inflated and which binding class the library creates
    // for it.
    return ViewDataBinding.<FragmentTransferToMyAccountDataStepBinding>inflateInternal(inflater, R.layout.fragment_transfer_to_my_account_data_step, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTransferToMyAccountDataStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferToMyAccountDataStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with no parent, so root layout parameters from the XML are not resolved
    // against a container.
    return ViewDataBinding.<FragmentTransferToMyAccountDataStepBinding>inflateInternal(inflater, R.layout.fragment_transfer_to_my_account_data_step, null, false, component);
  }

  public static FragmentTransferToMyAccountDataStepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransferToMyAccountDataStepBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout. The returned binding is cast to this abstract
    // type.
    return (FragmentTransferToMyAccountDataStepBinding)bind(component, view, R.layout.fragment_transfer_to_my_account_data_step);
  }
}
