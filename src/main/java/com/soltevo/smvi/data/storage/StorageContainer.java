/*
 * Pairs a storage volume with the transport protocol used to reach it, and subclasses fix the
 * protocol, as NfsStorageContainer does with NFS. The protected constructors allow creation only
 * through subclasses. The two-argument constructor routes both values through the setters.
 */
package com.soltevo.smvi.data.storage;

import java.io.Serializable;

/**
 * This class represents a container for storage resources.
 */
public abstract class StorageContainer implements Serializable {

    private StorageVolume volume;
    private StorageProtocol protocol;

    protected StorageContainer() {
    }
    
    protected StorageContainer(StorageVolume volume, StorageProtocol protocol) {
        this();
        this.setVolume(volume);
        this.setProtocol(protocol);
    }

    public StorageVolume getVolume() {
        return volume;
    }

    public void setVolume(StorageVolume volume) {
        this.volume = volume;
    }

    public StorageProtocol getProtocol() {
        return protocol;
    }

    public void setProtocol(StorageProtocol protocol) {
        this.protocol = protocol;
    }
    
}
