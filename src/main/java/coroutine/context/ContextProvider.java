package coroutine.context;

/**
 * Supplies the coroutine context associated with the implementing object.
 */
public interface ContextProvider<T> {
    CoroutineContext getContext();
}
