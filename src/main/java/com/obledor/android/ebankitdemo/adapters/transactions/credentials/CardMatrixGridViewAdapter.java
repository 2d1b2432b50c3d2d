/*
 * Draws a 9 by 9 card matrix grid: row 0 holds column numbers 1 to 8, column 0 holds row letters A
 * to H, and the other cells are blank unless they are listed in matrixPositions. A listed cell
 * shows three dash slots, with a question mark at each slot asked for through the parallel
 * specificPositions list. It gets a highlighted border once its position is in the list given to
 * setFilledPositions. Cell positions convert to and from labels such as "B3" through
 * getPositionForString and getStringForPosition.
 */
package com.obledor.android.ebankitdemo.adapters.transactions.credentials;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obledor.android.ebankitdemo.R;

import java.util.List;

public class CardMatrixGridViewAdapter extends BaseAdapter {

    private Context context;
    private int layout;
    private static final int COLUMNS = 9;
    private List<Integer> filledPositions;
    private List<Integer> matrixPositions;
    private List<String> specificPositions;

    public CardMatrixGridViewAdapter(Context context, final int layout,
                                     List<Integer> matrixPositions,
                                     List<String> specificPositions) {
        this.context = context;
        this.layout = layout;
        this.matrixPositions = matrixPositions;
        this.specificPositions = specificPositions;
    }

    /**
     * Reads only the first two characters, a capital letter for the row and a digit for the
     * column: "B3" gives (66 - 64) * 9 + 3 = 21. A null or one-character string gives -1.
     */
    public static int getPositionForString(String position) {
        if (position == null || position.length() < 2) {
            return -1;
        } else {
            char[] chars = position.toCharArray();
            return (chars[0] - 64) * COLUMNS + Character.getNumericValue(chars[1]);
        }
    }

    @Override
    public int getCount() {
        return COLUMNS * COLUMNS;
    }

    @Override
    public Object getItem(int position) {
        return "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getStringForPosition(int position) {
        int specificPosition = position % COLUMNS;
        int line = position / COLUMNS;

        char c = (char) (line + 64);
        return String.valueOf(c) + String.valueOf(specificPosition);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A new row is inflated on every call, and convertView is not reused.
        return getCustomView(position, viewGroup);
    }

    private View getCustomView(int position, ViewGroup viewGroup) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(layout, viewGroup, false);
        TextView tv = row.findViewById(R.id.customGridViewTv);

        int line = position / COLUMNS;
        if (line == 0) {
            // Cell 0 is the blank corner, and cells 1 to 8 show their own index as the column
            // number.
            if (position > 0) {
                tv.setText(String.valueOf(position));
            }
            row.setBackground(context.getResources().getDrawable(R.drawable.background_with_bottom_border_accent_thick));
            return row;
        }
        // Rows 2, 4, 6 and 8 get the even-line background, which the label column below replaces
        // with its own border.
        if (line%2 == 0) {
            row.setBackground(context.getResources().getDrawable(R.drawable.grid_view_even_line_background));
        }
        if (position%COLUMNS == 0) {
            char c = (char) (line + 64);
            tv.setText(String.valueOf(c));
            row.setBackground(context.getResources().getDrawable(R.drawable.background_with_right_border_accent_thick));
            return row;
        }

        if (matrixPositions.contains(position)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("- - -");
            // Each matching entry marks one slot, so a cell listed twice with "1" and "3" reads "?
            // - ?". Any value other than "1" or "2" marks the last slot.
            for (int i = 0; i < matrixPositions.size(); i++) {
                if (matrixPositions.get(i) == position) {
                    switch (specificPositions.get(i)) {
                        case "1":
                            stringBuilder.setCharAt(0, '?');
                            break;
                        case "2":
                            stringBuilder.setCharAt(2, '?');
                            break;
                        default:
                            stringBuilder.setCharAt(4, '?');
                            break;
                    }
                }
            }
            tv.setText(stringBuilder.toString());
            tv.setTextColor(context.getResources().getColor(R.color.secondary));
            row.setBackgroundResource(R.drawable.grid_interactive_item_background);

            // filledPositions is read when the view is built, so a list set later shows only once
            // the grid rebuilds its cells.
            if (filledPositions != null && !filledPositions.isEmpty()) {
                for (int i = 0; i < filledPositions.size(); i++) {
                    if (filledPositions.get(i).equals(position)) {
                        row.setBackgroundResource(R.drawable.background_with_all_border_accent);
                    }
                }
            }

        }
        return row;
    }

    public void setFilledPositions(List<Integer> filledPositions) {
        this.filledPositions = filledPositions;
    }
}
