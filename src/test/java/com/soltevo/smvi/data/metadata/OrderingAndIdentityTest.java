package com.soltevo.smvi.data.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.soltevo.smvi.data.configuration.EmailConfiguration;
import com.soltevo.smvi.data.credential.UserCredential;

import java.util.Arrays;

import org.junit.Test;

/**
 * Job 29: how entities order, and when credentials, mail settings and virtual entities are equal.
 */
public class OrderingAndIdentityTest {

    private static Entity entity(EntityType type, String name, String uuid) {
        Entity entity = new Entity();
        entity.setType(type);
        entity.setName(name);
        entity.setUuid(uuid);
        return entity;
    }

    @Test
    public void entitiesOrderByTypeThenNameThenUuid() {
        assertTrue(entity(EntityType.DATASTORE, "z", null).compareTo(entity(EntityType.VIRTUAL_MACHINE, "a", null)) < 0);
        assertTrue(entity(EntityType.DATASTORE, "a", "2").compareTo(entity(EntityType.DATASTORE, "b", "1")) < 0);
        assertTrue(entity(EntityType.DATASTORE, "a", "2").compareTo(entity(EntityType.DATASTORE, "a", "1")) > 0);
        assertEquals(0, entity(EntityType.DATASTORE, "a", null).compareTo(entity(EntityType.DATASTORE, "a", "1")));
    }

    @Test
    public void datacentersDatastoresAndVmsOrderByNameIgnoringCase() {
        assertTrue(new Datacenter("alpha").compareTo(new Datacenter("Beta")) < 0);
        assertEquals(0, new Datacenter("LAB").compareTo(new Datacenter("lab")));
        assertTrue(BackupTest.nfs("Gold").compareTo(BackupTest.nfs("bronze")) > 0);
        VirtualMachine upper = BackupTest.vm("u1", "VM1");
        VirtualMachine lower = BackupTest.vm("u2", "vm1");
        assertEquals(0, upper.compareTo(lower));
        assertTrue(upper.compareTo(BackupTest.vm("u3", "vm2")) < 0);
    }

    @Test
    public void userCredentialsAreEqualByNameAndPassword() {
        UserCredential user = new UserCredential("root", "pw");
        assertEquals(user, new UserCredential("root", "pw"));
        assertEquals(user.hashCode(), new UserCredential("root", "pw").hashCode());
        assertNotEquals(user, new UserCredential("root", "other"));
        assertEquals(new UserCredential(null, null), new UserCredential(null, null));
    }

    @Test
    public void emailConfigurationsAreEqualByAllThreeFieldsInAddressOrder() {
        EmailConfiguration mail = new EmailConfiguration("a@x", Arrays.asList("b@x", "c@x"), "smtp");
        EmailConfiguration same = new EmailConfiguration("a@x", Arrays.asList("b@x", "c@x"), "smtp");
        assertEquals(mail, same);
        assertEquals(mail.hashCode(), same.hashCode());
        assertNotEquals(mail, new EmailConfiguration("a@x", Arrays.asList("c@x", "b@x"), "smtp"));
        assertNotEquals(mail, new EmailConfiguration("a@x", Arrays.asList("b@x", "c@x"), "smtp2"));
        assertEquals(0, new EmailConfiguration().hashCode());
    }

    @Test
    public void virtualEntitiesAreEqualByNonBlankUuidAlone() {
        Datacenter one = new Datacenter("one");
        one.setUuid("dc-1");
        Datacenter renamed = new Datacenter("renamed");
        renamed.setId("dc-1");
        assertEquals(one, renamed);
        assertEquals(one.hashCode(), renamed.hashCode());
        NfsDatastore datastore = BackupTest.nfs("ds");
        datastore.setUuid("dc-1");
        assertEquals(one, datastore);
        Datacenter blank = new Datacenter("one");
        blank.setUuid(" ");
        assertFalse(blank.equals(blank));
        assertNotEquals(one, new Datacenter("one"));
    }
}
