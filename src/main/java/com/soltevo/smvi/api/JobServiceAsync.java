/*
 * GWT callback mirror of JobService: each of its nine methods appears with the same name and
 * arguments plus a trailing AsyncCallback typed to the original return type, and returns void.
 * Result calls are separate round trips that the caller must make itself.
 */
package com.soltevo.smvi.api;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.soltevo.common.flow.api.OperationStartResult;
import com.soltevo.smvi.data.credential.UserCredential;
import com.soltevo.smvi.data.metadata.schedule.BackupJob;
import com.soltevo.smvi.data.metadata.schedule.Notification;
import com.soltevo.smvi.result.JobListResult;
import com.soltevo.smvi.result.RunJobResult;
import com.soltevo.smvi.result.UpdateJobsResult;

import java.util.List;

public interface JobServiceAsync {
    /**
     * Keep this signature in step with JobService.updateJobs; runJob and dontSaveJob stay
     * primitive in both.
     */
    public void updateJobs(String clientRequestId, List<BackupJob> jobs, boolean runJob, boolean dontSaveJob, UserCredential smviUser, AsyncCallback<OperationStartResult> callback);

    public void updateJobsResult(String operationId, AsyncCallback<UpdateJobsResult> callback);

    public void jobList(String clientRequestId, List<String> identifiers, UserCredential smviUser, AsyncCallback<OperationStartResult> callback);

    public void jobListResult(String operationId, AsyncCallback<JobListResult> callback);

    /**
     * This interface uses the Java name runJobNow, not the SOAP operation name run-job.
     */
    public void runJobNow(String clientRequestId, String jobId, BackupJob job, UserCredential smviUser, AsyncCallback<OperationStartResult> callback);

    public void runJobNowResult(String operationId, AsyncCallback<RunJobResult> callback);

    public void deleteJob(String clientRequestId, List<String> jobNames, UserCredential smviUser, AsyncCallback<OperationStartResult> callback);

    public void notificationTest(String clientRequestId, Notification notification, AsyncCallback<OperationStartResult> callback);

    public void applyRetention(String clientRequestId, UserCredential smviUser, AsyncCallback<OperationStartResult> callback);
}
