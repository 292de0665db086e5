/*
 * GWT asynchronous form of the three ASUP status calls: same names and arguments, no return value,
 * with the reply delivered to the AsyncCallback passed last.
 */
package com.soltevo.smvi.api;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.soltevo.common.flow.api.OperationStartResult;
import com.soltevo.smvi.result.AsupStatusResult;

public interface AsupServiceAsync {
  public void getAsupStatus(String clientRequestId, AsyncCallback<OperationStartResult> callback);
  
  public void getAsupStatusResult(String operationId, AsyncCallback<AsupStatusResult> callback);
  
  public void setAsupStatus(String clientRequestId, Boolean enabled, AsyncCallback<OperationStartResult> callback);
}
