/*
 * SOAP web service for backup work: creating, renaming, deleting, restoring, mounting, unmounting
 * and validating backups, and listing backups, backed-up datastores, scripts and entity lookups.
 * Every call that starts work takes a clientRequestId first and returns an OperationStartResult at
 * once. Where data is to come back, a separate call whose name ends in Result takes an operationId
 * and returns a typed result, while rename, delete, restore and unmount return just the start
 * result. The annotation names, not the Java names, are what SOAP clients see, so changing one
 * changes the contract.
 */
package com.soltevo.smvi.api;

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

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;

@WebService
public abstract interface BackupService
{
  /**
   * Five of the thirteen arguments are primitive booleans, so they can never be null and always
   * carry true or false; the three lists, the credential, jobId and job are object types, so a
   * caller may pass null for them.
   */
  @WebMethod(operationName="backup-create", action="urn:backup-create")
  @WebResult(name="result")
  public abstract OperationStartResult backup(@WebParam(name="clientRequestId") String clientRequestId, @WebParam(name="backupIds") List<String> backupIds, @WebParam(name="backupName") String backupName, @WebParam(name="noVmSnaps") boolean noVmSnaps, @WebParam(name="updateSnapMirror") boolean updateSnapMirror, @WebParam(name="updateSnapVault") boolean updateSnapVault, @WebParam(name="scripts") List<String> scripts, @WebParam(name="smviUser") UserCredential smviUser, @WebParam(name="includeRDM") boolean includeRDM, @WebParam(name="includeIndependentDisks") boolean includeIndependentDisks, @WebParam(name="excludeDatastores") List<String> excludeDatastores, @WebParam(name="jobId") String jobId, @WebParam(name="job") BackupJob job);
  
  /**
   * Identifies the backup by its current name and renames it to newBackupName; the caller gets
   * only the start result back.
   */
  @WebMethod(operationName="rename-backup", action="urn:rename-backup")
  @WebResult(name="result")
  public abstract OperationStartResult renameBackup(@WebParam(name="clientRequestId") String clientRequestId, @WebParam(name="backupName") String backupName, @WebParam(name="newBackupName") String newBackupName, @WebParam(name="smviUser") UserCredential smviUser);
  
  /**
   * One call takes a whole list of backup names, so a single operation covers several deletions;
   * the failed flag is primitive and always sent.
   */
  @WebMethod(operationName="delete-backup", action="urn:delete-backup")
  @WebResult(name="result")
  public abstract OperationStartResult deleteBackup(@WebParam(name="clientRequestId") String clientRequestId, @WebParam(name="backupNames") List<String> backupNames, @WebParam(name="failed") boolean failed, @WebParam(name="smviUser") UserCredential smviUser);
  
  /**
   * The target is given entirely by string ids for the virtual entity, ESX host, storage and
   * destination datastore; includeRDM and restartVm are primitive and always carry a value.
   */
  @WebMethod(operationName="restore", action="urn:restore")
  @WebResult(name="result")
  public abstract OperationStartResult restore(@WebParam(name="clientRequestId") String clientRequestId, @WebParam(name="backupName") String backupName, @WebParam(name="virtualEntityId") String virtualEntityId, @WebParam(name="esxHostId") String esxHostId, @WebParam(name="storageId") String storageId, @WebParam(name="destDatastoreId") String destDatastoreId, @WebParam(name="smviUser") UserCredential smviUser, @WebParam(name="includeRDM") boolean includeRDM, @WebParam(name="restartVm") boolean restartVm);
  
  /**
   * The mount outcome is not in the start reply: pass the operation id to mountResult to get the
   * MountResult.
   */
  @WebMethod(operationName="mount", action="urn:mount")
  @WebResult(name="result")
  public abstract OperationStartResult mount(@WebParam(name="clientRequestId") String clientRequestId, @WebParam(name="backupName") String backupName, @WebParam(name="esxHostId") String esxHostId, @WebParam(name="sfrFlag") boolean sfrFlag, @WebParam(name="vmdkFlag") boolean vmdkFlag, @WebParam(name="smviUser") UserCredential smviUser);
  
  @WebMethod(operationName="mount-result", action="urn:mount-result")
  @WebResult(name="result")
  public abstract MountResult mountResult(@WebParam(name="operationId") String operationId);
  
  /**
   * Identifies the mount by mountUuid besides the backup name; unlike mount, sfrFlag and vmdkFlag
   * are boxed Boolean here, so a caller may send null.
   */
  @WebMethod(operationName="unmount", action="urn:unmount")
  @WebResult(name="result")
  public abstract OperationStartResult unmount(@WebParam(name="clientRequestId") String clientRequestId, @WebParam(name="backupName") String backupName, @WebParam(name="mountUuid") String mountUuid, @WebParam(name="sfrFlag") Boolean sfrFlag, @WebParam(name="vmdkFlag") Boolean vmdkFlag, @WebParam(name="smviUser") UserCredential smviUser);
  
  @WebMethod(operationName="backedupdatastore-list", action="urn:backedupdatastore-list")
  @WebResult(name="result")
  public abstract OperationStartResult backedupDatastoreList(@WebParam(name="clientRequestId") String clientRequestId, @WebParam(name="smviUser") UserCredential smviUser);
  
  /**
   * Reads the outcome of backedupDatastoreList by operation id; its action is the bare operation
   * name without the urn: prefix the other calls use, and clients must send it exactly as written.
   */
  @WebMethod(operationName="backedupdatastore-listResult", action="backedupdatastore-listResult")
  @WebResult(name="result")
  public abstract BackedupDatastoresListResult backedupDatastoresListResult(@WebParam(name="operationId") String operationId);
  
  /**
   * Takes basic and advanced search criteria as separate objects and a boxed summaryOnly that may
   * be null; the matching backups are read later through backedupListResult.
   */
  @WebMethod(operationName="backup-list", action="urn:backup-list")
  @WebResult(name="result")
  public abstract OperationStartResult backupList(@WebParam(name="clientRequestId") String clientRequestId, @WebParam(name="basicSearchCriteria") BasicSearchCriteria basicSearchCriteria, @WebParam(name="advancedSearchCriteria") AdvancedSearchCriteria advancedSearchCriteria, @WebParam(name="summaryOnly") Boolean summaryOnly);
  
  /**
   * The Java name backedupListResult differs from the operation name backup-listResult; SOAP
   * clients see only the latter.
   */
  @WebMethod(operationName="backup-listResult", action="urn:backup-listResult")
  @WebResult(name="result")
  public abstract BackupListResult backedupListResult(@WebParam(name="operationId") String operationId);
  
  @WebMethod(operationName="list-scripts", action="urn:list-scripts")
  @WebResult(name="result")
  public abstract OperationStartResult listScripts(@WebParam(name="clientRequestId") String clientRequestId);
  
  @WebMethod(operationName="list-scriptsResult", action="urn:list-scriptsResult")
  @WebResult(name="result")
  public abstract ListScriptsResult listScriptsResult(@WebParam(name="operationId") String operationId);
  
  /**
   * Validates one named backup; its outcome is read by operation id through validateBackupResult.
   */
  @WebMethod(operationName="validate-backup", action="urn:validate-backup")
  @WebResult(name="result")
  public abstract OperationStartResult validateBackup(@WebParam(name="clientRequestId") String clientRequestId, @WebParam(name="backupName") String backupName);
  
  @WebMethod(operationName="validate-backupResult", action="urn:validate-backupResult")
  @WebResult(name="result")
  public abstract ValidateBackupResult validateBackupResult(@WebParam(name="operationId") String operationId);
  
  /**
   * The Java parameter is a list named backupNames but travels as the element backupName, so SOAP
   * clients must use the singular name; the host lookup below follows the same rule.
   */
  @WebMethod(operationName="get-listOfEntityMorefsFromBackup", action="urn:get-listOfEntityMorefsFromBackup")
  @WebResult(name="result")
  public abstract OperationStartResult getListOfEntityMorefsFromBackup(@WebParam(name="clientRequestId") String clientRequestId, @WebParam(name="backupName") List<String> backupNames);
  
  @WebMethod(operationName="get-listOfHostMorefsFromBackups", action="urn:get-listOfHostMorefsFromBackups")
  @WebResult(name="result")
  public abstract OperationStartResult getListOfHostMorefsFromBackups(@WebParam(name="clientRequestId") String clientRequestId, @WebParam(name="backupName") List<String> backupNames);
  
  /**
   * Entity and host lookups both return EntityListResult, so the type alone does not tell them
   * apart; callers must keep track of which lookup each operation id belongs to.
   */
  @WebMethod(operationName="get-listOfEntityMorefsFromBackupResult", action="urn:get-listOfEntityMorefsFromBackupResult")
  @WebResult(name="result")
  public abstract EntityListResult getListOfEntityMorefsFromBackupResult(@WebParam(name="operationId") String operationId);
  
  @WebMethod(operationName="get-listOfHostMorefsFromBackupsResult", action="urn:get-listOfHostMorefsFromBackupsResult")
  @WebResult(name="result")
  public abstract EntityListResult getListOfHostMorefsFromBackupsResult(@WebParam(name="operationId") String operationId);
  
  /**
   * Sends whole Entity objects rather than names; the answer comes back as an EntityListResult
   * from getMorefForEntitiesResult.
   */
  @WebMethod(operationName="get-morefForEntities", action="urn:get-morefForEntities")
  @WebResult(name="result")
  public abstract OperationStartResult getMorefForEntities(@WebParam(name="clientRequestId") String clientRequestId, @WebParam(name="selectedEntityList") List<Entity> selectedEntityList);
  
  @WebMethod(operationName="get-morefForEntitiesResult", action="urn:get-morefForEntitiesResult")
  @WebResult(name="result")
  public abstract EntityListResult getMorefForEntitiesResult(@WebParam(name="operationId") String operationId);
}
