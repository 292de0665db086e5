package com.soltevo.common.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logger of the module's classes; internal messages go out at FINE level.
 */
public final class NALogger {
    private final Logger logger;

    private NALogger(Logger logger) {
        this.logger = logger;
    }

    public static NALogger getLogger(Class<?> type) {
        return new NALogger(Logger.getLogger(type.getName()));
    }

    public void internal(String message) {
        logger.log(Level.FINE, message);
    }
}
