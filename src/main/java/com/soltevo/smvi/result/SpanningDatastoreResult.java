/*
 * Carries the spanning datastores of a response as a polymorphic Datastore list, bound by field.
 * The list is wrapped in a spanningDsList element, and each entry is named after its runtime
 * class.
 */
package com.soltevo.smvi.result;

import com.soltevo.common.flow.api.OperationResult;
import com.soltevo.smvi.data.metadata.Datastore;
import com.soltevo.smvi.data.metadata.NfsDatastore;
import com.soltevo.smvi.data.metadata.VmfsDatastore;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class SpanningDatastoreResult extends OperationResult {

    private static final long serialVersionUID = 1L;

    /**
     * The wrapper takes the field name, spanningDsList.
     */
    @XmlElementWrapper
    @XmlElements({
            // NfsDatastore entries become nfsDatastore and VmfsDatastore entries become
            // vmfsDatastore. The same names select the class when reading.
            @XmlElement(name = "nfsDatastore", type = NfsDatastore.class),
            @XmlElement(name = "vmfsDatastore", type = VmfsDatastore.class) })
    private List<Datastore> spanningDsList;

    public List<Datastore> getSpanningDsList() {
        return spanningDsList;
    }

    public void setSpanningDsList(List<Datastore> spanningDsList) {
        this.spanningDsList = spanningDsList;
    }
}
