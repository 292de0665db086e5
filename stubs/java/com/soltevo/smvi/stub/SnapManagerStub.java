/*
 * Stand-in for the real backup server's SnapManagerService, which commands vCenter, ESX hosts and
 * storage systems. This one answers from the stub inventory and the in-memory state: each start
 * call computes its outcome at once and keeps it under a new operationId.
 */
package com.soltevo.smvi.stub;

import static com.soltevo.smvi.stub.StubState.fault;
import static com.soltevo.smvi.stub.StubState.matches;
import static com.soltevo.smvi.stub.StubState.required;

import com.soltevo.common.flow.api.OperationResult;
import com.soltevo.common.flow.api.OperationStartResult;
import com.soltevo.common.flow.api.OperationUpdateTag;
import com.soltevo.common.util.StringUtils;
import com.soltevo.smvi.api.SnapManagerService;
import com.soltevo.smvi.data.configuration.GlobalConfigurationDTO;
import com.soltevo.smvi.data.credential.UserCredential;
import com.soltevo.smvi.data.metadata.Backup;
import com.soltevo.smvi.data.metadata.Datacenter;
import com.soltevo.smvi.data.metadata.Datastore;
import com.soltevo.smvi.data.metadata.NfsDatastore;
import com.soltevo.smvi.data.metadata.ValidationResultType;
import com.soltevo.smvi.data.metadata.VirtualMachine;
import com.soltevo.smvi.data.metadata.VmfsDatastore;
import com.soltevo.smvi.data.metadata.filerestore.ClientFileRestoreDestination;
import com.soltevo.smvi.data.metadata.filerestore.ClientFileRestoreSource;
import com.soltevo.smvi.data.metadata.filerestore.ClientSfrMount;
import com.soltevo.smvi.data.metadata.filerestore.Expiration;
import com.soltevo.smvi.data.metadata.filerestore.ExpirationType;
import com.soltevo.smvi.data.metadata.filerestore.FileRestoreDestination;
import com.soltevo.smvi.data.metadata.filerestore.FileRestoreEntry;
import com.soltevo.smvi.data.metadata.filerestore.FileRestoreType;
import com.soltevo.smvi.data.metadata.filerestore.PortGroup;
import com.soltevo.smvi.data.metadata.filerestore.SfrMount;
import com.soltevo.smvi.data.metadata.filerestore.SfrMountedVDisk;
import com.soltevo.smvi.data.metadata.filerestore.SfrSourceVm;
import com.soltevo.smvi.data.metadata.filerestore.SfrTargetVm;
import com.soltevo.smvi.data.metadata.vm.VirtualDiskConfiguration;
import com.soltevo.smvi.data.storage.StorageSystem;
import com.soltevo.smvi.result.DatastoreListResult;
import com.soltevo.smvi.result.GlobalConfigurationResult;
import com.soltevo.smvi.result.ListAdminAssistedPortGroupsResult;
import com.soltevo.smvi.result.ListDatacenterPortGroupsResult;
import com.soltevo.smvi.result.ListEsxHostsResult;
import com.soltevo.smvi.result.ListFileRestoreMappingsResult;
import com.soltevo.smvi.result.ListVirtualMachinesResult;
import com.soltevo.smvi.result.RestoreSessionInfoResult;
import com.soltevo.smvi.result.StorageSystemListResult;
import com.soltevo.smvi.result.ValidationResult;
import com.soltevo.smvi.result.VirtualMachineListResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.jws.WebService;

@WebService(endpointInterface = "com.soltevo.smvi.api.SnapManagerService", serviceName = "SnapManagerService",
        targetNamespace = StubServer.NAMESPACE)
public class SnapManagerStub extends BackupStub implements SnapManagerService {

    public SnapManagerStub(StubState state) {
        super(state);
    }

    // ---- operations

    @Override
    public void operationCancel(String operationId) {
        state.remove(operationId);
    }

    @Override
    public void operationRelease(String operationId) {
        state.remove(operationId);
    }

    @Override
    public OperationResult operationResult(String operationId) {
        return state.result(operationId, OperationResult.class);
    }

    @Override
    public OperationResult[] operationResults(String[] operationIds, OperationUpdateTag updateTag) {
        OperationResult[] results = new OperationResult[operationIds == null ? 0 : operationIds.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = operationResult(operationIds[i]);
        }
        return results;
    }

    // ---- version

    @Override
    public String version() {
        return state.version;
    }

    @Override
    public String getHssvApiVersion() {
        return state.version;
    }

    @Override
    public String mainVersionString() {
        return state.version;
    }

    // ---- storage systems

    @Override
    public OperationStartResult storageSystemAdd(String clientRequestId, String storageSystemHost,
            UserCredential storageSystemUser, UserCredential smviUser) {
        String host = required(storageSystemHost, "storageSystemHost");
        if (state.storageSystems.containsKey(host)) {
            throw fault("Storage system already added: " + host);
        }
        state.storageSystems.put(host, new StorageSystem(host, userOf(storageSystemUser)));
        return state.done();
    }

    @Override
    public OperationStartResult storageSystemModify(String clientRequestId, String storageSystemHost,
            UserCredential storageSystemUser, UserCredential smviUser) {
        storageSystem(storageSystemHost).setUserName(userOf(storageSystemUser));
        return state.done();
    }

    @Override
    public OperationStartResult storageSystemDelete(String clientRequestId, String storageSystemHost,
            UserCredential smviUser) {
        state.storageSystems.remove(storageSystem(storageSystemHost).getHost());
        return state.done();
    }

    @Override
    public OperationStartResult storageSystemList(String clientRequestId, UserCredential smviUser) {
        StorageSystemListResult result = new StorageSystemListResult();
        result.setSystems(new ArrayList<StorageSystem>(state.storageSystems.values()));
        return state.start(result);
    }

    @Override
    public StorageSystemListResult storageSystemListResult(String operationId) {
        return state.result(operationId, StorageSystemListResult.class);
    }

    private StorageSystem storageSystem(String host) {
        StorageSystem system = state.storageSystems.get(required(host, "storageSystemHost"));
        if (system == null) {
            throw fault("Unknown storage system: " + host);
        }
        return system;
    }

    private static String userOf(UserCredential user) {
        return required(user == null ? null : user.getUserName(), "storageSystemUser user name");
    }

    // ---- inventory

    @Override
    public OperationStartResult datastoreList(String clientRequestId, UserCredential smviUser) {
        DatastoreListResult result = new DatastoreListResult();
        result.setDatacenterList(state.inventory.datacenters);
        return state.start(result);
    }

    @Override
    public DatastoreListResult datastoreListResult(String operationId) {
        return state.result(operationId, DatastoreListResult.class);
    }

    @Override
    public OperationStartResult virtualMachinesList(String clientRequestId, UserCredential smviUser) {
        VirtualMachineListResult result = new VirtualMachineListResult();
        result.setVirtualmachineList(state.allVms());
        return state.start(result);
    }

    @Override
    public VirtualMachineListResult virtualMachinesListResult(String operationId) {
        return state.result(operationId, VirtualMachineListResult.class);
    }

    @Override
    public OperationStartResult virtualMachineList(String clientRequestId, String datastoreType, String uuid,
            UserCredential smviUser) {
        Class<?> type = "NFS".equalsIgnoreCase(datastoreType) ? NfsDatastore.class
                : "VMFS".equalsIgnoreCase(datastoreType) ? VmfsDatastore.class : null;
        if (type == null) {
            throw fault("Unknown datastore type: " + datastoreType + " (NFS or VMFS)");
        }
        Datastore ds = state.datastore(uuid);
        if (!type.isInstance(ds)) {
            throw fault("No " + datastoreType + " datastore " + uuid);
        }
        VirtualMachineListResult result = new VirtualMachineListResult();
        result.setVirtualmachineList(ds.getVirtualMachines());
        return state.start(result);
    }

    @Override
    public VirtualMachineListResult virtualMachineListResult(String operationId) {
        return state.result(operationId, VirtualMachineListResult.class);
    }

    @Override
    public OperationStartResult findVirtualMachines(String clientRequestId, List<String> virtualMachineIds,
            UserCredential smviUser) {
        List<VirtualMachine> vms = new ArrayList<VirtualMachine>();
        for (String id : virtualMachineIds) {
            vms.add(state.vm(id));
        }
        ListVirtualMachinesResult result = new ListVirtualMachinesResult();
        result.setVirtualMachines(vms);
        return state.start(result);
    }

    @Override
    public ListVirtualMachinesResult findVirtualMachinesResult(String operationId) {
        return state.result(operationId, ListVirtualMachinesResult.class);
    }

    @Override
    public OperationStartResult listEsxHosts(String clientRequestId) {
        ListEsxHostsResult result = new ListEsxHostsResult();
        result.setEsxHosts(state.inventory.esxHosts);
        return state.start(result);
    }

    @Override
    public ListEsxHostsResult listEsxHostsResult(String operationId) {
        return state.result(operationId, ListEsxHostsResult.class);
    }

    // ---- configuration, revisions, names

    @Override
    public OperationStartResult setGlobalConfiguration(String clientRequestId, GlobalConfigurationDTO configuration,
            UserCredential smviUser) {
        if (configuration == null) {
            throw fault("configuration is empty");
        }
        state.configuration = configuration;
        return state.done();
    }

    @Override
    public OperationStartResult getGlobalConfiguration(String clientRequestId) {
        GlobalConfigurationResult result = new GlobalConfigurationResult();
        result.setConfiguration(state.configuration);
        return state.start(result);
    }

    @Override
    public GlobalConfigurationResult getGlobalConfigurationResult(String clientRequestId) {
        return state.result(clientRequestId, GlobalConfigurationResult.class);
    }

    @Override
    public int backupRevision() {
        return state.backupRevision.get();
    }

    @Override
    public int mountRevision() {
        return state.mountRevision.get();
    }

    @Override
    public int backupJobsRevision() {
        return state.jobsRevision.get();
    }

    @Override
    public OperationStartResult validateBackupOrJobName(String clientRequestId, String name) {
        ValidationResult result = new ValidationResult();
        result.setResultType(validate(name));
        return state.start(result);
    }

    private ValidationResultType validate(String name) {
        if (StringUtils.isBlank(name)) {
            return ValidationResultType.EMPTY_WHEN_TRIMMED;
        }
        if (!name.trim().matches("[A-Za-z0-9_.\\- ]+")) {
            return ValidationResultType.ILLEGAL_CHARS;
        }
        if (state.findBackup(name.trim()) != null || findJob(name.trim()) != null) {
            return ValidationResultType.DUPLICATE_BACKUP_OR_JOB_NAME_EXISTS;
        }
        return ValidationResultType.VALID;
    }

    @Override
    public ValidationResult validateBackupOrJobNameResult(String operationId) {
        return state.result(operationId, ValidationResult.class);
    }

    // ---- file restore keys

    @Override
    public OperationStartResult createFileRestoreMapping(String clientRequestId, String sourceVmIdentifier,
            String mountVmIdentifier, Expiration expiration, String fromAddress, List<String> emailAddresses,
            UserCredential smviUser) {
        VirtualMachine source = state.vm(sourceVmIdentifier);
        VirtualMachine mountVm = state.vm(mountVmIdentifier);
        FileRestoreDestination destination = state.destinationOf(mountVm.getUuid());
        if (destination == null) {
            destination = new FileRestoreDestination();
            destination.setDestinationVirtualMachineUuid(mountVm.getUuid());
            destination.setDestinationName(mountVm.getName());
            destination.setDestinationVmMoref(mountVm.getMoref());
            state.fileRestores.getFileRestores().add(destination);
        }
        FileRestoreEntry entry = new FileRestoreEntry();
        entry.setSourceVirtualMachineUuid(source.getUuid());
        entry.setSourceName(source.getName());
        entry.setSourceVmMoref(source.getMoref());
        entry.setFromAddress(fromAddress);
        entry.setEmailAddresses(emailAddresses);
        Date now = new Date();
        entry.setStartTime(now);
        if (expiration != null) {
            long unit = expiration.getType() == ExpirationType.DAY ? 24 * FileRestoreEntry.HOUR_IN_MS
                    : FileRestoreEntry.HOUR_IN_MS;
            entry.setEndTime(new Date(now.getTime() + expiration.getCount() * unit));
        }
        destination.getSourceVirtualMachines().remove(entry);
        destination.getSourceVirtualMachines().add(entry);
        state.fileRestores.setRevision(state.fileRestores.getRevision() + 1);
        return state.done();
    }

    @Override
    public OperationStartResult listFileRestoreMappings(String clientRequestId, String destinationVmId,
            String filterVmId, UserCredential smviUser) {
        String destinationUuid = StringUtils.isBlank(destinationVmId) ? null : state.vm(destinationVmId).getUuid();
        String filterUuid = StringUtils.isBlank(filterVmId) ? null : state.vm(filterVmId).getUuid();
        List<ClientFileRestoreDestination> destinations = new ArrayList<ClientFileRestoreDestination>();
        List<ClientFileRestoreSource> sources = new ArrayList<ClientFileRestoreSource>();
        for (FileRestoreDestination destination : state.fileRestores.getFileRestores()) {
            if (destinationUuid != null && !destinationUuid.equals(destination.getDestinationVirtualMachineUuid())) {
                continue;
            }
            ClientFileRestoreDestination client = new ClientFileRestoreDestination(destination);
            client.setType(FileRestoreType.DIRECT);
            for (FileRestoreEntry entry : destination.getSourceVirtualMachines()) {
                if (filterUuid == null || filterUuid.equals(entry.getSourceVirtualMachineUuid())) {
                    client.getFileRestoreSources().add(new ClientFileRestoreSource(entry));
                }
            }
            if (filterUuid == null || !client.getFileRestoreSources().isEmpty()) {
                destinations.add(client);
                sources.addAll(client.getFileRestoreSources());
            }
        }
        ListFileRestoreMappingsResult result = new ListFileRestoreMappingsResult();
        result.setDestinations(destinations);
        result.setSources(sources);
        return state.start(result);
    }

    @Override
    public ListFileRestoreMappingsResult listFileRestoreMappingsResult(String operationId) {
        return state.result(operationId, ListFileRestoreMappingsResult.class);
    }

    @Override
    public OperationStartResult deleteFileRestoreMapping(String clientRequestId, String sourceVmIdentifier,
            String mountVmIdentifier, UserCredential smviUser) {
        VirtualMachine source = state.vm(sourceVmIdentifier);
        FileRestoreDestination destination = state.destinationOf(state.vm(mountVmIdentifier).getUuid());
        FileRestoreEntry key = new FileRestoreEntry();
        key.setSourceVirtualMachineUuid(source.getUuid());
        if (destination == null || !destination.getSourceVirtualMachines().remove(key)) {
            throw fault("No file restore key of " + sourceVmIdentifier + " on " + mountVmIdentifier);
        }
        if (destination.getSourceVirtualMachines().isEmpty()) {
            state.fileRestores.getFileRestores().remove(destination);
        }
        state.fileRestores.setRevision(state.fileRestores.getRevision() + 1);
        return state.done();
    }

    // ---- file restore disks

    @Override
    public OperationStartResult attachFileRestoreDisks(String clientRequestId, List<String> backupNames,
            String sourceVmId, List<String> sourceVmdks, String destinationVmId, String fromAddress,
            List<String> notificationAddresses, boolean suppressEmail, UserCredential smviUser) {
        if (backupNames == null || backupNames.isEmpty()) {
            throw fault("backupNames is empty");
        }
        VirtualMachine target = state.vm(destinationVmId);
        List<SfrMount> mounts = new ArrayList<SfrMount>();
        for (String name : backupNames) {
            Backup backup = state.backup(name);
            VirtualMachine source = null;
            for (VirtualMachine vm : backup.getVirtualMachines()) {
                source = matches(sourceVmId, vm.getUuid(), vm.getName()) ? vm : source;
            }
            if (source == null) {
                throw fault("Backup " + name + " holds no virtual machine " + sourceVmId);
            }
            SfrTargetVm targetVm = new SfrTargetVm();
            targetVm.setUuid(target.getUuid());
            targetVm.setName(target.getName());
            targetVm.setOwnerEsx(target.getOwnerEsx());
            for (VirtualDiskConfiguration disk : source.getVirtualDisks()) {
                if (sourceVmdks == null || sourceVmdks.isEmpty() || sourceVmdks.contains(disk.getName())
                        || sourceVmdks.contains(disk.getUuid())) {
                    targetVm.getAttachedVDisks().add(new SfrMountedVDisk(disk.getUuid(), UUID.randomUUID().toString()));
                }
            }
            if (targetVm.getAttachedVDisks().isEmpty()) {
                throw fault("Backup " + name + " holds none of the disks " + sourceVmdks);
            }
            SfrSourceVm sourceVm = new SfrSourceVm(targetVm);
            sourceVm.setUuid(source.getUuid());
            sourceVm.setName(source.getName());
            SfrMount mount = new SfrMount(UUID.randomUUID().toString());
            mount.setBackupUuid(backup.getUuid());
            mount.getSourceVms().add(sourceVm);
            mounts.add(mount);
        }
        // Mailed first: when it cannot be sent, the call faults with nothing attached.
        if (!suppressEmail) {
            state.mail(fromAddress, notificationAddresses, "Backups attached to " + target.getName(),
                    "The backups " + backupNames + " of " + sourceVmId + " are attached to " + target.getName() + ".");
        }
        for (SfrMount mount : mounts) {
            state.metadata.getSfrMounts().add(mount);
            state.backup(mount.getBackupUuid()).setMountedForSFR(true);
        }
        state.mountRevision.incrementAndGet();
        return state.done();
    }

    @Override
    public OperationStartResult detachFileRestoreDisks(String clientRequestId, String destinationVmId,
            List<String> backupNames, UserCredential smviUser) {
        String target = state.vm(destinationVmId).getUuid();
        List<SfrMount> doomed = new ArrayList<SfrMount>();
        List<Backup> backups = new ArrayList<Backup>();
        for (String name : backupNames) {
            Backup backup = state.backup(name);
            boolean found = false;
            for (SfrMount mount : state.metadata.getSfrMounts()) {
                if (mount.getBackupUuid().equals(backup.getUuid())
                        && target.equals(mount.getSourceVms().get(0).getTargetVm().getUuid())) {
                    doomed.add(mount);
                    found = true;
                }
            }
            if (!found) {
                throw fault("Backup " + name + " is not attached to " + destinationVmId);
            }
            backups.add(backup);
        }
        state.metadata.getSfrMounts().removeAll(doomed);
        for (Backup backup : backups) {
            backup.setMountedForSFR(sfrMountsOf(backup.getUuid()) > 0);
        }
        state.mountRevision.incrementAndGet();
        return state.done();
    }

    private int sfrMountsOf(String backupUuid) {
        int count = 0;
        for (SfrMount mount : state.metadata.getSfrMounts()) {
            count += mount.getBackupUuid().equals(backupUuid) ? 1 : 0;
        }
        return count;
    }

    // ---- port groups

    @Override
    public OperationStartResult modifyAdminAssistedPortGroup(String clientRequestId, List<PortGroup> portGroups,
            UserCredential smviUser) {
        List<PortGroup> known = inventoryPortGroups();
        for (PortGroup portGroup : portGroups) {
            if (!known.contains(portGroup)) {
                throw fault("Unknown port group: " + portGroup.getName());
            }
        }
        for (PortGroup portGroup : portGroups) {
            state.fileRestores.getPortGroups().remove(portGroup);
            if (Boolean.TRUE.equals(portGroup.getAdminAssisted())) {
                state.fileRestores.getPortGroups().add(portGroup);
            }
        }
        state.fileRestores.setRevision(state.fileRestores.getRevision() + 1);
        return state.done();
    }

    @Override
    public OperationStartResult listAdminAssistedPortGroups(String clientRequestId, UserCredential smviUser) {
        ListAdminAssistedPortGroupsResult result = new ListAdminAssistedPortGroupsResult();
        result.setPortGroups(new ArrayList<PortGroup>(state.fileRestores.getPortGroups()));
        return state.start(result);
    }

    @Override
    public ListAdminAssistedPortGroupsResult listAdminAssistedPortGroupsResult(String operationId) {
        return state.result(operationId, ListAdminAssistedPortGroupsResult.class);
    }

    @Override
    public OperationStartResult listDatacenterPortGroups(String clientRequestId, UserCredential smviUser) {
        ListDatacenterPortGroupsResult result = new ListDatacenterPortGroupsResult();
        result.setPortGroups(inventoryPortGroups());
        return state.start(result);
    }

    @Override
    public ListDatacenterPortGroupsResult listDatacenterPortGroupsResult(String operationId) {
        return state.result(operationId, ListDatacenterPortGroupsResult.class);
    }

    /** The inventory's port groups, marked admin-assisted where the file restore state says so. */
    private List<PortGroup> inventoryPortGroups() {
        List<PortGroup> result = new ArrayList<PortGroup>();
        for (Datacenter dc : state.inventory.datacenters) {
            for (PortGroup portGroup : dc.getPortgroups()) {
                PortGroup copy = portGroup.clone();
                copy.setAdminAssisted(state.fileRestores.getPortGroups().contains(portGroup));
                result.add(copy);
            }
        }
        return result;
    }

    // ---- restore session

    @Override
    public OperationStartResult retrieveRestoreSessionInfo(String clientRequestId, String destinationVmId,
            Boolean isLimited, UserCredential smviUser) {
        RestoreSessionInfoResult result = new RestoreSessionInfoResult();
        result.setDestination(session(destinationVmId));
        return state.start(result);
    }

    /** The destination VM with its keys, each with the backups of its source attached to the VM. */
    private ClientFileRestoreDestination session(String destinationVmId) {
        VirtualMachine vm = state.vm(destinationVmId);
        FileRestoreDestination destination = state.destinationOf(vm.getUuid());
        if (destination == null) {
            destination = new FileRestoreDestination();
            destination.setDestinationVirtualMachineUuid(vm.getUuid());
            destination.setDestinationName(vm.getName());
            destination.setDestinationVmMoref(vm.getMoref());
        }
        ClientFileRestoreDestination client = new ClientFileRestoreDestination(destination);
        client.setType(FileRestoreType.DIRECT);
        for (FileRestoreEntry entry : destination.getSourceVirtualMachines()) {
            client.getFileRestoreSources().add(new ClientFileRestoreSource(entry));
        }
        for (SfrMount mount : state.metadata.getSfrMounts()) {
            SfrSourceVm sourceVm = mount.getSourceVms().get(0);
            if (!vm.getUuid().equals(sourceVm.getTargetVm().getUuid())) {
                continue;
            }
            ClientFileRestoreSource source = null;
            for (ClientFileRestoreSource candidate : client.getFileRestoreSources()) {
                source = sourceVm.getUuid().equals(candidate.getSourceVirtualMachineUuid()) ? candidate : source;
            }
            if (source == null) {
                source = new ClientFileRestoreSource();
                source.setSourceVirtualMachineUuid(sourceVm.getUuid());
                source.setSourceName(sourceVm.getName());
                client.getFileRestoreSources().add(source);
            }
            source.getMounts().add(new ClientSfrMount(mount, state.backup(mount.getBackupUuid()).getName()));
        }
        return client;
    }

    @Override
    public RestoreSessionInfoResult retrieveRestoreSessionInfoResult(String operationId) {
        return state.result(operationId, RestoreSessionInfoResult.class);
    }

    @Override
    public OperationStartResult emailRestoreSessionInfo(String fromAddress, List<String> toAddresses,
            String destinationVmUuid, boolean isLimited, UserCredential smviUser) {
        ClientFileRestoreDestination session = session(destinationVmUuid);
        StringBuilder body = new StringBuilder("Restore session of " + session.getDestinationName() + ":\n");
        for (ClientFileRestoreSource source : session.getFileRestoreSources()) {
            body.append("- ").append(source.getSourceName()).append(" until ").append(source.getEndTime());
            for (ClientSfrMount mount : source.getMounts()) {
                body.append(", backup ").append(mount.getBackupName());
            }
            body.append("\n");
        }
        state.mail(fromAddress, toAddresses, "Restore session of " + session.getDestinationName(), body.toString());
        return state.done();
    }
}
