// Stands in for cgl.narada.event.NBEventException of the cgl.narada broker client API: an event's
// properties could not be read.
package cgl.narada.event;

public class NBEventException extends Exception {
    public NBEventException(String message, Throwable cause) {
        super(message, cause);
    }
}
