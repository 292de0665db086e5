package com.soltevo.smvi.data.metadata.schedule;

import com.soltevo.common.logging.NALogger;
import com.soltevo.smvi.data.metadata.BackupStatus;
import com.soltevo.smvi.data.metadata.Entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB requires propOrder to name every mapped field. A field added without being listed here
 * makes the JAXB context fail to build.
 */
@XmlType(propOrder={ "jobId", "entities", "schedule", "retention", "notification","scripts","jobname", "jobdesc", "username", "password",
        "noVmSnaps", "updateMirror", "updateSnapVault", "jobState", "lastRunStatus", "includeIndependentDisks", "excludeDatastores"})
@XmlAccessorType(XmlAccessType.FIELD)
public class BackupJob implements Serializable, Cloneable {
    private static final long serialVersionUID = -3088518090132117470L;
    
    private static final NALogger LOGGER = NALogger.getLogger(BackupJob.class);

    @XmlElement
    private String jobId;

    @XmlElementWrapper
    @XmlElement(name = "entity")
    private List< Entity > entities;

    // The element name picks the schedule subclass on both read and write. A BaseSchedule subtype
    // not listed here cannot be marshalled.
    @XmlElements( {
            @XmlElement(name = "hourlySchedule", type = HourlySchedule.class),
            @XmlElement(name = "dailySchedule", type = DailySchedule.class),
            @XmlElement(name = "weeklySchedule", type = WeeklySchedule.class),
            @XmlElement(name = "monthlySchedule", type = MonthlySchedule.class),
            @XmlElement(name = "noSchedule", type = NoSchedule.class) } )
    private List< BaseSchedule > schedule;

    @XmlElement
    private BackupRetention retention;
  
    @XmlElement
    private Notification notification;

    @XmlElementWrapper
    @XmlElement(name = "script")
    private List< String > scripts;
    
    @XmlElement
    private String jobname;

    @XmlElement
    private String jobdesc;

    @XmlElement
    private String username;

    @XmlElement
    private String password;

    // The boolean flags default to false when their element is absent.
    @XmlElement
    private boolean noVmSnaps;
    
    @XmlElement
    private boolean updateMirror;
      
    @XmlElement
    private boolean updateSnapVault;
    
    @XmlElement
    private BackupJobState jobState;
    
    @XmlElement
    private BackupStatus lastRunStatus;

    @XmlElement
    private boolean includeIndependentDisks;

    @XmlElementWrapper
    @XmlElement(name="excludeDatastore")
    private List< String > excludeDatastores;

    /**
     * @return Unique ID of this backup job.
     */
    public String getJobId() {
        return jobId;
    }

    /**
     * @param id Unique ID of this backup job.
     */
    public void setJobId(String id) {
        jobId = id;
    }

    /**
     * @return List of entities related to this job.
     */
    public List< Entity > getEntities() {
        // Created on first access so callers can add entities directly. The schedule, scripts and
        // excludeDatastores getters work the same way and never return null.
        if(entities == null) {
            entities = new ArrayList< Entity >();
        }
        return entities;
    }

    /**
     * List of entities related to this job.
     * @param entities List of entities related to this job.
     */
    public void setEntities(List< Entity > entities) {
        this.entities = entities;
    }

    /**
     * @return List of job schedules
     */
    public List<BaseSchedule> getSchedule() {
        if(schedule == null) {
            schedule = new ArrayList< BaseSchedule >();
        }
        return schedule;
    }

    /**
     * List of schedules
     * @param schedule List of schedules
     */
    public void setSchedule(List< BaseSchedule > schedule) {
        this.schedule = schedule;
    }

    /**
     * Backup retention information.
     * @return
     */
    public BackupRetention getRetention() {
        return retention;
    }

    /**
     * Set backup retention information.
     * @param retention
     */
    public void setRetention(final BackupRetention retention) {
        this.retention = retention;
    }

    /**
     * Notification settings.
     * @return
     */
    public Notification getNotification() {
        return notification;
    }

    /**
     * Set notification settings.
     * @param notification
     */
    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    /**
     * @return the scripts
     */
    public List<String> getScripts() {
        if(null == scripts){
            scripts = new ArrayList<String>();
        }
        return scripts;
    }

    /**
     * @param scripts the scripts to set
     */
    public void setScripts(List<String> scripts) {
        this.scripts = scripts;
    }

    /**
     * @return Backup job name.
     */
    public String getJobname() {
        return jobname;
    }

    /**
     * @param jobname Backup job name.
     */
    public void setJobname(String jobname) {
        this.jobname = jobname;
    }

    /**
     * @return Job description of the backup job.
     */
    public String getJobdesc() {
        return jobdesc;
    }

    /**
     * @param jobdesc Job description of the backup job.
     */
    public void setJobdesc(String jobdesc) {
        this.jobdesc = jobdesc;
    }

    /**
     * @return Username, if required.
     */
    public String getUsername() {
        return username;
    }

    /**
     * @param username Username, if required.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * @return Password, if required.
     */
    public String getPassword() {
        return password;
    }

    /**
     * @param password Password, if required.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * @return Whether to update the mirror.
     */
    public boolean isUpdateMirror() {
        return updateMirror;
    }

    /**
     * @param updateMirror Whether to update the mirror.
     */
    public void setUpdateMirror(boolean updateMirror) {
        this.updateMirror = updateMirror;
    }

    /**
     * @return Backup without VM snapshots.
     */
    public boolean isNoVmSnaps() {
        return noVmSnaps;
    }

    /**
     * @param noVmSnaps Backup without VM snapshots.
     */
    public void setNoVmSnaps(boolean noVmSnaps) {
        this.noVmSnaps = noVmSnaps;
    }

    /**
     * @return State of the backup job.
     */
    public BackupJobState getJobState() {
        return jobState;
    }

    /**
     * @param jobState Set the state of backup job.
     */
    public void setJobState(BackupJobState jobState) {
        this.jobState = jobState;
    }
    
    /**
     * @return Status of last backup job.
     */
    public BackupStatus getLastRunStatus() {
        return lastRunStatus;
    }

    /**
     * @param backupStatus Set the last run backup status.
     */
    public void setLastRunStatus(BackupStatus backupStatus) {
        this.lastRunStatus = backupStatus;
    }

    // Jobs are identified by jobId alone. A null jobId on this object throws NullPointerException
    // here and in hashCode.
    @Override
    public boolean equals(Object o) {
        return (o instanceof BackupJob) && jobId.equals(((BackupJob) o).jobId); 
    }

    @Override
    public int hashCode() {
        return jobId.hashCode();
    }

    @Override
    public BackupJob clone() {  
        try { 
            BackupJob clone = (BackupJob)super.clone();
            // Clearing the copied references stops the clone from sharing the original's lists;
            // the getters then create fresh ones for it.
            clone.entities = null;
            clone.schedule = null;
            
            // Calling getEntities() and getSchedule() on the original also creates its lists if
            // they were null. Each entity and schedule is cloned one by one.
            for(Entity entity : getEntities()) {
                clone.getEntities().add((Entity) entity.clone());
            }
            
            for(BaseSchedule sch : getSchedule()) {
                clone.getSchedule().add((BaseSchedule) sch.clone());
            }
            
            // Only entities and schedules are deep-copied. Scripts, excludeDatastores, retention
            // and notification stay shared with the original.
            return clone; 
        } catch(CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * @return whether to include independent disks in backup
     */
    public boolean isIncludeIndependentDisks() {
        return includeIndependentDisks;
    }

    /**
     * @param includeIndependentDisks whether to include independent disks in backup
     */
    public void setIncludeIndependentDisks(boolean includeIndependentDisks) {
        this.includeIndependentDisks = includeIndependentDisks;
    }

    /**
     * @return List of datastores to be excluded from backup
     */
    public List<String> getExcludeDatastores() {
        if(excludeDatastores == null){
            excludeDatastores = new ArrayList<String>();
        }
        return excludeDatastores;
    }

    /**
     * @param excludeDatastores List of datastores to be excluded from backup
     */
    public void setExcludeDatastores(List<String> excludeDatastores) {
        this.excludeDatastores = excludeDatastores;
    }
    
    @Override
    public String toString() {
        // Returns null when no job name is set.
        return getJobname();
    }

    public boolean isUpdateSnapVault() {
        return updateSnapVault;
    }

    public void setUpdateSnapVault(boolean updateSnapVault) {
        this.updateSnapVault = updateSnapVault;
    }
}
