package runtime;

/**
 * Base class of the function objects.
 */
public class FunctionBase {
}
