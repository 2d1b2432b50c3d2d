package function;

import base.Function;

/**
 * Function taking a single argument of type P1 and returning R.
 */
public interface Function1<P1, R> extends Function<R> {

    /**
     * Performs the computation and returns the result
     *
     * @param p1 first parameter
     * @return the result of the computation
     */
    R apply(P1 p1);
}
