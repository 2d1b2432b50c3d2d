/*
 * Base for data binders; it fixes HashingCardHelper's variant at 0.
 */
package databinding;

public abstract class GenericDataBinder extends HashingCardHelper {
    protected GenericDataBinder() {
        super(0);
    }
}
