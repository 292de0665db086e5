/*
 * Identifies a LUN by volume, optional qtree and file name, and builds three paths from them: the
 * file path under the volume, the /vol path, and a full path prefixed with the storage system.
 * Equality and hashing use the full path, so two Lun objects naming the same location are equal
 * even if their igroups differ. The igroups list is kept in memory only and is not written to XML.
 */
package com.soltevo.smvi.data.metadata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = {"volume", "qtree", "filename"})
@XmlAccessorType(XmlAccessType.FIELD)
public class Lun implements Serializable, Cloneable {
    private static final long serialVersionUID = 8974838673522834436L;

    @XmlElement
    private String qtree;
    @XmlElement
    private String filename;
    @XmlElement
    private Volume volume;

    @XmlTransient
    private List<String> igroups;

    public Lun() {

    }

    public Lun(Volume volume, String qtree, String filename) {
        this.volume = volume;
        this.qtree = qtree;
        this.filename = filename;
    }

    public String getQtree() {
        return qtree;
    }

    public void setQtree(String qtree) {
        this.qtree = qtree;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public Volume getVolume() {
        return volume;
    }

    public void setVolume(Volume volume) {
        this.volume = volume;
    }

    @XmlTransient
    public String getFilePath() {
        // The qtree is optional: qtree "q1" and filename "lun0" give "/q1/lun0", and with no qtree
        // the result is "/lun0".
        return (qtree != null ? "/" + qtree : "") + "/" + filename;
    }

    @XmlTransient
    public String getLunPath() {
        // Needs a volume; e.g. volume "vol1" turns "/q1/lun0" into "/vol/vol1/q1/lun0".
        return "/vol/" + volume.getName() + getFilePath();
    }

    @XmlTransient
    public String getFullPath() {
        // Puts the volume's storage system and a colon in front of the LUN path.
        return volume.getStorageSystem() + ":" + getLunPath();
    }

    // Lazily created so callers can add igroups directly.
    public List<String> getIgroups() {
        if (null == igroups) {
            igroups = new ArrayList<String>();
        }
        return igroups;
    }

    public void setIgroups(List<String> igroups) {
        this.igroups = igroups;
    }

    @Override
    public String toString() {
        return getFullPath();
    }

    @Override
    public Object clone() {
        try {
            // super.clone is shallow; the volume is swapped for its own clone so the copy does not
            // share it, while the igroups list stays shared.
            Lun clone = (Lun) super.clone();
            clone.setVolume((Volume) volume.clone());
            return clone;
        } catch (CloneNotSupportedException e) {
            // Impossible
            throw new RuntimeException(e);
        }
    }

    @Override
    public int hashCode() {
        // Kept in step with equals; both need a volume because getFullPath uses it.
        return getFullPath().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Lun && getFullPath().equals(((Lun) o).getFullPath());
    }
}
