/*
 * Carries a list of StorageSystem entries in a response, bound by JAXB as the property systems
 * through the getter and setter pair. The setter logs when given null, and the getter returns
 * whatever is stored, null included.
 */
package com.soltevo.smvi.result;

import com.soltevo.common.flow.api.OperationResult;
import com.soltevo.common.logging.NALogger;
import com.soltevo.smvi.data.storage.StorageSystem;

import java.util.List;

import javax.xml.bind.annotation.XmlType;

@XmlType
public class StorageSystemListResult extends OperationResult {

    private static final NALogger logger = NALogger
            .getLogger(StorageSystemListResult.class);

    private static final long serialVersionUID = 1L;

    private List<StorageSystem> systems;

    /**
     * @return the storage systems
     */
    public List<StorageSystem> getSystems() {
        return systems;
    }

    /**
     * @param systems
     *            the list of storageSystems
     */
    public void setSystems(List<StorageSystem> systems) {
        // Null is only logged and then stored, so getSystems can return null afterwards.
        if (systems == null) {
            logger.internal("Info:Setting a NULL storageSystem List");
        }
        this.systems = systems;
    }

}
