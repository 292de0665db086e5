/*
 * Declares, as a JAX-WS contract, the follow-up calls of operations started elsewhere, each keyed
 * by the operationId an OperationStartResult carries. operationResult returns the base type, so a
 * client casts it to the subclass its start call produced, as StubFixture does with
 * BackupListResult.
 */
package com.soltevo.common.flow.api;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;

/**
 * The operation calls: the outcome of a start call is read, cancelled or released by its
 * operationId.
 */
@WebService(name = "OperationService", targetNamespace = "http://www.soltevo.com/common/1.0/Operation")
public interface OperationService {
    /**
     * The operationName and action strings become the WSDL operation and its SOAPAction, so
     * renaming either changes what existing clients call.
     */
    @WebMethod(operationName = "operationCancel", action = "urn:operationCancel")
    public void operationCancel(
            @WebParam(name = "operationId") String operationId);

    @WebMethod(operationName = "operationRelease", action = "urn:operationRelease")
    public void operationRelease(
            @WebParam(name = "operationId") String operationId);

    @WebMethod(operationName = "operationResult", action = "urn:operationResult")
    @WebResult(name = "result")
    public OperationResult operationResult(
            @WebParam(name = "operationId") String operationId);

    @WebMethod(operationName = "operationResults", action = "urn:operationResults")
    @WebResult(name = "result")
    public OperationResult[] operationResults(
            @WebParam(name = "operationIds") String[] operationIds,
            @WebParam(name = "updateTag") OperationUpdateTag updateTag);
}
