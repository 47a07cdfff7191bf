package coroutine.context;

import functions.Combiner;

import runtime.FunctionBase;
import runtime.NullChecks;

public final class ContextFolder extends FunctionBase implements Combiner {
    public static final ContextFolder instance = new ContextFolder();

    @Override
    public final Object combine(Object o, Object o2) {
        CoroutineContext result;
        CoroutineContext acc = (CoroutineContext) o;
        CoroutineContext.Element element = (CoroutineContext.Element) o2;
        NullChecks.checkParameter(acc, "acc");
        NullChecks.checkParameter(element, "element");
        // Drops any existing element with this key so the new element replaces it instead of
        // duplicating it.
        CoroutineContext minusKey = acc.minusKey(element.getKey());
        EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.instance;
        if (minusKey == emptyCoroutineContext) {
            // The accumulator held only this key, so the element alone is the result.
            result = element;
        } else {
            int classInit = ContinuationInterceptor.CLASS_INIT;
            ContinuationInterceptor continuationInterceptor = minusKey.get(ContinuationInterceptor.Key.instance);
            if (continuationInterceptor == null) {
                result = new CombinedContext(element, minusKey);
            } else {
                // The interceptor is pulled out so it can be re-added as the outer element of the
                // result.
                CoroutineContext minusKey2 = minusKey.minusKey(ContinuationInterceptor.Key.instance);
                if (minusKey2 == emptyCoroutineContext) {
                    // Only the interceptor remained besides the new element, so no inner combined
                    // node is needed.
                    result = new CombinedContext(continuationInterceptor, element);
                } else {
                    result = new CombinedContext(continuationInterceptor, new CombinedContext(element, minusKey2));
                }
            }
        }
        return result;
    }
}
