/*
 * Wraps a response listing active alert notifications as a BaseOutput. Error, status and headers
 * come from the response envelope, while the extended properties and the notification list come
 * from its result object. The list is kept by reference, so the getter and setter hand out and
 * replace that same list.
 */
package com.obledor.android.core.model.output.alerts;

import com.obledor.android.core.model.network.objects.alerts.AlertNotification;
import com.obledor.android.core.model.network.response.alerts.ResponseActiveNotifications;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.List;

public class ActiveNotificationsOutput extends BaseOutput {
  private List<AlertNotification> alertNotifications;

  public ActiveNotificationsOutput(ResponseActiveNotifications response) {
    // The result is read here and again below, so a response whose result is null throws
    // NullPointerException in this super call.
    super(response.getError(), response.getStatus(), response.getResult().getExtendedProperties(), response.getHeaders());

    this.alertNotifications = response.getResult().getAlertNotifications();
  }

  public List<AlertNotification> getAlertNotifications() {
    return alertNotifications;
  }

  public void setAlertNotifications(List<AlertNotification> alertNotifications) {
    this.alertNotifications = alertNotifications;
  }

  @Override
  public String toString() {
    return new StringBuilder("ActiveNotificationsOutput{alertNotifications=").append(alertNotifications).append('}').toString();
  }
}
