package com.obledor.android.core.model.input.transactions.schedule;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class ScheduleInput extends BaseInput implements Serializable {

    public ScheduleInput() {
    }

}
