/*
 * Common contract for values that expose state attribute ids. It is Serializable, so
 * implementations can be passed around as serialized data.
 */
package app.ui.helpers;

import java.io.Serializable;

public interface StateAttributeSource extends Serializable {
    int[] getStateAttributes();
}
