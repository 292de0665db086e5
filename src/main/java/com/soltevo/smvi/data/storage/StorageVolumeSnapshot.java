package com.soltevo.smvi.data.storage;

/**
 * This class identifies a storage volume snapshot by its storage system,
 * volume name and snapshot name.
 */
public class StorageVolumeSnapshot extends StorageVolume {

    private static final long serialVersionUID = -3612499683814224183L;
    /**
     * The snapshot name. The system and volume names come from the superclass.
     */
    private String snapshot;

    public StorageVolumeSnapshot() {
    }
    
    /**
     * The superclass sets the system and volume first; the snapshot name is set last.
     */
    public StorageVolumeSnapshot(
            StorageSystem storageSystem, String volume, String snapshot) {
        super(storageSystem, volume);
        setSnapshot(snapshot);
    }

    public String getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(String snapshot) {
        this.snapshot = snapshot;
    }
    
}
