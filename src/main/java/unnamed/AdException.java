/*
 * A checked exception; the RequestInfo constructor, like the no-argument one, sets neither message
 * nor cause.
 */
package unnamed;

public class AdException extends Exception {
    public AdException(String errorMessage) {
        super(errorMessage);
    }

    public AdException(Throwable cause) {
        super(cause);
    }

    public AdException(RequestInfo requestInfo) {
    }

    public AdException() {
    }
}
