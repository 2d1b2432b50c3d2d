/*
 * Three-parameter function type over result R; declares no method itself.
 */
package function;

import base.Function;

public interface Function3<P1, P2, P3, R> extends Function<R> {
}
