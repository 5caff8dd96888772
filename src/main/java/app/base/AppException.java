/*
 * A checked exception that carries only a message string.
 */
package app.base;

public class AppException extends Exception {

    public AppException(String message) {
        super(message);
    }
}
