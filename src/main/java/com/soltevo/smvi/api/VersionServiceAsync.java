/*
 * GWT callback twins of the three VersionService methods, each delivering a String.
 */
package com.soltevo.smvi.api;

import com.google.gwt.user.client.rpc.AsyncCallback;

public interface VersionServiceAsync {
	void version(AsyncCallback<String> callback);
	void getHssvApiVersion(AsyncCallback<String> callback);
	void mainVersionString(AsyncCallback<String> callback);
}
