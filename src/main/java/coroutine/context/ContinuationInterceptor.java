package coroutine.context;

/**
 * The element that intercepts continuations; a context holds at most one.
 */
public interface ContinuationInterceptor extends CoroutineContext.Element {
    int CLASS_INIT = 0;

    final class Key implements CoroutineContext.Key<ContinuationInterceptor> {
        public static final Key instance = new Key();

        private Key() {
        }
    }
}
