/*
 * GWT callback interface for vDisk pass-thru work on VMs and for listing host bus adapters.
 * Create-and-attach and adapter listing each start an operation whose typed result is fetched by
 * operation id, while detach-and-delete hands back only the start result. LUNs travel as an
 * ArrayOfLUN, and hosts and VMs as string ids.
 */
package com.soltevo.smvi.api;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.soltevo.common.flow.api.OperationStartResult;
import com.soltevo.smvi.result.HBAListResult;
import com.soltevo.smvi.result.VDiskPassThruCreateAndAttachResult;
import com.soltevo.vdisk.v1.domain.ArrayOfLUN;
import com.soltevo.vdisk.v1.domain.HostBusAdapterType;

public interface DiskManagementServiceAsync {
  public abstract void vDiskPassThruCreateAndAttach(String clientRequestId, ArrayOfLUN luns, String vmId, String hostId, AsyncCallback<OperationStartResult> callback);
  
  public abstract void vDiskPassThruCreateAndAttachResult(String operationId, AsyncCallback<VDiskPassThruCreateAndAttachResult> callback);
  
  /**
   * Takes the LUNs and the VM id but, unlike create-and-attach, no host id.
   */
  public abstract void vDiskPassThruDetachAndDelete(String clientRequestId, ArrayOfLUN luns, String vmId, AsyncCallback<OperationStartResult> callback);
  
  public abstract void hostBusAdapterList(String clientRequestId, HostBusAdapterType adapterType, String hostId, AsyncCallback<OperationStartResult> callback);
  
  public abstract void hostBusAdapterListResult(String operationId, AsyncCallback<HBAListResult> callback);
}
