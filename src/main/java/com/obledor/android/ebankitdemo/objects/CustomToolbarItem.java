/*
 * Describes one toolbar menu entry: an id, title, content description, click listener, and an icon
 * given either as a Drawable or as a base64 image string, depending on which constructor is used.
 * The icon is resolved only when getIcon is called, so the caller supplies a Context at that
 * point.
 */
package com.obledor.android.ebankitdemo.objects;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import com.obledor.android.ebankitdemo.utils.UnitConverterClass;

public class CustomToolbarItem {
    int id;
    Drawable drawable;
    String title;
    String base64Img;
    String contentDescription;
    MenuItem.OnMenuItemClickListener callback;


    public CustomToolbarItem(int id, String base64Img, String title,String contentDescription,MenuItem.OnMenuItemClickListener callback) {
        this.id = id;
        this.base64Img = base64Img;
        this.title = title;
        this.contentDescription = contentDescription;
        this.callback = callback;
    }

    public CustomToolbarItem(int id, Drawable drawable, String title,String contentDescription, MenuItem.OnMenuItemClickListener callback) {
        this.id = id;
        this.drawable = drawable;
        this.title = title;
        this.contentDescription = contentDescription;
        this.callback = callback;
    }

    private String getBase64Img() {
        return base64Img;
    }

    private Drawable getDrawable() {
        return drawable;
    }

    public MenuItem.OnMenuItemClickListener getCallback() {
        return callback;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    /**
     * Prefers the Drawable; otherwise decodes the base64 string into a new BitmapDrawable built
     * with the context's resources, repeating the decode on every call; with neither set it
     * returns null, so callers must allow an item without an icon.
     */
    public Drawable getIcon(Context context) {
        if (getDrawable() != null) {
            return getDrawable();
        } else if (getBase64Img() != null) {
            return new BitmapDrawable(context.getResources(),UnitConverterClass.base64toBitmap(base64Img));
        } else {
            return null;
        }
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
