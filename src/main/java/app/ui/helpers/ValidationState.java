/*
 * Maps each validation state to the drawable state attributes it adds. Default has an empty array,
 * so it adds no extra state.
 */
package app.ui.helpers;

import com.obledor.android.ebankitdemo.R;

public enum ValidationState implements StateAttributeSource {
    Disabled(new int[]{R.attr.state_ebk_disabled}),
    Error(new int[]{R.attr.state_ebk_error}),
    Success(new int[]{R.attr.state_ebk_success}),
    Default(new int[]{});

    public final int[] stateAttributes;

    ValidationState(int[] stateAttributes) {
        this.stateAttributes = stateAttributes;
    }

    @Override
    public int[] getStateAttributes() {
        return stateAttributes;
    }
}
