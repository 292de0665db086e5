/*
 * Email notification settings extended with a NotificationType that says when to notify; instances
 * sort by that type. The ordering follows enum declaration order, so reordering the
 * NotificationType constants changes sort results.
 */
package com.soltevo.smvi.data.metadata.schedule;

import com.soltevo.smvi.data.configuration.EmailConfiguration;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType
@XmlAccessorType(value = XmlAccessType.FIELD)
public class Notification extends EmailConfiguration implements Serializable, Cloneable, Comparable<Notification> {

    public enum NotificationType {
        /** Always notify */
        ALL, 
        /** Notify on success. */
        SUCCESS, 
        /** Notify only in case of a warning or error. */
        WARNING_OR_FAILURE, 
        /** No notification. */
        NO_NOTIFICATION,
        /** Notify only on failure. */
        FAILURE,
    }

    private static final long serialVersionUID = 7995285633182809477L;

    @XmlElement
    private NotificationType type;

    /**
     * @return the type
     */
    public NotificationType getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(NotificationType type) {
        this.type = type;
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Wraps the checked exception so that clone needs no throws clause.
            throw new RuntimeException(e);
        }
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public int compareTo(Notification o) {
        // Subtracts ordinals: for example, SUCCESS (1) minus FAILURE (4) gives -3, and a null type
        // counts as -1, so it sorts before ALL. The values stay tiny, so the subtraction cannot
        // overflow; a null argument throws NullPointerException.
        return getNotificationTypeOrdinal() - o.getNotificationTypeOrdinal();
    }

    private int getNotificationTypeOrdinal() {
        return type == null ? -1 : type.ordinal();
    }
}
