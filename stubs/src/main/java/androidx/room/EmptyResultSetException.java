// Stand-in for Room's androidx.room.EmptyResultSetException from room-rxjava2 2.3.0 (not served in a
// usable version; see RxRoom): the error a generated Single query gives when no row matches.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
