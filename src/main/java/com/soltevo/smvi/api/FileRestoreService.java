/*
 * Declares the SOAP calls for restoring files inside a guest: fetching a restore key, listing a
 * VM's backups, and mounting or unmounting a backup's disks. Each start call takes a
 * clientRequestId and answers with an OperationStartResult rather than the outcome itself. Mount
 * and unmount also carry the caller's UserCredential as smviUser. The hyphenated operationName and
 * action strings are what clients call, so they must not change when a Java method is renamed.
 */
package com.soltevo.smvi.api;

import com.soltevo.common.flow.api.OperationStartResult;
import com.soltevo.smvi.data.credential.UserCredential;
import com.soltevo.smvi.result.FileRestoreKeyResult;
import com.soltevo.smvi.result.ListHvssBackupResult;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;

/**
 * File restore from inside a guest. The start calls return OperationStartResult; only
 * getFileRestoreKey and listBackups have result methods, each keyed by operationId.
 */
@WebService
public interface FileRestoreService {
    /**
     * Keyed by vmName alone; pass the returned operationId to getFileRestoreKeyResult to get the
     * FileRestoreKeyResult.
     */
    @WebMethod(operationName = "get-file-restore-key", action = "urn:get-file-restore-key")
    @WebResult(name = "result")
    public OperationStartResult getFileRestoreKey(
            @WebParam(name = "clientRequestId") String clientRequestId,
            @WebParam(name = "vmName") String vmName);

    /**
     * Reads the outcome started by getFileRestoreKey.
     */
    @WebMethod(operationName = "get-file-restore-key-result", action = "urn:get-file-restore-key-result")
    @WebResult(name = "result")
    public FileRestoreKeyResult getFileRestoreKeyResult(
            @WebParam(name = "operationId") String operationId);

    /**
     * Takes hostName in addition to vmName; the backups come back as a ListHvssBackupResult from
     * listBackupsResult.
     */
    @WebMethod(operationName = "list-backups", action = "urn:list-backups")
    @WebResult(name = "result")
    public OperationStartResult listBackups(
            @WebParam(name = "clientRequestId") String clientRequestId,
            @WebParam(name = "vmName") String vmName,
            @WebParam(name = "hostName") String hostName);

    /**
     * Reads the outcome started by listBackups.
     */
    @WebMethod(operationName = "list-backups-result", action = "urn:list-backups-result")
    @WebResult(name = "result")
    public ListHvssBackupResult listBackupsResult(
            @WebParam(name = "operationId") String operationId);

    /**
     * The disks list is sent as repeated disks elements, and unmountBackup later names its target
     * by the same backupName and disks, so a client has to keep both.
     */
    @WebMethod(operationName = "mount-backup", action = "urn:mount-backup")
    @WebResult(name = "result")
    public OperationStartResult mountBackup(
            @WebParam(name = "clientRequestId") String clientRequestId,
            @WebParam(name = "backupName") String backupName,
            @WebParam(name = "vmName") String vmName,
            @WebParam(name = "disks") List<String> disks,
            @WebParam(name = "smviUser") UserCredential smviUser);

    /**
     * Identifies its target by backupName and disks only, without the vmName that mountBackup takes.
     */
    @WebMethod(operationName = "unmount-backup", action = "urn:unmount-backup")
    @WebResult(name = "result")
    public OperationStartResult unmountBackup(
            @WebParam(name = "clientRequestId") String clientRequestId,
            @WebParam(name = "backupName") String backupName,
            @WebParam(name = "disks") List<String> disks,
            @WebParam(name = "smviUser") UserCredential smviUser);
}
