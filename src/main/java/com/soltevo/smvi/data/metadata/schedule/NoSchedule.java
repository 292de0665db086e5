/*
 * Schedule meaning "none": it builds on BaseSchedule rather than Schedule, unlike the monthly and
 * weekly variants, adds no fields, and only reports ScheduleType.NONE, leaving cloning to
 * BaseSchedule.
 */
package com.soltevo.smvi.data.metadata.schedule;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType
@XmlAccessorType(value = XmlAccessType.FIELD)
public class NoSchedule extends BaseSchedule implements Serializable {

    private static final long serialVersionUID = 8902125061351907559L;

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public ScheduleType getScheduleType() {

        return ScheduleType.NONE;
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public Object clone() {
        return super.clone();
    }

}
