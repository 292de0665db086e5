/*
 * Drives the file restore calls of SnapManagerService against the one server the fixture
 * publishes. Every query is two steps: a call that returns an operation id, then the matching
 * Result call that takes that id. That server is shared by all tests and never reset, so tests
 * read a baseline first (outbox size, mount revision), assert only the change, and give their
 * backups names no other test uses. The private helpers wrap those two-step calls and flatten
 * results into the lists and objects the assertions compare. Failure paths are checked by the text
 * of the SOAP fault through assertFault.
 */
package com.soltevo.smvi.stub;

import static com.soltevo.smvi.stub.StubFixture.ADMIN;
import static com.soltevo.smvi.stub.StubFixture.assertFault;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soltevo.smvi.api.SnapManagerService;
import com.soltevo.smvi.data.metadata.Datastore;
import com.soltevo.smvi.data.metadata.filerestore.ClientFileRestoreDestination;
import com.soltevo.smvi.data.metadata.filerestore.ClientFileRestoreSource;
import com.soltevo.smvi.data.metadata.filerestore.ClientSfrMount;
import com.soltevo.smvi.data.metadata.filerestore.Expiration;
import com.soltevo.smvi.data.metadata.filerestore.ExpirationType;
import com.soltevo.smvi.data.metadata.filerestore.FileRestoreEntry;
import com.soltevo.smvi.data.metadata.filerestore.PortGroup;
import com.soltevo.smvi.result.ListFileRestoreMappingsResult;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * File restore keys, disks, port groups, restore sessions and discovery through a SOAP client of
 * the stand-in server.
 */
public class FileRestoreJobsTest {
    /**
     * Recipient list for every call that takes mail addresses; it is never changed here, so one
     * instance serves all tests.
     */
    private static final List<String> OPS = Collections.singletonList("ops@lab.local");
    /**
     * JUnit makes a new instance for each test method, so each test gets its own proxy, but every
     * proxy reaches the same lazily published server, so state left by one test is seen by the
     * next.
     */
    private final SnapManagerService smvi = StubFixture.smvi();

    @Test
    public void fileRestoreKeysAreCreatedListedAndDeleted() {
        // Creates a key that lets vm-file be restored onto vm-db for two hours; the mail arguments
        // go along but no mail is checked here.
        smvi.createFileRestoreMapping("r", "vm-file", "vm-db", new Expiration(2, ExpirationType.HOUR),
                "smvi@lab.local", OPS, ADMIN);

        // Lists the keys on vm-db narrowed to the source vm-file.
        ListFileRestoreMappingsResult listed = keys("vm-db", "vm-file");
        ClientFileRestoreDestination destination = listed.getDestinations().get(0);
        // The destination is reported by uuid rather than by name: vm-db carries vm-db-0002, just
        // as vm-web carries vm-web-0001 and vm-file carries vm-file-0003 elsewhere in these tests.
        assertEquals("vm-db-0002", destination.getDestinationVirtualMachineUuid());
        FileRestoreEntry key = destination.getFileRestoreSources().get(0);
        assertEquals("vm-file", key.getSourceName());
        // The key's window, end minus start in milliseconds, must equal the two hours asked for,
        // so Expiration(2, HOUR) has to come out as exactly 2 * HOUR_IN_MS.
        assertEquals(2 * FileRestoreEntry.HOUR_IN_MS, key.getEndTime().getTime() - key.getStartTime().getTime());
        // The filtered listing reports exactly one source.
        assertEquals(1, listed.getSources().size());
        // A filter naming a VM with no key on vm-db gives no destinations; none accepts both the
        // null and the empty list that this can arrive as.
        assertTrue(StubFixture.none(keys("vm-db", "vm-web").getDestinations()));

        smvi.deleteFileRestoreMapping("r", "vm-file", "vm-db", ADMIN);
        // With a null filter the listing covers every source, so an empty answer shows the deleted
        // key is gone rather than merely filtered out.
        assertTrue(StubFixture.none(keys("vm-db", null).getDestinations()));
        // A second delete of the same key faults instead of silently succeeding.
        assertFault("No file restore key of vm-file on vm-db",
                () -> smvi.deleteFileRestoreMapping("r", "vm-file", "vm-db", ADMIN));
        // A source VM the inventory lacks is refused, even with a null sender.
        assertFault("Unknown virtual machine: vm-none", () -> smvi.createFileRestoreMapping("r", "vm-none", "vm-db",
                new Expiration(1, ExpirationType.DAY), null, OPS, ADMIN));
    }

    /**
     * Fetches the key listing for the destination VM, narrowed to one source when filter is
     * non-null, by the operation id the list call returns.
     */
    private ListFileRestoreMappingsResult keys(String destination, String filter) {
        return smvi.listFileRestoreMappingsResult(
                smvi.listFileRestoreMappings("r", destination, filter, ADMIN).getOperationId());
    }

    @Test
    public void backupDisksAreAttachedToAndDetachedFromAVm() throws Exception {
        // Backs up vm-web under a name no other test uses, since backups persist in the shared
        // server.
        StubFixture.backup(smvi, "sfr-backup", "vm-web");
        // Baselines: the outbox and the mount revision carry over from earlier tests, so only
        // their increase is asserted below.
        int mails = outbox().size();
        int mounts = smvi.mountRevision();

        // Attaches Hard disk 2 of vm-web from the backup to vm-file. With the flag before the
        // credential set to false, a mail goes out and the addresses are required; the undo test
        // in OtherServicesTest shows false with no sender faults.
        smvi.attachFileRestoreDisks("r", Arrays.asList("sfr-backup"), "vm-web", Arrays.asList("Hard disk 2"),
                "vm-file", "smvi@lab.local", OPS, false, ADMIN);
        assertTrue(smvi.mountRevision() > mounts);
        // Exactly one new mail file appears in the outbox for this attach.
        assertEquals(mails + 1, outbox().size());
        ClientSfrMount mount = mountOf(session("vm-file"), "sfr-backup");
        // The attached virtual disk records the backed-up disk it came from: Hard disk 2 of vm-web
        // maps to parent disk-web-2.
        assertEquals("disk-web-2",
                mount.getSourceVms().get(0).getTargetVm().getAttachedVDisks().get(0).getParentDiskUUID());
        // A backup whose disks are attached cannot be deleted.
        assertFault("Backup is mounted or its disks are attached: sfr-backup",
                () -> smvi.deleteBackup("r", Arrays.asList("sfr-backup"), false, ADMIN));

        smvi.detachFileRestoreDisks("r", "vm-file", Arrays.asList("sfr-backup"), ADMIN);
        // After the detach, vm-file's session no longer holds a mount of the backup, so mountOf
        // gives null.
        assertEquals(null, mountOf(session("vm-file"), "sfr-backup"));
        // An unknown backup faults even with the mail flag true and no addresses given.
        assertFault("Unknown backup: sfr-none", () -> smvi.attachFileRestoreDisks("r", Arrays.asList("sfr-none"),
                "vm-web", null, "vm-file", null, null, true, ADMIN));
        // A backup serves only the VMs it was made of; asking it for vm-db when it holds vm-web
        // faults.
        assertFault("Backup sfr-backup holds no virtual machine vm-db", () -> smvi.attachFileRestoreDisks("r",
                Arrays.asList("sfr-backup"), "vm-db", null, "vm-file", null, null, true, ADMIN));
    }

    @Test
    public void restoreSessionShowsKeysAndAttachedBackupsAndIsMailed() throws Exception {
        StubFixture.backup(smvi, "session-backup", "vm-db");
        // Builds both halves of a session on vm-web: a one-day key from vm-db, then the disks of a
        // vm-db backup attached with mail skipped (true and null addresses).
        smvi.createFileRestoreMapping("r", "vm-db", "vm-web", new Expiration(1, ExpirationType.DAY), null, OPS, ADMIN);
        smvi.attachFileRestoreDisks("r", Arrays.asList("session-backup"), "vm-db", null, "vm-web", null, null, true,
                ADMIN);

        ClientFileRestoreDestination session = session("vm-web");
        ClientFileRestoreSource source = session.getFileRestoreSources().get(0);
        assertEquals("vm-db", source.getSourceName());
        // The mount names its source VMs by uuid, vm-db-0002, not by name.
        assertEquals("vm-db-0002", mountOf(session, "session-backup").getSourceVms().get(0).getUuid());

        int mails = outbox().size();
        // Mails the session of vm-web, named here by its uuid vm-web-0001, with the flag false, so
        // exactly one more outbox file must appear.
        smvi.emailRestoreSessionInfo("smvi@lab.local", OPS, "vm-web-0001", false, ADMIN);
        List<File> now = outbox();
        assertEquals(mails + 1, now.size());
        // Takes the last file of the sorted outbox as the mail just sent, and reads it as UTF-8.
        String mail = new String(Files.readAllBytes(now.get(now.size() - 1).toPath()), StandardCharsets.UTF_8);
        // The mail text is the assertion message, so a failure prints what was sent.
        assertTrue(mail, mail.contains("vm-db") && mail.contains("session-backup"));
        // Session lookup faults for a VM the inventory lacks.
        assertFault("Unknown virtual machine: vm-none", () -> smvi.retrieveRestoreSessionInfo("r", "vm-none", null, ADMIN));
    }

    /**
     * Starts the session query with the flag true and returns the destination from its result.
     */
    private ClientFileRestoreDestination session(String vm) {
        return smvi.retrieveRestoreSessionInfoResult(smvi.retrieveRestoreSessionInfo("r", vm, true, ADMIN)
                .getOperationId()).getDestination();
    }

    /** The mount of the named backup among the session's sources, or null. */
    private static ClientSfrMount mountOf(ClientFileRestoreDestination session, String backupName) {
        // Checks each mount of each source in order and returns the first whose backup name
        // matches; calling equals on backupName means a null backup name on a mount is simply a
        // mismatch.
        for (ClientFileRestoreSource source : session.getFileRestoreSources()) {
            for (ClientSfrMount mount : source.getMounts()) {
                if (backupName.equals(mount.getBackupName())) {
                    return mount;
                }
            }
        }
        // Null when no source holds a mount of that backup, which the detach assertion depends on.
        return null;
    }

    private static List<File> outbox() {
        // Mails show up as files in this folder; the smvi.outbox system property overrides the
        // default target/stub-outbox.
        File[] files = new File(System.getProperty("smvi.outbox", "target/stub-outbox")).listFiles();
        // listFiles gives null when the folder does not exist yet, for example before any mail has
        // been sent, and that counts as an empty outbox.
        List<File> list = files == null ? new ArrayList<File>() : new ArrayList<File>(Arrays.asList(files));
        // File compares by path name, so the order of the list is stable between calls.
        Collections.sort(list);
        return list;
    }

    @Test
    public void adminAssistedPortGroupsAreModifiedAndListedWithTheDatacenters() {
        PortGroup restoreNet = new PortGroup("Restore Net");
        // Marks Restore Net as admin assisted; the modify call takes a list, so several groups
        // could change in one call.
        restoreNet.setAdminAssisted(true);
        smvi.modifyAdminAssistedPortGroup("r", Arrays.asList(restoreNet), ADMIN);

        List<PortGroup> adminAssisted = smvi.listAdminAssistedPortGroupsResult(
                smvi.listAdminAssistedPortGroups("r", ADMIN).getOperationId()).getPortGroups();
        // The admin-assisted listing must equal exactly the group that was sent.
        assertEquals(Arrays.asList(restoreNet), adminAssisted);
        List<PortGroup> all = smvi.listDatacenterPortGroupsResult(
                smvi.listDatacenterPortGroups("r", ADMIN).getOperationId()).getPortGroups();
        // The datacenter listing holds three groups in a fixed order, and only the second reports
        // the flag as TRUE.
        assertEquals(3, all.size());
        assertEquals(Boolean.FALSE, all.get(0).getAdminAssisted());
        assertEquals(Boolean.TRUE, all.get(1).getAdminAssisted());

        // Clearing the flag and sending the group again removes it from the admin-assisted
        // listing, which then arrives as null or empty.
        restoreNet.setAdminAssisted(false);
        smvi.modifyAdminAssistedPortGroup("r", Arrays.asList(restoreNet), ADMIN);
        assertTrue(StubFixture.none(smvi.listAdminAssistedPortGroupsResult(smvi.listAdminAssistedPortGroups("r", ADMIN)
                .getOperationId()).getPortGroups()));
        // A group name the datacenters lack faults.
        assertFault("Unknown port group: Nowhere",
                () -> smvi.modifyAdminAssistedPortGroup("r", Arrays.asList(new PortGroup("Nowhere")), ADMIN));
    }

    @Test
    public void datastoresAreDiscoveredAndSpannedWithOrWithoutIndependentDisks() {
        List<Datastore> discovered = smvi.discoverDatastoresResult(smvi.discoverDatastores("r", ADMIN)
                .getOperationId()).getDatastores();
        // Discovery returns the three datastores in this order.
        assertEquals(Arrays.asList("nfs_gold", "vmfs_silver", "nfs_branch"), names(discovered));

        // The spanned datastores depend on the independent flag: vm-db reaches vmfs_silver only
        // when independent disks count, while vm-web spans both datastores even without them.
        assertEquals(Arrays.asList("nfs_gold", "vmfs_silver"), spanned("vm-web", false));
        assertEquals(Arrays.asList("nfs_gold"), spanned("vm-db", false));
        assertEquals(Arrays.asList("nfs_gold", "vmfs_silver"), spanned("vm-db", true));
        assertFault("Unknown virtual machine: vm-none", () -> spanned("vm-none", true));
    }

    /**
     * Gives the names of the datastores spanned by one VM, with independent deciding whether its
     * independent disks count.
     */
    private List<String> spanned(String vm, boolean independent) {
        return names(smvi.spanningDatastoreListResult(smvi.spanningDatastoreList("r", Arrays.asList(vm), independent,
                ADMIN).getOperationId()).getSpanningDsList());
    }

    /**
     * Keeps the order of the datastores, so assertions compare whole sequences.
     */
    private static List<String> names(List<Datastore> datastores) {
        List<String> names = new ArrayList<String>();
        for (Datastore ds : datastores) {
            names.add(ds.getName());
        }
        return names;
    }
}
