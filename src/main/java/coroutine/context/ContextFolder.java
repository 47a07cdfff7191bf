/*
 * Adds one context element to an accumulated CoroutineContext, as a two-argument function suited
 * to a fold over elements. Any element with the same key is removed first, so the new element
 * replaces it. If a ContinuationInterceptor remains, it is taken out and put last in the
 * CombinedContext chain.
 */
package coroutine.context;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContextFolder extends Lambda<CoroutineContext>
        implements Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {
    /**
     * The function holds no state, so one shared instance serves every call.
     */
    public static final ContextFolder instance = new ContextFolder();

    public ContextFolder() {
        // 2 is the function's arity.
        super(2);
    }

    @Override
    public final CoroutineContext invoke(CoroutineContext acc, CoroutineContext.Element element) {
        CoroutineContext result;
        Intrinsics.checkNotNullParameter(acc, "acc");
        Intrinsics.checkNotNullParameter(element, "element");
        CoroutineContext minusKey = acc.minusKey(element.getKey());
        // If removing the key left nothing, the element alone is the result.
        if (minusKey == EmptyCoroutineContext.INSTANCE) {
            result = element;
        } else {
            ContinuationInterceptor continuationInterceptor = minusKey.get(ContinuationInterceptor.Key);
            if (continuationInterceptor == null) {
                result = new CombinedContext(minusKey, element);
            } else {
                CoroutineContext minusKey2 = minusKey.minusKey(ContinuationInterceptor.Key);
                if (minusKey2 == EmptyCoroutineContext.INSTANCE) {
                    result = new CombinedContext(element, continuationInterceptor);
                } else {
                    result = new CombinedContext(new CombinedContext(minusKey2, element), continuationInterceptor);
                }
            }
        }
        return result;
    }
}
