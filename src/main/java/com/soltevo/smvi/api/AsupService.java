/*
 * SOAP web service for the ASUP enabled status, in two steps: set-asup-status and get-asup-status
 * each return an OperationStartResult, and the status itself is read later through
 * get-asup-status-result, which takes an operationId and returns an AsupStatusResult. The
 * operation, action and parameter names in the annotations form the wire contract.
 */
package com.soltevo.smvi.api;

import com.soltevo.common.flow.api.OperationStartResult;
import com.soltevo.smvi.result.AsupStatusResult;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;

@WebService
public abstract interface AsupService
{
  @WebMethod(operationName="set-asup-status", action="urn:set-asup-status")
  @WebResult(name="result")
  public abstract OperationStartResult setAsupStatus(@WebParam(name="clientRequestId") String clientRequestId, @WebParam(name="enabled") Boolean enabled);
  
  @WebMethod(operationName="get-asup-status", action="urn:get-asup-status")
  @WebResult(name="result")
  public abstract OperationStartResult getAsupStatus(@WebParam(name="clientRequestId") String clientRequestId);
  
  @WebMethod(operationName="get-asup-status-result", action="urn:get-asup-status-result")
  @WebResult(name="result")
  public abstract AsupStatusResult getAsupStatusResult(@WebParam(name="operationId") String operationId);
}
