/*
 * Wraps a ScheduleInput under the JSON key ScheduleInput, so Gson writes it as a nested object.
 * There is no setter, so the one-argument constructor is the only way to set the field.
 */
package com.obledor.android.core.model.network.objects.scheduled;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.input.transactions.schedule.ScheduleInput;

import java.io.Serializable;

public class Schedule implements Serializable {

    @SerializedName("ScheduleInput")
    private ScheduleInput scheduleInput;

    public Schedule() {
    }

    public Schedule(ScheduleInput scheduleInput) {
        this.scheduleInput = scheduleInput;
    }

    @Override
    public String toString() {
        return "Schedule{" +
                "scheduleInput=" + scheduleInput +
                '}';
    }

}
