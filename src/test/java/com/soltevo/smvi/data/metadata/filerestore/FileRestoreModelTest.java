/*
 * Checks the file restore value types through their public behaviour: virtual machine equality by
 * UUID or name and its conversion to guest info, entry expiry and equality, port group equality,
 * and whether a datastore mount corresponds to a given datastore. Each test builds its own
 * objects, so the tests share no state and can run in any order.
 */
package com.soltevo.smvi.data.metadata.filerestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.soltevo.smvi.data.metadata.Lun;
import com.soltevo.smvi.data.metadata.NfsDatastore;
import com.soltevo.smvi.data.metadata.NfsDatastoreMount;
import com.soltevo.smvi.data.metadata.VmfsDatastore;
import com.soltevo.smvi.data.metadata.VmfsDatastoreMount;
import com.soltevo.smvi.data.metadata.VmfsExtent;
import com.soltevo.smvi.data.metadata.Volume;
import com.soltevo.vdisk.v1.domain.GuestIdentifierType;
import com.soltevo.vdisk.v1.domain.HyperVisorVisibleGuestInfo;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

/**
 * Matching in the file restore model, expiry, and which datastore a mount shows.
 */
public class FileRestoreModelTest {

    @Test
    public void fileRestoreVmsMatchByUuidOrNameAndBecomeGuestInfo() {
        // The assertions below show that the first argument becomes the guest ID, the third the VM
        // name, the fourth the single IP address and the fifth the host name.
        FileRestoreVirtualMachine vm = new FileRestoreVirtualMachine("u-1", "id-1", "web", "10.0.0.5", "web.lab",
                "esx-a");
        // Equal UUIDs are enough even though the names differ.
        assertEquals(vm, new FileRestoreVirtualMachine("u-1", null, "other", null, null, null));
        // A blank UUID falls back to comparing names, so " " plus "web" equals the original.
        assertEquals(vm, new FileRestoreVirtualMachine(" ", null, "web", null, null, null));
        // With a different UUID and a different name the two VMs are unequal.
        assertNotEquals(vm, new FileRestoreVirtualMachine("u-2", null, "db", null, null, null));
        // equals also takes a plain String and is true when it matches either the name or the
        // UUID.
        assertTrue(vm.equals("web") && vm.equals("u-1") && !vm.equals("db"));
        // Objects equal by UUID and objects equal by name must share one hash, so both u-1/other
        // and u-9/web have to hash like u-1/web; a hash built from the UUID alone or from the name
        // alone would break one of these two lines.
        assertEquals(vm.hashCode(), new FileRestoreVirtualMachine("u-1", null, "other", null, null, null).hashCode());
        assertEquals(vm.hashCode(), new FileRestoreVirtualMachine("u-9", null, "web", null, null, null).hashCode());
        // A no-argument instance counts as empty, and one with a UUID and name set does not.
        assertTrue(new FileRestoreVirtualMachine().isEmpty());
        assertFalse(vm.isEmpty());

        // The UUID becomes a BIOS serial number identifier, and the single IP is returned wrapped
        // in a list.
        HyperVisorVisibleGuestInfo info = vm.toHyperVisorVisibleGuestInfo();
        assertEquals(GuestIdentifierType.BIOS_SERIAL_NUMBER, info.getID().getType());
        assertEquals("u-1", info.getID().getID());
        assertEquals("web.lab", info.getHostName());
        assertEquals("web", info.getVirtualMachineName());
        assertEquals(Arrays.asList("10.0.0.5"), info.getIPAddresses().getString());
    }

    @Test
    public void entriesExpireOnlyAfterAnEndTime() {
        FileRestoreEntry entry = new FileRestoreEntry();
        // With no end time set, an entry does not count as expired.
        assertFalse(entry.isExpired());
        // An end time one second in the past expires the entry, and one an hour ahead does not.
        entry.setEndTime(new Date(System.currentTimeMillis() - 1000));
        assertTrue(entry.isExpired());
        entry.setEndTime(new Date(System.currentTimeMillis() + FileRestoreEntry.HOUR_IN_MS));
        assertFalse(entry.isExpired());
    }

    @Test
    public void entriesOfOneSourceVmAreEqualAndHashAlike() {
        // The two entries share a source VM UUID and differ only in source name, so the name takes
        // no part in equals or hashCode.
        FileRestoreEntry entry = new FileRestoreEntry();
        entry.setSourceVirtualMachineUuid("u-1");
        FileRestoreEntry other = new FileRestoreEntry();
        other.setSourceVirtualMachineUuid("u-1");
        other.setSourceName("web");
        assertEquals(entry, other);
        assertEquals(entry.hashCode(), other.hashCode());
    }

    @Test
    public void portGroupsMatchByNonBlankNameOrBothNull() {
        // Port groups with the same non-blank name are equal and hash alike.
        assertEquals(new PortGroup("VM Network"), new PortGroup("VM Network"));
        assertNotEquals(new PortGroup("VM Network"), new PortGroup("Restore Net"));
        assertEquals(new PortGroup("VM Network").hashCode(), new PortGroup("VM Network").hashCode());
        // Two null names are equal.
        assertEquals(new PortGroup(), new PortGroup());
        assertEquals(new PortGroup().hashCode(), new PortGroup().hashCode());
        // Two blank names are not equal, so a blank name is not treated like null.
        assertNotEquals(new PortGroup(" "), new PortGroup(" "));
    }

    @Test
    public void nfsMountShowsTheDatastoreOfItsStorageSystemAndExport() {
        // The datastore's volume carries the storage system "filer1" that the mount must name.
        NfsDatastore gold = new NfsDatastore();
        gold.setVolume(new Volume("filer1", "gold"));
        gold.setExportPath("/vol/gold");
        NfsDatastoreMount mount = new NfsDatastoreMount("snap-gold");
        mount.setStorageSystem("filer1");
        mount.setExportPath("/vol/gold");
        // The mount matches only while both the storage system and the export path agree, and
        // changing the datastore's export path breaks the match.
        assertTrue(mount.equalsDatastore(gold));
        gold.setExportPath("/vol/other");
        assertFalse(mount.equalsDatastore(gold));
        // An empty VMFS datastore does not match an NFS mount.
        assertFalse(mount.equalsDatastore(new VmfsDatastore()));
    }

    @Test
    public void vmfsMountShowsTheDatastoreWhoseFirstExtentItHolds() {
        // Both extents sit on the same volume and differ only in LUN name, so only the extent
        // itself tells them apart.
        VmfsExtent first = new VmfsExtent(new Lun(new Volume("filer1", "v1"), null, "lun0"), 1);
        VmfsExtent second = new VmfsExtent(new Lun(new Volume("filer1", "v1"), null, "lun1"), 1);
        VmfsDatastore silver = new VmfsDatastore();
        silver.getExtents().addAll(Arrays.asList(first, second));
        VmfsDatastoreMount mount = new VmfsDatastoreMount("snap-silver");
        mount.getExtents().add(first);
        // Holding the datastore's first extent is what makes the match; holding only its second
        // extent does not.
        assertTrue(mount.equalsDatastore(silver));
        mount.getExtents().set(0, second);
        assertFalse(mount.equalsDatastore(silver));
        // An empty NFS datastore does not match a VMFS mount.
        assertFalse(mount.equalsDatastore(new NfsDatastore()));
    }
}
