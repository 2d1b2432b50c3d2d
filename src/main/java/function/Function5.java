/*
 * Five-parameter function type over result R; declares no method itself.
 */
package function;

import base.Function;

public interface Function5<P1, P2, P3, P4, P5, R> extends Function<R> {
}
