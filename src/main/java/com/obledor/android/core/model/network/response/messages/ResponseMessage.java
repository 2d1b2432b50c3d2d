/*
 * Gson reads one message from the "Result" object into ResponseMessageResult: subject, creation
 * date, body, numeric type id and message id. The outer class adds only that result to
 * ResponseObject. toString nests the result's toString, which prints every field, the full message
 * text included.
 */
package com.obledor.android.core.model.network.response.messages;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;

public class ResponseMessage extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseMessageResult result;

    public ResponseMessage() {
    }

    public ResponseMessageResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseMessage{" +
                "result=" + result +
                '}';
    }

    /**
     * One message of the customer's mailbox.
     */
    public static class ResponseMessageResult extends ResponseResultObject implements Serializable {

        @SerializedName("Subject")
        private String subject;

        /**
         * Kept as the raw string sent by the server. Nothing here parses it, so any date handling
         * is up to the caller.
         */
        @SerializedName("CreationDate")
        private String creationDate;

        @SerializedName("Message")
        private String message;

        /**
         * A boxed Integer, so it is null when the key is missing and callers must check before
         * unboxing.
         */
        @SerializedName("MessageTypeID")
        private Integer messageTypeID;

        /**
         * A String, although the type id is numeric. Gson's String reading also accepts a JSON
         * number as its text, so 42 arrives as "42".
         */
        @SerializedName("MessageID")
        private String messageID;

        public ResponseMessageResult() {
        }

        public String getSubject() {
            return subject;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public String getMessage() {
            return message;
        }

        public Integer getMessageTypeID() {
            return messageTypeID;
        }

        public String getMessageID() {
            return messageID;
        }

        @Override
        public String toString() {
            return "ResponseMessageResult{" +
                    "subject=" + subject +
                    ", creationDate=" + creationDate +
                    ", message=" + message +
                    ", messageTypeID=" + messageTypeID +
                    ", messageID=" + messageID +
                    '}';
        }
    }
}
