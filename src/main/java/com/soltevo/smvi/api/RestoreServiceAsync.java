/*
 * GWT RPC callback form of RestoreService. Each method keeps its counterpart's parameters in the
 * same order, returns void and delivers the result through the trailing AsyncCallback. Any
 * signature change in RestoreService must be repeated here, because SnapManagerServiceAsync
 * inherits these methods for GWT.
 */
package com.soltevo.smvi.api;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.soltevo.common.flow.api.OperationStartResult;
import com.soltevo.smvi.data.credential.UserCredential;
import com.soltevo.smvi.result.DatastoresOfVmListResult;

import java.util.List;

public interface RestoreServiceAsync {
	void restoreVirtualDisk(String clientRequestId, String backupName, List<String> virtualEntityIds, String virtualMachineId, String esxHostId, String storageId, List<String> destDatastoreIds, UserCredential smviUser, boolean includeRDM, AsyncCallback<OperationStartResult> callback);
	void getDatastoreList(String clientRequestId, String virtualMachineUUID, UserCredential smviUser, AsyncCallback<OperationStartResult> callback);
	void getDatastoreListResult(String operationId, AsyncCallback<DatastoresOfVmListResult> callback);
}
