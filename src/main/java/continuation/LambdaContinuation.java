/*
 * Coroutine continuation that also acts as a function of a fixed arity, taking its context from
 * the completion it wraps.
 */
package continuation;

import coroutines.Continuation;
import runtime.FunctionBase;
import runtime.LambdaRenderer;

public abstract class LambdaContinuation extends InterceptedContinuation implements FunctionBase<Object> {
    /**
     * Number of parameters reported through getArity; stored as given, with no range check.
     */
    public final int arity;

    public LambdaContinuation(int arity, Continuation<Object> completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        // without a completion the lambda itself is rendered
        if(completion == null) {
            String h = LambdaRenderer.renderLambdaToString(this);
            return h;
        }
        return super.toString();
    }
}
