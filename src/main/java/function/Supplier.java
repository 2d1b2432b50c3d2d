package function;

import base.Function;

/**
 * Function taking no arguments and returning a value of type R.
 */
public interface Supplier<R> extends Function<R> {

    /**
     * Gets whatever is supplied by this function
     *
     * @return the return value of the function
     */
    R get();
}
