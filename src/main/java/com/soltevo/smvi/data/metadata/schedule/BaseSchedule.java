/*
 * Abstract root of the schedule types a BackupJob lists; each subclass reports its ScheduleType,
 * which is marked transient so JAXB does not write it.
 */
package com.soltevo.smvi.data.metadata.schedule;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Base Schedule entity
 *
 */
@XmlType
public abstract class BaseSchedule implements Serializable, Cloneable {

    /**
     * @return Returns the scheduleType.
     */
    @XmlTransient
    public abstract ScheduleType getScheduleType();
    
    /**
     * Shallow copy; BackupJob.clone relies on it to copy each schedule.
     */
    @Override
    public Object clone() {  
        try { 
            return super.clone();
        } catch(CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
