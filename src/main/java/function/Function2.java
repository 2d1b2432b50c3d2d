package function;

import base.Function;

/**
 * Function taking two arguments, P1 and P2, and returning R.
 */
public interface Function2<P1, P2, R> extends Function<R> {

    /**
     * Performs the computation and returns the result
     *
     * @param p1 first parameter
     * @param p2 second parameter
     * @return the result of the computation
     */
    R apply(P1 p1, P2 p2);
}
