/*
 * SOAP web service for datastore discovery, in two steps each: discover-datastores and
 * spanning-datastorelist start work and return an OperationStartResult, and their -result
 * counterparts take an operationId and return DiscoverDatastoresResult or SpanningDatastoreResult.
 */
package com.soltevo.smvi.api;

import com.soltevo.common.flow.api.OperationStartResult;
import com.soltevo.smvi.data.credential.UserCredential;
import com.soltevo.smvi.result.DiscoverDatastoresResult;
import com.soltevo.smvi.result.SpanningDatastoreResult;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;

@WebService
public abstract interface DiscoveryService
{
  /**
   * Needs only the request id and the user credential; the discovered datastores are read later
   * through discoverDatastoresResult.
   */
  @WebMethod(operationName="discover-datastores", action="urn:discover-datastores")
  @WebResult(name="result")
  public abstract OperationStartResult discoverDatastores(@WebParam(name="clientRequestId") String clientRequestId, @WebParam(name="smviUser") UserCredential smviUser);
  
  @WebMethod(operationName="discover-datastores-result", action="urn:discover-datastores-result")
  @WebResult(name="result")
  public abstract DiscoverDatastoresResult discoverDatastoresResult(@WebParam(name="operationId") String operationId);
  
  /**
   * Accepts entity names and UUIDs in the same list of strings; includeIndependentDisks is
   * primitive and always sent, and the spanning datastores are read later through
   * spanningDatastoreListResult.
   */
  @WebMethod(operationName="spanning-datastorelist", action="urn:spanning-datastorelist")
  @WebResult(name="result")
  public abstract OperationStartResult spanningDatastoreList(@WebParam(name="clientRequestId") String clientRequestId, @WebParam(name="entityNamesOrUuids") List<String> entityNamesOrUuids, @WebParam(name="includeIndependentDisks") boolean includeIndependentDisks, @WebParam(name="smviUser") UserCredential smviUser);
  
  @WebMethod(operationName="spanning-datastorelist-result", action="urn:spanning-datastorelist-result")
  @WebResult(name="result")
  public abstract SpanningDatastoreResult spanningDatastoreListResult(@WebParam(name="operationId") String operationId);
}
