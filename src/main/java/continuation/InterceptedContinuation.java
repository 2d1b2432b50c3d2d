/*
 * Supplies a coroutine context and releases an intercepted continuation. The context is fixed at
 * construction, either passed in or copied from the completion. releaseIntercepted later uses that
 * context to find the interceptor that receives the intercepted continuation back.
 */
package continuation;

import coroutines.Continuation;
import coroutines.ContinuationInterceptor;
import coroutines.CoroutineContext;
import runtime.Intrinsics;

public abstract class InterceptedContinuation extends ContinuationBase {
    public final CoroutineContext context;
    /**
     * Transient, so Java serialization skips it; starts null, and releaseIntercepted sets it to
     * CompletedContinuation.INSTANCE.
     */
    public transient Continuation<Object> intercepted;

    public InterceptedContinuation(Continuation<Object> completion, CoroutineContext context) {
        super(completion);
        this.context = context;
    }

    public InterceptedContinuation(Continuation<Object> completion) {
        super(completion);
        // A null completion leaves the context null, which getContext passes to
        // Intrinsics.checkNotNull.
        this.context = completion != null ? completion.getContext() : null;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext currentContext = this.context;
        Intrinsics.checkNotNull(currentContext);
        return currentContext;
    }

    @Override
    public void releaseIntercepted() {
        Continuation<Object> interceptedContinuation = this.intercepted;
        // Nothing is handed back when no continuation was intercepted or when this continuation is
        // its own intercepted form.
        if(interceptedContinuation != null && interceptedContinuation != this) {
            CoroutineContext.Element element = getContext().get(ContinuationInterceptor.Key.INSTANCE);
            Intrinsics.checkNotNull(element);
            ((ContinuationInterceptor)element).releaseInterceptedContinuation(interceptedContinuation);
        }

        // marks the intercepted continuation as released
        this.intercepted = CompletedContinuation.INSTANCE;
    }
}
