package app.ui.helpers;

public enum ValidationState implements StateAttributeSource {
    /**
     * Default below adds no state attribute, so it leaves the drawable state unchanged.
     */
    Disabled(new int[]{2130969844}),
    Error(new int[]{2130969846}),
    Success(new int[]{2130969853}),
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
