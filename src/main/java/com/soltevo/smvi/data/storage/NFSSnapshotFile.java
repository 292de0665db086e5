package com.soltevo.smvi.data.storage;

/**
 * This class contains the snapshot-level information of an NFS snapshot
 * file, with its path and restore path.
 */
public class NFSSnapshotFile implements StorageSnapshotFile {

    private static final long serialVersionUID = -3356454271655096312L;
    private StorageVolumeSnapshot snapshot;
    private String path;
    private String restorePath;

    /**
     * Fields are set only here and have no setters. The paths are stored as given and are not
     * checked against the snapshot.
     */
    public NFSSnapshotFile(StorageVolumeSnapshot snapshot, String path,
            String restorePath) {
        this.snapshot = snapshot;
        this.path = path;
        this.restorePath = restorePath;
    }

    public StorageVolumeSnapshot getSnapshot() {
        return snapshot;
    }

    public String getPath() {
        return path;
    }

    public String getRestorePath() {
        return restorePath;
    }
    
}
