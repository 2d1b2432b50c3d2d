package app.ui.helpers;

public enum ButtonStyle implements StateAttributeSource {
    /**
     * Each Disabled variant prepends the same first value to its enabled variant's attribute.
     * Default resolves to the same attributes as Primary.
     */
    PrimaryDisabled(new int[]{2130969844, 2130969851}),
    Primary(new int[]{2130969851}),
    SecondaryDisabled(new int[]{2130969844, 2130969852}),
    Secondary(new int[]{2130969852}),
    GhostDisabled(new int[]{2130969844, 2130969847}),
    Ghost(new int[]{2130969847}),
    Default(new int[]{2130969851});

    public final int[] stateAttributes;

    ButtonStyle(int[] stateAttributes) {
        this.stateAttributes = stateAttributes;
    }
    @Override
    public int[] getStateAttributes() {
        return stateAttributes;
    }
}
