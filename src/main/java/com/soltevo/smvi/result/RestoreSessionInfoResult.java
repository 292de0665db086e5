package com.soltevo.smvi.result;

import com.soltevo.common.flow.api.OperationResult;
import com.soltevo.smvi.data.metadata.filerestore.ClientFileRestoreDestination;

import javax.xml.bind.annotation.XmlType;

/**
 * A restore session: the destination VM with its file restore keys, their sources and the backups attached to it.
 */
@XmlType
public class RestoreSessionInfoResult extends OperationResult {
    private static final long serialVersionUID = 1L;
    private ClientFileRestoreDestination destination;

    public ClientFileRestoreDestination getDestination() {
        return destination;
    }

    public void setDestination(ClientFileRestoreDestination destination) {
        this.destination = destination;
    }
}
