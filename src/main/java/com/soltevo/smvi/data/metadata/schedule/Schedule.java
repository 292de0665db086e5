/*
 * Abstract JAXB type adding a start hour, a start minute and a start date to BaseSchedule, written
 * as elements in that order.
 */
package com.soltevo.smvi.data.metadata.schedule;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A schedule that fires at a time of day, from a start date on.
 */
@XmlType(propOrder = {"startHour", "startMinute", "startDate"})
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class Schedule extends BaseSchedule {
    private static final long serialVersionUID = 1L;
    // No range check: any int is stored, and a document without the element yields 0.
    @XmlElement
    private int startHour;
    @XmlElement
    private int startMinute;
    // Null when the element is absent; the same Date object is stored and returned, not a copy.
    @XmlElement
    private Date startDate;

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }
}
