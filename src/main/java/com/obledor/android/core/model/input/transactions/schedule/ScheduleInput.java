package com.obledor.android.core.model.input.transactions.schedule;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

/**
 * The schedule of a transaction (sent inside Schedule): the periodicity (its id and description),
 * how the schedule ends, whether it runs at the end of the month, the server dates of its first and
 * last run, and how many times it repeats.
 */
public class ScheduleInput extends BaseInput implements Serializable {

    /**
     * How a schedule ends; the screens give the id as the chosen repeat option + 1.
     */
    public enum ScheduleType {
        PERMANENT(1),
        UNTIL_DATE(2),
        NUMBER_OF_TIMES(3);

        private final int id;

        ScheduleType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        /** The type with this id, or null for an unknown id (no repeat option chosen). */
        public static ScheduleType fromId(int id) {
            for (ScheduleType type : values()) {
                if (type.id == id) {
                    return type;
                }
            }
            return null;
        }
    }

    @SerializedName("PeriodicityId")
    private String periodicityId;

    @SerializedName("PeriodicityDescription")
    private String periodicityDescription;

    @SerializedName("ScheduleType")
    private ScheduleType scheduleType;

    @SerializedName("EndOfMonth")
    private boolean endOfMonth;

    @SerializedName("StartDate")
    private String startDate;

    @SerializedName("EndDate")
    private String endDate;

    @SerializedName("RepeatCount")
    private int repeatCount;

    public ScheduleInput() {
    }

    public ScheduleInput(String periodicityId, String periodicityDescription, ScheduleType scheduleType, boolean endOfMonth, String startDate, String endDate, int repeatCount) {
        this.periodicityId = periodicityId;
        this.periodicityDescription = periodicityDescription;
        this.scheduleType = scheduleType;
        this.endOfMonth = endOfMonth;
        this.startDate = startDate;
        this.endDate = endDate;
        this.repeatCount = repeatCount;
    }

    @Override
    public String toString() {
        return "ScheduleInput{" +
                "periodicityId='" + periodicityId + '\'' +
                ", periodicityDescription='" + periodicityDescription + '\'' +
                ", scheduleType=" + scheduleType +
                ", endOfMonth=" + endOfMonth +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", repeatCount=" + repeatCount +
                '}';
    }
}
