/*
 * Marks a schedule as DAILY and adds no fields of its own.
 */
package com.soltevo.smvi.data.metadata.schedule;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class DailySchedule extends Schedule implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    @Override
    public ScheduleType getScheduleType() {
        return ScheduleType.DAILY;
    }

    /**
     * Delegates to the inherited clone, since this class adds nothing to copy.
     */
    @Override
    public Object clone() {
        return super.clone();
    }
}
