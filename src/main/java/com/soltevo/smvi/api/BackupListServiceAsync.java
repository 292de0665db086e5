/*
 * GWT callback form of getBackups; the Backup array arrives through the AsyncCallback.
 */
package com.soltevo.smvi.api;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.soltevo.smvi.data.metadata.Backup;

public interface BackupListServiceAsync {
  public void getBackups(String first, String second, String third, AsyncCallback<Backup[]> callback);
}
