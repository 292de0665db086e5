/*
 * GWT RPC callback form of SystemService. Each method here matches one there, with the same
 * parameters in the same order, returns void and hands its outcome to a trailing AsyncCallback,
 * whose onSuccess or onFailure runs later. The interface extends the async forms of the same six
 * parents that SystemService extends, so SnapManagerServiceAsync inherits the full set that GWT
 * pairs with SnapManagerService. Declaration order may differ from SystemService, because GWT
 * matches methods by name and signature.
 */
package com.soltevo.smvi.api;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.soltevo.common.flow.api.OperationServiceAsync;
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

/**
 * Each parent listed must be the Async twin of the matching SystemService parent; otherwise the
 * inherited SOAP methods would have no callback forms.
 */
public interface SystemServiceAsync extends OperationServiceAsync, BackupServiceAsync, DiscoveryServiceAsync, VersionServiceAsync, JobServiceAsync, RestoreServiceAsync {
    /**
     * storageSystemUser and smviUser remain separate arguments, as in the SOAP method. Swapping
     * them still compiles, because both are UserCredential.
     */
    void storageSystemAdd(String clientRequestId, String storageSystemHost, UserCredential storageSystemUser,
        UserCredential smviUser, AsyncCallback<OperationStartResult> callback);

    void storageSystemModify(String clientRequestId, String storageSystemHost, UserCredential storageSystemUser,
        UserCredential smviUser, AsyncCallback<OperationStartResult> callback);

    void storageSystemDelete(String clientRequestId, String storageSystemHost, UserCredential smviUser,
        AsyncCallback<OperationStartResult> callback);

    void storageSystemList(String clientRequestId, UserCredential smviUser,
        AsyncCallback<OperationStartResult> callback);

    void storageSystemListResult(String operationId,
        AsyncCallback<StorageSystemListResult> callback);

    void datastoreList(String clientRequestId, UserCredential smviUser,
        AsyncCallback<OperationStartResult> callback);

    void datastoreListResult(String operationId,
        AsyncCallback<DatastoreListResult> callback);

    /**
     * Declared ahead of virtualMachinesList, unlike in SystemService. Order does not affect the
     * pairing, but datastoreType and uuid must keep the SOAP method's order.
     */
    void virtualMachineList(String clientRequestId, String datastoreType, String uuid,
        UserCredential smviUser, AsyncCallback<OperationStartResult> callback);

    void virtualMachineListResult(String operationId,
        AsyncCallback<VirtualMachineListResult> callback);

    void virtualMachinesList(String clientRequestId, UserCredential smviUser,
        AsyncCallback<OperationStartResult> callback);

    /**
     * Both VM listing readers deliver the same VirtualMachineListResult type to their callbacks.
     */
    void virtualMachinesListResult(String operationId,
        AsyncCallback<VirtualMachineListResult> callback);

    void setGlobalConfiguration(String clientRequestId, GlobalConfigurationDTO configuration,
			UserCredential smviUser, AsyncCallback<OperationStartResult> callback);

    void getGlobalConfiguration(String clientRequestId,
    	AsyncCallback<OperationStartResult> callback);

    /**
     * Keeps the clientRequestId key of its SystemService counterpart instead of an operationId.
     */
    void getGlobalConfigurationResult(String clientRequestId,
          AsyncCallback<GlobalConfigurationResult> callback);

    // file restore
    void createFileRestoreMapping(String clientRequestId, String sourceVmIdentifier, String mountVmIdentifier, 
            Expiration expiration, String fromAddress, List<String> emailAddresses, UserCredential smviUser, 
            AsyncCallback<OperationStartResult> callback);
    
    void listFileRestoreMappings(String clientRequestId, String destinationVmId, String filterVmId, 
            UserCredential smviUser, AsyncCallback<OperationStartResult> callback);
    
    void listFileRestoreMappingsResult(String operationId, 
            AsyncCallback<ListFileRestoreMappingsResult> callback);
    
    void deleteFileRestoreMapping(String clientRequestId, String sourceVmIdentifier, String mountVmIdentifier, 
            UserCredential smviUser, AsyncCallback<OperationStartResult> callback);
    
    /**
     * Takes nine arguments before the callback, including four String and three List<String>
     * parameters, so a reordering within either type still compiles.
     */
    void attachFileRestoreDisks(String clientRequestId, List<String> backupNames, String sourceVmId, 
            List<String> sourceVmdks, String destinationVmId, String fromAddress, List<String> notificationAddresses,
            boolean suppressEmail, UserCredential smviUser, AsyncCallback<OperationStartResult> callback);
    
    /**
     * Keeps destinationVmId before backupNames, the reverse of attachFileRestoreDisks.
     */
    void detachFileRestoreDisks(String clientRequestId, String destinationVmId, List<String> backupNames,
            UserCredential smviUser, AsyncCallback<OperationStartResult> callback);
    
    void modifyAdminAssistedPortGroup(String clientRequestId, List<PortGroup> portGroups, UserCredential smviUser, 
    		AsyncCallback<OperationStartResult> callback);
    
    void listAdminAssistedPortGroups(String clientRequestId, UserCredential smviUser, 
    	    AsyncCallback<OperationStartResult> callback);
    
    void listAdminAssistedPortGroupsResult(String operationId, 
    	    AsyncCallback<ListAdminAssistedPortGroupsResult> callback);
 
	void listDatacenterPortGroups(String clientRequestId,
			UserCredential smviUser, 	AsyncCallback<OperationStartResult> callback);
	
	void listDatacenterPortGroupsResult(String operationId,
			AsyncCallback<ListDatacenterPortGroupsResult>callback);
	
	/**
	 * isLimited stays a boxed Boolean, matching the SOAP method, so null can be passed;
	 * emailRestoreSessionInfo below takes a primitive instead.
	 */
	void retrieveRestoreSessionInfo(String clientRequestId, String destinationVmId,
			Boolean isLimited, UserCredential smviUser, AsyncCallback<OperationStartResult>callback);
	
	void retrieveRestoreSessionInfoResult(String operationId, AsyncCallback<RestoreSessionInfoResult>callback);
	
	/**
	 * Begins with fromAddress because the SOAP method has no clientRequestId.
	 */
	void emailRestoreSessionInfo(String fromAddress, List<String> toAddresses, String destinationVmUuid,
			boolean isLimited, UserCredential smviUser, AsyncCallback<OperationStartResult>callback);
	
    void findVirtualMachines(String clientRequestId, List<String> virtualMachineIds, 
            UserCredential smviUser, AsyncCallback<OperationStartResult> callback);
    
    void findVirtualMachinesResult(String operationId, AsyncCallback<ListVirtualMachinesResult> callback);

    /**
     * The int results of SystemService arrive boxed as Integer, since a Java type argument cannot
     * be primitive.
     */
    void backupRevision(AsyncCallback<Integer> callback);
    void mountRevision(AsyncCallback<Integer> callback);
    void backupJobsRevision(AsyncCallback<Integer> callback);
    
    /**
     * Takes no credential, as in the SOAP method.
     */
    void listEsxHosts(String clientRequestId, AsyncCallback<OperationStartResult> callback);

    void listEsxHostsResult(String operationId, AsyncCallback<ListEsxHostsResult> callback);

    void validateBackupOrJobName(String clientRequestId, String name, AsyncCallback<OperationStartResult> callback);

    void validateBackupOrJobNameResult(String operationId, AsyncCallback<ValidationResult> callback);
}
