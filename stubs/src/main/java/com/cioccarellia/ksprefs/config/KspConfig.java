/*
 * Stand-in for ksprefs' configuration (com.cioccarellia.ksprefs.config.KspConfig): only the file mode the
 * digital app sets.
 */
package com.cioccarellia.ksprefs.config;

import android.content.Context;

public class KspConfig {
    private int mode = Context.MODE_PRIVATE;

    public int getMode() { return mode; }

    public void setMode(int mode) { this.mode = mode; }
}
