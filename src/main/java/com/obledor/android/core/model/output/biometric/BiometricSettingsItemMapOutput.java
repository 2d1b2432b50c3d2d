/*
 * Holds one BiometricSettingsItem per CredentialType in a HashMap, as a BaseOutput built either
 * from the map alone or from the map together with error, status, extended properties and headers.
 * Because keys are CredentialType values, each type maps to at most one item, and putting a second
 * item for the same type replaces the first.
 */
package com.obledor.android.core.model.output.biometric;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.presenters.biometric.objects.BiometricSettingsItem;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;

public class BiometricSettingsItemMapOutput extends BaseOutput {

  private HashMap<CredentialType, BiometricSettingsItem> biometricSettingsItemMap;

  /**
   * Only the map is set here; the inherited envelope fields stay as BaseOutput's no-argument
   * constructor leaves them.
   */
  public BiometricSettingsItemMapOutput(HashMap<CredentialType, BiometricSettingsItem> biometricSettingsItemMap) {
    this.biometricSettingsItemMap = biometricSettingsItemMap;
  }

  /**
   * Used when the envelope is known as well; the map is stored unchanged, with no copy and no null
   * check.
   */
  public BiometricSettingsItemMapOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, HashMap<CredentialType, BiometricSettingsItem> biometricSettingsItemMap) {
    super(error, status, extendedProperties, headers);
    this.biometricSettingsItemMap = biometricSettingsItemMap;
  }

  /**
   * Returns the stored map itself, so callers that put or remove entries change this output.
   */
  public HashMap<CredentialType, BiometricSettingsItem> getBiometricSettingsItemMap() {
    return biometricSettingsItemMap;
  }

  public void setBiometricSettingsItemMap(HashMap<CredentialType, BiometricSettingsItem> biometricSettingsItemMap) {
    this.biometricSettingsItemMap = biometricSettingsItemMap;
  }

  @Override
  public String toString() {
    return "BiometricSettingsItemMapOutput{" +
        "biometricSettingsItemMap=" + biometricSettingsItemMap +
        '}';
  }
}
