// Stands in for cgl.narada.service.ServiceException of the cgl.narada broker client API: a broker
// service call that failed.
package cgl.narada.service;

public class ServiceException extends Exception {
    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
