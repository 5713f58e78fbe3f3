// Stands in for cgl.narada.service.client.SessionService of the cgl.narada broker client API: hands
// out a client service per entity; the broker behind it is ActiveMQ (see ClientService).
package cgl.narada.service.client;

import cgl.narada.service.ServiceException;

public class SessionService {
    private static String serviceConfigurationLocation;

    public static void setServiceConfigurationLocation(String location) {
        serviceConfigurationLocation = location;
    }

    public static ClientService getClientService(int entityId) throws ServiceException {
        return new ClientService(entityId);
    }
}
