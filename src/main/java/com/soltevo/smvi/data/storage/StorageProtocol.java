package com.soltevo.smvi.data.storage;

/**
 * This enumeration contains the storage transport protocols.
 */
public enum StorageProtocol {
    FCP,
    /**
     * name() and valueOf use this exact mixed-case spelling.
     */
    iSCSI,
    NFS;
}
