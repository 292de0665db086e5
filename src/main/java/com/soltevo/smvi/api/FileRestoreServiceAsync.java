/*
 * GWT callback interface for file restore: fetching a restore key for a VM and listing backups for
 * a VM on a host each start an operation whose result is read by operation id, while mounting and
 * unmounting a backup's disks return only the start result.
 */
package com.soltevo.smvi.api;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.soltevo.common.flow.api.OperationStartResult;
import com.soltevo.smvi.data.credential.UserCredential;
import com.soltevo.smvi.result.FileRestoreKeyResult;
import com.soltevo.smvi.result.ListHvssBackupResult;

import java.util.List;

public interface FileRestoreServiceAsync {
  public abstract void getFileRestoreKey(String clientRequestId, String vmName, AsyncCallback<OperationStartResult> callback);
  
  public abstract void getFileRestoreKeyResult(String operationId, AsyncCallback<FileRestoreKeyResult> callback);
  
  public abstract void listBackups(String clientRequestId, String vmName, String hostName, AsyncCallback<OperationStartResult> callback);
  
  public abstract void listBackupsResult(String operationId, AsyncCallback<ListHvssBackupResult> callback);
  
  public abstract void mountBackup(String clientRequestId, String backupName, String vmName, List<String> disks, UserCredential smviUser, AsyncCallback<OperationStartResult> callback);
  
  /**
   * Unmount names the backup and its disks but not the VM, unlike mountBackup.
   */
  public abstract void unmountBackup(String clientRequestId, String backupName, List<String> disks, UserCredential smviUser, AsyncCallback<OperationStartResult> callback);
}
