/*
 * Carries the three values that identify a requested survey: a BasedOnEnum value, a transaction id
 * and a result type. It moves them between components either by Java serialization or as an
 * Android Parcel. The Parcel constructor, reached through CREATOR, must read fields in exactly the
 * order writeToParcel writes them. That order is the enum ordinal as an int, then for each Integer
 * a presence byte followed by the int only when a value is present. equals and hashCode compare
 * all three fields, so instances with equal values behave the same as map keys.
 */
package com.obledor.android.core.model.database.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.obledor.android.core.model.network.objects.userEngagementHub.BasedOnEnum;

import java.io.Serializable;
import java.util.Objects;

public class SurveyRequestedInfo implements Serializable, Parcelable {
    private BasedOnEnum basedOnEnum;
    private Integer transactionId;
    private Integer resultType;

    public SurveyRequestedInfo(BasedOnEnum basedOnEnum, Integer transactionId, Integer resultType) {
        this.basedOnEnum = basedOnEnum;
        this.transactionId = transactionId;
        this.resultType = resultType;
    }

    public SurveyRequestedInfo(Parcel in) {
        // The enum is restored from its ordinal, so reordering or inserting BasedOnEnum constants
        // changes what already-written parcels decode to, and an ordinal outside values() throws
        // ArrayIndexOutOfBoundsException.
        basedOnEnum = BasedOnEnum.values()[in.readInt()];

        // A non-zero byte means writeToParcel found a value; e.g. transactionId 42 is read back as
        // byte 1 then int 42, while null leaves only byte 0 and no int to read.
        if (in.readByte() != 0) {
            transactionId = in.readInt();
        }else {
            transactionId = null;
        }

        if (in.readByte() != 0) {
            resultType = in.readInt();
        }else {
            resultType = null;
        }
    }

    /**
     * Android uses this creator to rebuild single instances and arrays from a Parcel; it delegates
     * to the Parcel constructor above.
     */
    public static final Creator<SurveyRequestedInfo> CREATOR = new Creator<SurveyRequestedInfo>() {
        @Override
        public SurveyRequestedInfo createFromParcel(Parcel in) {
            return new SurveyRequestedInfo(in);
        }

        @Override
        public SurveyRequestedInfo[] newArray(int size) {
            return new SurveyRequestedInfo[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SurveyRequestedInfo that = (SurveyRequestedInfo) o;
        return  basedOnEnum == that.basedOnEnum &&
                Objects.equals(transactionId, that.transactionId) &&
                Objects.equals(resultType, that.resultType);
    }

    public BasedOnEnum getBasedOnEnum() {
        return basedOnEnum;
    }

    public Integer getResultType() {
        return resultType;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, keeping the two consistent; calling a
        // setter while an instance is a HashSet element or HashMap key leaves it in the wrong
        // bucket.
        return Objects.hash(basedOnEnum,transactionId, resultType);
    }

    public void setBasedOnEnum(BasedOnEnum basedOnEnum) {
        this.basedOnEnum = basedOnEnum;
    }

    public void setResultType(Integer resultType) {
        this.resultType = resultType;
    }

    public void setTransactionId(Integer transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public String toString() {
        return "SurveyRequestedInfo{" +
                "basedOnEnum=" + basedOnEnum +
                ", transactionId=" + transactionId +
                ", resultType=" + resultType +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the Parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // basedOnEnum must be non-null here, since ordinal() is called on it directly.
        dest.writeInt(basedOnEnum.ordinal());
        // Each nullable value is preceded by a presence flag, as read by the Parcel constructor
        if (transactionId!= null) {
            dest.writeByte((byte) 1);
            dest.writeInt(transactionId);
        } else {
            dest.writeByte((byte) 0);
        }

        if (resultType!= null) {
            dest.writeByte((byte) 1);
            dest.writeInt(resultType);
        } else {
            dest.writeByte((byte) 0);
        }
    }
}
