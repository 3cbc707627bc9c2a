package alarm.major.alarm;

/**
 * Days of the week, Sunday to Saturday, so that an ordinal plus one is the Calendar day of the
 * week.
 */
public enum Day {
    SUNDAY,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY
}
