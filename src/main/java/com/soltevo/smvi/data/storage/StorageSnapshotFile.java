/*
 * Shared serializable type implemented by the datastore, NFS and VMFS snapshot file classes.
 */
package com.soltevo.smvi.data.storage;

import java.io.Serializable;

public interface StorageSnapshotFile extends Serializable {

}
