package com.soltevo.smvi.data.storage;

/**
 * This class represents a container for NFS storage resources.
 */
public class NfsStorageContainer extends StorageContainer {

    private static final long serialVersionUID = -2826019839779875209L;

    /**
     * Sets the protocol here too, so a container whose volume is filled in later is still NFS.
     */
    public NfsStorageContainer() {
        this.setProtocol(StorageProtocol.NFS);
    }

    public NfsStorageContainer(StorageVolume volume) {
        super(volume, StorageProtocol.NFS);
    }
    
}
