/*
 * Declares the SOAP contract for pass-through disk create-and-attach, detach-and-delete and host
 * bus adapter listing. Each start call answers at once with an OperationStartResult, whose
 * operationId is then passed to the matching Result call. Detach-and-delete has no Result call in
 * this interface. Clients see the hyphenated operationName and action values, not the Java method
 * names, so renaming a method keeps the contract while changing those strings breaks it.
 */
package com.soltevo.smvi.api;

import com.soltevo.common.flow.api.OperationStartResult;
import com.soltevo.smvi.result.HBAListResult;
import com.soltevo.smvi.result.VDiskPassThruCreateAndAttachResult;
import com.soltevo.vdisk.v1.domain.ArrayOfLUN;
import com.soltevo.vdisk.v1.domain.HostBusAdapterType;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;

/**
 * Pass-through disks and host bus adapters. The start calls take a clientRequestId and return
 * OperationStartResult; the two Result methods fetch their outcomes by operationId.
 */
@WebService
public interface DiskManagementService {
    /**
     * Takes the LUNs with the target vmId and hostId; pass the returned operationId to
     * vDiskPassThruCreateAndAttachResult to read the outcome.
     */
    @WebMethod(operationName = "vdisk-passthru-create-and-attach", action = "urn:vdisk-passthru-create-and-attach")
    @WebResult(name = "result")
    public OperationStartResult vDiskPassThruCreateAndAttach(
            @WebParam(name = "clientRequestId") String clientRequestId,
            @WebParam(name = "luns") ArrayOfLUN luns,
            @WebParam(name = "vmId") String vmId,
            @WebParam(name = "hostId") String hostId);

    /**
     * Answers with a VDiskPassThruCreateAndAttachResult for an id that
     * vDiskPassThruCreateAndAttach returned.
     */
    @WebMethod(operationName = "vdisk-passthru-create-and-attach-result", action = "urn:vdisk-passthru-create-and-attach-result")
    @WebResult(name = "result")
    public VDiskPassThruCreateAndAttachResult vDiskPassThruCreateAndAttachResult(
            @WebParam(name = "operationId") String operationId);

    /**
     * Takes no hostId, unlike create-and-attach, and only returns the start answer.
     */
    @WebMethod(operationName = "vdisk-passthru-detach-and-delete", action = "urn:vdisk-passthru-detach-and-delete")
    @WebResult(name = "result")
    public OperationStartResult vDiskPassThruDetachAndDelete(
            @WebParam(name = "clientRequestId") String clientRequestId,
            @WebParam(name = "luns") ArrayOfLUN luns,
            @WebParam(name = "vmId") String vmId);

    /**
     * Lists the adapters of one adapterType on hostId; fetch the list with
     * hostBusAdapterListResult.
     */
    @WebMethod(operationName = "hba-list", action = "urn:hba-list")
    @WebResult(name = "result")
    public OperationStartResult hostBusAdapterList(
            @WebParam(name = "clientRequestId") String clientRequestId,
            @WebParam(name = "adapterType") HostBusAdapterType adapterType,
            @WebParam(name = "hostId") String hostId);

    /**
     * Answers with an HBAListResult for an id that hostBusAdapterList returned.
     */
    @WebMethod(operationName = "hba-list-result", action = "urn:hba-list-result")
    @WebResult(name = "result")
    public HBAListResult hostBusAdapterListResult(
            @WebParam(name = "operationId") String operationId);
}
