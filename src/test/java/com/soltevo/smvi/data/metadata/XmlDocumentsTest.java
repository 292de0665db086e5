/*
 * Checks that each XML root document survives a JAXB round trip with its content intact: metadata
 * with backups, mounts, jobs and disk mounts, file restores with port groups, log messages, and
 * scheduler jobs. Each test builds a document, passes it through roundTrip and compares the fields
 * read back. The metadata fixtures reuse the BackupTest helpers.
 */
package com.soltevo.smvi.data.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soltevo.common.logging.LogMessage;
import com.soltevo.smvi.data.metadata.filerestore.FileRestoreDestination;
import com.soltevo.smvi.data.metadata.filerestore.FileRestoreEntry;
import com.soltevo.smvi.data.metadata.filerestore.FileRestoreRoot;
import com.soltevo.smvi.data.metadata.filerestore.PortGroup;
import com.soltevo.smvi.data.metadata.filerestore.SfrMount;
import com.soltevo.smvi.data.metadata.filerestore.SfrMountedVDisk;
import com.soltevo.smvi.data.metadata.filerestore.SfrSourceVm;
import com.soltevo.smvi.data.metadata.filerestore.SfrTargetVm;
import com.soltevo.smvi.data.metadata.logs.LogRoot;
import com.soltevo.smvi.data.metadata.schedule.BackupJob;
import com.soltevo.smvi.data.metadata.schedule.Cron;
import com.soltevo.smvi.data.metadata.schedule.DailySchedule;
import com.soltevo.smvi.data.metadata.schedule.Entry;
import com.soltevo.smvi.data.metadata.schedule.HourlySchedule;
import com.soltevo.smvi.data.metadata.schedule.Job;
import com.soltevo.smvi.data.metadata.schedule.JobDataMap;
import com.soltevo.smvi.data.metadata.schedule.MonthlySchedule;
import com.soltevo.smvi.data.metadata.schedule.NoSchedule;
import com.soltevo.smvi.data.metadata.schedule.ScheduleJobRoot;
import com.soltevo.smvi.data.metadata.schedule.ScheduleType;
import com.soltevo.smvi.data.metadata.schedule.Trigger;
import com.soltevo.smvi.data.metadata.schedule.WeeklySchedule;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Date;

import javax.xml.bind.JAXBContext;

import org.junit.Test;

/**
 * The XML documents marshal and unmarshal with their content.
 */
public class XmlDocumentsTest {

    @SuppressWarnings("unchecked")
    private static <T> T roundTrip(T document) throws Exception {
        // Builds the context from the document's runtime class, so each root type needs no
        // separate context setup.
        JAXBContext context = JAXBContext.newInstance(document.getClass());
        StringWriter xml = new StringWriter();
        context.createMarshaller().marshal(document, xml);
        // Marshals to a string and reads that string back. The cast holds because the same context
        // reads back the root it wrote.
        return (T) context.createUnmarshaller().unmarshal(new StringReader(xml.toString()));
    }

    @Test
    public void metadataRootKeepsBackupsMountsJobsAndDiskMounts() throws Exception {
        MetadataRoot root = new MetadataRoot();
        // Revision 4 is checked after reading to show the root's own field survives.
        root.setRevision(4);
        Backup backup = new Backup();
        backup.setUuid("b-1");
        backup.setName("nightly_1");
        backup.setSmviVersion(2);
        backup.setStatus(BackupStatus.SUCCESS);
        // Date(1000) is one second after the epoch, and the test expects it back to the
        // millisecond.
        backup.setStartTime(new Date(1000));
        backup.addDatastore(BackupTest.nfs("gold", BackupTest.vm("vm-1", "web", BackupTest.disk("Hard disk 1", "d1",
                "web/web.vmdk"))));
        VmfsDatastore vmfs = new VmfsDatastore();
        vmfs.setName("silver");
        vmfs.setUuid("ds-2");
        // The same extent goes into the backup datastore and the mount, and both read-back copies
        // must equal it.
        VmfsExtent extent = new VmfsExtent(new Lun(new Volume("filer1", "v2"), "q", "lun0"), 1);
        vmfs.getExtents().add(extent);
        backup.addDatastore(vmfs);
        backup.getSnapshots().add(new VolumeSnapshot(new Volume("filer1", "gold"), "smvi_nightly"));
        root.getBackups().add(backup);

        BackupMount mount = new BackupMount("b-1");
        NfsDatastoreMount nfsMount = new NfsDatastoreMount("snap-gold");
        nfsMount.setStorageSystem("filer1");
        nfsMount.setExportPath("/vol/gold_clone");
        VmfsDatastoreMount vmfsMount = new VmfsDatastoreMount("snap-silver");
        vmfsMount.getExtents().add(extent);
        // The explicit type argument fixes the list's element type to DatastoreParent, so the NFS
        // and VMFS mounts go into one list.
        mount.getDatastores().addAll(Arrays.<DatastoreParent>asList(nfsMount, vmfsMount));
        root.getMounts().add(mount);

        BackupJob job = new BackupJob();
        job.setJobId("j-1");
        // One schedule of each of the five kinds. The assertion below checks both the kinds and
        // their order after reading.
        job.getSchedule().addAll(Arrays.asList(new HourlySchedule(), new DailySchedule(), new WeeklySchedule(),
                new MonthlySchedule(), new NoSchedule()));
        root.getBackupJobs().add(job);

        // Maps source disk d1 to clone-1. The read-back check expects getDiskUUID to return the
        // second argument.
        SfrTargetVm target = new SfrTargetVm(Arrays.asList(new SfrMountedVDisk("d1", "clone-1")));
        target.setUuid("vm-2");
        SfrSourceVm source = new SfrSourceVm(target);
        source.setUuid("vm-1");
        SfrMount sfr = new SfrMount("sfr-1");
        sfr.setBackupUuid("b-1");
        sfr.getSourceVms().add(source);
        root.getSfrMounts().add(sfr);
        VmdkMount vmdk = new VmdkMount();
        vmdk.setBackupUuid("b-1");
        vmdk.setVmName("web");
        // Here d1 is the parent UUID, as getAllAttachedDisksParentUuid returns ["d1"] below.
        vmdk.getAttachedDisks().add(new VmdkAttachedDisk("d1", "clone-2"));
        root.getVmdkMounts().add(vmdk);

        MetadataRoot read = roundTrip(root);
        assertEquals(4, read.getRevision());
        Backup readBackup = read.getBackups().get(0);
        assertEquals("nightly_1", readBackup.getName());
        assertEquals(2, readBackup.getSmviVersion());
        assertEquals(new Date(1000), readBackup.getStartTime());
        // The first datastore must still be an NfsDatastore after reading, so subtypes in the list
        // are kept.
        assertTrue(readBackup.getDatastores().get(0) instanceof NfsDatastore);
        // Reads the disk through the merged VM view rather than through the datastore directly.
        assertEquals("d1", readBackup.getVirtualMachines().get(0).getVirtualDisks().get(0).getUuid());
        assertEquals(extent, ((VmfsDatastore) readBackup.getDatastores().get(1)).getExtents().get(0));
        assertEquals(backup.getSnapshots(), readBackup.getSnapshots());

        DatastoreParent readNfs = read.getMounts().get(0).getDatastores().get(0);
        assertEquals("snap-gold", ((NfsDatastoreMount) readNfs).getName());
        assertEquals("/vol/gold_clone", ((NfsDatastoreMount) readNfs).getExportPath());
        assertEquals(extent, ((VmfsDatastoreMount) read.getMounts().get(0).getDatastores().get(1)).getExtents().get(0));

        assertEquals(Arrays.asList(ScheduleType.HOURLY, ScheduleType.DAILY, ScheduleType.WEEKLY, ScheduleType.MONTHLY,
                ScheduleType.NONE), Arrays.asList(read.getBackupJobs().get(0).getSchedule().stream()
                        .map(s -> s.getScheduleType()).toArray()));
        SfrSourceVm readSource = read.getSfrMounts().get(0).getSourceVms().get(0);
        assertEquals("clone-1", readSource.getTargetVm().getAttachedVDisks().get(0).getDiskUUID());
        assertEquals("vm-2", readSource.getTargetVm().getUuid());
        assertEquals(Arrays.asList("d1"), read.getVmdkMounts().get(0).getAllAttachedDisksParentUuid());
    }

    @Test
    public void fileRestoreRootKeepsKeysAndPortGroups() throws Exception {
        FileRestoreRoot root = new FileRestoreRoot();
        FileRestoreDestination destination = new FileRestoreDestination();
        destination.setDestinationVirtualMachineUuid("vm-2");
        FileRestoreEntry entry = new FileRestoreEntry();
        entry.setSourceVirtualMachineUuid("vm-1");
        entry.setEndTime(new Date(5000));
        entry.getEmailAddresses().add("ops@lab.local");
        destination.getSourceVirtualMachines().add(entry);
        root.getFileRestores().add(destination);
        PortGroup portGroup = new PortGroup("Restore Net");
        // Admin-assisted is set to true, and the read-back check expects Boolean.TRUE.
        portGroup.setAdminAssisted(true);
        root.getPortGroups().add(portGroup);

        FileRestoreRoot read = roundTrip(root);
        FileRestoreEntry readEntry = read.getFileRestores().get(0).getSourceVirtualMachines().get(0);
        // The entry read back must equal the written one, and its end time and addresses are
        // checked on their own as well.
        assertEquals(entry, readEntry);
        assertEquals(new Date(5000), readEntry.getEndTime());
        assertEquals(Arrays.asList("ops@lab.local"), readEntry.getEmailAddresses());
        assertEquals(portGroup, read.getPortGroups().get(0));
        assertEquals(Boolean.TRUE, read.getPortGroups().get(0).getAdminAssisted());
    }

    @Test
    public void logRootKeepsItsMessages() throws Exception {
        LogRoot root = new LogRoot();
        // Arguments are time, level and message, in that order, as the three assertions below
        // confirm.
        root.getMessages().add(new LogMessage(new Date(7), "INFO", "Backup nightly_1 done"));
        LogMessage read = roundTrip(root).getMessages().get(0);
        assertEquals("Backup nightly_1 done", read.getMessage());
        assertEquals("INFO", read.getLevel());
        assertEquals(new Date(7), read.getTime());
    }

    @Test
    public void scheduleJobRootKeepsTheJobItsDataAndCronTrigger() throws Exception {
        Job job = new Job();
        job.setName("nightly");
        job.setGroup("smvi");
        JobDataMap data = new JobDataMap();
        data.setEntry(Arrays.asList(new Entry("jobId", "j-1")));
        job.setJobDataMap(data);
        Cron cron = new Cron();
        // The cron string is stored and read back verbatim, and compared as text only.
        cron.setCronExpression("0 30 22 * * ?");
        Trigger trigger = new Trigger();
        trigger.setCron(cron);
        job.setTrigger(trigger);
        ScheduleJobRoot root = new ScheduleJobRoot();
        root.setJob(job);

        Job read = roundTrip(root).getJob();
        assertEquals("nightly", read.getName());
        assertEquals("j-1", read.getJobDataMap().getEntry().get(0).getValue());
        assertEquals("0 30 22 * * ?", read.getTrigger().getCron().getCronExpression());
    }
}
