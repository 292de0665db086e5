/*
 * Marks a schedule as HOURLY and adds a recurrence, which JAXB writes as a recurrence element.
 */
package com.soltevo.smvi.data.metadata.schedule;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class HourlySchedule extends Schedule implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    /**
     * Primitive int, so an unset recurrence is 0 and is still written to XML.
     */
    @XmlElement
    private int recurrence;

    @Override
    public ScheduleType getScheduleType() {
        return ScheduleType.HOURLY;
    }

    public int getRecurrence() {
        return recurrence;
    }

    public void setRecurrence(int recurrence) {
        this.recurrence = recurrence;
    }
    
    @Override
    public Object clone() {  
        // recurrence is copied by value.
        return super.clone();
    }
}
