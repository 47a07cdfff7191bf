package coroutine.context;

/**
 * A set of elements, each held under its own key.
 */
public interface CoroutineContext {
    <E extends Element> E get(Key<E> key);

    CoroutineContext minusKey(Key<?> key);

    interface Key<E extends Element> {
    }

    /**
     * An element is a context that holds only itself.
     */
    interface Element extends CoroutineContext {
        Key<?> getKey();

        @Override
        @SuppressWarnings("unchecked")
        default <E extends Element> E get(Key<E> key) {
            return getKey() == key ? (E) this : null;
        }

        @Override
        default CoroutineContext minusKey(Key<?> key) {
            return getKey() == key ? EmptyCoroutineContext.instance : this;
        }
    }
}
