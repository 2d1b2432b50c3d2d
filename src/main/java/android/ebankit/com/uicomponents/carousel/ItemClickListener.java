package android.ebankit.com.uicomponents.carousel;

/**
 * Told which carousel card was tapped.
 */
public interface ItemClickListener {

    void onItemClicked(int position);
}
