/*
 * Operation result carrying port groups; with no accessor annotation, JAXB reaches the list
 * through getPortGroups and setPortGroups.
 */
package com.soltevo.smvi.result;

import com.soltevo.common.flow.api.OperationResult;
import com.soltevo.smvi.data.metadata.filerestore.PortGroup;

import java.util.List;

import javax.xml.bind.annotation.XmlType;

/**
 * The port groups kept for admin-assisted file restore.
 */
@XmlType
public class ListAdminAssistedPortGroupsResult extends OperationResult {
    private static final long serialVersionUID = 1L;
    /**
     * Null until set, and then written as portGroups elements.
     */
    private List<PortGroup> portGroups;

    public List<PortGroup> getPortGroups() {
        return portGroups;
    }

    public void setPortGroups(List<PortGroup> portGroups) {
        this.portGroups = portGroups;
    }
}
