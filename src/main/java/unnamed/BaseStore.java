package unnamed;

/**
 * Base of DefaultStore; declares nothing.
 */
public class BaseStore {
}
