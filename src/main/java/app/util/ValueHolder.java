/*
 * Boxes one mutable int so several places can share and change it.
 */
package app.util;

public class ValueHolder <T> {
    public int value;

    public ValueHolder(int value) {
        this.value = value;
    }
}
