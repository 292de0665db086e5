/*
 * Carries the BackupJob list of a response, bound by field, so the element is named jobs after the
 * field rather than jobList after the accessors. The setter logs when given null.
 */
package com.soltevo.smvi.result;

import com.soltevo.common.flow.api.OperationResult;
import com.soltevo.common.logging.NALogger;
import com.soltevo.smvi.data.metadata.schedule.BackupJob;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Result of getting list of jobs.
 * 
 */
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class JobListResult extends OperationResult {

	private static final long serialVersionUID = 1L;
    /**
     * Static, so it is left out of the field binding.
     */
    private static final NALogger logger = NALogger.getLogger(JobListResult.class);
	private List<BackupJob> jobs;

	/**
	 * The list of jobs
	 */
	public List<BackupJob> getJobList() {
		return jobs;
	}

	/**
	 * Set the list of jobs
	 */
	public void setJobList(List<BackupJob> jobs) {
        // The null list is stored anyway. Unmarshalling sets the field directly and skips this
        // check.
        if (jobs == null) {
            logger.internal("Info:Setting a NULL job List");
        }
		this.jobs = jobs;
	}
}
