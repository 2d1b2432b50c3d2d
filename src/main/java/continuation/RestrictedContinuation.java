/*
 * Continuation tied to the empty coroutine context: construction rejects any other context, and
 * getContext always reports the empty one.
 */
package continuation;

import coroutines.Continuation;
import coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;

public abstract class RestrictedContinuation extends ContinuationBase {
    public RestrictedContinuation(Continuation<Object> completion) {
        super(completion);
        // The check is by identity with the EmptyCoroutineContext singleton; a null completion
        // passes.
        if(completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }
    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
