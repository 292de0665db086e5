package com.soltevo.smvi.stub;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.soltevo.smvi.api.SnapManagerService;
import com.soltevo.smvi.data.credential.UserCredential;
import com.soltevo.smvi.data.metadata.Backup;
import com.soltevo.smvi.data.search.BasicSearchCriteria;
import com.soltevo.smvi.result.BackupListResult;

import java.net.ServerSocket;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.soap.SOAPFaultException;

/**
 * The shared setup of the SOAP tests: the stand-in server published once on a free loopback port,
 * and JAX-WS client proxies of its services.
 */
public final class StubFixture {
    public static final UserCredential ADMIN = new UserCredential("admin", "secret");
    private static StubServer server;
    /** Held so that the server's log of each fault it answers with stays quiet during the tests. */
    private static final Logger JAXWS_LOG = Logger.getLogger("com.sun.xml.ws");

    private StubFixture() {
    }

    public static synchronized <T> T proxy(Class<T> serviceInterface) {
        try {
            if (server == null) {
                int port;
                try (ServerSocket socket = new ServerSocket(0)) {
                    port = socket.getLocalPort();
                }
                JAXWS_LOG.setLevel(Level.OFF);
                server = new StubServer(port);
            }
            String name = serviceInterface.getSimpleName();
            return Service.create(new URL(server.url(name) + "?wsdl"), new QName(StubServer.NAMESPACE, name))
                    .getPort(serviceInterface);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static SnapManagerService smvi() {
        return proxy(SnapManagerService.class);
    }

    /** Backs up the named VMs or datastores under the given name and returns the stored backup. */
    public static Backup backup(SnapManagerService smvi, String name, String... entities) {
        String id = smvi.backup("req", Arrays.asList(entities), name, false, false, false, null, ADMIN, false, false,
                null, null, null).getOperationId();
        return ((BackupListResult) smvi.operationResult(id)).getListBackup().get(0);
    }

    /** The stored backup of that name or uuid, as backup-list gives it with summaryOnly. */
    public static Backup find(SnapManagerService smvi, String name) {
        return smvi.backedupListResult(smvi.backupList("r", new BasicSearchCriteria(Arrays.asList(name), false, false,
                null), null, true).getOperationId()).getListBackup().get(0);
    }

    /** An empty list arrives over SOAP as null. */
    public static boolean none(List<?> list) {
        return list == null || list.isEmpty();
    }

    public interface Call {
        void run() throws Exception;
    }

    /** Asserts that the call answers with a SOAP fault whose message holds the given text. */
    public static void assertFault(String expected, Call call) {
        try {
            call.run();
            fail("expected a SOAP fault saying: " + expected);
        } catch (SOAPFaultException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(expected));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
