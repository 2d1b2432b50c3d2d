/*
 * Gives the cursor adapter an inflater and item and drop-down layout ids.
 */
package ui.suggestions;

import android.view.LayoutInflater;

public abstract class InflatingCursorAdapter extends BaseCursorAdapter {

    public int dropDownLayout;

    public LayoutInflater inflater;

    public int itemLayout;

}
