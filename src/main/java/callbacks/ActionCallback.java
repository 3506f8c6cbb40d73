/*
 * An empty marker interface; it declares no methods for implementers.
 */
package callbacks;

public interface ActionCallback {
}
