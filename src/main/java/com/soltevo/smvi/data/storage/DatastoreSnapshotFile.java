package com.soltevo.smvi.data.storage;

/**
 * This class contains the snapshot-level information of a datastore
 * snapshot file.
 */
public class DatastoreSnapshotFile implements StorageSnapshotFile {

    private static final long serialVersionUID = 335501176775256606L;
    private StorageVolumeSnapshot snapshot;

    /**
     * Holds only the snapshot, with no path inside it, unlike the NFS and VMFS variants.
     */
    public DatastoreSnapshotFile(StorageVolumeSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    public StorageVolumeSnapshot getSnapshot() {
        return snapshot;
    }
    
}
