/*
 * Monthly variant of Schedule that adds one day-of-month number and reports ScheduleType.MONTHLY;
 * JAXB reads and writes the fields directly, and cloning is left entirely to Schedule.
 */
package com.soltevo.smvi.data.metadata.schedule;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType
@XmlAccessorType(value = XmlAccessType.FIELD)
public class MonthlySchedule extends Schedule implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    /**
     * Stored as given with no range check, so 0, negatives or 31 in a short month pass through
     * unchanged.
     */
    @XmlElement
    private int dayOfMonth;

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public ScheduleType getScheduleType() {

        return ScheduleType.MONTHLY;
    }

    /**
     * @return the day of the month
     */
    public int getDayOfMonth() {
        return dayOfMonth;
    }

    /**
     * @param dayOfMonth the day of the month to set
     */
    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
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
