/*
 * Stand-in for the real backup server, which is not rebuilt: it publishes the in-memory stub
 * services with JAX-WS on 127.0.0.1, at the port of the setting smvi.port (system property or
 * first argument, default 8088).
 */
package com.soltevo.smvi.stub;

import java.util.ArrayList;
import java.util.List;

import javax.xml.ws.Endpoint;

public class StubServer {
    public static final int DEFAULT_PORT = 8088;
    /** Namespace of the published wsdl:service elements; each service is named as its interface. */
    public static final String NAMESPACE = "http://www.soltevo.com/smvi/1.0/Service";
    private final List<Endpoint> endpoints = new ArrayList<Endpoint>();
    private final String baseUrl;

    public StubServer(int port) throws Exception {
        StubState state = new StubState();
        baseUrl = "http://127.0.0.1:" + port + "/smvi/";
        publish("SnapManagerService", new SnapManagerStub(state));
        publish("AsupService", new AsupStub(state));
        publish("BackupListService", new BackupListStub(state));
        publish("DiskManagementService", new DiskManagementStub(state));
        publish("FileRestoreService", new FileRestoreStub(state));
    }

    private void publish(String name, Object service) {
        endpoints.add(Endpoint.publish(baseUrl + name, service));
    }

    /** @return the endpoint URL of the named service, e.g. SnapManagerService */
    public String url(String service) {
        return baseUrl + service;
    }

    public void stop() {
        for (Endpoint endpoint : endpoints) {
            endpoint.stop();
        }
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0]
                : System.getProperty("smvi.port", String.valueOf(DEFAULT_PORT)));
        StubServer server = new StubServer(port);
        System.out.println("Stub server endpoint: " + server.url("SnapManagerService"));
        System.out.println("WSDL: " + server.url("SnapManagerService") + "?wsdl");
        System.out.println("Also: AsupService, BackupListService, DiskManagementService, FileRestoreService under "
                + server.baseUrl);
        Thread.currentThread().join();
    }
}
