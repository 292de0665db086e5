/*
 * Callback-based calls on running operations by string id: cancel, release, fetch one
 * OperationResult, or fetch results for several ids at once.
 */
package com.soltevo.common.flow.api;

import com.google.gwt.user.client.rpc.AsyncCallback;

public interface OperationServiceAsync {
	void operationCancel(String operationId, AsyncCallback<Void> callback);

	void operationRelease(String operationId, AsyncCallback<Void> callback);

	void operationResult(String operationId, AsyncCallback<OperationResult> callback);

	void operationResults(String[] operationIds, OperationUpdateTag updateTag, AsyncCallback<OperationResult[]> callback);
}
