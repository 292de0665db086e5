/*
 * Stand-in for the real server's FileRestoreService, which a restore agent inside a guest calls
 * to find its file restore key and to attach backed-up disks to its VM. Here the keys come from
 * the stub state's FileRestoreRoot and the mounts are VmdkMounts in its MetadataRoot.
 */
package com.soltevo.smvi.stub;

import static com.soltevo.smvi.stub.StubState.fault;

import com.soltevo.common.flow.api.OperationStartResult;
import com.soltevo.common.util.StringUtils;
import com.soltevo.smvi.api.FileRestoreService;
import com.soltevo.smvi.data.credential.UserCredential;
import com.soltevo.smvi.data.metadata.Backup;
import com.soltevo.smvi.data.metadata.VirtualMachine;
import com.soltevo.smvi.data.metadata.VmdkAttachedDisk;
import com.soltevo.smvi.data.metadata.VmdkMount;
import com.soltevo.smvi.data.metadata.filerestore.FileRestoreDestination;
import com.soltevo.smvi.data.metadata.vm.VirtualDiskConfiguration;
import com.soltevo.smvi.result.FileRestoreKeyResult;
import com.soltevo.smvi.result.ListHvssBackupResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.jws.WebService;

@WebService(endpointInterface = "com.soltevo.smvi.api.FileRestoreService", serviceName = "FileRestoreService",
        targetNamespace = StubServer.NAMESPACE)
public class FileRestoreStub implements FileRestoreService {
    private final StubState state;

    public FileRestoreStub(StubState state) {
        this.state = state;
    }

    @Override
    public OperationStartResult getFileRestoreKey(String clientRequestId, String vmName) {
        FileRestoreDestination destination = state.destinationOf(state.vm(vmName).getUuid());
        if (destination == null) {
            throw fault("Virtual machine " + vmName + " has no file restore key");
        }
        FileRestoreKeyResult result = new FileRestoreKeyResult();
        result.setFileRestoreClient(destination);
        return state.start(result);
    }

    @Override
    public FileRestoreKeyResult getFileRestoreKeyResult(String operationId) {
        return state.result(operationId, FileRestoreKeyResult.class);
    }

    @Override
    public OperationStartResult listBackups(String clientRequestId, String vmName, String hostName) {
        VirtualMachine vm = state.vm(vmName);
        if (!StringUtils.isBlank(hostName) && !state.host(hostName).getName().equals(vm.getOwnerEsx())) {
            throw fault("Virtual machine " + vmName + " is not on host " + hostName);
        }
        List<Backup> backups = new ArrayList<Backup>();
        for (Backup backup : state.metadata.getBackups()) {
            if (BackupStub.holds(backup, vm.getUuid())) {
                backups.add(backup);
            }
        }
        ListHvssBackupResult result = new ListHvssBackupResult();
        result.setBackups(backups);
        return state.start(result);
    }

    @Override
    public ListHvssBackupResult listBackupsResult(String operationId) {
        return state.result(operationId, ListHvssBackupResult.class);
    }

    @Override
    public OperationStartResult mountBackup(String clientRequestId, String backupName, String vmName,
            List<String> disks, UserCredential smviUser) {
        Backup backup = state.backup(backupName);
        VirtualMachine vm = state.vm(vmName);
        VmdkMount mount = new VmdkMount();
        mount.setUuid(UUID.randomUUID().toString());
        mount.setMountUuid(UUID.randomUUID().toString());
        mount.setBackupUuid(backup.getUuid());
        mount.setVmUuid(vm.getUuid());
        mount.setVmName(vm.getName());
        for (VirtualDiskConfiguration disk : backup.getVirtualDisksForVm(vm.getUuid())) {
            if (disks == null || disks.isEmpty() || names(disks, disk)) {
                VmdkAttachedDisk attached = new VmdkAttachedDisk(disk.getUuid(), UUID.randomUUID().toString());
                attached.setName(disk.getName());
                mount.getAttachedDisks().add(attached);
            }
        }
        if (mount.getAttachedDisks().isEmpty()) {
            throw fault("Backup " + backupName + " holds no disk " + (disks == null ? "" : disks) + " of " + vmName);
        }
        state.metadata.getVmdkMounts().add(mount);
        backup.setMountedForVmdk(true);
        state.mountRevision.incrementAndGet();
        return state.done();
    }

    @Override
    public OperationStartResult unmountBackup(String clientRequestId, String backupName, List<String> disks,
            UserCredential smviUser) {
        Backup backup = state.backup(backupName);
        boolean found = false;
        for (Iterator<VmdkMount> it = state.metadata.getVmdkMounts().iterator(); it.hasNext();) {
            VmdkMount mount = it.next();
            if (!mount.getBackupUuid().equals(backup.getUuid())) {
                continue;
            }
            for (Iterator<VmdkAttachedDisk> disk = mount.getAttachedDisks().iterator(); disk.hasNext();) {
                VmdkAttachedDisk attached = disk.next();
                if (disks == null || disks.isEmpty() || names(disks, attached)
                        || disks.contains(attached.getParentDiskUUID())) {
                    disk.remove();
                    found = true;
                }
            }
            if (mount.getAttachedDisks().isEmpty()) {
                it.remove();
            }
        }
        if (!found) {
            throw fault("Backup " + backupName + " has no mounted disk " + (disks == null ? "" : disks));
        }
        boolean stillMounted = false;
        for (VmdkMount mount : state.metadata.getVmdkMounts()) {
            stillMounted |= mount.getBackupUuid().equals(backup.getUuid());
        }
        backup.setMountedForVmdk(stillMounted);
        state.mountRevision.incrementAndGet();
        return state.done();
    }

    private static boolean names(List<String> ids, VirtualDiskConfiguration disk) {
        return ids.contains(disk.getName()) || ids.contains(disk.getUuid());
    }
}
