/*
 * Carries datacenters as a list in a response, bound by field. The datacenter list is written
 * inside a datacenters wrapper with one datacenter element per entry.
 */
package com.soltevo.smvi.result;

import com.soltevo.common.flow.api.OperationResult;
import com.soltevo.common.logging.NALogger;
import com.soltevo.smvi.data.metadata.Datacenter;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class DatastoreListResult extends OperationResult {
    private static final long serialVersionUID = 1L;
    private static final NALogger logger = NALogger
            .getLogger(DatastoreListResult.class);

    /**
     * The explicit names override the field name, so the XML shows datacenters and datacenter
     * rather than datacenterList.
     */
    @XmlElementWrapper(name = "datacenters")
    @XmlElement(name = "datacenter")
    private List<Datacenter> datacenterList;

    public List<Datacenter> getDatacenterList() {
        return datacenterList;
    }

    public void setDatacenterList(List<Datacenter> datacenterList) {
        this.datacenterList = datacenterList;
    }
}
