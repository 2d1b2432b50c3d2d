/*
 * Maps each button style to the drawable state attributes it adds. A disabled style carries the
 * disabled state as well as its base style's state, and Default uses the same single state as
 * Primary.
 */
package app.ui.helpers;

import com.obledor.android.ebankitdemo.R;

public enum ButtonStyle implements StateAttributeSource {
    PrimaryDisabled(new int[]{R.attr.state_ebk_disabled, R.attr.state_ebk_primary}),
    Primary(new int[]{R.attr.state_ebk_primary}),
    SecondaryDisabled(new int[]{R.attr.state_ebk_disabled, R.attr.state_ebk_secondary}),
    Secondary(new int[]{R.attr.state_ebk_secondary}),
    GhostDisabled(new int[]{R.attr.state_ebk_disabled, R.attr.state_ebk_ghost}),
    Ghost(new int[]{R.attr.state_ebk_ghost}),
    Default(new int[]{R.attr.state_ebk_primary});

    public final int[] stateAttributes;

    ButtonStyle(int[] stateAttributes) {
        this.stateAttributes = stateAttributes;
    }
    @Override
    public int[] getStateAttributes() {
        return stateAttributes;
    }
}
