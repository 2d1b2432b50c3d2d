/*
 * Single no-argument callback; the implementer handles openFilter with no data given.
 */
package com.obledor.android.ebankitdemo.interfaces;

public interface ToolbarFilterInterface {
    void openFilter();
}
