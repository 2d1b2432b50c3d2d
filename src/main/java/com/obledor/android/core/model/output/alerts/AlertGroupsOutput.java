/*
 * Converts an alert-groups response into a BaseOutput that carries the groups list from the
 * response's result, alongside error, status, headers and the result's extended properties.
 */
package com.obledor.android.core.model.output.alerts;

import com.obledor.android.core.model.network.objects.alerts.AlertNotificationGroup;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertGroups;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.List;

public class AlertGroupsOutput extends BaseOutput {
  private List<AlertNotificationGroup> alertGroups;

  public AlertGroupsOutput(ResponseAlertGroups response) {
    super(response.getError(), response.getStatus(), response.getResult().getExtendedProperties(),
        response.getHeaders());
    // The list is held by reference, so later changes to the response's list show through
    // getAlertGroups, and setAlertGroups replaces it outright.
    this.alertGroups = response.getResult().getAlertGroups();
  }

  public List<AlertNotificationGroup> getAlertGroups() {
    return alertGroups;
  }

  public void setAlertGroups(List<AlertNotificationGroup> alertGroups) {
    this.alertGroups = alertGroups;
  }

  @Override
  public String toString() {
    return new StringBuilder("AlertGroupsOutput{alertGroups=").append(alertGroups).append('}').toString();
  }
}
