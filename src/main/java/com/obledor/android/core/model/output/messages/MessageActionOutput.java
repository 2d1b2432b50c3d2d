/*
 * Holds whether a message action succeeded as a nullable Boolean. It is set only through the
 * one-argument constructor, which runs BaseOutput's no-argument constructor, so no base error,
 * status or headers are set here.
 */
package com.obledor.android.core.model.output.messages;

import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class MessageActionOutput extends BaseOutput implements Serializable {

    private Boolean succeded;

    public MessageActionOutput() {
    }

    public MessageActionOutput(Boolean succeded) {
        this.succeded = succeded;
    }

    /**
     * Returns null after the no-argument constructor, so callers unboxing it must check first.
     */
    public Boolean getSucceded() {
        return succeded;
    }

    @Override
    public String toString() {
        return "MessageActionOutput{" +
                "succeded=" + succeded +
                '}';
    }

}
