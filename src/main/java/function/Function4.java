/*
 * Four-parameter function type over result R; declares no method itself.
 */
package function;

import base.Function;

public interface Function4<P1, P2, P3, P4, R> extends Function<R> {
}
