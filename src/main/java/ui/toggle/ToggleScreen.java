package ui.toggle;

import field.FormField;

import fieldconfig.FieldBuilder;
import fieldconfig.FieldConfig;

import fieldview.FieldFragment;

public final class ToggleScreen implements FormField {

    public FieldConfig config;

    /**
     * Not serialized, so after deserialization getFragment builds a new ToggleFragment.
     */
    public transient ToggleFragment fragment;

    public static final class ConfigBuilder extends FieldBuilder {

        @Override
        public final FormField create() {
            String key = this.key;
            String label = this.label;
            boolean flag = this.flag;
            ToggleScreen screen = new ToggleScreen();
            screen.config = new FieldConfig(1, key, label, flag);
            return screen;
        }
    }

    @Override
    public final FieldFragment getFragment() {
        // Built on first call and then reused, so the toggle state kept in the fragment lasts as
        // long as this screen.
        if (fragment == null) {
            fragment = new ToggleFragment();
        }
        return fragment;
    }

    @Override
    public final FieldConfig getConfig() {
        return config;
    }

}
