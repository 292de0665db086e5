/*
 * Checks how entities, datacenters, datastores and VMs sort, and when user credentials, mail
 * settings, entities, datastores, disk descriptions and virtual entities count as equal. Where
 * equality holds, it also checks that the hash codes match. Fixtures come from the BackupTest
 * helpers and a small entity builder.
 */
package com.soltevo.smvi.data.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.soltevo.smvi.data.configuration.EmailConfiguration;
import com.soltevo.smvi.data.credential.UserCredential;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/**
 * How entities order, and when credentials, mail settings, entities and datastores are equal.
 */
public class OrderingAndIdentityTest {

    /**
     * Builds an entity from type, name and UUID only. A null UUID stands for an entity that has
     * none.
     */
    private static Entity entity(EntityType type, String name, String uuid) {
        Entity entity = new Entity();
        entity.setType(type);
        entity.setName(name);
        entity.setUuid(uuid);
        return entity;
    }

    @Test
    public void entitiesOrderByTypeThenNameThenUuid() {
        // Type is compared first, so a DATASTORE named "z" still sorts before a VIRTUAL_MACHINE
        // named "a".
        assertTrue(entity(EntityType.DATASTORE, "z", null).compareTo(entity(EntityType.VIRTUAL_MACHINE, "a", null)) < 0);
        assertTrue(entity(EntityType.DATASTORE, "a", "2").compareTo(entity(EntityType.DATASTORE, "b", "1")) < 0);
        // With the same type and name, the UUID decides: "2" sorts after "1".
        assertTrue(entity(EntityType.DATASTORE, "a", "2").compareTo(entity(EntityType.DATASTORE, "a", "1")) > 0);
        // A null UUID against "1" compares as 0, so a missing UUID does not break the tie.
        assertEquals(0, entity(EntityType.DATASTORE, "a", null).compareTo(entity(EntityType.DATASTORE, "a", "1")));
    }

    @Test
    public void datacentersDatastoresAndVmsOrderByNameIgnoringCase() {
        // Names compare ignoring case, so "alpha" sorts before "Beta". A raw char comparison would
        // put 'B' (66) before 'a' (97).
        assertTrue(new Datacenter("alpha").compareTo(new Datacenter("Beta")) < 0);
        assertEquals(0, new Datacenter("LAB").compareTo(new Datacenter("lab")));
        // "Gold" sorts after "bronze" because g follows b once case is ignored.
        assertTrue(BackupTest.nfs("Gold").compareTo(BackupTest.nfs("bronze")) > 0);
        VirtualMachine upper = BackupTest.vm("u1", "VM1");
        VirtualMachine lower = BackupTest.vm("u2", "vm1");
        // VM1 and vm1 compare as 0 even though their UUIDs differ, so VMs order by name alone.
        assertEquals(0, upper.compareTo(lower));
        assertTrue(upper.compareTo(BackupTest.vm("u3", "vm2")) < 0);
    }

    @Test
    public void userCredentialsAreEqualByNameAndPassword() {
        UserCredential user = new UserCredential("root", "pw");
        assertEquals(user, new UserCredential("root", "pw"));
        assertEquals(user.hashCode(), new UserCredential("root", "pw").hashCode());
        assertNotEquals(user, new UserCredential("root", "other"));
        // Two credentials with null name and password are still equal, so the comparison handles
        // nulls.
        assertEquals(new UserCredential(null, null), new UserCredential(null, null));
    }

    @Test
    public void emailConfigurationsAreEqualByAllThreeFieldsInAddressOrder() {
        EmailConfiguration mail = new EmailConfiguration("a@x", Arrays.asList("b@x", "c@x"), "smtp");
        EmailConfiguration same = new EmailConfiguration("a@x", Arrays.asList("b@x", "c@x"), "smtp");
        assertEquals(mail, same);
        assertEquals(mail.hashCode(), same.hashCode());
        // The same addresses in another order are not equal, so list order counts.
        assertNotEquals(mail, new EmailConfiguration("a@x", Arrays.asList("c@x", "b@x"), "smtp"));
        assertNotEquals(mail, new EmailConfiguration("a@x", Arrays.asList("b@x", "c@x"), "smtp2"));
        // A default EmailConfiguration hashes to 0. Two defaults are equal, but a default never
        // equals a filled one.
        assertEquals(0, new EmailConfiguration().hashCode());
        assertNotEquals(new EmailConfiguration(), mail);
        assertEquals(new EmailConfiguration(), new EmailConfiguration());
    }

    @Test
    public void anEntityWithAUuidNeverEqualsOneWithout() {
        Entity named = entity(EntityType.DATASTORE, "ds", null);
        Entity withUuid = entity(EntityType.DATASTORE, "ds", "u-1");
        // The check runs in both directions, so equality stays symmetric when only one side has a
        // UUID.
        assertNotEquals(named, withUuid);
        assertNotEquals(withUuid, named);
        assertEquals(named, entity(EntityType.DATASTORE, "ds", null));
    }

    @Test
    public void equalDatastoresAndDiskDescriptionsHashAlike() {
        NfsDatastore gold = BackupTest.nfs("gold");
        NfsDatastore renamed = BackupTest.nfs("gold");
        // Changing name and UUID does not break equality or the hash, so these NFS datastores
        // compare on the fields the nfs helper left alike.
        renamed.setName("gold-2");
        renamed.setUuid("uuid-other");
        assertEquals(gold, renamed);
        assertEquals(gold.hashCode(), renamed.hashCode());

        VmfsExtent a = new VmfsExtent(new Lun(new Volume("filer1", "v1"), null, "lun0"), 1);
        VmfsExtent b = new VmfsExtent(new Lun(new Volume("filer1", "v1"), null, "lun1"), 1);
        VmfsDatastore silver = new VmfsDatastore();
        silver.setName("silver");
        silver.setUuid("s-1");
        silver.getExtents().addAll(Arrays.asList(a, b));
        // Reversing the clone's extents keeps it equal with the same hash, so extent order does
        // not count.
        VmfsDatastore reordered = (VmfsDatastore) silver.clone();
        Collections.reverse(reordered.getExtents());
        assertEquals(silver, reordered);
        assertEquals(silver.hashCode(), reordered.hashCode());

        Vmdk vmdk = new Vmdk();
        vmdk.setCreateType("vmfs");
        VmdkExtent extent = new VmdkExtent();
        extent.setName("disk-flat.vmdk");
        extent.setType(VmdkExtentType.VMFS);
        vmdk.getExtents().add(extent);
        // A cloned Vmdk equals the original at both the extent level and the whole-descriptor
        // level, with equal hashes.
        Vmdk copy = vmdk.clone();
        assertEquals(extent, copy.getExtents().get(0));
        assertEquals(extent.hashCode(), copy.getExtents().get(0).hashCode());
        assertEquals(vmdk, copy);
        assertEquals(vmdk.hashCode(), copy.hashCode());
    }

    @Test
    public void virtualEntitiesAreEqualByNonBlankUuidAlone() {
        Datacenter one = new Datacenter("one");
        one.setUuid("dc-1");
        Datacenter renamed = new Datacenter("renamed");
        // setId on one datacenter yields equality with another's setUuid value of "dc-1", even
        // though the names differ.
        renamed.setId("dc-1");
        assertEquals(one, renamed);
        assertEquals(one.hashCode(), renamed.hashCode());
        NfsDatastore datastore = BackupTest.nfs("ds");
        datastore.setUuid("dc-1");
        // A datacenter and an NFS datastore sharing a UUID are equal.
        assertEquals(one, datastore);
        Datacenter blank = new Datacenter("one");
        blank.setUuid(" ");
        // A blank UUID makes a datacenter unequal even to itself.
        assertFalse(blank.equals(blank));
        // A datacenter with a UUID never equals one without, even when the names match.
        assertNotEquals(one, new Datacenter("one"));
    }
}
