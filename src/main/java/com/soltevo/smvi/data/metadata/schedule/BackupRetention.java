/*
 * Holds a backup retention rule as a count plus a BackupRetentionType, which BackupJob stores as
 * its retention element; instances are ordered by type first and then by count, both in reverse.
 */
package com.soltevo.smvi.data.metadata.schedule;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder={ "count", "type" })
@XmlAccessorType(XmlAccessType.FIELD)
public class BackupRetention implements Serializable, Cloneable, Comparable<BackupRetention> {
    
    private static final long serialVersionUID = -1979988381584610445L;

    public enum BackupRetentionType {
        COUNT,
        TIME,
        NEVER
    }

    @XmlElement
    private int count;

    @XmlElement
    private BackupRetentionType type;

    /**
     * @return Count
     */
    public int getCount() {
        return count;
    }

    /**
     * @param count
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * @return Type
     */
    public BackupRetentionType getType() {
        return type;
    }

    /**
     * @param type
     */
    public void setType(BackupRetentionType type) {
        this.type = type;
    }
    
    @Override
    public Object clone() {  
        try { 
            // The fields are an int and an enum constant, so the shallow copy is fully independent
            // of the original.
            return super.clone();
        } catch(CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int compareTo(BackupRetention backupRetention){
        // The result is the other's ordinal minus this one's, so an ascending sort puts NEVER
        // first, then TIME, then COUNT; both types must be non-null.
        int returnValue = (backupRetention.getType().ordinal() - (type.ordinal()));
        if(returnValue == 0){
            // Same type falls back to count, also reversed: COUNT 5 compared with COUNT 10 gives
            // 10 - 5 = 5, so the 10 sorts first.
            returnValue = backupRetention.count - count;
        }
        return returnValue;
    }
}
