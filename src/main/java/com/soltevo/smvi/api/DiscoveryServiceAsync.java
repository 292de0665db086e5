/*
 * GWT callback form of the four discovery calls, with the same names and arguments; each returns
 * void and passes its reply to the trailing AsyncCallback.
 */
package com.soltevo.smvi.api;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.soltevo.common.flow.api.OperationStartResult;
import com.soltevo.smvi.data.credential.UserCredential;
import com.soltevo.smvi.result.DiscoverDatastoresResult;
import com.soltevo.smvi.result.SpanningDatastoreResult;

import java.util.List;

public interface DiscoveryServiceAsync {
  public void discoverDatastores(String clientRequestId, UserCredential smviUser, AsyncCallback<OperationStartResult> callback);
  
  public void discoverDatastoresResult(String operationId, AsyncCallback<DiscoverDatastoresResult> callback);
  
  /**
   * The callback receives only the start result; the spanning datastore list is fetched with
   * spanningDatastoreListResult.
   */
  public void spanningDatastoreList(String clientRequestId, List<String> entityNamesOrUuids, boolean includeIndependentDisks, UserCredential smviUser, AsyncCallback<OperationStartResult> callback);
  
  public void spanningDatastoreListResult(String operationId, AsyncCallback<SpanningDatastoreResult> callback);
}
