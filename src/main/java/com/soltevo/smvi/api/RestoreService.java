/*
 * Declares the SOAP operations for restoring virtual disks and for listing a virtual machine's
 * datastores. Both start calls return only an OperationStartResult, and the datastore list is read
 * afterwards through getDatastoreListResult. @WebService sets no name or targetNamespace, so
 * JAX-WS derives both from the interface and its package.
 */
package com.soltevo.smvi.api;

import com.soltevo.common.flow.api.OperationStartResult;
import com.soltevo.smvi.data.credential.UserCredential;
import com.soltevo.smvi.result.DatastoresOfVmListResult;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;

@WebService
public interface RestoreService {
	/**
	 * Takes lists of virtual entity ids and destination datastore ids alongside single machine,
	 * host and storage ids, and returns only an OperationStartResult.
	 */
	@WebMethod(operationName = "restoreVirtualDisk", action = "urn:restoreVirtualDisk")
	@WebResult(name = "result")
	public OperationStartResult restoreVirtualDisk(
			@WebParam(name = "clientRequestId") String clientRequestId,
			@WebParam(name = "backupName") String backupName,
			@WebParam(name = "virtualEntityIds") List<String> virtualEntityIds,
			@WebParam(name = "virtualMachineId") String virtualMachineId,
			@WebParam(name = "esxHostId") String esxHostId,
			@WebParam(name = "storageId") String storageId,
			@WebParam(name = "destDatastoreIds") List<String> destDatastoreIds,
			@WebParam(name = "smviUser") UserCredential smviUser,
			@WebParam(name = "includeRDM") boolean includeRDM);

	@WebMethod(operationName = "get-datastore-list", action = "urn:get-datastore-list")
	@WebResult(name = "result")
	public OperationStartResult getDatastoreList(
			@WebParam(name = "clientRequestId") String clientRequestId,
			@WebParam(name = "virtualMachineUUID") String virtualMachineUUID,
			@WebParam(name = "smviUser") UserCredential smviUser);

	/**
	 * The SOAPAction urn:get-datastore-list-result differs from the operation name, so clients
	 * that set SOAPAction must send this exact string.
	 */
	@WebMethod(operationName = "get-datastore-listResult", action = "urn:get-datastore-list-result")
	@WebResult(name = "result")
	public DatastoresOfVmListResult getDatastoreListResult(
			@WebParam(name = "operationId") String operationId);
}
