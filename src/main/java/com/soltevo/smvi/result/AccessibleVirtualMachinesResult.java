/*
 * Carries the response listing restorable source virtual machines as FileRestoreEntry items,
 * together with an int revision. Only @XmlType is present, so JAXB binds the public getter and
 * setter pairs as the properties sourceVms and revision.
 */
package com.soltevo.smvi.result;

import com.soltevo.common.flow.api.OperationResult;
import com.soltevo.smvi.data.metadata.filerestore.FileRestoreEntry;

import java.util.List;

import javax.xml.bind.annotation.XmlType;

@XmlType
public class AccessibleVirtualMachinesResult extends OperationResult {
    private static final long serialVersionUID = 7410964858714498256L;

    private List<FileRestoreEntry> sourceVms;
    /**
     * Never assigned by the constructor, so it reads 0 until setRevision is called.
     */
    private int revision;

    public List<FileRestoreEntry> getSourceVms() {
        return sourceVms;
    }

    public void setSourceVms(List<FileRestoreEntry> sourceVms) {
        this.sourceVms = sourceVms;
    }

    public int getRevision() {
        return revision;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

}
