/*
 * Seven-parameter function type over result R; declares no method itself.
 */
package function;

import base.Function;

public interface Function7<P1, P2, P3, P4, P5, P6, P7, R> extends Function<R> {
}
