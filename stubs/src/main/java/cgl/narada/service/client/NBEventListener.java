// Stands in for cgl.narada.service.client.NBEventListener of the cgl.narada broker client API:
// receives the events of a subscription.
package cgl.narada.service.client;

import cgl.narada.event.NBEvent;

public interface NBEventListener {
    void onEvent(NBEvent nbEvent);
}
