/*
 * Stand-in for the state of the real backup server (its metadata repository, operation table,
 * settings and mail). Kept in memory in the project's own documents: a MetadataRoot and a
 * FileRestoreRoot. Mail goes to an outbox folder, one file per message, standing in for SMTP.
 */
package com.soltevo.smvi.stub;

import com.soltevo.common.flow.api.OperationResult;
import com.soltevo.common.flow.api.OperationStartResult;
import com.soltevo.common.util.StringUtils;
import com.soltevo.smvi.data.configuration.GlobalConfigurationDTO;
import com.soltevo.smvi.data.credential.AsupCredential;
import com.soltevo.smvi.data.metadata.Backup;
import com.soltevo.smvi.data.metadata.Datacenter;
import com.soltevo.smvi.data.metadata.Datastore;
import com.soltevo.smvi.data.metadata.EsxHost;
import com.soltevo.smvi.data.metadata.MetadataRoot;
import com.soltevo.smvi.data.metadata.VirtualMachine;
import com.soltevo.smvi.data.metadata.filerestore.FileRestoreDestination;
import com.soltevo.smvi.data.metadata.filerestore.FileRestoreRoot;
import com.soltevo.smvi.data.storage.StorageSystem;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

public class StubState {
    final Inventory inventory;
    final MetadataRoot metadata = new MetadataRoot();
    final FileRestoreRoot fileRestores = new FileRestoreRoot();
    final Map<String, StorageSystem> storageSystems = new LinkedHashMap<String, StorageSystem>();
    final AtomicInteger backupRevision = new AtomicInteger();
    final AtomicInteger mountRevision = new AtomicInteger();
    final AtomicInteger jobsRevision = new AtomicInteger();
    final String version;
    final Path outbox;
    final Path scripts;
    GlobalConfigurationDTO configuration = new GlobalConfigurationDTO();
    AsupCredential asup = AsupCredential.ASUP_CREDENTIAL_DISABLED;
    private final Map<String, OperationResult> operations = new ConcurrentHashMap<String, OperationResult>();

    public StubState() throws JAXBException, IOException {
        try (InputStream in = StubState.class.getResourceAsStream("/inventory.xml")) {
            inventory = (Inventory) JAXBContext.newInstance(Inventory.class).createUnmarshaller().unmarshal(in);
        }
        Properties settings = new Properties();
        try (InputStream in = StubState.class.getResourceAsStream("/stub.properties")) {
            settings.load(in);
        }
        version = settings.getProperty("version");
        outbox = Paths.get(System.getProperty("smvi.outbox", "target/stub-outbox"));
        scripts = Paths.get(System.getProperty("smvi.scripts", "stubs/scripts"));
    }

    static IllegalArgumentException fault(String message) {
        return new IllegalArgumentException(message);
    }

    static String required(String value, String what) {
        if (StringUtils.isBlank(value)) {
            throw fault(what + " is empty");
        }
        return value.trim();
    }

    static boolean matches(String idOrName, String uuid, String name) {
        return idOrName != null && (idOrName.equalsIgnoreCase(uuid) || idOrName.equals(name));
    }

    /** Keeps an outcome under a new operationId. */
    OperationStartResult start(OperationResult result) {
        String id = UUID.randomUUID().toString();
        result.setOperationId(id);
        operations.put(id, result);
        return new OperationStartResult(id);
    }

    OperationStartResult done() {
        return start(new OperationResult());
    }

    <T extends OperationResult> T result(String operationId, Class<T> type) {
        OperationResult result = operations.get(operationId == null ? "" : operationId);
        if (result == null) {
            throw fault("Unknown operationId: " + operationId);
        }
        if (!type.isInstance(result)) {
            throw fault("Operation " + operationId + " has no " + type.getSimpleName());
        }
        return type.cast(result);
    }

    OperationResult remove(String operationId) {
        OperationResult result = result(operationId, OperationResult.class);
        operations.remove(operationId);
        return result;
    }

    List<Datastore> datastores() {
        List<Datastore> all = new ArrayList<Datastore>();
        for (Datacenter dc : inventory.datacenters) {
            all.addAll(dc.getDatastores());
        }
        return all;
    }

    Datastore datastore(String idOrName) {
        for (Datastore ds : datastores()) {
            if (matches(idOrName, ds.getUuid(), ds.getName())) {
                return ds;
            }
        }
        return null;
    }

    /** The VM merged across the datastores it spans, as Backup merges it, or null. */
    VirtualMachine findVm(String idOrName) {
        for (VirtualMachine vm : allVms()) {
            if (matches(idOrName, vm.getUuid(), vm.getName())) {
                return vm;
            }
        }
        return null;
    }

    VirtualMachine vm(String idOrName) {
        VirtualMachine vm = findVm(required(idOrName, "virtual machine"));
        if (vm == null) {
            throw fault("Unknown virtual machine: " + idOrName);
        }
        return vm;
    }

    List<VirtualMachine> allVms() {
        Backup all = new Backup();
        all.getDatastores().addAll(datastores());
        return all.getVirtualMachines();
    }

    /** The inventory datastores that list the VM. */
    List<Datastore> datastoresOf(VirtualMachine vm) {
        List<Datastore> result = new ArrayList<Datastore>();
        for (Datastore ds : datastores()) {
            if (ds.getVirtualMachines().contains(vm)) {
                result.add(ds);
            }
        }
        return result;
    }

    /** The VM's entry in the inventory on the first datastore that lists it. */
    VirtualMachine homeEntry(String vmId) {
        VirtualMachine vm = vm(vmId);
        return entryOn(datastoresOf(vm).get(0), vm);
    }

    /** The VM's own entry in the datastore's list, or null. */
    static VirtualMachine entryOn(Datastore ds, VirtualMachine vm) {
        int index = ds == null ? -1 : ds.getVirtualMachines().indexOf(vm);
        return index < 0 ? null : ds.getVirtualMachines().get(index);
    }

    EsxHost host(String idOrName) {
        required(idOrName, "ESX host");
        for (EsxHost host : inventory.esxHosts) {
            if (matches(idOrName, host.getMoref(), host.getName()) || host.getIpAddress().equals(idOrName)) {
                return host;
            }
        }
        throw fault("Unknown ESX host: " + idOrName);
    }

    Backup findBackup(String nameOrUuid) {
        for (Backup backup : metadata.getBackups()) {
            if (matches(nameOrUuid, backup.getUuid(), backup.getName())) {
                return backup;
            }
        }
        return null;
    }

    Backup backup(String nameOrUuid) {
        Backup backup = findBackup(required(nameOrUuid, "backup name"));
        if (backup == null) {
            throw fault("Unknown backup: " + nameOrUuid);
        }
        return backup;
    }

    FileRestoreDestination destinationOf(String vmUuid) {
        for (FileRestoreDestination destination : fileRestores.getFileRestores()) {
            if (destination.getDestinationVirtualMachineUuid().equals(vmUuid)) {
                return destination;
            }
        }
        return null;
    }

    /** Writes one message to the outbox. */
    void mail(String from, Collection<String> to, String subject, String body) {
        if (to == null || to.isEmpty()) {
            throw fault("No mail address to send \"" + subject + "\" to");
        }
        String text = "From: " + from + "\nTo: " + String.join(", ", to) + "\nSubject: " + subject + "\n\n" + body + "\n";
        try {
            Files.createDirectories(outbox);
            Files.write(outbox.resolve(System.currentTimeMillis() + "-" + UUID.randomUUID() + ".eml"),
                    text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write to the outbox " + outbox, e);
        }
    }
}
