/*
 * Finds the sun's mean anomaly, true longitude, right ascension and declination from an
 * approximate day count. From these it gets the hour angle at a 90.833 degree zenith. The
 * resulting UTC hour is placed on the date and converted to the caller's zone.
 */
package app.ride;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;

import kotlin.math.MathKt;

/** The sunrise and sunset times for a position and day, standard approximation. */

public final class SunTimes {
    public static final int $stable;
    private static final double CENTRE_1 = 1.916;
    private static final double CENTRE_2 = 0.02;
    private static final double DEGREES_PER_HOUR = 15.0;
    private static final double FULL_CIRCLE = 360.0;
    private static final double HOURS_PER_DAY = 24.0;
    private static final double MEAN_ANOMALY_OFFSET = 3.289;
    private static final double MEAN_ANOMALY_RATE = 0.9856;
    private static final double OBLIQUITY = 0.39782;
    private static final double PERIHELION = 282.634;
    private static final double QUADRANT = 90.0;
    private static final double RA_FACTOR = 0.91764;
    private static final double SECONDS_PER_HOUR = 3600.0;
    private static final double SIDEREAL_ADJUST = 0.06571;
    private static final double SIDEREAL_OFFSET = 6.622;
    private static final double SUNRISE_ANCHOR_HOUR = 6.0;
    private static final double SUNSET_ANCHOR_HOUR = 18.0;
    private static final double SUNSET_ZENITH = 90.833;
    public static final SunTimes INSTANCE;

    private SunTimes() {
    }

    static {
        $stable = 0;
        INSTANCE = new SunTimes();
    }

    /**
     * Local time of sunrise (or sunset) on the given date, or null when the sun
     * doesn't cross the horizon that day.
     */
    public static LocalTime eventTime(double latitude, double longitude, LocalDate date, ZoneId zone, boolean sunrise) {
        // Longitude in hours at 15 degrees per hour, with east positive; 30 degrees east gives 2.
        double longitudeHours = longitude / DEGREES_PER_HOUR;
        // The day of year plus a 6 h or 18 h local anchor shifted by longitude, as a fraction of a
        // day. For example, day 100 at sunrise and 30 degrees east gives 100 + 4/24.
        double dayTime = ((sunrise ? SUNRISE_ANCHOR_HOUR : SUNSET_ANCHOR_HOUR) - longitudeHours) / HOURS_PER_DAY
                + date.getDayOfYear();
        double meanAnomaly = MEAN_ANOMALY_RATE * dayTime - MEAN_ANOMALY_OFFSET;
        double firstCorrection = Math.sin(Math.toRadians(meanAnomaly)) * CENTRE_1 + meanAnomaly;
        // % keeps the dividend's sign, so the add-360-then-remainder step keeps true longitude in
        // 0..360 even when the sum is negative.
        double trueLongitude = ((Math.sin(Math.toRadians(2 * meanAnomaly)) * CENTRE_2 + firstCorrection + PERIHELION)
                % FULL_CIRCLE + FULL_CIRCLE) % FULL_CIRCLE;
        double rightAscension = (Math.toDegrees(Math.atan(Math.tan(Math.toRadians(trueLongitude)) * RA_FACTOR))
                % FULL_CIRCLE + FULL_CIRCLE) % FULL_CIRCLE;
        // atan only returns -90..90, so right ascension is moved into the same 90 degree quadrant
        // as the true longitude before being converted to hours.
        double rightAscensionHours = (Math.floor(trueLongitude / QUADRANT) * QUADRANT
                - Math.floor(rightAscension / QUADRANT) * QUADRANT + rightAscension) / DEGREES_PER_HOUR;
        double sinDeclination = Math.sin(Math.toRadians(trueLongitude)) * OBLIQUITY;
        double cosDeclination = Math.cos(Math.asin(sinDeclination));
        double cosHourAngle = (Math.cos(Math.toRadians(SUNSET_ZENITH)) - Math.sin(Math.toRadians(latitude)) * sinDeclination)
                / (Math.cos(Math.toRadians(latitude)) * cosDeclination);
        // Above 1 the sun never rises that day, and below -1 it never sets. In both cases there is
        // no hour angle and null is returned.
        if (-1.0 <= cosHourAngle && cosHourAngle <= 1.0) {
            double hourAngle = Math.toDegrees(Math.acos(cosHourAngle));
            // Sunrise uses 360 minus the hour angle. The sum is wrapped into 0..24 UTC hours.
            double utcHours = (((sunrise ? FULL_CIRCLE - hourAngle : hourAngle) / DEGREES_PER_HOUR + rightAscensionHours
                    - dayTime * SIDEREAL_ADJUST - SIDEREAL_OFFSET - longitudeHours) % HOURS_PER_DAY + HOURS_PER_DAY)
                    % HOURS_PER_DAY;
            // Rounded seconds are added to UTC midnight of the date, so in the target zone the
            // time may belong to an adjacent calendar day.
            return date.atStartOfDay(ZoneOffset.UTC).plusSeconds(MathKt.roundToLong(utcHours * SECONDS_PER_HOUR))
                    .withZoneSameInstant(zone).toLocalTime();
        }
        return null;
    }
}
