/*
 * Holds the data one pre-login widget card shows: a label, an amount with its currency, a type
 * code, an account number, and two flags that decide how the card is drawn.
 * PreLoginWidgetsViewPagerAdapter reads these getters to choose a rendering. A removed widget
 * shows a warning instead of its value. A percentage widget shows balance divided by
 * valueForPercentage. Any other widget shows the balance formatted in its currency. A static map
 * of bitmaps keyed by image type is shared by all instances for the life of the process.
 */
package com.obledor.android.ebankitdemo.Public.preLogin.widgets;

import android.graphics.Bitmap;

import java.util.HashMap;

public class PreLoginWidget {

    private String name;
    /**
     * Used as the numerator when isPercentage is set; otherwise the adapter formats it as an
     * amount in currency.
     */
    private Double balance;
    private String currency;
    /**
     * The adapter uses this code to pick the icon and the removal text; code 2 selects its own
     * drawable and its own string.
     */
    private Integer type;
    private String accountNumber;
    private boolean isPercentage;
    /**
     * Denominator of the percentage: balance 250 with valueForPercentage 1000 gives 25.0 before
     * display formatting.
     */
    private Double valueForPercentage;
    /**
     * When true, the adapter ignores the percentage flag and the balance and shows the warning
     * icon and removal text instead.
     */
    private boolean isRemoved;

    /**
     * Static, so every instance and caller sees the same map; getWidgetImages hands out this live
     * map, so entries added through it are visible to getBitmapFromImage.
     */
    private static HashMap<String, Bitmap> widgetImages = new HashMap<>();

    public static Bitmap getBitmapFromImage(String widgetImageType) {
        // HashMap.get returns null when no bitmap was stored under that key.
        return widgetImages.get(widgetImageType);
    }

    public static HashMap<String, Bitmap> getWidgetImages() {
        return widgetImages;
    }

    public static void setBitmapFromImage(String widgetImageType, Bitmap bitmap) {
        widgetImages.put(widgetImageType, bitmap);
    }

    public static void setWidgetImages(HashMap<String, Bitmap> widgetImages) {
        // Replaces the map reference itself, so a map obtained earlier from getWidgetImages no
        // longer backs lookups.
        PreLoginWidget.widgetImages = widgetImages;
    }

    public PreLoginWidget(String name, Double balance, String currency, Integer type, String accountNumber, boolean isPercentage, Double valueForPercentage, boolean isRemoved) {
        this.name = name;
        this.balance = balance;
        this.currency = currency;
        this.type = type;
        this.accountNumber = accountNumber;
        this.isPercentage = isPercentage;
        this.valueForPercentage = valueForPercentage;
        this.isRemoved = isRemoved;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public Double getBalance() {
        return balance;
    }

    public String getCurrency() {
        return currency;
    }

    public String getName() {
        return name;
    }

    public Integer getType() {
        return type;
    }

    public Double getValueForPercentage() {
        return valueForPercentage;
    }

    public boolean isPercentage() {
        return isPercentage;
    }

    public boolean isRemoved() {
        return isRemoved;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPercentage(boolean percentage) {
        isPercentage = percentage;
    }

    public void setRemoved(boolean removed) {
        isRemoved = removed;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setValueForPercentage(Double valueForPercentage) {
        this.valueForPercentage = valueForPercentage;
    }

    @Override
    public String toString() {
        return "PreLoginWidget{" +
                "name='" + name + '\'' +
                ", balance=" + balance +
                ", currency='" + currency + '\'' +
                ", type=" + type +
                ", accountNumber='" + accountNumber + '\'' +
                ", isPercentage=" + isPercentage +
                ", valueForPercentage=" + valueForPercentage +
                ", isRemoved=" + isRemoved +
                '}';
    }
}
