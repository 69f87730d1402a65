package androidx.room.rxjava3;

/**
 * Stand-in for Room's rxjava3 EmptyResultSetException (androidx.room:room-rxjava3 is not served):
 * the error a Single query gives when it found no row.
 */
public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
