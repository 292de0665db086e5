/*
 * Drives SnapManagerService through the client from StubFixture: most calls start an operation and
 * return an operation ID, and the matching result call turns that ID into a result, so each step
 * is a start call followed by its result call. Backups made by other tests may be present, so each
 * test uses its own backup names and filters by name, job ID or start time. Tests unmount, detach
 * or delete what they change on shared entities. Small helpers turn backups, datastores and VMs
 * into lists of UUIDs or names so the comparisons keep order.
 */
package com.soltevo.smvi.stub;

import static com.soltevo.smvi.stub.StubFixture.ADMIN;
import static com.soltevo.smvi.stub.StubFixture.assertFault;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.soltevo.smvi.api.BackupListService;
import com.soltevo.smvi.api.DiskManagementService;
import com.soltevo.smvi.api.SnapManagerService;
import com.soltevo.smvi.data.metadata.Backup;
import com.soltevo.smvi.data.metadata.BackupMount;
import com.soltevo.smvi.data.metadata.BackupStatus;
import com.soltevo.smvi.data.metadata.Datastore;
import com.soltevo.smvi.data.metadata.Entity;
import com.soltevo.smvi.data.metadata.EntityType;
import com.soltevo.smvi.data.metadata.Lun;
import com.soltevo.smvi.data.metadata.NfsDatastoreMount;
import com.soltevo.smvi.data.metadata.VirtualMachine;
import com.soltevo.smvi.data.metadata.VmfsDatastoreMount;
import com.soltevo.smvi.data.metadata.Volume;
import com.soltevo.smvi.data.metadata.schedule.BackupJob;
import com.soltevo.smvi.data.metadata.schedule.BackupRetention;
import com.soltevo.smvi.data.metadata.schedule.Notification;
import com.soltevo.smvi.data.search.AdvancedSearchCriteria;
import com.soltevo.smvi.data.search.BasicSearchCriteria;
import com.soltevo.smvi.result.BackupListResult;
import com.soltevo.smvi.result.UpdateJobsResult;
import com.soltevo.smvi.result.ValidateBackupResult;
import com.soltevo.vdisk.v1.domain.ArrayOfLUN;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * Backups, mounts, restores, backed up datastores and scripts, moref lookups, backup jobs and
 * BackupListService through a SOAP client of the stand-in server.
 */
public class BackupJobsTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own client.
     */
    private final SnapManagerService smvi = StubFixture.smvi();

    @Test
    public void backupIsCreatedFromTheInventoryListedRenamedValidatedAndDeleted() {
        // vm-web lies on both datastores, so the backup holds two datastores, two snapshots, and
        // the VM listed under vmfs_silver at index 1.
        Backup backup = StubFixture.backup(smvi, "bk-create", "vm-web");
        assertEquals(BackupStatus.SUCCESS, backup.getStatus());
        assertEquals(Arrays.asList("nfs_gold", "vmfs_silver"), names(backup.getDatastores()));
        assertEquals(Arrays.asList("vm-web"), vmNames(backup.getDatastores().get(1).getVirtualMachines()));
        assertEquals(2, backup.getSnapshots().size());
        assertEquals("vmfs_silver", backup.getSnapshots().get(1).getVolume().getName());
        assertEquals(EntityType.VIRTUAL_MACHINE, backup.getEntitySummaries().get(0).getType());
        assertEquals(Arrays.asList("nfs_gold", "vmfs_silver"), backup.getEntitySummaries().get(0).getLocations());

        // The last list argument is summaryOnly: false returns the datastores, while true gives
        // datastore lists that StubFixture.none accepts.
        Backup listed = list(new BasicSearchCriteria(Arrays.asList("bk-create"), false, false, null), null, false).get(0);
        assertEquals(backup.getUuid(), listed.getUuid());
        assertEquals(2, listed.getDatastores().size());
        assertTrue(StubFixture.none(
                list(new BasicSearchCriteria(Arrays.asList("bk-create"), false, false, null), null, true)
                        .get(0).getDatastores()));

        // The rename must take effect before validation, since validation looks up the new name;
        // its message is shown if it is not valid.
        smvi.renameBackup("r", "bk-create", "bk-renamed", ADMIN);
        ValidateBackupResult validation = smvi.validateBackupResult(
                smvi.validateBackup("r", "bk-renamed").getOperationId());
        assertTrue(validation.getMessage(), validation.isValid());

        // After deletion a search by the old UUID finds nothing.
        smvi.deleteBackup("r", Arrays.asList("bk-renamed"), false, ADMIN);
        assertTrue(list(new BasicSearchCriteria(Arrays.asList(backup.getUuid()), false, false, null), null, false)
                .isEmpty());
    }

    @Test
    public void backupFaultsNameWhatIsUnknown() {
        // Each fault message names the entity that was not found.
        assertFault("Unknown virtual machine or datastore: vm-none", () -> StubFixture.backup(smvi, "x", "vm-none"));
        assertFault("Unknown backup: bk-none", () -> smvi.renameBackup("r", "bk-none", "y", ADMIN));
        assertFault("Unknown backup: bk-none", () -> smvi.deleteBackup("r", Arrays.asList("bk-none"), false, ADMIN));
        assertFault("Unknown backup: bk-none", () -> smvi.validateBackup("r", "bk-none"));
        StubFixture.backup(smvi, "bk-taken", "vm-file");
        // A second backup with a name already in use is refused.
        assertFault("Backup name already exists: bk-taken", () -> StubFixture.backup(smvi, "bk-taken", "vm-file"));
    }

    @Test
    public void criteriaSelectTheRightBackups() throws Exception {
        Date start = new Date();
        // The 5 ms pause puts every backup below after start, so the since-start searches leave
        // out backups made earlier.
        Thread.sleep(5);
        Backup plain = StubFixture.backup(smvi, "crit-plain", "vm-file");
        Backup datastore = StubFixture.backup(smvi, "crit-datastore", "nfs_gold");
        // This direct call passes true as its fourth argument, which keeps the backup out of the
        // consistent-snapshot search below; its result is read through operationResult and a cast.
        String id = smvi.backup("r", Arrays.asList("vm-file"), "crit-nosnaps", true, false, false, null, ADMIN,
                false, false, null, null, null).getOperationId();
        Backup noSnaps = ((BackupListResult) smvi.operationResult(id)).getListBackup().get(0);
        // crit-datastore is both the only datastore backup and the only mounted backup here, and
        // it alone passes basic criteria with the third flag set; it is unmounted at the end.
        smvi.mount("r", "crit-datastore", "esx-a.lab.local", false, false, ADMIN);

        AdvancedSearchCriteria sinceStart = new AdvancedSearchCriteria(null, false, start, null, false, false);
        // A start date alone selects all three backups; adding the name vm-file drops the
        // datastore backup.
        assertEquals(uuids(plain, datastore, noSnaps), uuids(list(null, sinceStart, true)));
        sinceStart.setNameOrUuids(Arrays.asList("vm-file"));
        assertEquals(uuids(plain, noSnaps), uuids(list(null, sinceStart, true)));
        sinceStart.setLatest(true);
        // latest keeps only the newest match, noSnaps; the consistent-snapshot flag instead keeps
        // only plain.
        assertEquals(uuids(noSnaps), uuids(list(null, sinceStart, true)));
        sinceStart.setLatest(false);
        sinceStart.setVmwareConsistentSnapshot(true);
        assertEquals(uuids(plain), uuids(list(null, sinceStart, true)));

        AdvancedSearchCriteria all = new AdvancedSearchCriteria(null, false, start, null, false, false);
        assertEquals(uuids(datastore), uuids(list(new BasicSearchCriteria(null, false, true, null), all, true)));
        // No backup here failed, so a FAILURE status finds none.
        assertEquals(uuids(), uuids(list(new BasicSearchCriteria(null, false, false, BackupStatus.FAILURE), all, true)));
        // An end date equal to start leaves out backups made after it.
        assertFalse(uuids(list(null, new AdvancedSearchCriteria(null, false, null, start, false, false), true))
                .contains(plain.getUuid()));
        smvi.unmount("r", "crit-datastore", null, null, null, ADMIN);
    }

    /**
     * Either criteria argument may be null; a null result list becomes an empty one, so callers
     * can call isEmpty and get(0) checks directly.
     */
    private List<Backup> list(BasicSearchCriteria basic, AdvancedSearchCriteria advanced, Boolean summaryOnly) {
        List<Backup> backups = smvi.backedupListResult(smvi.backupList("r", basic, advanced, summaryOnly)
                .getOperationId()).getListBackup();
        return backups == null ? new ArrayList<Backup>() : backups;
    }

    @Test
    public void backupIsMountedOnAHostAndUnmounted() {
        Backup backup = StubFixture.backup(smvi, "bk-mount", "vm-web");
        // The mount lists the host, then an NFS mount under nfs_gold's export and a VMFS mount, in
        // the same order as the backup's datastores.
        BackupMount mount = smvi.mountResult(smvi.mount("r", "bk-mount", "esx-a.lab.local", false, false, ADMIN)
                .getOperationId()).getMount();
        assertEquals(backup.getUuid(), mount.getBackupUuid());
        assertEquals("esx-a.lab.local", mount.getEsxHosts().get(0).getName());
        assertTrue(mount.getDatastores().get(0) instanceof NfsDatastoreMount);
        assertEquals("/vol/nfs_gold/q1", ((NfsDatastoreMount) mount.getDatastores().get(0)).getExportPath());
        assertTrue(mount.getDatastores().get(1) instanceof VmfsDatastoreMount);
        assertEquals(2, mount.getStorage().size());
        assertEquals(Boolean.TRUE, StubFixture.find(smvi, "bk-mount").isMounted());
        // A second mount on another host; unmounting the first by its UUID leaves the backup
        // mounted, with the second as its manual mount.
        BackupMount second = smvi.mountResult(smvi.mount("r", "bk-mount", "esx-b.lab.local", false, false, ADMIN)
                .getOperationId()).getMount();

        smvi.unmount("r", "bk-mount", mount.getUuid(), null, null, ADMIN);
        assertEquals(Boolean.TRUE, StubFixture.find(smvi, "bk-mount").isMounted());
        assertEquals(second.getUuid(), StubFixture.find(smvi, "bk-mount").getManualBackupMount().getUuid());
        // Deletion is refused while any mount remains.
        assertFault("Backup is mounted or its disks are attached: bk-mount",
                () -> smvi.deleteBackup("r", Arrays.asList("bk-mount"), false, ADMIN));
        smvi.unmount("r", "bk-mount", second.getUuid(), null, null, ADMIN);
        // Only after the second unmount is the backup no longer mounted, and an unmount with no
        // mount UUID then faults because none is left.
        assertEquals(Boolean.FALSE, StubFixture.find(smvi, "bk-mount").isMounted());
        assertFault("Unknown ESX host: esx-none", () -> smvi.mount("r", "bk-mount", "esx-none", false, false, ADMIN));
        assertFault("Backup bk-mount has no mount", () -> smvi.unmount("r", "bk-mount", null, null, null, ADMIN));
    }

    @Test
    public void vmAndDisksAreRestoredFromABackupAndTheirDatastoresListed() {
        DiskManagementService disks = StubFixture.proxy(DiskManagementService.class);
        Lun lun9 = new Lun(new Volume("filer2", "rdm_vol"), null, "lun9");
        ArrayOfLUN lun = new ArrayOfLUN().withLUN(lun9);
        // Attaching a pass-through LUN gives vm-file a second disk; a plain backup keeps one disk,
        // while the ninth backup argument set to true includes it, giving two.
        disks.vDiskPassThruCreateAndAttach("r", lun, "vm-file", "esx-b.lab.local");
        assertEquals(2, vm("vm-file").getVirtualDisks().size());
        Backup withoutRdm = StubFixture.backup(smvi, "bk-restore", "vm-file");
        assertEquals(1, withoutRdm.getVirtualMachines().get(0).getVirtualDisks().size());
        String id = smvi.backup("r", Arrays.asList("vm-file"), "bk-rdm", false, false, false, null, ADMIN, true, false,
                null, null, null).getOperationId();
        assertEquals(2, ((BackupListResult) smvi.operationResult(id)).getListBackup().get(0).getVirtualMachines()
                .get(0).getVirtualDisks().size());

        // With the LUN detached, restoring it by full path from bk-rdm with the last argument true
        // brings the count back to two.
        disks.vDiskPassThruDetachAndDelete("r", lun, "vm-file");
        smvi.restoreVirtualDisk("r", "bk-rdm", Arrays.asList(lun9.getFullPath()), "vm-file", null, null, null, ADMIN,
                true);
        assertEquals(2, vm("vm-file").getVirtualDisks().size());

        // The full restore from bk-restore rolls vm-file back to one disk, and restoring the label
        // "Hard disk 1" then gives the disk UUID disk-file-1.
        smvi.restore("r", "bk-restore", "vm-file", "esx-b.lab.local", null, null, ADMIN, false, false);
        assertEquals(1, vm("vm-file").getVirtualDisks().size());
        smvi.restoreVirtualDisk("r", "bk-restore", Arrays.asList("Hard disk 1"), "vm-file", null, null, null, ADMIN,
                false);
        assertEquals("disk-file-1", vm("vm-file").getVirtualDisks().get(0).getUuid());

        // Looking up the datastores used by the ID vm-web-0001 returns both of vm-web's
        // datastores.
        List<Datastore> used = smvi.getDatastoreListResult(smvi.getDatastoreList("r", "vm-web-0001", ADMIN)
                .getOperationId()).getDatastores();
        assertEquals(Arrays.asList("nfs_gold", "vmfs_silver"), names(used));
        // Restoring an entity or a disk label that the backup does not hold faults.
        assertFault("holds no virtual machine or datastore vm-web",
                () -> smvi.restore("r", "bk-restore", "vm-web", null, null, null, ADMIN, false, false));
        assertFault("holds no disk Hard disk 9", () -> smvi.restoreVirtualDisk("r", "bk-restore",
                Arrays.asList("Hard disk 9"), "vm-file", null, null, null, ADMIN, false));
    }

    private VirtualMachine vm(String name) {
        // Looks the VM up by name and takes the first match.
        return smvi.findVirtualMachinesResult(smvi.findVirtualMachines("r", Arrays.asList(name), ADMIN)
                .getOperationId()).getVirtualMachines().get(0);
    }

    @Test
    public void backedUpDatastoresAndScriptsAreListed() {
        StubFixture.backup(smvi, "bk-branch", "nfs_branch");
        List<Datastore> backedUp = smvi.backedupDatastoresListResult(smvi.backedupDatastoreList("r", ADMIN)
                .getOperationId()).getBackedupdatastoreList();
        // contains is used rather than equality because other backed-up datastores may be listed
        // too.
        assertTrue(names(backedUp).contains("nfs_branch"));

        List<String> scripts = new ArrayList<String>();
        smvi.listScriptsResult(smvi.listScripts("r").getOperationId()).getScripts()
                .forEach(script -> scripts.add(script.getName()));
        // The names are sorted so the check does not depend on the order in which scripts are
        // returned.
        Collections.sort(scripts);
        assertEquals(Arrays.asList("quiesce-db.sh", "resume-db.sh"), scripts);
    }

    @Test
    public void morefsAreLookedUpFromBackupsAndEntities() {
        StubFixture.backup(smvi, "bk-moref", "vm-web", "vm-db");
        List<Entity> entities = smvi.getListOfEntityMorefsFromBackupResult(
                smvi.getListOfEntityMorefsFromBackup("r", Arrays.asList("bk-moref")).getOperationId()).getEntities();
        // Entity morefs come back with vm-web's first, and the two VMs yield one host entry.
        assertEquals("vm-101", entities.get(0).getMoref());
        List<Entity> hosts = smvi.getListOfHostMorefsFromBackupsResult(
                smvi.getListOfHostMorefsFromBackups("r", Arrays.asList("bk-moref")).getOperationId()).getEntities();
        assertEquals(1, hosts.size());
        assertEquals("host-1", hosts.get(0).getMoref());

        Entity datastore = new Entity();
        datastore.setUuid("ds-nfs-2");
        // A datastore entity is looked up by UUID alone, and an unknown UUID faults.
        assertEquals("datastore-21", smvi.getMorefForEntitiesResult(
                smvi.getMorefForEntities("r", Arrays.asList(datastore)).getOperationId()).getEntities().get(0).getMoref());
        datastore.setUuid("ds-none");
        assertFault("Unknown entity: ds-none", () -> smvi.getMorefForEntities("r", Arrays.asList(datastore)));
    }

    @Test
    public void jobsAreSavedListedRunRetainedAndDeleted() throws Exception {
        BackupJob job = new BackupJob();
        job.setJobname("nightly");
        Entity vm = new Entity();
        vm.setUuid("vm-file-0003");
        // The entity is given by UUID alone, with a count retention of 1, so retention keeps one
        // backup of this job once nothing holds the older one.
        job.getEntities().add(vm);
        BackupRetention retention = new BackupRetention();
        retention.setType(BackupRetention.BackupRetentionType.COUNT);
        retention.setCount(1);
        job.setRetention(retention);
        // With both flags false the job is saved, and the result maps the job name to its new ID.
        UpdateJobsResult updated = smvi.updateJobsResult(smvi.updateJobs("r", Arrays.asList(job), false, false, ADMIN)
                .getOperationId());
        String jobId = updated.getNewjobs().get(0).getJobId();
        assertEquals(jobId, updated.getJobMap().get("nightly"));
        assertEquals("nightly", smvi.jobListResult(smvi.jobList("r", Arrays.asList(jobId), ADMIN).getOperationId())
                .getJobList().get(0).getJobname());

        // runJobNow returns the backup's operation ID, and the backup it made carries the job ID.
        String first = smvi.runJobNowResult(smvi.runJobNow("r", jobId, null, ADMIN).getOperationId())
                .getBackupOperationId();
        Backup made = ((BackupListResult) smvi.operationResult(first)).getListBackup().get(0);
        assertEquals(jobId, made.getBackupJobId());
        // The pause gives the two runs distinct times, so retention can tell which backup is
        // newer.
        Thread.sleep(5);
        smvi.runJobNow("r", jobId, null, ADMIN);
        assertEquals(2, ofJob(jobId).size());
        // Attaching file restore disks from the first backup holds it: with count 1, retention
        // still keeps both backups.
        smvi.attachFileRestoreDisks("r", Arrays.asList(made.getName()), "vm-file", null, "vm-web", null, null, true,
                ADMIN);
        smvi.applyRetention("r", ADMIN);
        assertEquals(2, ofJob(jobId).size());
        // Once the disks are detached, retention deletes the older backup and keeps the later one.
        smvi.detachFileRestoreDisks("r", "vm-web", Arrays.asList(made.getName()), ADMIN);
        smvi.applyRetention("r", ADMIN);
        List<Backup> kept = ofJob(jobId);
        assertEquals(1, kept.size());
        assertFalse(kept.get(0).getUuid().equals(made.getUuid()));

        // The job is deleted by name; listing it by ID and deleting it again both fault.
        smvi.deleteJob("r", Arrays.asList("nightly"), ADMIN);
        assertFault("Unknown backup job: " + jobId, () -> smvi.jobList("r", Arrays.asList(jobId), ADMIN));
        assertFault("Unknown backup job: nightly", () -> smvi.deleteJob("r", Arrays.asList("nightly"), ADMIN));
    }

    @Test
    public void jobsRunOnUpdateWithoutBeingSavedAndNotificationsAreTested() {
        BackupJob job = new BackupJob();
        job.setJobname("once");
        Entity datastore = new Entity();
        datastore.setName("nfs_branch");
        job.getEntities().add(datastore);
        // With both flags true the job runs once and is not saved, so it has one backup while
        // runJobNow does not know its ID.
        String jobId = smvi.updateJobsResult(smvi.updateJobs("r", Arrays.asList(job), true, true, ADMIN)
                .getOperationId()).getNewjobs().get(0).getJobId();
        assertEquals(1, ofJob(jobId).size());
        assertFault("Unknown backup job: " + jobId, () -> smvi.runJobNow("r", jobId, null, ADMIN));

        // Test mail is written as a file into the directory named by the smvi.outbox property or
        // its default; the count is taken first because the directory may not exist yet.
        File outbox = new File(System.getProperty("smvi.outbox", "target/stub-outbox"));
        int mails = outbox.exists() ? outbox.list().length : 0;
        Notification notification = new Notification();
        notification.setFromAddress("smvi@lab.local");
        notification.setAddresses(Arrays.asList("ops@lab.local"));
        notification.setSmtphost("smtp.lab.local");
        smvi.notificationTest("r", notification);
        // Exactly one new file proves that one message was written.
        assertEquals(mails + 1, outbox.list().length);
        // A notification with no addresses faults.
        assertFault("No mail address", () -> smvi.notificationTest("r", new Notification()));
    }

    /**
     * Lists every backup summary and keeps those of the job; calling equals on jobId also handles
     * backups with no job ID.
     */
    private List<Backup> ofJob(String jobId) {
        List<Backup> found = new ArrayList<Backup>();
        for (Backup backup : list(null, null, true)) {
            if (jobId.equals(backup.getBackupJobId())) {
                found.add(backup);
            }
        }
        return found;
    }

    @Test
    public void backupListServiceNarrowsByEachNonBlankArgument() {
        Backup web = StubFixture.backup(smvi, "bls-web", "vm-web");
        BackupListService service = StubFixture.proxy(BackupListService.class);
        // Blank or null arguments are ignored and each non-blank one narrows the result: name plus
        // UUID plus vm-web finds the backup, while a VM the backup lacks gives none.
        assertEquals(uuids(web), uuids(Arrays.asList(service.getBackups("bls-web", null, ""))));
        assertEquals(uuids(web), uuids(Arrays.asList(service.getBackups(" ", web.getUuid(), "vm-web"))));
        assertEquals(0, service.getBackups("bls-web", "vm-file", null).length);
        // With every argument null, all backups come back, and this test made only one of them.
        assertTrue(service.getBackups(null, null, null).length > 1);
    }

    private static List<String> uuids(Backup... backups) {
        return uuids(Arrays.asList(backups));
    }

    /**
     * Keeps the input order, so comparing two UUID lists checks order as well as membership.
     */
    private static List<String> uuids(List<Backup> backups) {
        List<String> uuids = new ArrayList<String>();
        for (Backup backup : backups) {
            uuids.add(backup.getUuid());
        }
        return uuids;
    }

    private static List<String> names(List<Datastore> datastores) {
        List<String> names = new ArrayList<String>();
        for (Datastore ds : datastores) {
            names.add(ds.getName());
        }
        return names;
    }

    private static List<String> vmNames(List<VirtualMachine> vms) {
        List<String> names = new ArrayList<String>();
        for (VirtualMachine vm : vms) {
            names.add(vm.getName());
        }
        return names;
    }
}
