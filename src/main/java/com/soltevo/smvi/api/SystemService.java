/*
 * Gathers the application's SOAP operations into one interface under its own target namespace. It
 * inherits the operation, backup, discovery, version, job and restore operations and adds
 * storage-system setup, datastore and virtual machine listing, global configuration, file-restore
 * mappings and disks, port groups, restore-session info, ESX host listing and name validation.
 * Apart from the typed ...Result readers and three int revision counters, each operation declared
 * here returns an OperationStartResult. Where an operation yields data, a separate reader returns
 * that data in typed form. SnapManagerService extends this interface to put the whole surface in
 * front of SOAP and GWT RPC clients.
 */
package com.soltevo.smvi.api;

import com.soltevo.common.flow.api.OperationService;
import com.soltevo.common.flow.api.OperationStartResult;
import com.soltevo.smvi.data.configuration.GlobalConfigurationDTO;
import com.soltevo.smvi.data.credential.UserCredential;
import com.soltevo.smvi.data.metadata.filerestore.Expiration;
import com.soltevo.smvi.data.metadata.filerestore.PortGroup;
import com.soltevo.smvi.result.DatastoreListResult;
import com.soltevo.smvi.result.GlobalConfigurationResult;
import com.soltevo.smvi.result.ListAdminAssistedPortGroupsResult;
import com.soltevo.smvi.result.ListDatacenterPortGroupsResult;
import com.soltevo.smvi.result.ListEsxHostsResult;
import com.soltevo.smvi.result.ListFileRestoreMappingsResult;
import com.soltevo.smvi.result.ListVirtualMachinesResult;
import com.soltevo.smvi.result.RestoreSessionInfoResult;
import com.soltevo.smvi.result.StorageSystemListResult;
import com.soltevo.smvi.result.ValidationResult;
import com.soltevo.smvi.result.VirtualMachineListResult;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;

/**
 * The explicit name and targetNamespace fix the WSDL port type name and namespace, so changing
 * either changes the contract that existing SOAP clients were built against.
 */
@WebService(name = "SystemService", targetNamespace = "http://www.soltevo.com/smvi/1.0/System")
public interface SystemService extends OperationService, BackupService, DiscoveryService, VersionService, JobService, RestoreService {
    /**
     * Carries two separate credentials, storageSystemUser and smviUser, beside the host name.
     * storageSystemModify below has the same parameter list and differs only in its operation name
     * and action.
     */
    @WebMethod(operationName = "setup-storagesystem-add", action = "urn:setup-storagesystem-add")
    @WebResult(name = "result")
    public OperationStartResult storageSystemAdd(
            @WebParam(name = "clientRequestId") String clientRequestId,
            @WebParam(name = "storageSystemHost") String storageSystemHost,
            @WebParam(name = "storageSystemUser") UserCredential storageSystemUser,
            @WebParam(name = "smviUser") UserCredential smviUser);

    @WebMethod(operationName = "setup-storagesystem-modify", action = "urn:setup-storagesystem-modify")
    @WebResult(name = "result")
    public OperationStartResult storageSystemModify(
            @WebParam(name = "clientRequestId") String clientRequestId,
            @WebParam(name = "storageSystemHost") String storageSystemHost,
            @WebParam(name = "storageSystemUser") UserCredential storageSystemUser,
            @WebParam(name = "smviUser") UserCredential smviUser);

    /**
     * Unlike add and modify, deletion takes only the host name and smviUser, with no
     * storage-system credential.
     */
    @WebMethod(operationName = "setup-storagesystem-delete", action = "urn:setup-storagesystem-delete")
    @WebResult(name = "result")
    public OperationStartResult storageSystemDelete(
            @WebParam(name = "clientRequestId") String clientRequestId,
            @WebParam(name = "storageSystemHost") String storageSystemHost,
            @WebParam(name = "smviUser") UserCredential smviUser);

    /**
     * Starts the storage-system listing. The typed StorageSystemListResult is read back through
     * storageSystemListResult with an operationId, not from this call's return value.
     */
    @WebMethod(operationName = "setup-storagesystem-list", action = "urn:setup-storagesystem-list")
    @WebResult(name = "result")
    public OperationStartResult storageSystemList(
            @WebParam(name = "clientRequestId") String clientRequestId,
            @WebParam(name = "smviUser") UserCredential smviUser);

    /**
     * The wire name ends in listResult with no hyphen, while several later readers use a -result
     * suffix, so clients must use each annotated name exactly as written.
     */
    @WebMethod(operationName = "setup-storagesystem-listResult", action = "urn:setup-storagesystem-listResult")
    @WebResult(name = "result")
    public StorageSystemListResult storageSystemListResult(
            @WebParam(name = "operationId") String operationId);

    /**
     * Takes no filter, only the request id and smviUser, unlike getDatastoreList in
     * RestoreService, which narrows the list to one virtual machine by UUID.
     */
    @WebMethod(operationName = "datastore-list", action = "urn:datastore-list")
    @WebResult(name = "result")
    public OperationStartResult datastoreList(
            @WebParam(name = "clientRequestId") String clientRequestId,
            @WebParam(name = "smviUser") UserCredential smviUser);

    @WebMethod(operationName = "datastore-listResult", action = "urn:datastore-listResult")
    @WebResult(name = "result")
    public DatastoreListResult datastoreListResult(
            @WebParam(name = "operationId") String operationId);

    /**
     * This plural listing takes no filter, while virtualMachineList below narrows by datastoreType
     * and uuid. Both readers return the same VirtualMachineListResult type.
     */
    @WebMethod(operationName = "virtualmachines-list", action = "urn:virtualmachines-list")
    @WebResult(name = "result")
    public OperationStartResult virtualMachinesList(
            @WebParam(name = "clientRequestId") String clientRequestId,
            @WebParam(name = "smviUser") UserCredential smviUser);

    @WebMethod(operationName = "virtualmachines-listResult", action = "urn:virtualmachines-listResult")
    @WebResult(name = "result")
    public VirtualMachineListResult virtualMachinesListResult(
            @WebParam(name = "operationId") String operationId);

    @WebMethod(operationName = "virtualmachine-list", action = "urn:virtualmachine-list")
    @WebResult(name = "result")
    public OperationStartResult virtualMachineList(
            @WebParam(name = "clientRequestId") String clientRequestId,
            @WebParam(name = "datastoreType") String datastoreType,
            @WebParam(name = "uuid") String uuid,
            @WebParam(name = "smviUser") UserCredential smviUser);

    @WebMethod(operationName = "virtualmachine-listResult", action = "urn:virtualmachine-listResult")
    @WebResult(name = "result")
    public VirtualMachineListResult virtualMachineListResult(
            @WebParam(name = "operationId") String operationId);
    
    /**
     * Sends a whole GlobalConfigurationDTO and needs smviUser, whereas getGlobalConfiguration
     * below takes no credential at all.
     */
    @WebMethod(operationName = "GlobalConfiguration-set", action = "urn:GlobalConfiguration-set")
    @WebResult(name = "result")
    public OperationStartResult setGlobalConfiguration(
            @WebParam(name = "clientRequestId") String clientRequestId,
            @WebParam(name = "configuration") GlobalConfigurationDTO configuration,
			@WebParam(name = "smviUser") UserCredential smviUser);

    @WebMethod(operationName = "GlobalConfiguration-get", action = "urn:GlobalConfiguration-get")
    @WebResult(name = "result")
    public OperationStartResult getGlobalConfiguration(
            @WebParam(name = "clientRequestId") String clientRequestId);

    /**
     * Unlike the other typed readers, this one is keyed by clientRequestId rather than by
     * operationId, and its async form keeps that key.
     */
    @WebMethod(operationName = "GlobalConfiguration-getResult", action = "urn:GlobalConfiguration-getResult")
    @WebResult(name = "result")
    public GlobalConfigurationResult getGlobalConfigurationResult(
    		@WebParam(name = "clientRequestId") String clientRequestId);

    /**
     * Published on the wire as create-file-restore-key, and SOAP clients see only that name. The
     * call pairs a source VM identifier with a mount VM identifier and adds an Expiration, a
     * fromAddress and a list of e-mail addresses.
     */
    @WebMethod(operationName = "create-file-restore-key", action = "urn:create-file-restore-key")
    @WebResult(name = "result")
    public OperationStartResult createFileRestoreMapping(
    		@WebParam(name = "clientRequestId") String clientRequestId,
    		@WebParam(name = "sourceVmIdentifier") String sourceVmIdentifier,
    		@WebParam(name = "mountVmIdentifier") String mountVmIdentifier,
    		@WebParam(name = "expiration") Expiration expiration,
    		@WebParam(name = "fromAddress") String fromAddress,
    		@WebParam(name = "emailAddresses") List<String> emailAddresses,
    		@WebParam(name = "smviUser") UserCredential smviUser);

    /**
     * Takes both destinationVmId and filterVmId. The typed ListFileRestoreMappingsResult comes
     * from listFileRestoreMappingsResult with an operationId.
     */
    @WebMethod(operationName = "list-file-restore-keys", action = "urn:list-file-restore-keys")
    @WebResult(name = "result")
    public OperationStartResult listFileRestoreMappings(
    		@WebParam(name = "clientRequestId") String clientRequestId,
    		@WebParam(name = "destinationVmId") String destinationVmId,
    		@WebParam(name = "filterVmId") String filterVmId,
    		@WebParam(name = "smviUser") UserCredential smviUser);
    
    @WebMethod(operationName = "list-file-restore-keys-result", action = "urn:list-file-restore-keys-result")
    @WebResult(name = "result")
    public ListFileRestoreMappingsResult listFileRestoreMappingsResult(
    		@WebParam(name = "operationId") String operationId);
    
    /**
     * Identifies the mapping by a source and a mount identifier, as createFileRestoreMapping does,
     * and carries no Expiration or e-mail fields.
     */
    @WebMethod(operationName = "delete-file-restore-key", action = "urn:delete-file-restore-key")
    @WebResult(name = "result")
    public OperationStartResult deleteFileRestoreMapping(
    		@WebParam(name = "clientRequestId") String clientRequestId,
    		@WebParam(name = "sourceVmIdentifer") String sourceVmIdentifier,
    		@WebParam(name = "mountVmIdentifier") String mountVmIdentifier,
    		@WebParam(name = "smviUser") UserCredential smviUser);
    
    /**
     * Takes lists of backup names and source VMDKs for one source VM and one destination VM.
     * suppressEmail is a primitive flag sent alongside fromAddress and notificationAddresses.
     */
    @WebMethod(operationName = "attach-file-restore-disks", action = "urn:attach-file-restore-disks")
    @WebResult(name = "result")
    public OperationStartResult attachFileRestoreDisks(
    		@WebParam(name = "clientRequestId") String clientRequestId,
    		@WebParam(name = "backupNames") List<String> backupNames,
    		@WebParam(name = "sourceVmId") String sourceVmId,
    		@WebParam(name = "sourceVmdks") List<String> sourceVmdks,
    		@WebParam(name = "destinationVmId") String destinationVmId,
    		@WebParam(name = "fromAddress") String fromAddress,
    		@WebParam(name = "notificationAddresses") List<String> notificationAddresses,
    		@WebParam(name = "suppressEmail") boolean suppressEmail,
    		@WebParam(name = "smviUser") UserCredential smviUser);
    
    /**
     * The parameter order differs from attachFileRestoreDisks: destinationVmId comes before
     * backupNames, and the async form keeps this order, so positional callers must not copy the
     * attach ordering.
     */
    @WebMethod(operationName = "detach-file-restore-disks", action = "urn:detach-file-restore-disks")
    @WebResult(name = "result")
    public OperationStartResult detachFileRestoreDisks(
    		@WebParam(name = "clientRequestId") String clientRequestId,
    		@WebParam(name = "destinationVmId") String destinationVmId,
    		@WebParam(name = "backupNames") List<String> backupNames,
    		@WebParam(name = "smviUser") UserCredential smviUser);
    
    /**
     * Sends the complete PortGroup list in one request with smviUser.
     */
    @WebMethod(operationName = "modify-admin-assisted-portgroup", action = "urn:modify-admin-assisted-portgroup")
    @WebResult(name = "result")
    public OperationStartResult modifyAdminAssistedPortGroup(
    		@WebParam(name = "clientRequestId") String clientRequestId,
    		@WebParam(name = "portGroups") List<PortGroup> portGroups,
    		@WebParam(name = "smviUser") UserCredential smviUser);

    /**
     * Admin-assisted and datacenter port groups are two separate listings, each with its own start
     * call and its own typed reader keyed by operationId.
     */
    @WebMethod(operationName = "list-admin-assisted-portgroups", action ="urn:list-admin-assisted-portgroups")
    @WebResult(name = "result")
    public OperationStartResult listAdminAssistedPortGroups(
    		@WebParam(name = "clientRequestId") String clientRequestId,
    		@WebParam(name = "smviUser") UserCredential smviUser);
    
    @WebMethod(operationName = "list-admin-assisted-portgroups-result", action ="urn:list-admin-assisted-portgroups-result")
    @WebResult(name = "result")
    public ListAdminAssistedPortGroupsResult listAdminAssistedPortGroupsResult(
    		@WebParam(name = "operationId") String operationId);
    
    @WebMethod(operationName = "list-datacenter-port-groups", action ="urn:list-datacenter-port-groups")
    @WebResult(name = "result")
    public OperationStartResult listDatacenterPortGroups(
    		@WebParam(name = "clientRequestId") String clientRequestId,
    		@WebParam(name = "smviUser") UserCredential smviUser);
    
    @WebMethod(operationName = "list-datacenter-port-groups-result", action ="urn:list-datacenter-port-groups-result")
    @WebResult(name = "result")
    public ListDatacenterPortGroupsResult listDatacenterPortGroupsResult(
    		@WebParam(name = "operationId") String operationId);
    
    /**
     * isLimited is a boxed Boolean here, so it may arrive as null, while emailRestoreSessionInfo
     * takes the same flag as a primitive boolean.
     */
    @WebMethod(operationName = "retrieve-restore-session-info", action ="urn:retrieve-restore-session-info")
    @WebResult(name = "result")
    public OperationStartResult retrieveRestoreSessionInfo(
    		@WebParam(name = "clientRequestId") String clientRequestId,
    		@WebParam(name = "destinationVmId") String destinationVmId,
    		@WebParam(name = "isLimited") Boolean isLimited,
    		@WebParam(name = "smviUser") UserCredential smviUser);
    
    @WebMethod(operationName = "retrieve-restore-session-info-result", action ="urn:retrieve-restore-session-info-result")
    @WebResult(name = "result")
    public RestoreSessionInfoResult retrieveRestoreSessionInfoResult(
    		@WebParam(name = "operationId") String operationId);
    
    @WebMethod(operationName = "email-restore-session-info", action="urn:email-restore-session-info")
    public OperationStartResult emailRestoreSessionInfo(
    		@WebParam(name = "fromAddress") String fromAddress,
    		@WebParam(name = "toAddresses") List<String> toAddresses,
    		@WebParam(name = "destinationVmUuid") String destinationVmUuid,
    		@WebParam(name = "isLimited") boolean isLimited,
    		@WebParam(name = "smviUser") UserCredential smviUser);
    
    /**
     * Looks up several machines at once from a list of ids. The answer comes back as
     * ListVirtualMachinesResult, a different type from the VirtualMachineListResult of the listing
     * calls.
     */
    @WebMethod(operationName = "find-virtual-machines", action = "urn:find-virtual-machines")
    @WebResult(name = "result")
    public OperationStartResult findVirtualMachines(
    		@WebParam(name = "clientRequestId") String clientRequestId,
    		@WebParam(name = "virtualMachineIds") List<String> virtualMachineIds,
    		@WebParam(name = "smviUser") UserCredential smviUser);
    
    @WebMethod(operationName = "find-virtual-machines-result", action = "urn:find-virtual-machines-result")
    @WebResult(name = "result")
    public ListVirtualMachinesResult findVirtualMachinesResult(
    		@WebParam(name = "operationId") String operationId);

    /**
     * The three revision counters answer within the same call with a plain int instead of starting
     * an operation. Their async forms receive that value boxed as Integer.
     */
    @WebMethod(operationName = "backup-revision", action = "urn:backup-revision")
            @WebResult(name = "result")
    public int backupRevision();

    @WebMethod(operationName = "mount-revision", action = "urn:mount-revision")
            @WebResult(name = "result")
    public int mountRevision();

    @WebMethod(operationName = "backupJobs-revision", action = "urn:backupJobs-revision")
            @WebResult(name = "result")
    public int backupJobsRevision();

    /**
     * Takes no smviUser, like getGlobalConfiguration and validateBackupOrJobName. The host list is
     * read through listEsxHostsResult.
     */
    @WebMethod(operationName = "list-esx-hosts", action = "urn:list-esx-hosts")
    @WebResult(name = "result")
    public OperationStartResult listEsxHosts(
            @WebParam(name = "clientRequestId") String clientRequestId);

    @WebMethod(operationName = "list-esx-hosts-result", action = "urn:list-esx-hosts-result")
    @WebResult(name = "result")
    public ListEsxHostsResult listEsxHostsResult(
            @WebParam(name = "operationId") String operationId);

    /**
     * Takes a single name and no smviUser. The ValidationResult is fetched separately through
     * validateBackupOrJobNameResult with an operationId.
     */
    @WebMethod(operationName = "validate-name", action = "urn:validate-name")
    @WebResult(name = "result")
    public OperationStartResult validateBackupOrJobName(
            @WebParam(name = "clientRequestId") String clientRequestId,
            @WebParam(name = "name") String name);

    @WebMethod(operationName = "validate-name-result", action = "urn:validate-name-result")
    @WebResult(name = "result")
    public ValidationResult validateBackupOrJobNameResult(
            @WebParam(name = "operationId") String operationId);
}
