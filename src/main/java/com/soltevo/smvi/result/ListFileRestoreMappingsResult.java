/*
 * Carries two independent lists for file restore mappings, sources and destinations, each bound by
 * JAXB through its own getter and setter pair. Nothing here ties the lists together by size or
 * order, so any pairing between a source and a destination must be set up by the code that fills
 * them.
 */
package com.soltevo.smvi.result;

import com.soltevo.common.flow.api.OperationResult;
import com.soltevo.smvi.data.metadata.filerestore.ClientFileRestoreDestination;
import com.soltevo.smvi.data.metadata.filerestore.ClientFileRestoreSource;

import java.util.List;

import javax.xml.bind.annotation.XmlType;

/**
 * ListFileRestoreMappingsResult
 * 
 */

@XmlType
public class ListFileRestoreMappingsResult extends OperationResult {

    private static final long serialVersionUID = 1485174327127406790L;

    /**
     * Null until setSources is called; the getter does not create an empty list.
     */
    private List<ClientFileRestoreSource> sources;

    /**
     * Null until setDestinations is called; it is set separately from sources.
     */
    private List<ClientFileRestoreDestination> destinations;

    public List<ClientFileRestoreSource> getSources() {
        return sources;
    }

    public void setSources(List<ClientFileRestoreSource> sources) {
        this.sources = sources;
    }

    public List<ClientFileRestoreDestination> getDestinations() {
        return destinations;
    }

    public void setDestinations(List<ClientFileRestoreDestination> destinations) {
        this.destinations = destinations;
    }

}
