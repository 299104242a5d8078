// Stand-in for the receipt-printer SDK's error (the SDK itself is not available).
package jpos;

/**
 * A printer call that failed or came out of order.
 */
public class JposException extends Exception {
    /**
     * This stub carries only a message, unlike the JavaPOS exception, which also carries an error
     * code.
     */
    public JposException(String message) {
        super(message);
    }
}
