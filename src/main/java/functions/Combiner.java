package functions;

/**
 * A function of two arguments that folds an element into an accumulator.
 */
public interface Combiner {
    Object combine(Object acc, Object element);
}
