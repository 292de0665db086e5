/*
 * Carries one FileRestoreDestination in a response. Its accessors are named getFileRestoreClient
 * and setFileRestoreClient, so JAXB exposes the property as fileRestoreClient, not under the field
 * name.
 */
package com.soltevo.smvi.result;

import com.soltevo.common.flow.api.OperationResult;
import com.soltevo.smvi.data.metadata.filerestore.FileRestoreDestination;

import javax.xml.bind.annotation.XmlType;

@XmlType
public class FileRestoreKeyResult extends OperationResult {

    private static final long serialVersionUID = 8767417977369411213L;

    /**
     * Null until set; only reachable through the fileRestoreClient accessors.
     */
    private FileRestoreDestination fileRestoreDestination;

    public FileRestoreDestination getFileRestoreClient() {
        return fileRestoreDestination;
    }

    public void setFileRestoreClient(
            FileRestoreDestination fileRestoreDestination) {
        this.fileRestoreDestination = fileRestoreDestination;
    }

}
