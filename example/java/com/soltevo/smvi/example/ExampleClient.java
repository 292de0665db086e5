package com.soltevo.smvi.example;

import com.soltevo.smvi.api.SnapManagerService;
import com.soltevo.smvi.data.credential.UserCredential;
import com.soltevo.smvi.data.storage.StorageSystem;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;

/**
 * Example client of the SOAP contract: prints the server's version, adds a storage system and
 * lists the storage systems. Takes the endpoint URL, e.g.
 * http://127.0.0.1:8088/smvi/SnapManagerService, and optionally the storage system's host.
 */
public class ExampleClient {
    public static void main(String[] args) throws Exception {
        Service service = Service.create(new URL(args[0] + "?wsdl"),
                new QName("http://www.soltevo.com/smvi/1.0/Service", "SnapManagerService"));
        SnapManagerService smvi = service.getPort(SnapManagerService.class);

        System.out.println("Version: " + smvi.version());

        String host = args.length > 1 ? args[1] : "filer-" + System.currentTimeMillis();
        UserCredential admin = new UserCredential("admin", "secret");
        smvi.storageSystemAdd("example-1", host, admin, admin);
        System.out.println("Added storage system: " + host);

        String operationId = smvi.storageSystemList("example-2", admin).getOperationId();
        for (StorageSystem system : smvi.storageSystemListResult(operationId).getSystems()) {
            System.out.println("Storage system: " + system.getHost() + " (user " + system.getUserName() + ")");
        }
    }
}
