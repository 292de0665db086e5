/*
 * NFS-backed datastore identified by its volume, its export path and an optional qtree. getVolumes
 * wraps the one volume in a set, and the volume's toString serves as both the storage system path
 * and the only location. Equality and hashing ignore name and uuid, so volume and export path must
 * be set before the datastore goes into a set or map.
 */
package com.soltevo.smvi.data.metadata;

import com.soltevo.common.util.StringUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType
@XmlRootElement(name = "nfsDatastore")
@XmlAccessorType(XmlAccessType.FIELD)
public class NfsDatastore extends Datastore implements Serializable, Cloneable {

    private static final long serialVersionUID = 3577133606938487709L;

    @XmlElement
    private String qtree;

    @XmlElement
    private String exportPath;

    @XmlElement
    private Volume volume;

    public String getQtree() {
        return qtree;
    }

    public void setQtree(String qtree) {
        this.qtree = qtree;
    }

    public String getExportPath() {
        return exportPath;
    }

    public void setExportPath(String exportPath) {
        this.exportPath = exportPath;
    }

    public Volume getVolume() {
        return volume;
    }

    public void setVolume(Volume volume) {
        this.volume = volume;
    }

    @Override
    public Set<Volume> getVolumes() {
        // Immutable one-element set; with no volume set it holds null.
        return Collections.singleton(volume);
    }

    @Override
    @XmlTransient
    public List<String> getLocations() {
        // Immutable one-element list; needs a volume, since getStorageSystemPath calls into it.
        return Collections.singletonList(getStorageSystemPath());
    }

    @Override
    public String getStorageSystemPath() {
        return getVolume().toString();
    }

    @Override
    public Object clone() {
        // super.clone already gives the copy its own VM list; cloning the volume as well means the
        // copy shares neither.
        NfsDatastore clone = (NfsDatastore) super.clone();
        clone.setVolume((Volume) volume.clone());
        return clone;
    }

    /**
     * Volume and export path must match. A qtree on either side must equal the other's. Name and
     * uuid are not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NfsDatastore)) {
            return false;
        }

        NfsDatastore other = (NfsDatastore) obj;
        boolean equals = false;
        if (getVolume().equals(other.getVolume()) && getExportPath().equals(other.getExportPath())) {
            // An empty qtree counts as absent, so null on one side and "" on the other still
            // match.
            if (!StringUtils.isEmpty(getQtree())) {
                if (!StringUtils.isEmpty(other.getQtree()) && getQtree().equals(other.getQtree())) {
                    equals = true;
                }
            } else {
                // With no qtree here, the other side must have none either.
                equals = StringUtils.isEmpty(other.getQtree());
            }
        }
        return equals;
    }

    @Override
    public int hashCode() {
        // Volume and export path must be set. The qtree hash is added only when a qtree is present.
        int hash = getVolume().hashCode() + getExportPath().hashCode();
        // Treating "" like null keeps the hash in step with equals, where those two qtrees match.
        if (!StringUtils.isEmpty(getQtree())) {
            hash += getQtree().hashCode();
        }
        return hash;
    }
}
