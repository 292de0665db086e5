/*
 * GWT asynchronous mirror of BackupService: each of its 21 methods appears here with the same name
 * and parameters plus a trailing AsyncCallback typed to the original return type, and returns
 * void. The reply arrives later in the callback's onSuccess, or a failure in onFailure, so a start
 * call and its Result call are two separate round trips that the caller must make itself; nothing
 * here orders them. Declaration order differs from BackupService; only names and signatures have
 * to correspond.
 */
package com.soltevo.smvi.api;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.soltevo.common.flow.api.OperationStartResult;
import com.soltevo.smvi.data.credential.UserCredential;
import com.soltevo.smvi.data.metadata.Entity;
import com.soltevo.smvi.data.metadata.schedule.BackupJob;
import com.soltevo.smvi.data.search.AdvancedSearchCriteria;
import com.soltevo.smvi.data.search.BasicSearchCriteria;
import com.soltevo.smvi.result.BackedupDatastoresListResult;
import com.soltevo.smvi.result.BackupListResult;
import com.soltevo.smvi.result.EntityListResult;
import com.soltevo.smvi.result.ListScriptsResult;
import com.soltevo.smvi.result.MountResult;
import com.soltevo.smvi.result.ValidateBackupResult;

import java.util.List;

public interface BackupServiceAsync {
  /**
   * Carries the same thirteen arguments as the SOAP backup call in the same order; keep the two
   * lists in step when adding a parameter.
   */
  public void backup(String clientRequestId, List<String> backupIds, String backupName, boolean noVmSnaps, boolean updateSnapMirror, boolean updateSnapVault, List<String> scripts, UserCredential smviUser, boolean includeRDM, boolean includeIndependentDisks, List<String> excludeDatastores, String jobId, BackupJob job, AsyncCallback<OperationStartResult> callback);
  
  public void backedupDatastoreList(String clientRequestId, UserCredential smviUser, AsyncCallback<OperationStartResult> callback);
  
  public void backedupDatastoresListResult(String operationId, AsyncCallback<BackedupDatastoresListResult> callback);
  
  public void renameBackup(String clientRequestId, String backupName, String newBackupName, UserCredential smviUser, AsyncCallback<OperationStartResult> callback);
  
  /**
   * Delete, like rename, hands its callback only an OperationStartResult.
   */
  public void deleteBackup(String clientRequestId, List<String> backupNames, boolean failed, UserCredential smviUser, AsyncCallback<OperationStartResult> callback);
  
  public void getListOfEntityMorefsFromBackup(String clientRequestId, List<String> backupNames, AsyncCallback<OperationStartResult> callback);
  
  /**
   * Entity and host lookups share EntityListResult as callback type, so the callback type alone
   * does not reveal which lookup answered.
   */
  public void getListOfEntityMorefsFromBackupResult(String operationId, AsyncCallback<EntityListResult> callback);
  
  public void getListOfHostMorefsFromBackups(String clientRequestId, List<String> backupNames, AsyncCallback<OperationStartResult> callback);
  
  public void getListOfHostMorefsFromBackupsResult(String operationId, AsyncCallback<EntityListResult> callback);
  
  public void getMorefForEntities(String clientRequestId, List<Entity> selectedEntityList, AsyncCallback<OperationStartResult> callback);
  
  public void getMorefForEntitiesResult(String operationId, AsyncCallback<EntityListResult> callback);
  
  public void listScripts(String clientRequestId, AsyncCallback<OperationStartResult> callback);
  
  public void listScriptsResult(String operationId, AsyncCallback<ListScriptsResult> callback);
  
  public void mount(String clientRequestId, String backupName, String esxHostId, boolean sfrFlag, boolean vmdkFlag, UserCredential smviUser, AsyncCallback<OperationStartResult> callback);
  
  public void mountResult(String operationId, AsyncCallback<MountResult> callback);
  
  public void restore(String clientRequestId, String backupName, String virtualEntityId, String esxHostId, String storageId, String destDatastoreId, UserCredential smviUser, boolean includeRDM, boolean restartVm, AsyncCallback<OperationStartResult> callback);
  
  /**
   * summaryOnly is a boxed Boolean and may be null; the list itself is fetched afterwards with
   * backedupListResult.
   */
  public void backupList(String clientRequestId, BasicSearchCriteria basicSearchCriteria, AdvancedSearchCriteria advancedSearchCriteria, Boolean summaryOnly, AsyncCallback<OperationStartResult> callback);
  
  public void backedupListResult(String operationId, AsyncCallback<BackupListResult> callback);
  
  /**
   * sfrFlag and vmdkFlag are boxed here but primitive in mount, so only unmount can pass null for
   * them.
   */
  public void unmount(String clientRequestId, String backupName, String mountUuid, Boolean sfrFlag, Boolean vmdkFlag, UserCredential smviUser, AsyncCallback<OperationStartResult> callback);
  
  public void validateBackup(String clientRequestId, String backupName, AsyncCallback<OperationStartResult> callback);
  
  public void validateBackupResult(String operationId, AsyncCallback<ValidateBackupResult> callback);
}
