/*
 * Holds app-wide constants and small enums that map between codes, labels and types. Each enum
 * lookup scans values() in declaration order and returns a fixed fallback instead of null when
 * nothing matches. The fallback is Unknown for pending operation types, ALL for status filters and
 * UNKNOWN for file types.
 */
package com.obledor.android.ebankitdemo.utils;

import android.content.Context;

import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.ebankitdemo.R;

public class ConstantsClass {

    public static final int OWNER_ID = 5;
    /**
     * Same value as AnimatorUtils.ANIMATION_DEFAULT_DURATION, but a separate constant, so changing
     * one leaves the other as it is.
     */
    public static final int ANIMATION_DEFAULT_DURATION = 1000;
    public static final String DATA_CACHE_LOYALTY_CARD = "loyaltyCard";
    public static final String DEFAULT_EMPTY_STRING = "-";
    public static final String EMAIL_REGEX = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}";
    public static final String UNKNOWN_STATUS = "-1";

    public enum FlavorsEnum {
        OBLEDOR("obledor", 0),
        NEBULA("nebula", 1);

        private String flavorName;
        private int flavorId;

        FlavorsEnum(String name, int id) {
            flavorName = name;
            flavorId = id;
        }

        public int getFlavorId() {
            return flavorId;
        }

        /**
         * Produces, for example, FlavorsEnum{flavorName='obledor', flavorId=0}.
         */
        @Override
        public String toString() {
            return "FlavorsEnum{" +
                    "flavorName='" + flavorName + '\'' +
                    ", flavorId=" + flavorId +
                    '}';
        }
    }

    public enum PendingOperationsType {
        OwnAuthorization(0),
        ThirdPartyAuthorization(1),
        NotExecuted(2),
        Unknown(-1);

        private int position;

        PendingOperationsType(int position) {
            this.position = position;
        }

        /**
         * Linear scan by stored position, so 0 gives OwnAuthorization and 7 falls back to Unknown;
         * -1 also yields Unknown, through its own entry.
         */
        public static PendingOperationsType getObjFromPosition(int position) {
            for (PendingOperationsType type : values()) {
                if (type.getPosition() == position) {
                    return type;
                }
            }
            return Unknown;
        }

        public int getPosition() {
            return position;
        }
    }

    public enum PendingOperationsStatusFilterOperators {
        /**
         * ALL carries -1 as its value id and is also what valueOfId returns for any id that
         * matches no entry.
         */
        ALL(R.string.tab_all, -1),
        PENDING(R.string.status_pending, Operation.OperationStatusType.PendingStatusType.id()),
        CANCELLED(R.string.status_cancelled, Operation.OperationStatusType.CancelledStatusType.id()),
        EXPIRED(R.string.status_expired, Operation.OperationStatusType.ExpiredStatusType.id()),
        NOT_EXECUTED(R.string.status_not_executed_null, Operation.OperationStatusType.PendingNotExecuted.id());

        private int stringId;
        private int valueId;

        PendingOperationsStatusFilterOperators(int resId, int operatorId) {
            stringId = resId;
            valueId = operatorId;
        }

        public int getValueId() {
            return valueId;
        }

        /**
         * Returns the first constant in declaration order whose value id equals id, so if two
         * status ids coincide the earlier constant wins.
         */
        public static PendingOperationsStatusFilterOperators valueOfId(int id) {
            for (PendingOperationsStatusFilterOperators filterOperators : values()) {
                if (filterOperators.getValueId() == id) {
                    return filterOperators;
                }
            }
            return ALL;
        }

        /**
         * Resolves the label through the given context's resources on each call, so it follows the
         * context's current configuration.
         */
        public String getDescription(Context context) {
            return context.getResources().getString(stringId);
        }
    }

    public enum FileType {
        PDF("PDF", "application/pdf"),
        /**
         * The wildcard MIME type accepts any content type for XML files.
         */
        XML("XML", "*/*"),
        UNKNOWN("Unknown", "");

        private String type;
        private String readerType;

        FileType(String type, String reader) {
            this.type = type;
            this.readerType = reader;
        }

        /**
         * Comparison is exact and case-sensitive, so "PDF" gives PDF but "pdf" or null gives
         * UNKNOWN.
         */
        public static FileType getValueByString(String type) {
            for (FileType fileType : values()) {
                if (fileType.getType().equals(type)) {
                    return fileType;
                }
            }
            return UNKNOWN;
        }

        public String getReaderType() {
            return readerType;
        }

        public String getType() {
            return type;
        }
    }
}
