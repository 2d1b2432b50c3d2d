/*
 * Converts a response listing alert channels into a BaseOutput. Error, status and headers come
 * from the response itself, and the extended properties and channel list come from its result
 * object.
 */
package com.obledor.android.core.model.output.alerts;

import com.obledor.android.core.model.network.objects.alerts.AlertChannel;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertChannels;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.List;

public class AlertChannelsOutput extends BaseOutput {
  private List<AlertChannel> alertChannels;

  public AlertChannelsOutput(ResponseAlertChannels response) {
    super(response.getError(), response.getStatus(), response.getResult().getExtendedProperties(),
        response.getHeaders());

    // The result's getter is spelled getAlertChanel. Its list is assigned directly rather than
    // copied, so later changes to it show through getAlertChannels.
    this.alertChannels = response.getResult().getAlertChanel();
  }

  public List<AlertChannel> getAlertChannels() {
    return alertChannels;
  }

  public void setAlertChannels(List<AlertChannel> alertChannels) {
    this.alertChannels = alertChannels;
  }

  @Override
  public String toString() {
    return new StringBuilder("AlertChannelsOutput{alertChannels=").append(alertChannels).append('}').toString();
  }
}
