/*
 * Turns RecyclerView touches into item clicks by watching touch events as they pass the list and
 * reporting the child under a lifted finger to a callback, without taking the events for itself.
 */
package com.obledor.android.ebankitdemo.utils;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerUtils {

    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
        private OnItemClickListener mListener;

        public interface OnItemClickListener {
            void onItemClick(View view, int position);
        }

        public RecyclerItemClickListener(OnItemClickListener mListener) {
            this.mListener = mListener;
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
            // A tap ends with the finger lifted while the list is still; a drag's lift comes while it scrolls.
            if (e.getAction() == MotionEvent.ACTION_UP && view.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                // There may be no child under the lift point, for example when the tap lands in
                // empty space or padding, and then no click is reported.
                View columnView = view.findChildViewUnder(e.getX(), e.getY());
                if (columnView != null && mListener != null) {
                    RecyclerView.ViewHolder vh = view.getChildViewHolder(columnView);
                    // Position -1 is passed when no holder is found; the absolute adapter position
                    // can also be NO_POSITION while the adapter is updating, so callers should
                    // check it before indexing.
                    mListener.onItemClick(columnView, vh != null ? vh.getAbsoluteAdapterPosition() : -1);
                }
            }
            // Returning false never claims the gesture, so scrolling and the children's own click
            // handling go on as normal.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean b) {

        }
    }
}
