/*
 * Holds a user name and password pair as a serializable JAXB type. The setters are exposed as the
 * command-line options "userName" and "password", and equality and hashing use exactly these two
 * fields.
 */
package com.soltevo.smvi.data.credential;

import com.soltevo.common.cli.CliParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@XmlType
public class UserCredential
        implements Serializable {

    private static final long serialVersionUID = 1L;
    private String userName;
    private String password;

    public UserCredential() {
    }

    public UserCredential(String userName, String password) {
        setUserName(userName);
        setPassword(password);
    }

    public String getUserName() {
        return userName;
    }

    @CliParameter(option = "userName")
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    @CliParameter(option = "password")
    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public int hashCode() {
        // Combines both fields with a fixed seed and multiplier, so instances that are equal under
        // equals below always give the same hash; null fields are accepted.
        return new HashCodeBuilder(391, 24197).append(userName).append(password).toHashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test also rejects null, so the identity shortcut and the cast below only
        // ever see a UserCredential.
        if (!(obj instanceof UserCredential)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        final UserCredential rhs = (UserCredential) obj;

        // Each field is compared with equals, and a null field matches only another null field.
        return new EqualsBuilder().append(userName, rhs.userName).append(password, rhs.password).isEquals();
    }
}
