/*
 * Checks how VirtualDiskConfiguration finds the base disk name among its files and recognises the
 * files that belong to that disk. Also checks how VirtualMachineFile splits a path into directory
 * and file name and renders it with a datastore prefix. The file helper tags each path as a
 * virtual disk.
 */
package com.soltevo.smvi.data.metadata.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * The paths and names of a VM's disks and files.
 */
public class VmModelTest {

    private static VirtualMachineFile file(String path) {
        return new VirtualMachineFile(path, VirtualMachineFileType.VirtualDisk);
    }

    @Test
    public void baseDiskIsFoundFromItsFileAndMatchesItsSnapshots() {
        VirtualDiskConfiguration disk = new VirtualDiskConfiguration();
        // An empty configuration has no base name, so no file counts as its base disk.
        assertFalse(disk.isBaseDisk(file("vm1/disk.vmdk")));

        // A numbered file such as -000001 does not set the base name; the plain disk.vmdk does,
        // giving "vm1/disk" without the extension.
        disk.addFile(file("vm1/disk-000001.vmdk"));
        assertEquals(null, disk.getBaseDiskName());
        disk.addFile(file("vm1/disk.vmdk"));
        assertEquals("vm1/disk", disk.getBaseDiskName());
        // The base file itself and base plus a -NNNNNN suffix match, while "-flat" and a different
        // stem such as disk2 do not.
        assertTrue(disk.isBaseDisk(file("vm1/disk.vmdk")));
        assertTrue(disk.isBaseDisk(file("vm1/disk-000002.vmdk")));
        assertFalse(disk.isBaseDisk(file("vm1/disk-flat.vmdk")));
        assertFalse(disk.isBaseDisk(file("vm1/disk2.vmdk")));

        // A file with a path that is already present replaces the earlier entry in place: the
        // count stays at 2 and index 1 now has the Snapshot type.
        disk.addFile(new VirtualMachineFile("vm1/disk.vmdk", VirtualMachineFileType.Snapshot));
        assertEquals(2, disk.getFiles().size());
        assertEquals(VirtualMachineFileType.Snapshot, disk.getFiles().get(1).getType());
        // The directory is the path's first segment, and containsPath still finds the numbered
        // file.
        assertEquals("vm1", disk.getDirectory());
        assertTrue(disk.containsPath("vm1/disk-000001.vmdk"));
    }

    @Test
    public void regexCharactersInTheBaseNameAreTakenLiterally() {
        VirtualDiskConfiguration disk = new VirtualDiskConfiguration();
        disk.addFile(file("vm (1)/disk+a.vmdk"));
        // The parentheses, space and plus are matched literally; read as a regex, "vm (1)/disk+a"
        // would match "vm 1/diskka", since (1) is a group and k+ allows "kk".
        assertTrue(disk.isBaseDisk(file("vm (1)/disk+a-000003.vmdk")));
        assertFalse(disk.isBaseDisk(file("vm 1/diskka.vmdk")));
    }

    @Test
    public void filePathSplitsIntoDirectoryAndNameAndShowsItsDatastore() {
        VirtualMachineFile file = file("vm1/sub/a.vmdk");
        // getDirectory returns only the first segment, "vm1" rather than "vm1/sub", and
        // getFilename returns the last.
        assertEquals("vm1", file.getDirectory());
        assertEquals("a.vmdk", file.getFilename());
        assertEquals("vm1/sub/a.vmdk", file.toDataStorePathString());
        // Without a datastore the path string has no bracket prefix; once one is set it gains
        // "[ds1] ", and toString adds ":" and the type name.
        assertFalse(file.isDatastore("ds1"));
        file.setDatastore("ds1");
        assertTrue(file.isDatastore("ds1"));
        assertEquals("[ds1] vm1/sub/a.vmdk", file.toDataStorePathString());
        assertEquals("[ds1] vm1/sub/a.vmdk:VirtualDisk", file.toString());

        VirtualMachineFile bare = file("a.vmx");
        // A path with no slash has an empty directory, and a file with no path gives an empty file
        // name rather than null.
        assertEquals("", bare.getDirectory());
        assertEquals("a.vmx", bare.getFilename());
        assertEquals("", new VirtualMachineFile().getFilename());

        VirtualDiskConfiguration disk = new VirtualDiskConfiguration();
        disk.addFile(file);
        // The configuration reports the datastore of the file it holds.
        assertEquals("ds1", disk.getDatastore());
    }

    @Test
    public void filesMatchByPathAndDisksWithUnsetFieldsStillCompare() {
        VirtualMachineFile disk = file("vm1/disk.vmdk");
        VirtualMachineFile snapshot = new VirtualMachineFile("vm1/disk.vmdk", VirtualMachineFileType.Snapshot);
        // Files compare by path alone: the type differs here, and even a null type gives the same
        // hash.
        assertEquals(disk, snapshot);
        assertEquals(disk.hashCode(), snapshot.hashCode());
        assertEquals(disk.hashCode(), new VirtualMachineFile("vm1/disk.vmdk", null).hashCode());

        VirtualDiskConfiguration unset = new VirtualDiskConfiguration();
        // A configuration with every field unset must still compare equal to itself without
        // throwing, which List.contains depends on.
        assertTrue(Arrays.asList(unset).contains(unset));
    }
}
