/*
 * Carries the filter screen's starting state and callback in one serializable object: the
 * ScheduledOrderFilterDialogInterface to notify, the periodicity labels, and preselected positions
 * for the type, periodicity and state pickers. It also holds the start and end dates as display
 * strings. ScheduledOrdersFilterFragment reads every field through the getters in onCreate, so the
 * setters matter only before that fragment is created. The list and the callback are stored as the
 * references given, not copied.
 */
package com.obledor.android.ebankitdemo.Private.transfers.scheduledOrders;

import java.io.Serializable;
import java.util.ArrayList;

import strings.StringJoiner;

public class ScheduledOrdersFilterPageArgs implements Serializable {

    /**
     * Must be serializable for this object to serialize; its interface type extends Serializable
     * to allow that.
     */
    private ScheduledOrdersFilterFragment.ScheduledOrderFilterDialogInterface scheduledOrderFilterDialogInterface;
    private ArrayList<String> periodicityListNames;
    /**
     * Position in the fragment's three-entry type list: 0 single, 1 conditional, 2 range.
     */
    private int scheduleTypeIndex;
    /**
     * Position in periodicityListNames of the name to preselect.
     */
    private int periodicityIndex;
    /**
     * Position in the fragment's state list: 0 pending, 1 never executed, 2 ended.
     */
    private int stateIndex;
    /**
     * Display-format date string, or null for no date; the fragment treats a value converting to 0
     * milliseconds as no date.
     */
    private String startDate;
    private String endDate;

    public ScheduledOrdersFilterPageArgs(ScheduledOrdersFilterFragment.ScheduledOrderFilterDialogInterface scheduledOrderFilterDialogInterface, ArrayList<String> periodicityListNames, int scheduleTypeIndex, int periodicityIndex, int stateIndex, String startDate, String endDate) {
        this.scheduledOrderFilterDialogInterface = scheduledOrderFilterDialogInterface;
        this.periodicityListNames = periodicityListNames;
        this.scheduleTypeIndex = scheduleTypeIndex;
        this.periodicityIndex = periodicityIndex;
        this.stateIndex = stateIndex;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getPeriodicityIndex() {
        return periodicityIndex;
    }

    public ArrayList<String> getPeriodicityListNames() {
        return periodicityListNames;
    }

    public int getScheduleTypeIndex() {
        return scheduleTypeIndex;
    }

    public ScheduledOrdersFilterFragment.ScheduledOrderFilterDialogInterface getScheduledOrderFilterDialogInterface() {
        return scheduledOrderFilterDialogInterface;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStateIndex() {
        return stateIndex;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setPeriodicityIndex(int periodicityIndex) {
        this.periodicityIndex = periodicityIndex;
    }

    public void setPeriodicityListNames(ArrayList<String> periodicityListNames) {
        this.periodicityListNames = periodicityListNames;
    }

    public void setScheduleTypeIndex(int scheduleTypeIndex) {
        this.scheduleTypeIndex = scheduleTypeIndex;
    }

    public void setScheduledOrderFilterDialogInterface(ScheduledOrdersFilterFragment.ScheduledOrderFilterDialogInterface scheduledOrderFilterDialogInterface) {
        this.scheduledOrderFilterDialogInterface = scheduledOrderFilterDialogInterface;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStateIndex(int stateIndex) {
        this.stateIndex = stateIndex;
    }

    @Override
    public String toString() {
        // Produces text of the form
        // ScheduledOrdersFilterPageArgs{scheduledOrderFilterDialogInterface=..., ...,
        // startDate='...', endDate='...'}, with the builder, endDate and the closing quote and
        // brace handed to StringJoiner.join to finish it.
        return StringJoiner.join(new StringBuilder("ScheduledOrdersFilterPageArgs{")
                .append("scheduledOrderFilterDialogInterface=").append(scheduledOrderFilterDialogInterface)
                .append(", periodicityListNames=").append(periodicityListNames)
                .append(", scheduleTypeIndex=").append(scheduleTypeIndex)
                .append(", periodicityIndex=").append(periodicityIndex)
                .append(", stateIndex=").append(stateIndex)
                .append(", startDate='").append(startDate)
                .append("', endDate='"), endDate, "'}");
    }
}
