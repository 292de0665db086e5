/*
 * Pins down when basic and advanced search criteria report isEmpty, so each assertFalse line shows
 * one field that alone makes the criteria non-empty.
 */
package com.soltevo.smvi.data.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.soltevo.smvi.data.metadata.BackupStatus;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;

/**
 * When search criteria are empty.
 */
public class SearchCriteriaTest {

    @Test
    public void basicCriteriaAreEmptyWithoutNamesFlagsOrAnOtherStatus() {
        assertTrue(new BasicSearchCriteria().isEmpty());
        // An empty name list counts as no names, and a SUCCESS status alone still leaves basic
        // criteria empty; another status such as FAILURE counts.
        assertTrue(new BasicSearchCriteria(Collections.<String>emptyList(), false, false, BackupStatus.SUCCESS).isEmpty());
        assertFalse(new BasicSearchCriteria(Arrays.asList("b1"), false, false, null).isEmpty());
        assertFalse(new BasicSearchCriteria(null, true, false, null).isEmpty());
        assertFalse(new BasicSearchCriteria(null, false, true, null).isEmpty());
        assertFalse(new BasicSearchCriteria(null, false, false, BackupStatus.FAILURE).isEmpty());
    }

    @Test
    public void advancedCriteriaAreEmptyWithoutNamesDatesOrFlags() {
        assertTrue(new AdvancedSearchCriteria().isEmpty());
        // For advanced criteria an empty name list is the same as null, while any single set flag
        // or either date makes them non-empty.
        assertTrue(new AdvancedSearchCriteria(Collections.<String>emptyList(), false, null, null, false, false).isEmpty());
        assertFalse(new AdvancedSearchCriteria(Arrays.asList("vm"), false, null, null, false, false).isEmpty());
        assertFalse(new AdvancedSearchCriteria(null, true, null, null, false, false).isEmpty());
        assertFalse(new AdvancedSearchCriteria(null, false, new Date(), null, false, false).isEmpty());
        assertFalse(new AdvancedSearchCriteria(null, false, null, new Date(), false, false).isEmpty());
        assertFalse(new AdvancedSearchCriteria(null, false, null, null, true, false).isEmpty());
        assertFalse(new AdvancedSearchCriteria(null, false, null, null, false, true).isEmpty());
    }
}
