/*
 * Carries the backed-up datastores of a response as a polymorphic Datastore list. Field access
 * means JAXB reads and writes the field directly, so the field name becomes the wrapper element.
 * Each entry's element name follows its runtime class.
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
public class BackedupDatastoresListResult extends OperationResult {

    private static final long serialVersionUID = 4884881824987698955L;

    /**
     * With no name given, the wrapper element takes the field name, backedupdatastoreList, and the
     * list's items are nested inside it.
     */
    @XmlElementWrapper
    @XmlElements({
            // An NfsDatastore entry is written as nfsDatastore and a VmfsDatastore entry as
            // vmfsDatastore. Unmarshalling maps those two names back to the matching class.
            @XmlElement(name = "nfsDatastore", type = NfsDatastore.class),
            @XmlElement(name = "vmfsDatastore", type = VmfsDatastore.class) })
    private List<Datastore> backedupdatastoreList;

    /**
     * @return the backedupdatastoreList
     */
    public List<Datastore> getBackedupdatastoreList() {
        return backedupdatastoreList;
    }

    /**
     * @param backedupdatastoreList
     *            the backedupdatastoreList to set
     */
    public void setBackedupdatastoreList(List<Datastore> backedupdatastoreList) {
        this.backedupdatastoreList = backedupdatastoreList;
    }
}
