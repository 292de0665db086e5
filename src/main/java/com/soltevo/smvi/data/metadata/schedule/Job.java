/*
 * JAXB bean for a quartz job: name, group, the data map written as job-data-map and the trigger,
 * in that order. Every field starts null and is filled only through its setter or by JAXB.
 */
package com.soltevo.smvi.data.metadata.schedule;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The job of a quartz scheduling document: its name and group, the data handed to it and the
 * trigger that fires it.
 */
@XmlType(propOrder = {"name", "group", "jobDataMap", "trigger"})
@XmlAccessorType(XmlAccessType.FIELD)
public class Job implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    @XmlElement
    private String name;
    @XmlElement
    private String group;
    // The hyphenated name is set here; without it JAXB would write jobDataMap.
    @XmlElement(name = "job-data-map")
    private JobDataMap jobDataMap;
    // Held by reference, and setTrigger replaces it as a whole.
    @XmlElement
    private Trigger trigger;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public JobDataMap getJobDataMap() {
        return jobDataMap;
    }

    public void setJobDataMap(JobDataMap jobDataMap) {
        this.jobDataMap = jobDataMap;
    }

    public Trigger getTrigger() {
        return trigger;
    }

    public void setTrigger(Trigger trigger) {
        this.trigger = trigger;
    }
}
