/*
 * Stand-in for the real server's DiskManagementService, which maps LUNs of a storage system as
 * pass-through (raw device) disks of a VM through vCenter. Here the disks are added to and removed
 * from the VM of the stub inventory, and the host bus adapters come from the inventory file.
 */
package com.soltevo.smvi.stub;

import static com.soltevo.smvi.stub.StubState.fault;

import com.soltevo.common.flow.api.OperationStartResult;
import com.soltevo.smvi.api.DiskManagementService;
import com.soltevo.smvi.data.metadata.Lun;
import com.soltevo.smvi.data.metadata.VirtualMachine;
import com.soltevo.smvi.data.metadata.vm.VirtualDiskConfiguration;
import com.soltevo.smvi.data.metadata.vm.VirtualDiskType;
import com.soltevo.smvi.data.metadata.vm.VirtualMachineFile;
import com.soltevo.smvi.data.metadata.vm.VirtualMachineFileType;
import com.soltevo.smvi.result.HBAListResult;
import com.soltevo.smvi.result.VDiskPassThruCreateAndAttachResult;
import com.soltevo.vdisk.v1.VDiskCloneCreateResult;
import com.soltevo.vdisk.v1.common.ArrayOfString;
import com.soltevo.vdisk.v1.domain.ArrayOfHostBusAdapter;
import com.soltevo.vdisk.v1.domain.ArrayOfLUN;
import com.soltevo.vdisk.v1.domain.HostBusAdapterType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.jws.WebService;

@WebService(endpointInterface = "com.soltevo.smvi.api.DiskManagementService", serviceName = "DiskManagementService",
        targetNamespace = StubServer.NAMESPACE)
public class DiskManagementStub implements DiskManagementService {
    private final StubState state;

    public DiskManagementStub(StubState state) {
        this.state = state;
    }

    @Override
    public OperationStartResult vDiskPassThruCreateAndAttach(String clientRequestId, ArrayOfLUN luns, String vmId,
            String hostId) {
        VirtualMachine vm = state.homeEntry(vmId);
        state.host(hostId);
        Set<String> paths = new HashSet<String>();
        for (Lun lun : lunsOf(luns)) {
            if (rdmOf(vm, lun) != null) {
                throw fault("LUN " + lun.getFullPath() + " is already attached to " + vmId);
            }
            if (!paths.add(lun.getFullPath())) {
                throw fault("LUN " + lun.getFullPath() + " is given twice");
            }
        }
        // Units of bus 0 that the VM's disks take on all of its datastores. A new disk takes the first
        // free one.
        Set<Integer> units = new HashSet<Integer>();
        for (VirtualDiskConfiguration disk : state.vm(vmId).getVirtualDisks()) {
            if (disk.getBus() == 0) {
                units.add(disk.getUnit());
            }
        }
        List<String> created = new ArrayList<String>();
        for (Lun lun : luns.getLUN()) {
            int unit = 0;
            while (!units.add(unit)) {
                unit++;
            }
            VirtualDiskConfiguration disk = new VirtualDiskConfiguration();
            disk.setName(lun.getFullPath());
            disk.setUuid(UUID.randomUUID().toString());
            disk.setType(VirtualDiskType.RawDisk);
            disk.setUnit(unit);
            String path = vm.getName() + "/" + vm.getName() + "_rdm_" + lun.getFilename() + ".vmdk";
            disk.addFile(new VirtualMachineFile(path, VirtualMachineFileType.RawDiskPhysical));
            vm.getVirtualDisks().add(disk);
            created.add(path);
        }
        VDiskPassThruCreateAndAttachResult result = new VDiskPassThruCreateAndAttachResult();
        result.setCloneCreateResult(new VDiskCloneCreateResult()
                .withDisks(new ArrayOfString().withString(created.toArray(new String[0]))));
        return state.start(result);
    }

    @Override
    public VDiskPassThruCreateAndAttachResult vDiskPassThruCreateAndAttachResult(String operationId) {
        return state.result(operationId, VDiskPassThruCreateAndAttachResult.class);
    }

    @Override
    public OperationStartResult vDiskPassThruDetachAndDelete(String clientRequestId, ArrayOfLUN luns, String vmId) {
        VirtualMachine vm = state.homeEntry(vmId);
        List<VirtualDiskConfiguration> doomed = new ArrayList<VirtualDiskConfiguration>();
        for (Lun lun : lunsOf(luns)) {
            VirtualDiskConfiguration disk = rdmOf(vm, lun);
            if (disk == null) {
                throw fault("LUN " + lun.getFullPath() + " is not attached to " + vmId);
            }
            doomed.add(disk);
        }
        vm.getVirtualDisks().removeAll(doomed);
        return state.done();
    }

    @Override
    public OperationStartResult hostBusAdapterList(String clientRequestId, HostBusAdapterType adapterType,
            String hostId) {
        String host = state.host(hostId).getName();
        ArrayOfHostBusAdapter adapters = new ArrayOfHostBusAdapter();
        for (Inventory.HostAdapter adapter : state.inventory.adapters) {
            if (adapter.host.equals(host) && (adapterType == null || adapterType == adapter.getType())) {
                adapters.getHostBusAdapter().add(adapter);
            }
        }
        HBAListResult result = new HBAListResult();
        result.setAdapters(adapters);
        return state.start(result);
    }

    @Override
    public HBAListResult hostBusAdapterListResult(String operationId) {
        return state.result(operationId, HBAListResult.class);
    }

    private static List<Lun> lunsOf(ArrayOfLUN luns) {
        if (luns == null || luns.getLUN().isEmpty()) {
            throw fault("luns is empty");
        }
        return luns.getLUN();
    }

    private static VirtualDiskConfiguration rdmOf(VirtualMachine vm, Lun lun) {
        for (VirtualDiskConfiguration disk : vm.getVirtualDisks()) {
            if (disk.getType() == VirtualDiskType.RawDisk && disk.getName().equals(lun.getFullPath())) {
                return disk;
            }
        }
        return null;
    }
}
