/*
 * Carries what is needed to reach a file inside a VMFS volume snapshot: the snapshot identity, the
 * ESX datastore path, the directory and LUN path, and the ESX host address with the credential for
 * it. All values are set once in the constructor and exposed only through getters.
 */
package com.soltevo.smvi.data.storage;

import com.soltevo.smvi.data.credential.UserCredential;

/**
 * This class contains the snapshot-level information of a VMFS snapshot
 * file, with the ESX host details needed to reach it.
 */
public class VMFSSnapshotFile implements StorageSnapshotFile {

    private static final long serialVersionUID = -3867918794876283192L;
    private StorageVolumeSnapshot snapshot;
    private String esxDatastorePath;
    private String directory;
    private String lunPath;
    private String esxHostIp;
    /**
     * Because this field is not transient, serializing this object also serializes the credential,
     * which must therefore itself be serializable.
     */
    private UserCredential esxUser;

    public VMFSSnapshotFile(StorageVolumeSnapshot snapshot, String esxDatastorePath,
            String directory, String lunPath, String esxHostIp, UserCredential esxUser) {
        this.snapshot = snapshot;
        this.esxDatastorePath = esxDatastorePath;
        this.directory = directory;
        this.lunPath = lunPath;
        this.esxHostIp = esxHostIp;
        this.esxUser = esxUser;
    }

    public StorageVolumeSnapshot getSnapshot() {
        return snapshot;
    }

    public String getEsxDatastorePath() {
        return esxDatastorePath;
    }

    public String getDirectory() {
        return directory;
    }

    public String getLunPath() {
        return lunPath;
    }

    public String getEsxHostIp() {
        return esxHostIp;
    }

    public UserCredential getEsxUser() {
        return esxUser;
    }
    
}
