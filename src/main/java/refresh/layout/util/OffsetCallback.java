/*
 * A marker interface with no methods. AppBarOffsetListener holds a value of this type.
 */
package refresh.layout.util;

public interface OffsetCallback {
}
