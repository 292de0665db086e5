/*
 * Records a LUN cloned from a snapshot: the source LUN and the resulting clone LUN, plus the
 * snapshot name and igroups held by StorageClone. It builds the source LUN's path inside that
 * snapshot, and it equals another LunClone only when source, clone and snapshot all match.
 */
package com.soltevo.smvi.data.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "lunClone")
@XmlAccessorType(XmlAccessType.FIELD)
public class LunClone extends StorageClone {

    private static final long serialVersionUID = 1L;

    @XmlElement
    private Lun source;

    @XmlElement
    private Lun clone;

    public Lun getSource() {
        return source;
    }

    public void setSource(Lun source) {
        this.source = source;
    }

    public Lun getClone() {
        return clone;
    }

    public void setClone(Lun clone) {
        this.clone = clone;
    }

    public String toSnapshotLunPath() {
        // E.g. volume "vol1", snapshot "snap1", qtree "q1" and file "lun0" give
        // "/vol/vol1/.snapshot/snap1/q1/lun0"; with no qtree that part is left out.
        return "/vol/" + source.getVolume().getName() + "/.snapshot/" + getSnapshot() + "/"
                + (source.getQtree() != null ? source.getQtree() + "/" : "") + source.getFilename();
    }

    @Override
    public String toString() {
        // Leaves the third slot of the shared format empty, so the output reads "Clone Lun:
        // <snapshot path>: => " followed by the clone LUN's full path.
        return String.format(STRING_FMT, "Lun", toSnapshotLunPath(), "", getClone());
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getClone() == null) ? 0 : getClone().hashCode());
        result = prime * result + ((getSource() == null) ? 0 : getSource().hashCode());
        // Adds StorageClone's snapshot hash, so the hash covers the same fields that equals
        // compares.
        return result + super.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj || !(obj instanceof LunClone)) {
            return false;
        }

        LunClone other = (LunClone) obj;
        // Source and clone must both be non-null here; super.equals then compares the snapshots.
        if (!getClone().equals(other.getClone()) || !getSource().equals(other.getSource())) {
            return false;
        }

        return super.equals(obj);
    }

}
