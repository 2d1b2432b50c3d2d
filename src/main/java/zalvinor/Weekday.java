/*
 * Days of the week numbered 1 for Sunday to 7 for Saturday in both values, as java.util.Calendar
 * numbers them, with None as -1.
 */
package zalvinor;

public enum Weekday {
    Sunday(1, 1),
    Monday(2, 2),
    Tuesday(3, 3),
    Wednesday(4, 4),
    Thursday(5, 5),
    Friday(6, 6),
    Saturday(7, 7),
    None(-1, -1);

    public final int calendarValue;
    public final int androidValue;

    Weekday(int calendarValue, int androidValue) {
        this.calendarValue = calendarValue;
        this.androidValue = androidValue;
    }
}
