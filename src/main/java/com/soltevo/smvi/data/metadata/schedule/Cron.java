package com.soltevo.smvi.data.metadata.schedule;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The cron trigger of a quartz job: its name and group and when it fires.
 */
@XmlType(propOrder = {"name", "group", "cronExpression"})
@XmlAccessorType(XmlAccessType.FIELD)
public class Cron implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    @XmlElement
    private String name;
    @XmlElement
    private String group;
    @XmlElement(name = "cron-expression")
    private String cronExpression;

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

    public String getCronExpression() {
        return cronExpression;
    }

    public void setCronExpression(String cronExpression) {
        this.cronExpression = cronExpression;
    }
}
