/*
 * Gives access to a CoroutineContext held or built by the implementer.
 */
package coroutine.context;

import kotlin.coroutines.CoroutineContext;

public interface ContextProvider<T> {
    CoroutineContext getContext();
}
