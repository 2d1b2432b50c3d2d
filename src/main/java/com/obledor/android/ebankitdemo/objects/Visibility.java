/*
 * Holds a number string and a visibility flag, which Gson maps to the JSON keys Number and
 * IsVisible. Equality and hash code depend only on the number.
 */
package com.obledor.android.ebankitdemo.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Visibility implements Serializable {

    /**
     * A fixed id keeps serialized instances readable after compatible changes to the class.
     */
    private static final long serialVersionUID = -8356549601866778748L;

    @SerializedName("IsVisible")
    private boolean isVisible;

    @SerializedName("Number")
    private String number;

    /**
     * The no-arg constructor leaves isVisible false and number null until they are set.
     */
    public Visibility() {
    }

    public Visibility(boolean isVisible, String number) {
        this.isVisible = isVisible;
        this.number = number;
    }

    /**
     * isVisible is ignored, so ('1', true) equals ('1', false). The getClass check means a
     * subclass instance is never equal to a plain Visibility. Two null numbers count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        Visibility other = (Visibility) o;
        if (number == null) {
            if (other.number != null) {
                return false;
            }
        } else if (!number.equals(other.number)) {
            return false;
        }
        return true;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public int hashCode() {
        // Consistent with equals because it also uses only number; a null number gives 31 * 1 + 0
        // = 31.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((number == null) ? 0 : number.hashCode());
        return result;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    @Override
    public String toString() {
        return "Visibility{" +
                "isVisible=" + isVisible +
                ", number='" + number + '\'' +
                '}';
    }
}
