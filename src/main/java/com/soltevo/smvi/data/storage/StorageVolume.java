/*
 * Names a volume by the storage system holding it plus the volume name, and StorageVolumeSnapshot
 * extends it with a snapshot name. The two-argument constructor sets both values through the
 * setters. The no-argument constructor leaves both null, to be filled later by the setters.
 */
package com.soltevo.smvi.data.storage;

import java.io.Serializable;

/**
 * This class identifies a storage volume by its storage system and
 * volume name.
 */
public class StorageVolume implements Serializable {

    private static final long serialVersionUID = 3449037414916946980L;

    private StorageSystem storageSystem;
    private String volume;

    public StorageVolume() {
    }

    public StorageVolume(StorageSystem storageSystem, String volume) {
        this();
        this.setStorageSystem(storageSystem);
        this.setVolume(volume);
    }
    
    public StorageSystem getStorageSystem() {
        return storageSystem;
    }

    public void setStorageSystem(StorageSystem storageSystem) {
        this.storageSystem = storageSystem;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
    
}
