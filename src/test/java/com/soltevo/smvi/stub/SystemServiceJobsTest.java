/*
 * Covers the general calls of SnapManagerService against the shared server: version strings, the
 * operation flow, storage systems, inventory listings, the global configuration, revision counters
 * and name validation. Each query is two steps, a call that returns an operation id and a Result
 * call that takes it. A result can be read again and again until its id is cancelled or released,
 * after which the id faults. The server and its state persist across tests, so the test data uses
 * names no other test uses, and revision checks assert only that a counter rose.
 */
package com.soltevo.smvi.stub;

import static com.soltevo.smvi.stub.StubFixture.ADMIN;
import static com.soltevo.smvi.stub.StubFixture.assertFault;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soltevo.common.flow.api.OperationResult;
import com.soltevo.smvi.api.SnapManagerService;
import com.soltevo.smvi.data.configuration.AsupConfiguration;
import com.soltevo.smvi.data.configuration.EmailConfiguration;
import com.soltevo.smvi.data.configuration.GlobalConfigurationDTO;
import com.soltevo.smvi.data.configuration.IntegerConfiguration;
import com.soltevo.smvi.data.configuration.UrlConfiguration;
import com.soltevo.smvi.data.configuration.VRAConfiguration;
import com.soltevo.smvi.data.credential.UserCredential;
import com.soltevo.smvi.data.metadata.Datacenter;
import com.soltevo.smvi.data.metadata.EsxHost;
import com.soltevo.smvi.data.metadata.NfsDatastore;
import com.soltevo.smvi.data.metadata.ValidationResultType;
import com.soltevo.smvi.data.metadata.VirtualMachine;
import com.soltevo.smvi.data.metadata.VmfsDatastore;
import com.soltevo.smvi.data.metadata.schedule.BackupJob;
import com.soltevo.smvi.data.storage.StorageSystem;
import com.soltevo.smvi.result.DatastoreListResult;
import com.soltevo.smvi.result.StorageSystemListResult;
import com.soltevo.smvi.result.ValidationResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Versions, the operation flow, storage systems, the inventory lists, the global configuration,
 * revisions and the name check through a SOAP client of the stand-in server.
 */
public class SystemServiceJobsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own proxy of the one
     * shared server.
     */
    private final SnapManagerService smvi = StubFixture.smvi();

    @Test
    public void versionCallsReportTheProjectVersion() {
        // The expected version comes from the project.version system property, so that property
        // has to be set when the tests run; all three version calls must report it.
        String version = System.getProperty("project.version");
        assertEquals(version, smvi.version());
        assertEquals(version, smvi.getHssvApiVersion());
        assertEquals(version, smvi.mainVersionString());
    }

    @Test
    public void operationFlowReadsCancelsAndReleasesResults() {
        // Two operations started under different request ids; their results stay readable by
        // operation id.
        String list = smvi.storageSystemList("r1", ADMIN).getOperationId();
        String name = smvi.validateBackupOrJobName("r2", "some_name").getOperationId();

        // The generic operationResult gives back the specific result type for the id.
        assertTrue(smvi.operationResult(list) instanceof StorageSystemListResult);
        // operationResults takes several ids and answers in the order the ids were given.
        OperationResult[] both = smvi.operationResults(new String[] {list, name}, null);
        assertEquals(list, both[0].getOperationId());
        assertEquals(ValidationResultType.VALID, ((ValidationResult) both[1]).getResultType());

        // Cancel and release both drop the result, so reading either id afterwards faults with
        // Unknown operationId, even through the typed Result call.
        smvi.operationCancel(list);
        smvi.operationRelease(name);
        assertFault("Unknown operationId: " + list, () -> smvi.operationResult(list));
        assertFault("Unknown operationId: " + name, () -> smvi.validateBackupOrJobNameResult(name));
        // Cancelling an id that was never issued faults too.
        assertFault("Unknown operationId: nope", () -> smvi.operationCancel("nope"));
    }

    @Test
    public void storageSystemsAreAddedModifiedListedAndDeleted() {
        // The listing shows the user name of the credential the system was added with.
        smvi.storageSystemAdd("r", "filer-jobs", new UserCredential("root", "pw1"), ADMIN);
        assertEquals("root", storageSystem("filer-jobs").getUserName());

        // Modify replaces the credential of a system that already exists.
        smvi.storageSystemModify("r", "filer-jobs", new UserCredential("vsadmin", "pw2"), ADMIN);
        assertEquals("vsadmin", storageSystem("filer-jobs").getUserName());

        smvi.storageSystemDelete("r", "filer-jobs", ADMIN);
        // After delete, no listed system has that host, so the helper gives null.
        assertEquals(null, storageSystem("filer-jobs"));
    }

    @Test
    public void storageSystemFaultsSayWhatWasWrong() {
        smvi.storageSystemAdd("r", "filer-twice", new UserCredential("root", "pw"), ADMIN);
        // Adding the same host twice faults.
        assertFault("already added: filer-twice",
                () -> smvi.storageSystemAdd("r", "filer-twice", new UserCredential("root", "pw"), ADMIN));
        // A host of only whitespace counts as empty, just like an empty string.
        assertFault("storageSystemHost is empty",
                () -> smvi.storageSystemAdd("r", " ", new UserCredential("root", "pw"), ADMIN));
        // Modify and delete both fault on a host that was never added.
        assertFault("Unknown storage system: filer-none",
                () -> smvi.storageSystemModify("r", "filer-none", new UserCredential("root", "pw"), ADMIN));
        assertFault("Unknown storage system: filer-none", () -> smvi.storageSystemDelete("r", "filer-none", ADMIN));
    }

    /**
     * Lists the storage systems and returns the one with the given host, or null when none
     * matches.
     */
    private StorageSystem storageSystem(String host) {
        String id = smvi.storageSystemList("r", ADMIN).getOperationId();
        for (StorageSystem system : smvi.storageSystemListResult(id).getSystems()) {
            if (system.getHost().equals(host)) {
                return system;
            }
        }
        return null;
    }

    @Test
    public void datastoreListGivesTheDatacentersWithTheirDatastores() {
        DatastoreListResult result = smvi.datastoreListResult(smvi.datastoreList("r", ADMIN).getOperationId());
        List<Datacenter> datacenters = result.getDatacenterList();
        // Datacenters come in the order Lab, then Branch.
        assertEquals(Arrays.asList("Lab", "Branch"), Arrays.asList(datacenters.get(0).getName(), datacenters.get(1).getName()));
        // Lab's first datastore is NFS and its second VMFS, and vm-db is the second VM on that NFS
        // datastore.
        assertTrue(datacenters.get(0).getDatastores().get(0) instanceof NfsDatastore);
        assertTrue(datacenters.get(0).getDatastores().get(1) instanceof VmfsDatastore);
        assertEquals("vm-db", datacenters.get(0).getDatastores().get(0).getVirtualMachines().get(1).getName());
    }

    @Test
    public void virtualMachinesAreListedAllByDatastoreAndFound() {
        List<VirtualMachine> all = smvi.virtualMachinesListResult(
                smvi.virtualMachinesList("r", ADMIN).getOperationId()).getVirtualmachineList();
        // The full listing comes in the order vm-db, vm-file, vm-web, and vm-web, the third, has
        // two virtual disks.
        assertEquals(Arrays.asList("vm-db", "vm-file", "vm-web"), names(all));
        assertEquals(2, all.get(2).getVirtualDisks().size());

        // Listing by datastore takes its type and name: VMFS ds-vmfs-1 holds vm-web, then vm-db.
        List<VirtualMachine> onVmfs = smvi.virtualMachineListResult(
                smvi.virtualMachineList("r", "VMFS", "ds-vmfs-1", ADMIN).getOperationId()).getVirtualmachineList();
        assertEquals(Arrays.asList("vm-web", "vm-db"), names(onVmfs));

        // findVirtualMachines accepts a uuid (vm-file-0003) or a name (vm-db) and answers in the
        // order asked.
        List<VirtualMachine> found = smvi.findVirtualMachinesResult(smvi.findVirtualMachines("r",
                Arrays.asList("vm-file-0003", "vm-db"), ADMIN).getOperationId()).getVirtualMachines();
        assertEquals(Arrays.asList("vm-file", "vm-db"), names(found));

        // An unknown VM faults, and so does naming a VMFS datastore with the type NFS.
        assertFault("Unknown virtual machine: vm-none",
                () -> smvi.findVirtualMachines("r", Arrays.asList("vm-none"), ADMIN));
        assertFault("No NFS datastore ds-vmfs-1", () -> smvi.virtualMachineList("r", "NFS", "ds-vmfs-1", ADMIN));
    }

    private static List<String> names(List<VirtualMachine> vms) {
        List<String> names = new ArrayList<String>();
        for (VirtualMachine vm : vms) {
            names.add(vm.getName());
        }
        return names;
    }

    @Test
    public void esxHostsAreListed() {
        List<EsxHost> hosts = smvi.listEsxHostsResult(smvi.listEsxHosts("r").getOperationId()).getEsxHosts();
        // Two ESX hosts, with esx-b second.
        assertEquals(2, hosts.size());
        assertEquals("esx-b.lab.local", hosts.get(1).getName());
    }

    @Test
    public void globalConfigurationGivesBackWhatWasSet() {
        // Every part of the configuration is filled, so each one can be checked after the round
        // trip.
        GlobalConfigurationDTO configuration = new GlobalConfigurationDTO();
        configuration.setEmailConfiguration(
                new EmailConfiguration("smvi@lab.local", Arrays.asList("ops@lab.local"), "smtp.lab.local"));
        configuration.setAsupConfiguration(new AsupConfiguration(true));
        configuration.setDefaultVRAConfiguration(new VRAConfiguration("vra.lab.local", "vra1", 8443, "u", "p", true));
        configuration.setLinuxRestoreAgentInstallerUrl(new UrlConfiguration("http://lab.local/agent.rpm"));
        configuration.setMaximumBackupsPerFileRestoreSession(new IntegerConfiguration(7));
        smvi.setGlobalConfiguration("r", configuration, ADMIN);

        GlobalConfigurationDTO read = smvi.getGlobalConfigurationResult(
                smvi.getGlobalConfiguration("r").getOperationId()).getConfiguration();
        // The email configuration is compared as a whole; the other parts are checked field by
        // field.
        assertEquals(configuration.getEmailConfiguration(), read.getEmailConfiguration());
        assertTrue(read.getAsupConfiguration().isEnabled());
        assertEquals(8443, read.getDefaultVRAConfiguration().getPort());
        assertEquals("http://lab.local/agent.rpm", read.getLinuxRestoreAgentInstallerUrl().getUrl());
        assertEquals(7, read.getMaximumBackupsPerFileRestoreSession().getValue());
    }

    @Test
    public void revisionsRiseWhenBackupsMountsAndJobsChange() {
        // Each revision counter is read before its change and only the rise is asserted, since
        // other tests on the shared server move the same counters.
        int backups = smvi.backupRevision();
        StubFixture.backup(smvi, "revision-backup", "vm-file");
        assertTrue(smvi.backupRevision() > backups);

        int mounts = smvi.mountRevision();
        // Mounting the backup on esx-b raises the mount revision.
        smvi.mount("r", "revision-backup", "esx-b.lab.local", false, false, ADMIN);
        assertTrue(smvi.mountRevision() > mounts);

        int jobs = smvi.backupJobsRevision();
        // A job that has only a name, sent through updateJobs, raises the jobs revision.
        BackupJob job = new BackupJob();
        job.setJobname("revision-job");
        smvi.updateJobs("r", Collections.singletonList(job), false, false, ADMIN);
        assertTrue(smvi.backupJobsRevision() > jobs);
    }

    @Test
    public void validateNameGivesTheFittingResultType() {
        // Creates a backup named taken-name, so the duplicate check has something to hit.
        StubFixture.backup(smvi, "taken-name", "vm-db");
        // Worked cases: whitespace only gives EMPTY_WHEN_TRIMMED, a slash gives ILLEGAL_CHARS, an
        // existing backup name gives the duplicate type, and an unused name with an underscore
        // gives VALID.
        assertEquals(ValidationResultType.EMPTY_WHEN_TRIMMED, validate("   "));
        assertEquals(ValidationResultType.ILLEGAL_CHARS, validate("bad/name"));
        assertEquals(ValidationResultType.DUPLICATE_BACKUP_OR_JOB_NAME_EXISTS, validate("taken-name"));
        assertEquals(ValidationResultType.VALID, validate("fresh_name"));
    }

    /**
     * Starts the name check and fetches its result type by the operation id it returns.
     */
    private ValidationResultType validate(String name) {
        return smvi.validateBackupOrJobNameResult(smvi.validateBackupOrJobName("r", name).getOperationId())
                .getResultType();
    }
}
