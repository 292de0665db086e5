/*
 * Carries a list of Backup objects in a response. JAXB binds the field directly, giving a
 * listBackup wrapper that holds one elementbackup element per entry. The setter logs when it is
 * given null.
 */
package com.soltevo.smvi.result;

import com.soltevo.common.flow.api.OperationResult;
import com.soltevo.common.logging.NALogger;
import com.soltevo.smvi.data.metadata.Backup;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class BackupListResult extends OperationResult {

    /**
     * Static, so field-based JAXB binding ignores it.
     */
    private static final NALogger logger = NALogger.getLogger(BackupListResult.class);

    private static final long serialVersionUID = -7469728937114547765L;

    /**
     * The wrapper takes the field name, listBackup. Every entry is written as elementbackup and
     * read back as Backup.
     */
    @XmlElementWrapper
    @XmlElements(@XmlElement(name = "elementbackup", type = Backup.class))
    private List<Backup> listBackup;

    /**
     * @return the listBackup
     */
    public List<Backup> getListBackup() {
        return listBackup;
    }

    /**
     * @param listBackup
     *            the list of backup objects
     */
    public void setListBackup(List<Backup> listBackup) {
        // A null list is still stored after the log line. Because binding is by field,
        // unmarshalling writes the list without calling this setter, so no log appears on that
        // path.
        if (listBackup == null) {
            logger.internal("Info:Setting a NULL backup List");
        }
        this.listBackup = listBackup;
    }
}
