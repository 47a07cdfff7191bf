package coroutine.context;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ContextFolderTest {
    static final CoroutineContext.Key<Named> NAME = new CoroutineContext.Key<Named>() { };
    static final CoroutineContext.Key<Named> JOB = new CoroutineContext.Key<Named>() { };

    static final class Named implements CoroutineContext.Element {
        final CoroutineContext.Key<Named> key;

        Named(CoroutineContext.Key<Named> key) {
            this.key = key;
        }

        @Override
        public CoroutineContext.Key<?> getKey() {
            return key;
        }
    }

    static final class Interceptor implements ContinuationInterceptor {
        @Override
        public CoroutineContext.Key<?> getKey() {
            return ContinuationInterceptor.Key.instance;
        }
    }

    static CoroutineContext plus(CoroutineContext acc, CoroutineContext.Element element) {
        return (CoroutineContext) ContextFolder.instance.combine(acc, element);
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
        assertSame(job, plus(both, second).minusKey(NAME));

        // interceptor alone besides the element: the interceptor is outermost
        CoroutineContext withInterceptor = plus(interceptor, first);
        assertSame(interceptor, withInterceptor.get(ContinuationInterceptor.Key.instance));
        assertSame(first, withInterceptor.minusKey(ContinuationInterceptor.Key.instance));

        // interceptor and others: the interceptor stays outermost, the key is replaced
        CoroutineContext all = plus(plus(withInterceptor, job), second);
        assertSame(second, all.get(NAME));
        assertSame(job, all.get(JOB));
        CoroutineContext inner = all.minusKey(ContinuationInterceptor.Key.instance);
        assertNull(inner.get(ContinuationInterceptor.Key.instance));
        assertSame(job, inner.minusKey(NAME));
    }

    @Test(expected = NullPointerException.class)
    public void combineRefusesANullElement() {
        ContextFolder.instance.combine(EmptyCoroutineContext.instance, null);
    }
}
