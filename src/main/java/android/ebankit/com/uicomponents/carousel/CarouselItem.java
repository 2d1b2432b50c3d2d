package android.ebankit.com.uicomponents.carousel;

import android.graphics.Bitmap;

/**
 * One card of the carousel. type 0 shows the image, 1 the text (in color, when not 0), 2 both;
 * a missing image shows the placeholder.
 */
public class CarouselItem {

    public final int id;
    public final String text;
    public final int type;
    public final int color;
    public final Bitmap image;
    /** False for an item that is listed but cannot be picked (e.g. the profile already in use). */
    public boolean enabled = true;

    public CarouselItem(int id, String text, int type, int color, Bitmap image) {
        this.id = id;
        this.text = text;
        this.type = type;
        this.color = color;
        this.image = image;
    }
}
