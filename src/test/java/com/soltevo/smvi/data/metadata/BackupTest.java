/*
 * Tests the Backup library calls on one fixture: VM a spans two NFS datastores and VM b shares the
 * second. Static helpers build disks, VMs and NFS datastores, and the other metadata tests in this
 * package reuse them. The tests cover the merged view of VMs across datastores, disk lookups by VM
 * UUID or name with their error case, deep cloning, ordering by UUID, and the version gate for
 * single-file restore.
 */
package com.soltevo.smvi.data.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.soltevo.smvi.data.metadata.vm.VirtualDiskConfiguration;
import com.soltevo.smvi.data.metadata.vm.VirtualDiskType;
import com.soltevo.smvi.data.metadata.vm.VirtualMachineFile;
import com.soltevo.smvi.data.metadata.vm.VirtualMachineFileType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The library calls of Backup.
 */
public class BackupTest {

    /**
     * Builds a hard disk with one VirtualDisk file at the given path, and no datastore set.
     */
    static VirtualDiskConfiguration disk(String name, String uuid, String path) {
        VirtualDiskConfiguration disk = new VirtualDiskConfiguration();
        disk.setName(name);
        disk.setUuid(uuid);
        disk.setType(VirtualDiskType.HardDisk);
        disk.addFile(new VirtualMachineFile(path, VirtualMachineFileType.VirtualDisk));
        return disk;
    }

    /**
     * Adds the disks to the VM's own list in argument order.
     */
    static VirtualMachine vm(String uuid, String name, VirtualDiskConfiguration... disks) {
        VirtualMachine vm = new VirtualMachine();
        vm.setUuid(uuid);
        vm.setName(name);
        for (VirtualDiskConfiguration disk : disks) {
            vm.getVirtualDisks().add(disk);
        }
        return vm;
    }

    /**
     * Derives all other fields from the name. For "ds1" that gives uuid "uuid-ds1", export
     * "/vol/ds1" and volume ds1 on filer1.
     */
    static NfsDatastore nfs(String name, VirtualMachine... vms) {
        NfsDatastore ds = new NfsDatastore();
        ds.setUuid("uuid-" + name);
        ds.setName(name);
        ds.setExportPath("/vol/" + name);
        ds.setVolume(new Volume("filer1", name));
        for (VirtualMachine vm : vms) {
            ds.getVirtualMachines().add(vm);
        }
        return ds;
    }

    /** vm-a spans ds1 (disk a1) and ds2 (disk a2); vm-b lives on ds2. */
    private static Backup backup() {
        // VM a appears as two separate VirtualMachine objects with the same UUID, one per
        // datastore. The merge test depends on this.
        Backup backup = new Backup();
        backup.setUuid("b-1");
        backup.addDatastore(nfs("ds1", vm("A-UUID", "vm-a", disk("Hard disk 1", "a1", "vm-a/vm-a.vmdk"))));
        backup.addDatastore(nfs("ds2", vm("A-UUID", "vm-a", disk("Hard disk 2", "a2", "vm-a/vm-a_1.vmdk")),
                vm("B-UUID", "vm-b", disk("Hard disk 1", "b1", "vm-b/vm-b.vmdk"))));
        // Only ds1's volume gets a snapshot, which lets the clone test check that snapshot copies
        // are independent.
        backup.getSnapshots().add(new VolumeSnapshot(new Volume("filer1", "ds1"), "smvi_snap"));
        return backup;
    }

    @Test
    public void virtualMachinesAreMergedByUuidWithTheirDatastoresFilledIn() {
        Backup backup = backup();
        List<VirtualMachine> vms = backup.getVirtualMachines();

        // The two A-UUID entries merge into one VM, so the count is 2, not 3. VM a comes first,
        // with disks in datastore order: a1 from ds1, then a2 from ds2.
        assertEquals(2, vms.size());
        VirtualMachine a = vms.get(0);
        assertEquals("vm-a", a.getName());
        assertEquals(2, a.getVirtualDisks().size());
        // The merged copies carry the datastore name on each disk, filled in from the datastore
        // each disk came from.
        assertEquals("ds1", a.getVirtualDisks().get(0).getDatastore());
        assertEquals("ds2", a.getVirtualDisks().get(1).getDatastore());
        assertEquals("ds2", vms.get(1).getVirtualDisks().get(0).getDatastore());
        // the datastores' own VMs are left as they were
        assertEquals(1, backup.getDatastores().get(0).getVirtualMachines().get(0).getVirtualDisks().size());
        // The original disk under ds1 still has a null datastore, so the merge works on copies and
        // not on the stored VMs.
        assertEquals(null, backup.getDatastores().get(0).getVirtualMachines().get(0).getVirtualDisks().get(0)
                .getDatastore());
    }

    @Test
    public void diskDetailsAndDisksOfAVmAreFoundByUuidOrName() {
        Backup backup = backup();
        // "a-uuid" matches A-UUID here regardless of case. With a null disk name, every disk of
        // the VM is returned, keyed by datastore name.
        Map<String, VirtualDiskConfiguration> details = backup.getVirtualDiskDetailsForVm("a-uuid", null);
        assertEquals("[ds1, ds2]", details.keySet().toString());
        assertEquals("a2", details.get("ds2").getUuid());
        // Looks up the VM by name, and the disk name "hard DISK 2" matches "Hard disk 2"
        // regardless of case, leaving only ds2.
        assertEquals("[ds2]", backup.getVirtualDiskDetailsForVm("vm-a", "hard DISK 2").keySet().toString());

        List<String> uuids = new ArrayList<String>();
        for (VirtualDiskConfiguration disk : backup.getVirtualDisksForVm("vm-a")) {
            uuids.add(disk.getUuid());
        }
        // Looked up by name, the disks come back in datastore order as [a1, a2].
        assertEquals("[a1, a2]", uuids.toString());
        // Unlike getVirtualDiskDetailsForVm, this lookup finds nothing for the lower-case UUID.
        assertTrue(backup.getVirtualDisksForVm("a-uuid").isEmpty());

        // Clears the UUID of b1, the only disk of vm-b on ds2, to trigger the error path.
        backup.getDatastores().get(1).getVirtualMachines().get(1).getVirtualDisks().get(0).setUuid(null);
        try {
            backup.getVirtualDisksForVm("B-UUID");
            fail("a disk without uuid must fail");
        } catch (RuntimeException e) {
            // The message text must match exactly, including the trailing dots.
            assertEquals("Invalid disk(UUID is empty)...", e.getMessage());
        }
    }

    @Test
    public void cloneCopiesDatastoresAndSnapshots() {
        Backup backup = backup();
        Backup clone = backup.clone();
        // The clone equals the original but shares neither its lists nor its datastore and
        // snapshot objects.
        assertEquals(backup, clone);
        assertNotSame(backup.getDatastores(), clone.getDatastores());
        assertNotSame(backup.getDatastores().get(1), clone.getDatastores().get(1));
        assertEquals(2, clone.getDatastores().get(1).getVirtualMachines().size());
        assertNotSame(backup.getSnapshots().get(0), clone.getSnapshots().get(0));
        // Renaming the clone snapshot's volume leaves the original's volume as ds1, so volumes are
        // copied as well.
        clone.getSnapshots().get(0).getVolume().setName("changed");
        assertEquals("ds1", backup.getSnapshots().get(0).getVolume().getName());
    }

    @Test
    public void backupsOrderByUuidAndSupportSfrFromVersionTwo() {
        Backup first = new Backup();
        first.setUuid("a");
        Backup second = new Backup();
        second.setUuid("b");
        // Backups order by UUID, so "a" sorts before "b" in both directions.
        assertTrue(first.compareTo(second) < 0);
        assertTrue(second.compareTo(first) > 0);
        // A clone compares as equal to its source.
        assertEquals(0, first.compareTo(first.clone()));

        first.setSmviVersion(1);
        // Single-file restore is reported unsupported at version 1 and supported at version 2.
        assertFalse(first.isSFRSupportedVersion());
        first.setSmviVersion(2);
        assertTrue(first.isSFRSupportedVersion());
    }
}
