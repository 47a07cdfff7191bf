/*
 * Checks ContextFolder.instance, a two-argument function that adds one element to an accumulated
 * coroutine context. The expected results follow Kotlin's context plus rules: an element replaces
 * any element of its key, and a continuation interceptor stays outermost. The test builds named
 * elements under two separate keys and a pass-through interceptor, and compares results by
 * identity. A null element must be refused with NullPointerException.
 */
package coroutine.context;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;

public class ContextFolderTest {
    /**
     * Each anonymous key is a distinct object, so NAME and JOB never match each other.
     */
    static final CoroutineContext.Key<Named> NAME = new CoroutineContext.Key<Named>() { };
    static final CoroutineContext.Key<Named> JOB = new CoroutineContext.Key<Named>() { };

    static final class Named extends AbstractCoroutineContextElement {
        Named(CoroutineContext.Key<Named> key) {
            super(key);
        }
    }

    /**
     * The interceptor hands back the continuation unchanged; only its key matters here.
     */
    static final class Interceptor extends AbstractCoroutineContextElement implements ContinuationInterceptor {
        Interceptor() {
            super(ContinuationInterceptor.Key);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation) {
            return (Continuation<T>) continuation;
        }

        @Override
        public void releaseInterceptedContinuation(Continuation<?> continuation) {
        }
    }

    static CoroutineContext plus(CoroutineContext acc, CoroutineContext.Element element) {
        return ContextFolder.instance.invoke(acc, element);
    }

    @Test
    public void combineReplacesTheKeyAndKeepsTheInterceptorOutermost() {
        Named first = new Named(NAME);
        Named second = new Named(NAME);
        Named job = new Named(JOB);
        Interceptor interceptor = new Interceptor();

        // empty rest: the element replaces the only one of its key
        assertSame(second, plus(first, second));

        // no interceptor: a combined context holding both
        CoroutineContext both = plus(first, job);
        assertSame(first, both.get(NAME));
        assertSame(job, both.get(JOB));
        // Removing NAME leaves job alone, which shows that second replaced first rather than being
        // added beside it.
        assertSame(job, plus(both, second).minusKey(NAME));

        // interceptor alone besides the element: the interceptor is outermost
        CoroutineContext withInterceptor = plus(interceptor, first);
        assertSame(interceptor, withInterceptor.get(ContinuationInterceptor.Key));
        // Without the interceptor only first remains, the element itself rather than a combined
        // context.
        assertSame(first, withInterceptor.minusKey(ContinuationInterceptor.Key));

        // interceptor and others: the interceptor stays outermost, the key is replaced
        CoroutineContext all = plus(plus(withInterceptor, job), second);
        assertSame(second, all.get(NAME));
        assertSame(job, all.get(JOB));
        CoroutineContext inner = all.minusKey(ContinuationInterceptor.Key);
        // Removing the interceptor key from the outside leaves no interceptor anywhere inside.
        assertNull(inner.get(ContinuationInterceptor.Key));
        // Dropping NAME from the inner part leaves only job, so second stands where first was.
        assertSame(job, inner.minusKey(NAME));
    }

    @Test(expected = NullPointerException.class)
    public void combineRefusesANullElement() {
        ContextFolder.instance.invoke(EmptyCoroutineContext.INSTANCE, null);
    }
}
