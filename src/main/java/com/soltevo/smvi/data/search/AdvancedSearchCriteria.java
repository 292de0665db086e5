/*
 * Holds the filters of a multi-field backup search: a list of names or UUIDs, a latest flag, a
 * start and end date, and two snapshot-property flags. Each filter can be set through the
 * constructor or the bean accessors. The XmlType annotation and Serializable let the same object
 * pass through JAXB and Java serialization. isEmpty reports whether any filter has been set.
 */
package com.soltevo.smvi.data.search;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlType;

/**
 * This class is used to represent ad-hoc search queries.
 */
@XmlType
public class AdvancedSearchCriteria implements Serializable {

    private static final long serialVersionUID = -6914841524188018827L;
    /**
     * Null and an empty list both mean no name filter. The list reference is stored as given, so
     * later changes made by the caller show through.
     */
    private List<String> nameOrUuids;
    private boolean latest;
    private Date startDate;
    private Date endDate;
    private boolean isVmwareConsistentSnapshot;
    private boolean isGuestOsMounted;

    public AdvancedSearchCriteria() {
    }

    public AdvancedSearchCriteria(List<String> nameOrUuids, boolean latest, Date startDate, Date endDate,
            boolean isVmwareConsistentSnapshot, boolean isGuestOsMounted) {
        this.nameOrUuids = nameOrUuids;
        this.latest = latest;
        this.startDate = startDate;
        this.endDate = endDate;
        this.isVmwareConsistentSnapshot = isVmwareConsistentSnapshot;
        this.isGuestOsMounted = isGuestOsMounted;
    }

    public List<String> getNameOrUuids() {
        return nameOrUuids;
    }

    public void setNameOrUuids(List<String> nameOrUuids) {
        this.nameOrUuids = nameOrUuids;
    }

    public boolean isLatest() {
        return latest;
    }

    public void setLatest(boolean latest) {
        this.latest = latest;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public boolean isVmwareConsistentSnapshot() {
        return isVmwareConsistentSnapshot;
    }

    public void setVmwareConsistentSnapshot(boolean isVmwareConsistentSnapshot) {
        this.isVmwareConsistentSnapshot = isVmwareConsistentSnapshot;
    }

    public boolean isGuestOsMounted() {
        return isGuestOsMounted;
    }

    public void setGuestOsMounted(boolean isGuestOsMounted) {
        this.isGuestOsMounted = isGuestOsMounted;
    }

    /**
     * True only when every filter is at its unset value. For example, criteria with just latest
     * set to true, or with only an end date, are not empty. Dates are checked only for null, not
     * for their order.
     */
    public boolean isEmpty() {
        return (
            (null == nameOrUuids || nameOrUuids.isEmpty()) &&
            !latest &&
            null == startDate &&
            null == endDate &&
            !isVmwareConsistentSnapshot &&
            !isGuestOsMounted
        );
    }
    
}
