/*
 * A concrete BaseStore subclass that adds nothing and inherits all its behavior.
 */
package unnamed;

public class DefaultStore extends BaseStore {
}
