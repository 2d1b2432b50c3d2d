package com.obledor.android.core.model.network.objects.payments;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Entity implements Serializable {

    @SerializedName("Code")
    private Integer code;

    @SerializedName("Abbreviation")
    private String abbreviation;

    @SerializedName("Name")
    private String name;

    @SerializedName("ImageUrl")
    private String imageUrl;

    public Entity() {
    }

    public Integer getCode() {
        return code;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "Entity{" +
                "code=" + code +
                ", abbreviation=" + abbreviation +
                ", name=" + name +
                ", imageUrl=" + imageUrl +
                '}';
    }

}
