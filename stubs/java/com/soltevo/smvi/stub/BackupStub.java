/*
 * Stand-in for the backup, mount, restore, job and discovery work of the real backup server,
 * which snapshots storage volumes and clones them onto ESX hosts. Here a backup is a copy of the
 * stub inventory's datastores kept in the MetadataRoot, and a mount is the record of one.
 */
package com.soltevo.smvi.stub;

import static com.soltevo.smvi.stub.StubState.entryOn;
import static com.soltevo.smvi.stub.StubState.fault;
import static com.soltevo.smvi.stub.StubState.matches;

import com.soltevo.common.flow.api.OperationStartResult;
import com.soltevo.common.util.StringUtils;
import com.soltevo.smvi.api.BackupService;
import com.soltevo.smvi.api.DiscoveryService;
import com.soltevo.smvi.api.JobService;
import com.soltevo.smvi.api.RestoreService;
import com.soltevo.smvi.data.credential.UserCredential;
import com.soltevo.smvi.data.metadata.Backup;
import com.soltevo.smvi.data.metadata.BackupMount;
import com.soltevo.smvi.data.metadata.BackupStatus;
import com.soltevo.smvi.data.metadata.Datastore;
import com.soltevo.smvi.data.metadata.Entity;
import com.soltevo.smvi.data.metadata.EntitySummary;
import com.soltevo.smvi.data.metadata.EntityType;
import com.soltevo.smvi.data.metadata.EsxHost;
import com.soltevo.smvi.data.metadata.NfsDatastore;
import com.soltevo.smvi.data.metadata.NfsDatastoreMount;
import com.soltevo.smvi.data.metadata.Script;
import com.soltevo.smvi.data.metadata.VirtualMachine;
import com.soltevo.smvi.data.metadata.VmfsDatastore;
import com.soltevo.smvi.data.metadata.VmfsDatastoreMount;
import com.soltevo.smvi.data.metadata.Volume;
import com.soltevo.smvi.data.metadata.VolumeClone;
import com.soltevo.smvi.data.metadata.VolumeSnapshot;
import com.soltevo.smvi.data.metadata.filerestore.FileRestoreEntry;
import com.soltevo.smvi.data.metadata.schedule.BackupJob;
import com.soltevo.smvi.data.metadata.schedule.BackupRetention;
import com.soltevo.smvi.data.metadata.schedule.Notification;
import com.soltevo.smvi.data.metadata.vm.VirtualDiskConfiguration;
import com.soltevo.smvi.data.metadata.vm.VirtualDiskType;
import com.soltevo.smvi.data.search.AdvancedSearchCriteria;
import com.soltevo.smvi.data.search.BasicSearchCriteria;
import com.soltevo.smvi.result.BackedupDatastoresListResult;
import com.soltevo.smvi.result.BackupListResult;
import com.soltevo.smvi.result.DatastoresOfVmListResult;
import com.soltevo.smvi.result.DiscoverDatastoresResult;
import com.soltevo.smvi.result.EntityListResult;
import com.soltevo.smvi.result.JobListResult;
import com.soltevo.smvi.result.ListScriptsResult;
import com.soltevo.smvi.result.MountResult;
import com.soltevo.smvi.result.RunJobResult;
import com.soltevo.smvi.result.SpanningDatastoreResult;
import com.soltevo.smvi.result.UpdateJobsResult;
import com.soltevo.smvi.result.ValidateBackupResult;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class BackupStub implements BackupService, JobService, RestoreService, DiscoveryService {
    private static final int SMVI_VERSION = 2;
    protected final StubState state;

    protected BackupStub(StubState state) {
        this.state = state;
    }

    // ---- backups

    @Override
    public OperationStartResult backup(String clientRequestId, List<String> backupIds, String backupName,
            boolean noVmSnaps, boolean updateSnapMirror, boolean updateSnapVault, List<String> scripts,
            UserCredential smviUser, boolean includeRDM, boolean includeIndependentDisks,
            List<String> excludeDatastores, String jobId, BackupJob job) {
        return started(createBackup(backupIds, backupName, noVmSnaps, updateSnapVault, includeRDM,
                includeIndependentDisks, excludeDatastores, jobId));
    }

    /** Copies the named VMs or datastores of the inventory into a new stored backup. */
    Backup createBackup(List<String> ids, String name, boolean noVmSnaps, boolean updateVault, boolean includeRDM,
            boolean includeIndependentDisks, List<String> exclude, String jobId) {
        if (ids == null || ids.isEmpty()) {
            throw fault("No virtual machine or datastore to back up");
        }
        name = StringUtils.isBlank(name) ? "backup_" + UUID.randomUUID().toString().substring(0, 8) : name.trim();
        if (state.findBackup(name) != null) {
            throw fault("Backup name already exists: " + name);
        }
        Map<String, Datastore> copies = new LinkedHashMap<String, Datastore>();
        List<EntitySummary> summaries = new ArrayList<EntitySummary>();
        for (String id : ids) {
            Datastore ds = state.datastore(id);
            VirtualMachine vm = ds == null ? state.findVm(id) : null;
            if (ds == null && vm == null) {
                throw fault("Unknown virtual machine or datastore: " + id);
            }
            List<Datastore> holding = ds != null ? Collections.singletonList(ds) : state.datastoresOf(vm);
            List<String> locations = new ArrayList<String>();
            for (Datastore source : holding) {
                if (isExcluded(source, exclude) || vm != null && !spans(source, vm, includeIndependentDisks)) {
                    continue;
                }
                Datastore copy = copies.get(source.getUuid());
                if (copy == null) {
                    copy = (Datastore) source.clone();
                    copy.getVirtualMachines().clear();
                    copies.put(source.getUuid(), copy);
                }
                for (VirtualMachine candidate : source.getVirtualMachines()) {
                    if ((vm == null || candidate.equals(vm)) && !copy.getVirtualMachines().contains(candidate)) {
                        copy.getVirtualMachines().add(copyOf(candidate, includeRDM, includeIndependentDisks));
                    }
                }
                copy.setPartialBackup(copy.getVirtualMachines().size() < source.getVirtualMachines().size());
                locations.add(source.getName());
            }
            EntitySummary summary = new EntitySummary();
            summary.setUuid(ds != null ? ds.getUuid() : vm.getUuid());
            summary.setName(ds != null ? ds.getName() : vm.getName());
            summary.setType(ds != null ? EntityType.DATASTORE : EntityType.VIRTUAL_MACHINE);
            summary.setQuiesced(vm != null ? !noVmSnaps : null);
            summary.setLocations(locations);
            summaries.add(summary);
        }
        if (copies.isEmpty()) {
            throw fault("Every datastore of " + ids + " is excluded");
        }
        Backup backup = new Backup();
        backup.setUuid(UUID.randomUUID().toString());
        backup.setName(name);
        backup.setSmviVersion(SMVI_VERSION);
        backup.setStatus(BackupStatus.SUCCESS);
        backup.setStartTime(new Date());
        backup.setMounted(false);
        backup.setNoVmSnaps(noVmSnaps);
        backup.setIncludeIndependentDisks(includeIndependentDisks);
        backup.setUpdateVault(updateVault);
        backup.setBackupJobId(jobId);
        if (exclude != null) {
            backup.getExcludeDatastores().addAll(exclude);
        }
        backup.getDatastores().addAll(copies.values());
        backup.getEntitySummaries().addAll(summaries);
        for (Datastore ds : copies.values()) {
            for (Volume volume : ds.getVolumes()) {
                backup.getSnapshots().add(new VolumeSnapshot((Volume) volume.clone(), "smvi__" + name));
            }
        }
        backup.setEndTime(new Date());
        state.metadata.getBackups().add(backup);
        state.backupRevision.incrementAndGet();
        return backup;
    }

    /** Keeps the new backup as the outcome of its operation. */
    private OperationStartResult started(Backup backup) {
        BackupListResult result = new BackupListResult();
        result.setListBackup(Collections.singletonList(backup));
        return state.start(result);
    }

    private static boolean isExcluded(Datastore ds, List<String> exclude) {
        if (exclude != null) {
            for (String id : exclude) {
                if (matches(id, ds.getUuid(), ds.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static VirtualMachine copyOf(VirtualMachine vm, boolean includeRDM, boolean includeIndependentDisks) {
        VirtualMachine copy = (VirtualMachine) vm.clone();
        for (Iterator<VirtualDiskConfiguration> it = copy.getVirtualDisks().iterator(); it.hasNext();) {
            VirtualDiskConfiguration disk = it.next();
            if (!includeIndependentDisks && disk.isIndependent()
                    || !includeRDM && disk.getType() == VirtualDiskType.RawDisk) {
                it.remove();
            }
        }
        return copy;
    }

    @Override
    public OperationStartResult renameBackup(String clientRequestId, String backupName, String newBackupName,
            UserCredential smviUser) {
        Backup backup = state.backup(backupName);
        String name = StubState.required(newBackupName, "newBackupName");
        if (state.findBackup(name) != null) {
            throw fault("Backup name already exists: " + name);
        }
        backup.setName(name);
        state.backupRevision.incrementAndGet();
        return state.done();
    }

    @Override
    public OperationStartResult deleteBackup(String clientRequestId, List<String> backupNames, boolean failed,
            UserCredential smviUser) {
        List<Backup> doomed = new ArrayList<Backup>();
        for (String name : backupNames) {
            Backup backup = state.backup(name);
            if (inUse(backup)) {
                throw fault("Backup is mounted or its disks are attached: " + name);
            }
            doomed.add(backup);
        }
        state.metadata.getBackups().removeAll(doomed);
        state.backupRevision.incrementAndGet();
        return state.done();
    }

    /** True while the backup is mounted, or its disks are attached for file restore or as VMDKs. */
    private static boolean inUse(Backup backup) {
        return Boolean.TRUE.equals(backup.isMounted()) || Boolean.TRUE.equals(backup.isMountedForSFR())
                || Boolean.TRUE.equals(backup.isMountedForVmdk());
    }

    @Override
    public OperationStartResult backupList(String clientRequestId, BasicSearchCriteria basicSearchCriteria,
            AdvancedSearchCriteria advancedSearchCriteria, Boolean summaryOnly) {
        List<Backup> found = new ArrayList<Backup>();
        for (Backup backup : state.metadata.getBackups()) {
            if (selects(basicSearchCriteria, backup) && selects(advancedSearchCriteria, backup)) {
                found.add(backup);
            }
        }
        if (advancedSearchCriteria != null && advancedSearchCriteria.isLatest() && found.size() > 1) {
            Backup latest = found.get(0);
            for (Backup backup : found) {
                latest = backup.getStartTime().after(latest.getStartTime()) ? backup : latest;
            }
            found = Collections.singletonList(latest);
        }
        List<Backup> listed = new ArrayList<Backup>();
        for (Backup backup : found) {
            Backup copy = backup.clone();
            if (Boolean.TRUE.equals(summaryOnly)) {
                copy.getDatastores().clear();
            }
            listed.add(copy);
        }
        BackupListResult result = new BackupListResult();
        result.setListBackup(listed);
        return state.start(result);
    }

    private static boolean selects(BasicSearchCriteria criteria, Backup backup) {
        if (criteria == null || criteria.isEmpty()) {
            return backup.getStatus() == BackupStatus.SUCCESS;
        }
        if (!criteria.isAllBackups() && criteria.getRequestedStatus() != BackupStatus.ANY
                && criteria.getRequestedStatus() != backup.getStatus()) {
            return false;
        }
        if (criteria.isMounted() && !Boolean.TRUE.equals(backup.isMounted())) {
            return false;
        }
        return isNamed(criteria.getNameOrUuids(), backup, true);
    }

    private static boolean selects(AdvancedSearchCriteria criteria, Backup backup) {
        if (criteria == null || criteria.isEmpty()) {
            return true;
        }
        return isNamed(criteria.getNameOrUuids(), backup, false)
                && (criteria.getStartDate() == null || !backup.getStartTime().before(criteria.getStartDate()))
                && (criteria.getEndDate() == null || !backup.getStartTime().after(criteria.getEndDate()))
                && (!criteria.isVmwareConsistentSnapshot() || !backup.isNoVmSnaps())
                && (!criteria.isGuestOsMounted() || Boolean.TRUE.equals(backup.isMountedForSFR()));
    }

    /** True if no names are given, or one names the backup (when asked) or an entity in it. */
    static boolean isNamed(List<String> names, Backup backup, boolean byBackup) {
        if (names == null || names.isEmpty()) {
            return true;
        }
        for (String name : names) {
            if (byBackup && matches(name, backup.getUuid(), backup.getName()) || holds(backup, name)) {
                return true;
            }
        }
        return false;
    }

    static boolean holds(Backup backup, String entity) {
        for (EntitySummary summary : backup.getEntitySummaries()) {
            if (matches(entity, summary.getUuid(), summary.getName())) {
                return true;
            }
        }
        for (VirtualMachine vm : backup.getVirtualMachines()) {
            if (matches(entity, vm.getUuid(), vm.getName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public BackupListResult backedupListResult(String operationId) {
        return state.result(operationId, BackupListResult.class);
    }

    @Override
    public OperationStartResult validateBackup(String clientRequestId, String backupName) {
        Backup backup = state.backup(backupName);
        ValidateBackupResult result = new ValidateBackupResult();
        String problem = backup.getStatus() != BackupStatus.SUCCESS ? "its status is " + backup.getStatus()
                : backup.getDatastores().isEmpty() ? "it holds no datastore"
                : backup.getSnapshots().isEmpty() ? "it has no volume snapshot" : null;
        result.setValid(problem == null);
        result.setMessage(problem == null ? "Backup " + backup.getName() + " is valid"
                : "Backup " + backup.getName() + " is not valid: " + problem);
        return state.start(result);
    }

    @Override
    public ValidateBackupResult validateBackupResult(String operationId) {
        return state.result(operationId, ValidateBackupResult.class);
    }

    // ---- mounts

    @Override
    public OperationStartResult mount(String clientRequestId, String backupName, String esxHostId, boolean sfrFlag,
            boolean vmdkFlag, UserCredential smviUser) {
        Backup backup = state.backup(backupName);
        EsxHost host = state.host(esxHostId);
        BackupMount mount = new BackupMount(backup.getUuid());
        mount.setUuid(UUID.randomUUID().toString());
        mount.setSfrFlag(sfrFlag);
        mount.setVmdkFlag(vmdkFlag);
        for (VolumeSnapshot snapshot : backup.getSnapshots()) {
            VolumeClone clone = new VolumeClone();
            clone.setSource(snapshot.getVolume());
            clone.setSnapshot(snapshot.getName());
            clone.setClone(new Volume(snapshot.getVolume().getStorageSystem(), snapshot.getVolume().getName()
                    + "_clone_" + mount.getUuid().substring(0, 8)));
            mount.getStorage().add(clone);
        }
        for (Datastore ds : backup.getDatastores()) {
            String name = "snap-" + mount.getUuid().substring(0, 8) + "-" + ds.getName();
            if (ds instanceof NfsDatastore) {
                NfsDatastoreMount nfs = new NfsDatastoreMount(name);
                nfs.setStorageSystem(((NfsDatastore) ds).getVolume().getStorageSystem());
                nfs.setExportPath(((NfsDatastore) ds).getExportPath());
                mount.getDatastores().add(nfs);
            } else {
                VmfsDatastoreMount vmfs = new VmfsDatastoreMount(name);
                vmfs.getExtents().addAll(((VmfsDatastore) ds).getExtents());
                mount.getDatastores().add(vmfs);
            }
        }
        mount.getEsxHosts().add(host);
        mount.setMountDate(new Date());
        mount.incrementMountsRefCounter();
        state.metadata.getMounts().add(mount);
        backup.setMounted(true);
        if (sfrFlag) {
            backup.setSfsrBackupMount(mount);
        } else {
            backup.setManualBackupMount(mount);
        }
        state.mountRevision.incrementAndGet();
        MountResult result = new MountResult();
        result.setMount(mount);
        return state.start(result);
    }

    @Override
    public MountResult mountResult(String operationId) {
        return state.result(operationId, MountResult.class);
    }

    @Override
    public OperationStartResult unmount(String clientRequestId, String backupName, String mountUuid, Boolean sfrFlag,
            Boolean vmdkFlag, UserCredential smviUser) {
        Backup backup = state.backup(backupName);
        List<BackupMount> removed = new ArrayList<BackupMount>();
        boolean stillMounted = false;
        for (Iterator<BackupMount> it = state.metadata.getMounts().iterator(); it.hasNext();) {
            BackupMount mount = it.next();
            if (mount.getBackupUuid().equals(backup.getUuid())
                    && (StringUtils.isBlank(mountUuid) || mountUuid.equals(mount.getUuid()))) {
                it.remove();
                removed.add(mount);
            } else {
                stillMounted |= mount.getBackupUuid().equals(backup.getUuid());
            }
        }
        if (removed.isEmpty()) {
            throw fault("Backup " + backupName + " has no mount " + (mountUuid == null ? "" : mountUuid));
        }
        backup.setMounted(stillMounted);
        if (removed.contains(backup.getManualBackupMount())) {
            backup.setManualBackupMount(null);
        }
        if (removed.contains(backup.getSfsrBackupMount())) {
            backup.setSfsrBackupMount(null);
        }
        state.mountRevision.incrementAndGet();
        return state.done();
    }

    // ---- restore

    @Override
    public OperationStartResult restore(String clientRequestId, String backupName, String virtualEntityId,
            String esxHostId, String storageId, String destDatastoreId, UserCredential smviUser, boolean includeRDM,
            boolean restartVm) {
        Backup backup = state.backup(backupName);
        if (!StringUtils.isBlank(esxHostId)) {
            state.host(esxHostId);
        }
        boolean found = false;
        for (Datastore saved : backup.getDatastores()) {
            boolean wholeDatastore = matches(virtualEntityId, saved.getUuid(), saved.getName());
            Datastore live = state.datastore(saved.getUuid());
            for (VirtualMachine vm : saved.getVirtualMachines()) {
                if (live != null && (wholeDatastore || matches(virtualEntityId, vm.getUuid(), vm.getName()))) {
                    live.getVirtualMachines().remove(vm);
                    live.getVirtualMachines().add((VirtualMachine) vm.clone());
                    found = true;
                }
            }
            found |= wholeDatastore;
        }
        if (!found) {
            throw fault("Backup " + backupName + " holds no virtual machine or datastore " + virtualEntityId);
        }
        return state.done();
    }

    @Override
    public OperationStartResult restoreVirtualDisk(String clientRequestId, String backupName,
            List<String> virtualEntityIds, String virtualMachineId, String esxHostId, String storageId,
            List<String> destDatastoreIds, UserCredential smviUser, boolean includeRDM) {
        Backup backup = state.backup(backupName);
        VirtualMachine vm = state.vm(virtualMachineId);
        List<VirtualDiskConfiguration> saved = backup.getVirtualDisksForVm(vm.getUuid());
        for (String id : virtualEntityIds) {
            VirtualDiskConfiguration disk = null;
            for (VirtualDiskConfiguration candidate : saved) {
                disk = matches(id, candidate.getUuid(), candidate.getName()) ? candidate : disk;
            }
            if (disk == null) {
                throw fault("Backup " + backupName + " holds no disk " + id + " of " + virtualMachineId);
            }
            boolean replaced = false;
            for (Datastore ds : state.datastoresOf(vm)) {
                List<VirtualDiskConfiguration> disks = entryOn(ds, vm).getVirtualDisks();
                for (int i = 0; i < disks.size(); i++) {
                    if (disk.getUuid().equals(disks.get(i).getUuid())) {
                        disks.set(i, (VirtualDiskConfiguration) disk.clone());
                        replaced = true;
                    }
                }
            }
            if (!replaced) {
                // The VM no longer has the disk: it goes back onto the datastore the backup holds it on.
                VirtualMachine home = state.homeEntry(virtualMachineId);
                for (Datastore ds : backup.getDatastores()) {
                    VirtualMachine savedVm = entryOn(ds, vm);
                    VirtualMachine live = entryOn(state.datastore(ds.getUuid()), vm);
                    if (savedVm != null && live != null && savedVm.getVirtualDisks().contains(disk)) {
                        home = live;
                    }
                }
                home.getVirtualDisks().add((VirtualDiskConfiguration) disk.clone());
            }
        }
        return state.done();
    }

    @Override
    public OperationStartResult getDatastoreList(String clientRequestId, String virtualMachineUUID,
            UserCredential smviUser) {
        DatastoresOfVmListResult result = new DatastoresOfVmListResult();
        result.setDatastores(state.datastoresOf(state.vm(virtualMachineUUID)));
        return state.start(result);
    }

    @Override
    public DatastoresOfVmListResult getDatastoreListResult(String operationId) {
        return state.result(operationId, DatastoresOfVmListResult.class);
    }

    // ---- listings and lookups

    @Override
    public OperationStartResult backedupDatastoreList(String clientRequestId, UserCredential smviUser) {
        Map<String, Datastore> datastores = new LinkedHashMap<String, Datastore>();
        for (Backup backup : state.metadata.getBackups()) {
            for (Datastore ds : backup.getDatastores()) {
                datastores.put(ds.getUuid(), ds);
            }
        }
        BackedupDatastoresListResult result = new BackedupDatastoresListResult();
        result.setBackedupdatastoreList(new ArrayList<Datastore>(datastores.values()));
        return state.start(result);
    }

    @Override
    public BackedupDatastoresListResult backedupDatastoresListResult(String operationId) {
        return state.result(operationId, BackedupDatastoresListResult.class);
    }

    @Override
    public OperationStartResult listScripts(String clientRequestId) {
        ListScriptsResult result = new ListScriptsResult();
        if (Files.isDirectory(state.scripts)) {
            try (DirectoryStream<Path> files = Files.newDirectoryStream(state.scripts)) {
                for (Path file : files) {
                    result.getScripts().add(new Script(file.getFileName().toString()));
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read the scripts folder " + state.scripts, e);
            }
        }
        return state.start(result);
    }

    @Override
    public ListScriptsResult listScriptsResult(String operationId) {
        return state.result(operationId, ListScriptsResult.class);
    }

    @Override
    public OperationStartResult getListOfEntityMorefsFromBackup(String clientRequestId, List<String> backupNames) {
        List<Entity> entities = new ArrayList<Entity>();
        for (String name : backupNames) {
            for (EntitySummary summary : state.backup(name).getEntitySummaries()) {
                entities.add(entity(summary.getUuid(), summary.getName(), summary.getType()));
            }
        }
        return state.start(entityList(entities));
    }

    @Override
    public OperationStartResult getListOfHostMorefsFromBackups(String clientRequestId, List<String> backupNames) {
        // Keyed by moref: a host Entity has no type, which Entity.equals needs.
        Map<String, Entity> hosts = new LinkedHashMap<String, Entity>();
        for (String name : backupNames) {
            for (VirtualMachine vm : state.backup(name).getVirtualMachines()) {
                EsxHost host = state.host(vm.getOwnerEsx());
                Entity entity = new Entity();
                entity.setName(host.getName());
                entity.setMoref(host.getMoref());
                hosts.put(host.getMoref(), entity);
            }
        }
        return state.start(entityList(new ArrayList<Entity>(hosts.values())));
    }

    @Override
    public OperationStartResult getMorefForEntities(String clientRequestId, List<Entity> selectedEntityList) {
        List<Entity> entities = new ArrayList<Entity>();
        for (Entity selected : selectedEntityList) {
            String id = selected.getUuid() != null ? selected.getUuid() : selected.getName();
            entities.add(entity(id, id, selected.getType()));
        }
        return state.start(entityList(entities));
    }

    /** The inventory's datastore or VM of that uuid or name, as an Entity with its moref. */
    private Entity entity(String uuid, String name, EntityType type) {
        Datastore ds = type == EntityType.VIRTUAL_MACHINE ? null : state.datastore(uuid);
        VirtualMachine vm = ds == null && type != EntityType.DATASTORE ? state.findVm(uuid) : null;
        if (ds == null && vm == null) {
            throw fault("Unknown entity: " + name);
        }
        Entity entity = new Entity();
        entity.setUuid(ds != null ? ds.getUuid() : vm.getUuid());
        entity.setName(ds != null ? ds.getName() : vm.getName());
        entity.setType(ds != null ? EntityType.DATASTORE : EntityType.VIRTUAL_MACHINE);
        entity.setMoref(ds != null ? ds.getMoref() : vm.getMoref());
        return entity;
    }

    private static EntityListResult entityList(List<Entity> entities) {
        EntityListResult result = new EntityListResult();
        result.setEntities(entities);
        return result;
    }

    @Override
    public EntityListResult getListOfEntityMorefsFromBackupResult(String operationId) {
        return state.result(operationId, EntityListResult.class);
    }

    @Override
    public EntityListResult getListOfHostMorefsFromBackupsResult(String operationId) {
        return state.result(operationId, EntityListResult.class);
    }

    @Override
    public EntityListResult getMorefForEntitiesResult(String operationId) {
        return state.result(operationId, EntityListResult.class);
    }

    // ---- discovery

    @Override
    public OperationStartResult discoverDatastores(String clientRequestId, UserCredential smviUser) {
        DiscoverDatastoresResult result = new DiscoverDatastoresResult();
        result.setDatastores(state.datastores());
        return state.start(result);
    }

    @Override
    public DiscoverDatastoresResult discoverDatastoresResult(String operationId) {
        return state.result(operationId, DiscoverDatastoresResult.class);
    }

    @Override
    public OperationStartResult spanningDatastoreList(String clientRequestId, List<String> entityNamesOrUuids,
            boolean includeIndependentDisks, UserCredential smviUser) {
        List<Datastore> spanned = new ArrayList<Datastore>();
        for (String id : entityNamesOrUuids) {
            Datastore named = state.datastore(id);
            VirtualMachine vm = named == null ? state.vm(id) : null;
            for (Datastore ds : named != null ? Collections.singletonList(named) : state.datastoresOf(vm)) {
                if (!spanned.contains(ds) && (vm == null || spans(ds, vm, includeIndependentDisks))) {
                    spanned.add(ds);
                }
            }
        }
        SpanningDatastoreResult result = new SpanningDatastoreResult();
        result.setSpanningDsList(spanned);
        return state.start(result);
    }

    /** True if the VM has a disk on the datastore that counts, or no disk there at all. */
    private static boolean spans(Datastore ds, VirtualMachine vm, boolean includeIndependentDisks) {
        List<VirtualDiskConfiguration> disks = ds.getVirtualMachines().get(ds.getVirtualMachines().indexOf(vm))
                .getVirtualDisks();
        for (VirtualDiskConfiguration disk : disks) {
            if (includeIndependentDisks || !disk.isIndependent()) {
                return true;
            }
        }
        return disks.isEmpty();
    }

    @Override
    public SpanningDatastoreResult spanningDatastoreListResult(String operationId) {
        return state.result(operationId, SpanningDatastoreResult.class);
    }

    // ---- jobs

    BackupJob findJob(String idOrName) {
        for (BackupJob job : state.metadata.getBackupJobs()) {
            if (matches(idOrName, job.getJobId(), job.getJobname())) {
                return job;
            }
        }
        return null;
    }

    private BackupJob job(String idOrName) {
        BackupJob job = findJob(idOrName);
        if (job == null) {
            throw fault("Unknown backup job: " + idOrName);
        }
        return job;
    }

    @Override
    public OperationStartResult updateJobs(String clientRequestId, List<BackupJob> jobs, boolean runJob,
            boolean dontSaveJob, UserCredential smviUser) {
        UpdateJobsResult result = new UpdateJobsResult();
        for (BackupJob job : jobs) {
            StubState.required(job.getJobname(), "jobname");
            if (StringUtils.isBlank(job.getJobId())) {
                job.setJobId(UUID.randomUUID().toString());
                result.getNewjobs().add(job);
            } else {
                job(job.getJobId());
            }
            result.getJobMap().put(job.getJobname(), job.getJobId());
        }
        if (!dontSaveJob) {
            for (BackupJob job : jobs) {
                state.metadata.getBackupJobs().remove(job);
                state.metadata.getBackupJobs().add(job);
            }
            state.jobsRevision.incrementAndGet();
        }
        if (runJob) {
            for (BackupJob job : jobs) {
                runJob(job);
            }
        }
        return state.start(result);
    }

    /** Backs up the job's entities with its flags, and returns that backup's operation. */
    private OperationStartResult runJob(BackupJob job) {
        List<String> ids = new ArrayList<String>();
        for (Entity entity : job.getEntities()) {
            ids.add(entity.getUuid() != null ? entity.getUuid() : entity.getName());
        }
        String name = job.getJobname() + "_" + System.currentTimeMillis() + "_" + UUID.randomUUID().toString().substring(0, 4);
        Backup backup = createBackup(ids, name, job.isNoVmSnaps(), job.isUpdateSnapVault(), false,
                job.isIncludeIndependentDisks(), job.getExcludeDatastores(), job.getJobId());
        job.setLastRunStatus(backup.getStatus());
        return started(backup);
    }

    @Override
    public UpdateJobsResult updateJobsResult(String operationId) {
        return state.result(operationId, UpdateJobsResult.class);
    }

    @Override
    public OperationStartResult jobList(String clientRequestId, List<String> identifiers, UserCredential smviUser) {
        List<BackupJob> jobs = new ArrayList<BackupJob>();
        if (identifiers == null || identifiers.isEmpty()) {
            jobs.addAll(state.metadata.getBackupJobs());
        } else {
            for (String id : identifiers) {
                jobs.add(job(id));
            }
        }
        JobListResult result = new JobListResult();
        result.setJobList(jobs);
        return state.start(result);
    }

    @Override
    public JobListResult jobListResult(String operationId) {
        return state.result(operationId, JobListResult.class);
    }

    @Override
    public OperationStartResult runJobNow(String clientRequestId, String jobId, BackupJob job,
            UserCredential smviUser) {
        BackupJob toRun = StringUtils.isBlank(jobId) ? job : job(jobId);
        if (toRun == null) {
            throw fault("Neither jobId nor job is given");
        }
        RunJobResult result = new RunJobResult();
        result.setBackupOperationId(runJob(toRun).getOperationId());
        return state.start(result);
    }

    @Override
    public RunJobResult runJobNowResult(String operationId) {
        return state.result(operationId, RunJobResult.class);
    }

    @Override
    public OperationStartResult deleteJob(String clientRequestId, List<String> jobNames, UserCredential smviUser) {
        List<BackupJob> doomed = new ArrayList<BackupJob>();
        for (String name : jobNames) {
            doomed.add(job(name));
        }
        state.metadata.getBackupJobs().removeAll(doomed);
        state.jobsRevision.incrementAndGet();
        return state.done();
    }

    @Override
    public OperationStartResult notificationTest(String clientRequestId, Notification notification) {
        if (notification == null) {
            throw fault("notification is empty");
        }
        state.mail(notification.getFromAddress(), notification.getAddresses(), "Test notification",
                "A test of the notification of type " + notification.getType() + " through "
                        + notification.getSmtphost() + ".");
        return state.done();
    }

    @Override
    public OperationStartResult applyRetention(String clientRequestId, UserCredential smviUser) {
        List<Backup> doomed = new ArrayList<Backup>();
        for (BackupJob job : state.metadata.getBackupJobs()) {
            BackupRetention retention = job.getRetention();
            if (retention == null || retention.getType() == BackupRetention.BackupRetentionType.NEVER) {
                continue;
            }
            List<Backup> ofJob = new ArrayList<Backup>();
            for (Backup backup : state.metadata.getBackups()) {
                if (job.getJobId().equals(backup.getBackupJobId()) && !inUse(backup)) {
                    ofJob.add(backup);
                }
            }
            ofJob.sort((a, b) -> b.getStartTime().compareTo(a.getStartTime()));
            long oldest = System.currentTimeMillis() - retention.getCount() * 24L * FileRestoreEntry.HOUR_IN_MS;
            for (int i = 0; i < ofJob.size(); i++) {
                boolean keep = retention.getType() == BackupRetention.BackupRetentionType.COUNT
                        ? i < retention.getCount() : ofJob.get(i).getStartTime().getTime() >= oldest;
                if (!keep) {
                    doomed.add(ofJob.get(i));
                }
            }
        }
        state.metadata.getBackups().removeAll(doomed);
        if (!doomed.isEmpty()) {
            state.backupRevision.incrementAndGet();
        }
        return state.done();
    }
}
