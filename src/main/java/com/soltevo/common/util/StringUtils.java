package com.soltevo.common.util;

public final class StringUtils {
    private StringUtils() {
    }

    /**
     * @return true for null or ""
     */
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * @return true for null, "" or white space only
     */
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
