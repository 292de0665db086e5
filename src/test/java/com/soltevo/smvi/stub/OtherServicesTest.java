/*
 * Exercises the AsupService, DiskManagementService and FileRestoreService proxies alongside
 * SnapManagerService, all against the one shared server. Every query is a call that returns an
 * operation id, followed by its Result call. The disk test creates pass-through disks from LUNs
 * and checks them by reading the VM's virtual disks back through findVirtualMachines.
 * callsThatFaultLeaveTheStateAsItWas checks that a call refused partway changes nothing:
 * revisions, mount flags and attached LUNs stay as they were. Faults are asserted by the text of
 * the SOAP fault.
 */
package com.soltevo.smvi.stub;

import static com.soltevo.smvi.stub.StubFixture.ADMIN;
import static com.soltevo.smvi.stub.StubFixture.assertFault;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.soltevo.smvi.api.AsupService;
import com.soltevo.smvi.api.DiskManagementService;
import com.soltevo.smvi.api.FileRestoreService;
import com.soltevo.smvi.api.SnapManagerService;
import com.soltevo.smvi.data.metadata.Backup;
import com.soltevo.smvi.data.metadata.Lun;
import com.soltevo.smvi.data.metadata.Volume;
import com.soltevo.smvi.data.metadata.filerestore.Expiration;
import com.soltevo.smvi.data.metadata.filerestore.ExpirationType;
import com.soltevo.smvi.data.metadata.filerestore.FileRestoreDestination;
import com.soltevo.smvi.data.metadata.vm.VirtualDiskConfiguration;
import com.soltevo.vdisk.v1.domain.ArrayOfLUN;
import com.soltevo.vdisk.v1.domain.HostBusAdapter;
import com.soltevo.vdisk.v1.domain.HostBusAdapterType;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/**
 * AsupService, DiskManagementService and FileRestoreService through SOAP
 * clients of the stand-in server.
 */
public class OtherServicesTest {
    /**
     * Used to read VM disks and to manage backups and keys; the other services get their own
     * proxies inside each test.
     */
    private final SnapManagerService smvi = StubFixture.smvi();

    @Test
    public void asupStatusIsSetAndRead() {
        AsupService asup = StubFixture.proxy(AsupService.class);
        // Sets the status true and then false, reading it back after each, so an answer stuck on
        // one value would fail.
        asup.setAsupStatus("r", true);
        assertEquals(Boolean.TRUE, asup.getAsupStatusResult(asup.getAsupStatus("r").getOperationId()).getAsupStatus());
        asup.setAsupStatus("r", false);
        assertEquals(Boolean.FALSE, asup.getAsupStatusResult(asup.getAsupStatus("r").getOperationId()).getAsupStatus());
        // A null status is refused with a fault that names the empty enabled parameter.
        assertFault("enabled is empty", () -> asup.setAsupStatus("r", null));
    }

    @Test
    public void passThroughDisksAreCreatedAttachedAndDetachedAndAdaptersListed() {
        DiskManagementService disks = StubFixture.proxy(DiskManagementService.class);
        // Two LUNs from filer1's volume rdm under q1; the same list is reused for the detach
        // below.
        ArrayOfLUN luns = new ArrayOfLUN().withLUN(lun("lun3"), lun("lun4"));
        // Creates one pass-through disk per LUN on vm-db through host esx-a and reads back the
        // created disk paths.
        List<String> created = disks.vDiskPassThruCreateAndAttachResult(disks.vDiskPassThruCreateAndAttach("r", luns,
                "vm-db", "esx-a.lab.local").getOperationId()).getCloneCreateResult().getDisks().getString();
        // Each disk is named VM folder, slash, VM name, _rdm_, LUN name, .vmdk, in the order the
        // LUNs were given: lun3 first, then lun4.
        assertEquals(Arrays.asList("vm-db/vm-db_rdm_lun3.vmdk", "vm-db/vm-db_rdm_lun4.vmdk"), created);
        // The VM lists the new disk under the LUN path filer1:/vol/rdm/q1/lun3, which is built
        // from the filer, the volume, q1 and the LUN name.
        assertTrue(diskNames("vm-db").contains("filer1:/vol/rdm/q1/lun3"));
        // Each disk of vm-db must sit in its own bus:unit slot; Set.add returns false on a repeat,
        // and the assertion then fails with that disk's name.
        Set<String> slots = new HashSet<String>();
        for (VirtualDiskConfiguration disk : disks("vm-db")) {
            assertTrue(disk.getName(), slots.add(disk.getBus() + ":" + disk.getUnit()));
        }

        // Detach removes the lun3 disk, and a second detach of the same LUNs faults because they
        // are no longer attached.
        disks.vDiskPassThruDetachAndDelete("r", luns, "vm-db");
        assertTrue(!diskNames("vm-db").contains("filer1:/vol/rdm/q1/lun3"));
        assertFault("is not attached to vm-db", () -> disks.vDiskPassThruDetachAndDelete("r", luns, "vm-db"));
        // An unknown ESX host faults.
        assertFault("Unknown ESX host: esx-none",
                () -> disks.vDiskPassThruCreateAndAttach("r", luns, "vm-db", "esx-none"));

        // Filtering by FIBRE_CHANNEL on esx-a gives the single adapter vmhba1, while a null type
        // on host-1 gives every adapter there, which is two.
        List<HostBusAdapter> fc = disks.hostBusAdapterListResult(disks.hostBusAdapterList("r",
                HostBusAdapterType.FIBRE_CHANNEL, "esx-a.lab.local").getOperationId()).getAdapters().getHostBusAdapter();
        assertEquals(1, fc.size());
        assertEquals("vmhba1", fc.get(0).getName());
        assertEquals(2, disks.hostBusAdapterListResult(disks.hostBusAdapterList("r", null, "host-1")
                .getOperationId()).getAdapters().getHostBusAdapter().size());
    }

    /**
     * Names of the VM's virtual disks, used to see which LUN paths are attached.
     */
    private List<String> diskNames(String vm) {
        List<String> names = new java.util.ArrayList<String>();
        for (VirtualDiskConfiguration disk : disks(vm)) {
            names.add(disk.getName());
        }
        return names;
    }

    /**
     * Reads the VM's current disks through findVirtualMachines, taking the one VM found for the
     * single name given.
     */
    private List<VirtualDiskConfiguration> disks(String vm) {
        return smvi.findVirtualMachinesResult(smvi.findVirtualMachines("r", Arrays.asList(vm), ADMIN)
                .getOperationId()).getVirtualMachines().get(0).getVirtualDisks();
    }

    /**
     * Every LUN in these tests is on volume rdm of filer1 under q1 and differs only by name.
     */
    private static Lun lun(String name) {
        return new Lun(new Volume("filer1", "rdm"), "q1", name);
    }

    @Test
    public void callsThatFaultLeaveTheStateAsItWas() {
        // Two backups, so that a detach naming both can fail on the second after the first has
        // already passed.
        StubFixture.backup(smvi, "undo-backup", "vm-file");
        StubFixture.backup(smvi, "undo-other", "vm-file");
        // Baseline that shows the attach which faults does not raise the mount revision.
        int mounts = smvi.mountRevision();
        // With the flag false and no addresses, the attach faults with No mail address; afterwards
        // the revision and the backup's isMountedForSFR, which stays null rather than false, must
        // be unchanged.
        assertFault("No mail address", () -> smvi.attachFileRestoreDisks("r", Arrays.asList("undo-backup"), "vm-file",
                null, "vm-web", null, null, false, ADMIN));
        assertEquals(mounts, smvi.mountRevision());
        assertEquals(null, StubFixture.find(smvi, "undo-backup").isMountedForSFR());
        // The same attach with mail skipped (true) succeeds, so undo-backup is now attached to
        // vm-web.
        smvi.attachFileRestoreDisks("r", Arrays.asList("undo-backup"), "vm-file", null, "vm-web", null, null, true,
                ADMIN);
        // Detaching both backups faults on undo-other, and undo-backup must still be mounted
        // afterwards, so the detach changes all or nothing.
        assertFault("Backup undo-other is not attached to vm-web", () -> smvi.detachFileRestoreDisks("r", "vm-web",
                Arrays.asList("undo-backup", "undo-other"), ADMIN));
        assertEquals(Boolean.TRUE, StubFixture.find(smvi, "undo-backup").isMountedForSFR());
        // Detaches again so undo-backup does not stay attached in the shared server.
        smvi.detachFileRestoreDisks("r", "vm-web", Arrays.asList("undo-backup"), ADMIN);

        DiskManagementService disks = StubFixture.proxy(DiskManagementService.class);
        // Attaches lun6, so the next call, which lists lun7 before lun6, faults on lun6; the check
        // below makes sure lun7 was not created along the way.
        disks.vDiskPassThruCreateAndAttach("r", new ArrayOfLUN().withLUN(lun("lun6")), "vm-web", "esx-a.lab.local");
        assertFault("LUN filer1:/vol/rdm/q1/lun6 is already attached", () -> disks.vDiskPassThruCreateAndAttach("r",
                new ArrayOfLUN().withLUN(lun("lun7"), lun("lun6")), "vm-web", "esx-a.lab.local"));
        // The same LUN given twice in one call faults.
        assertFault("LUN filer1:/vol/rdm/q1/lun7 is given twice", () -> disks.vDiskPassThruCreateAndAttach("r",
                new ArrayOfLUN().withLUN(lun("lun7"), lun("lun7")), "vm-web", "esx-a.lab.local"));
        assertFalse(diskNames("vm-web").contains("filer1:/vol/rdm/q1/lun7"));
        // Detaching lun6 together with lun7, which is not attached, faults, and lun6 must still be
        // attached afterwards.
        assertFault("LUN filer1:/vol/rdm/q1/lun7 is not attached", () -> disks.vDiskPassThruDetachAndDelete("r",
                new ArrayOfLUN().withLUN(lun("lun6"), lun("lun7")), "vm-web"));
        assertTrue(diskNames("vm-web").contains("filer1:/vol/rdm/q1/lun6"));
        // Cleans up lun6 so vm-web's disks are as they were.
        disks.vDiskPassThruDetachAndDelete("r", new ArrayOfLUN().withLUN(lun("lun6")), "vm-web");
    }

    @Test
    public void fileRestoreServiceGivesTheKeyListsBackupsAndMountsDisks() {
        FileRestoreService fileRestore = StubFixture.proxy(FileRestoreService.class);
        // A three-day key that lets vm-web be restored onto vm-file; FileRestoreService looks it
        // up by the destination VM.
        smvi.createFileRestoreMapping("r", "vm-web", "vm-file", new Expiration(3, ExpirationType.DAY), null,
                Collections.singletonList("ops@lab.local"), ADMIN);
        FileRestoreDestination key = fileRestore.getFileRestoreKeyResult(
                fileRestore.getFileRestoreKey("r", "vm-file").getOperationId()).getFileRestoreClient();
        // The key is reported under vm-file's uuid, vm-file-0003, and lists vm-web as its source.
        assertEquals("vm-file-0003", key.getDestinationVirtualMachineUuid());
        assertEquals("vm-web", key.getSourceVirtualMachines().get(0).getSourceName());

        Backup backup = StubFixture.backup(smvi, "frs-backup", "vm-web");
        // Listing the backups of vm-web as seen through esx-a includes the one just made, matched
        // by Backup equality.
        List<Backup> holding = fileRestore.listBackupsResult(fileRestore.listBackups("r", "vm-web", "esx-a.lab.local")
                .getOperationId()).getBackups();
        assertTrue(holding.contains(backup));

        // Mounting Hard disk 2 sets isMountedForVmdk; it is read from a fresh listing with a null
        // host at the same index as before, so the listing order must not change between the two
        // calls.
        fileRestore.mountBackup("r", "frs-backup", "vm-web", Arrays.asList("Hard disk 2"), ADMIN);
        assertEquals(Boolean.TRUE, fileRestore.listBackupsResult(fileRestore.listBackups("r", "vm-web", null)
                .getOperationId()).getBackups().get(holding.indexOf(backup)).isMountedForVmdk());
        // A backup with a mounted disk cannot be deleted.
        assertFault("Backup is mounted or its disks are attached: frs-backup",
                () -> smvi.deleteBackup("r", Arrays.asList("frs-backup"), false, ADMIN));
        // Once Hard disk 2 is unmounted the backup has no mounted disk, so an unmount with a null
        // disk list faults.
        fileRestore.unmountBackup("r", "frs-backup", Arrays.asList("Hard disk 2"), ADMIN);
        assertFault("has no mounted disk", () -> fileRestore.unmountBackup("r", "frs-backup", null, ADMIN));
        // An unknown backup faults on mount, and a VM that is no key's destination faults on key
        // lookup.
        assertFault("Unknown backup: frs-none",
                () -> fileRestore.mountBackup("r", "frs-none", "vm-web", null, ADMIN));
        assertFault("has no file restore key", () -> fileRestore.getFileRestoreKey("r", "vm-db"));
    }
}
