package alarm.major.alarm;

import java.util.Comparator;

/**
 * Orders Day values by their enum declaration order. The alarm field is stored here but never
 * read in this class.
 */
class DayComparator implements Comparator {
    DayComparator( Alarm alarm ) {
        this.alarm = alarm;
    }

    public int compareDays( Day d1, Day d2 ) {
        // Subtracting ordinals cannot overflow because ordinals are small and non-negative. Monday
        // before Friday gives a negative result if Monday is declared first.
        return d1.ordinal() - d2.ordinal();
    }

    @Override
    public int compare( Object o1, Object o2 ) {
        // Both arguments must be Day. Any other type throws ClassCastException.
        return compareDays(( Day )o1, ( Day )o2 );
    }

    final Alarm alarm;
}
