/*
 * Adds only a fixed serialVersionUID to the partial base.
 */
package datetime;

public abstract class SerializablePartial extends AbstractPartial {

    /** Current Serialize version. */
    private static final long serialVersionUID = 276453175381783L;
}
