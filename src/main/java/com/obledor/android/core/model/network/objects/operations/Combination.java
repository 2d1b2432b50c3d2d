/*
 * Gson model holding one untyped GradeSet value. As an Object it takes whatever JSON shape
 * arrives: a list becomes a List and an object becomes a Map.
 */
package com.obledor.android.core.model.network.objects.operations;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Combination implements Serializable {

    @SerializedName("GradeSet")
    private Object gradeSet;

    public Combination() {
    }

    public Object getGradeSet() {
        return gradeSet;
    }

    @Override
    public String toString() {
        return "Combination{" +
                "gradeSet=" + gradeSet +
                '}';
    }

}
