/*
 * Describes one payment entity: a numeric code, an abbreviation, a name and an image URL. It is
 * read from JSON through the SerializedName keys or built by the four-argument constructor, and
 * only the code can change afterwards, through setCode.
 */
package com.obledor.android.core.model.network.objects.payments;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Entity implements Serializable {

    /**
     * Boxed Integer, so it stays null when Code is missing from the JSON; unboxing it into an int
     * then throws NullPointerException.
     */
    @SerializedName("Code")
    private Integer code;

    @SerializedName("Abbreviation")
    private String abbreviation;

    @SerializedName("Name")
    private String name;

    /**
     * Kept as the string that was sent; nothing here checks that it is a well-formed URL.
     */
    @SerializedName("ImageUrl")
    private String imageUrl;

    public Entity() {
    }

    /**
     * An entity the screens add to the list themselves (the "others" entry of the utility
     * payments' entity selector).
     */
    public Entity(Integer code, String name, String abbreviation, String imageUrl) {
        // The arguments come in the order code, name, abbreviation, imageUrl, which differs from
        // the field order; name and abbreviation are both String, so swapping them still compiles.
        this.code = code;
        this.name = name;
        this.abbreviation = abbreviation;
        this.imageUrl = imageUrl;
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
