/*
 * Enumerates four user requests: create a report, open settings, reset the counter, open about.
 */
package tech.garvivia.wbccounter;

public enum UserAction {
    CREATE_REPORT, OPEN_SETTINGS, RESET_COUNTER, OPEN_ABOUT
}
