/*
 * Holds typed references to the views of the fragment_open_account_conclusion layout, plus one
 * data slot, mDetail, of type OpenAccountConclusionViewModel.OpenAccountConclusionUiData. The
 * views include a document row, account details, address and personal information rows, a done
 * button, header and info messages and a progress tracker, all fixed in the protected constructor.
 * Callers get an instance through the inflate or bind overloads. Those overloads resolve the
 * default component when none is given and end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. Data is handed to the binding through the abstract
 * setDetail and read back through getDetail.
 */
package com.obledor.digital.ebankitaccountopeningui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitaccountopeningui.R;
import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.conclusion.OpenAccountConclusionViewModel;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView;

public abstract class FragmentOpenAccountConclusionBinding extends ViewDataBinding {
  /**
   * Fields, like the constructor parameters, are sorted alphabetically by name, so a block's
   * Section and Title fields come after that block's rows.
   */
  @NonNull
  public final LinearLayout conclusionButtonDocument;

  @NonNull
  public final TextView conclusionButtonDocumentText;

  /**
   * The four address value views use the conclusionContentAccountAddress prefix, while the address
   * labels and row layouts use conclusionContentAddress; a change to one address row touches
   * fields under both prefixes.
   */
  @NonNull
  public final TextView conclusionContentAccountAddressCountryValue;

  @NonNull
  public final TextView conclusionContentAccountAddressPostalCodeValue;

  @NonNull
  public final TextView conclusionContentAccountAddressStreetAddressValue;

  @NonNull
  public final TextView conclusionContentAccountAddressTownValue;

  /**
   * Each account details row has three fields sharing one name stem: a Label TextView, a Section
   * LinearLayout and a Value TextView, here for account name and product name.
   */
  @NonNull
  public final TextView conclusionContentAccountDetailsAccountNameLabel;

  @NonNull
  public final LinearLayout conclusionContentAccountDetailsAccountNameSection;

  @NonNull
  public final TextView conclusionContentAccountDetailsAccountNameValue;

  @NonNull
  public final TextView conclusionContentAccountDetailsProductNameLabel;

  @NonNull
  public final LinearLayout conclusionContentAccountDetailsProductNameSection;

  @NonNull
  public final TextView conclusionContentAccountDetailsProductNameValue;

  /**
   * Block-level layout and title for the account details rows above.
   */
  @NonNull
  public final LinearLayout conclusionContentAccountDetailsSection;

  @NonNull
  public final TextView conclusionContentAccountDetailsTitle;

  /**
   * Address rows for country, postal code, street address and town each have a Label and a Section
   * field here; their Value fields are the AccountAddress ones above.
   */
  @NonNull
  public final TextView conclusionContentAddressCountryLabel;

  @NonNull
  public final LinearLayout conclusionContentAddressCountrySection;

  @NonNull
  public final TextView conclusionContentAddressPostalCodeLabel;

  @NonNull
  public final LinearLayout conclusionContentAddressPostalCodeSection;

  /**
   * Block-level layout for the address rows; its title follows the street address row because of
   * the name ordering.
   */
  @NonNull
  public final LinearLayout conclusionContentAddressSection;

  @NonNull
  public final TextView conclusionContentAddressStreetAddressLabel;

  @NonNull
  public final LinearLayout conclusionContentAddressStreetAddressSection;

  @NonNull
  public final TextView conclusionContentAddressTitle;

  @NonNull
  public final TextView conclusionContentAddressTownLabel;

  @NonNull
  public final LinearLayout conclusionContentAddressTownSection;

  /**
   * Personal information rows for birthday, first name, last name and nationality each follow the
   * Label, Section, Value pattern.
   */
  @NonNull
  public final TextView conclusionContentPersonalInformationBirthdayLabel;

  @NonNull
  public final LinearLayout conclusionContentPersonalInformationBirthdaySection;

  @NonNull
  public final TextView conclusionContentPersonalInformationBirthdayValue;

  @NonNull
  public final TextView conclusionContentPersonalInformationFirstNameLabel;

  @NonNull
  public final LinearLayout conclusionContentPersonalInformationFirstNameSection;

  @NonNull
  public final TextView conclusionContentPersonalInformationFirstNameValue;

  @NonNull
  public final TextView conclusionContentPersonalInformationLastNameLabel;

  @NonNull
  public final LinearLayout conclusionContentPersonalInformationLastNameSection;

  @NonNull
  public final TextView conclusionContentPersonalInformationLastNameValue;

  @NonNull
  public final TextView conclusionContentPersonalInformationNationalityLabel;

  @NonNull
  public final LinearLayout conclusionContentPersonalInformationNationalitySection;

  @NonNull
  public final TextView conclusionContentPersonalInformationNationalityValue;

  /**
   * Block-level layout and title for the personal information rows.
   */
  @NonNull
  public final LinearLayout conclusionContentPersonalInformationSection;

  @NonNull
  public final TextView conclusionContentPersonalInformationTitle;

  /**
   * Outermost content layout by name; the binding holds it as a plain field like the others.
   */
  @NonNull
  public final LinearLayout conclusionContentSection;

  /**
   * Typed as EbkButton from the components package, so code using this field works with that class
   * rather than a platform button type.
   */
  @NonNull
  public final EbkButton conclusionDoneButton;

  @NonNull
  public final TextView conclusionHeaderMessage;

  @NonNull
  public final TextView conclusionInfoMessage;

  @NonNull
  public final LinearLayout conclusionLayout;

  /**
   * Progress tracker view, held next to the LinearLayout conclusionTrackerLl.
   */
  @NonNull
  public final EbkProgressTrackerView conclusionProgressTracker;

  @NonNull
  public final LinearLayout conclusionTrackerLl;

  /**
   * Data object for the layout; protected so a subclass can assign it, and returned by getDetail.
   * It stays null until something assigns it.
   */
  @Bindable
  protected OpenAccountConclusionViewModel.OpenAccountConclusionUiData mDetail;

  /**
   * Takes 45 views in the same alphabetical order as the fields. Many neighbouring parameters
   * share the TextView or LinearLayout type, so swapping two of them at a call site still compiles
   * but stores the wrong views.
   */
  protected FragmentOpenAccountConclusionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout conclusionButtonDocument,
      TextView conclusionButtonDocumentText, TextView conclusionContentAccountAddressCountryValue,
      TextView conclusionContentAccountAddressPostalCodeValue,
      TextView conclusionContentAccountAddressStreetAddressValue,
      TextView conclusionContentAccountAddressTownValue,
      TextView conclusionContentAccountDetailsAccountNameLabel,
      LinearLayout conclusionContentAccountDetailsAccountNameSection,
      TextView conclusionContentAccountDetailsAccountNameValue,
      TextView conclusionContentAccountDetailsProductNameLabel,
      LinearLayout conclusionContentAccountDetailsProductNameSection,
      TextView conclusionContentAccountDetailsProductNameValue,
      LinearLayout conclusionContentAccountDetailsSection,
      TextView conclusionContentAccountDetailsTitle,
      TextView conclusionContentAddressCountryLabel,
      LinearLayout conclusionContentAddressCountrySection,
      TextView conclusionContentAddressPostalCodeLabel,
      LinearLayout conclusionContentAddressPostalCodeSection,
      LinearLayout conclusionContentAddressSection,
      TextView conclusionContentAddressStreetAddressLabel,
      LinearLayout conclusionContentAddressStreetAddressSection,
      TextView conclusionContentAddressTitle, TextView conclusionContentAddressTownLabel,
      LinearLayout conclusionContentAddressTownSection,
      TextView conclusionContentPersonalInformationBirthdayLabel,
      LinearLayout conclusionContentPersonalInformationBirthdaySection,
      TextView conclusionContentPersonalInformationBirthdayValue,
      TextView conclusionContentPersonalInformationFirstNameLabel,
      LinearLayout conclusionContentPersonalInformationFirstNameSection,
      TextView conclusionContentPersonalInformationFirstNameValue,
      TextView conclusionContentPersonalInformationLastNameLabel,
      LinearLayout conclusionContentPersonalInformationLastNameSection,
      TextView conclusionContentPersonalInformationLastNameValue,
      TextView conclusionContentPersonalInformationNationalityLabel,
      LinearLayout conclusionContentPersonalInformationNationalitySection,
      TextView conclusionContentPersonalInformationNationalityValue,
      LinearLayout conclusionContentPersonalInformationSection,
      TextView conclusionContentPersonalInformationTitle, LinearLayout conclusionContentSection,
      EbkButton conclusionDoneButton, TextView conclusionHeaderMessage,
      TextView conclusionInfoMessage, LinearLayout conclusionLayout,
      EbkProgressTrackerView conclusionProgressTracker, LinearLayout conclusionTrackerLl) {
    // The base class uses _localFieldCount to size the table of observed local fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.conclusionButtonDocument = conclusionButtonDocument;
    this.conclusionButtonDocumentText = conclusionButtonDocumentText;
    this.conclusionContentAccountAddressCountryValue = conclusionContentAccountAddressCountryValue;
    this.conclusionContentAccountAddressPostalCodeValue = conclusionContentAccountAddressPostalCodeValue;
    this.conclusionContentAccountAddressStreetAddressValue = conclusionContentAccountAddressStreetAddressValue;
    this.conclusionContentAccountAddressTownValue = conclusionContentAccountAddressTownValue;
    this.conclusionContentAccountDetailsAccountNameLabel = conclusionContentAccountDetailsAccountNameLabel;
    this.conclusionContentAccountDetailsAccountNameSection = conclusionContentAccountDetailsAccountNameSection;
    this.conclusionContentAccountDetailsAccountNameValue = conclusionContentAccountDetailsAccountNameValue;
    this.conclusionContentAccountDetailsProductNameLabel = conclusionContentAccountDetailsProductNameLabel;
    this.conclusionContentAccountDetailsProductNameSection = conclusionContentAccountDetailsProductNameSection;
    this.conclusionContentAccountDetailsProductNameValue = conclusionContentAccountDetailsProductNameValue;
    this.conclusionContentAccountDetailsSection = conclusionContentAccountDetailsSection;
    this.conclusionContentAccountDetailsTitle = conclusionContentAccountDetailsTitle;
    this.conclusionContentAddressCountryLabel = conclusionContentAddressCountryLabel;
    this.conclusionContentAddressCountrySection = conclusionContentAddressCountrySection;
    this.conclusionContentAddressPostalCodeLabel = conclusionContentAddressPostalCodeLabel;
    this.conclusionContentAddressPostalCodeSection = conclusionContentAddressPostalCodeSection;
    this.conclusionContentAddressSection = conclusionContentAddressSection;
    this.conclusionContentAddressStreetAddressLabel = conclusionContentAddressStreetAddressLabel;
    this.conclusionContentAddressStreetAddressSection = conclusionContentAddressStreetAddressSection;
    this.conclusionContentAddressTitle = conclusionContentAddressTitle;
    this.conclusionContentAddressTownLabel = conclusionContentAddressTownLabel;
    this.conclusionContentAddressTownSection = conclusionContentAddressTownSection;
    this.conclusionContentPersonalInformationBirthdayLabel = conclusionContentPersonalInformationBirthdayLabel;
    this.conclusionContentPersonalInformationBirthdaySection = conclusionContentPersonalInformationBirthdaySection;
    this.conclusionContentPersonalInformationBirthdayValue = conclusionContentPersonalInformationBirthdayValue;
    this.conclusionContentPersonalInformationFirstNameLabel = conclusionContentPersonalInformationFirstNameLabel;
    this.conclusionContentPersonalInformationFirstNameSection = conclusionContentPersonalInformationFirstNameSection;
    this.conclusionContentPersonalInformationFirstNameValue = conclusionContentPersonalInformationFirstNameValue;
    this.conclusionContentPersonalInformationLastNameLabel = conclusionContentPersonalInformationLastNameLabel;
    this.conclusionContentPersonalInformationLastNameSection = conclusionContentPersonalInformationLastNameSection;
    this.conclusionContentPersonalInformationLastNameValue = conclusionContentPersonalInformationLastNameValue;
    this.conclusionContentPersonalInformationNationalityLabel = conclusionContentPersonalInformationNationalityLabel;
    this.conclusionContentPersonalInformationNationalitySection = conclusionContentPersonalInformationNationalitySection;
    this.conclusionContentPersonalInformationNationalityValue = conclusionContentPersonalInformationNationalityValue;
    this.conclusionContentPersonalInformationSection = conclusionContentPersonalInformationSection;
    this.conclusionContentPersonalInformationTitle = conclusionContentPersonalInformationTitle;
    this.conclusionContentSection = conclusionContentSection;
    this.conclusionDoneButton = conclusionDoneButton;
    this.conclusionHeaderMessage = conclusionHeaderMessage;
    this.conclusionInfoMessage = conclusionInfoMessage;
    this.conclusionLayout = conclusionLayout;
    this.conclusionProgressTracker = conclusionProgressTracker;
    this.conclusionTrackerLl = conclusionTrackerLl;
  }

  /**
   * Abstract, so the work happens in the concrete binding that inflate or bind returns; getDetail
   * only reflects the value if that implementation stores it in mDetail.
   */
  public abstract void setDetail(@Nullable OpenAccountConclusionViewModel.OpenAccountConclusionUiData detail);

  @Nullable
  public OpenAccountConclusionViewModel.OpenAccountConclusionUiData getDetail() {
    return mDetail;
  }

  @NonNull
  public static FragmentOpenAccountConclusionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component and forwards to the four-argument overload, so both end in
    // inflateInternal with the conclusion layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenAccountConclusionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated hierarchy is added to root; when false, root only
    // supplies layout parameters and the caller adds the view later.
    return ViewDataBinding.<FragmentOpenAccountConclusionBinding>inflateInternal(inflater, R.layout.fragment_open_account_conclusion, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOpenAccountConclusionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form without a parent; it resolves the default component and uses the
    // two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenAccountConclusionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the root view is returned unattached and gets no
    // layout parameters from a parent.
    return ViewDataBinding.<FragmentOpenAccountConclusionBinding>inflateInternal(inflater, R.layout.fragment_open_account_conclusion, null, false, component);
  }

  public static FragmentOpenAccountConclusionBinding bind(@NonNull View view) {
    // Forwards with the default component to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOpenAccountConclusionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Asks the base class for the binding of view under this layout id and casts the returned
    // binding to this type.
    return (FragmentOpenAccountConclusionBinding)bind(component, view, R.layout.fragment_open_account_conclusion);
  }
}
