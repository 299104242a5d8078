/*
 * Fits straight lines through time-stamped readings by least squares. Keys are millisecond
 * timestamps and values are string arrays of one or two readings. getConsumptionEstimate returns
 * the slope and intercept for each reading series, and slopes are in units per second. Multiplying
 * a slope by the unit constants gives rates per minute, day, month and so on.
 */
package com.lorlebex.tools;

import androidx.collection.LongSparseArray;

// Least-squares linear regression of the measured values over time
public class CostUtil
{
    /**
     * Durations in seconds, which match the per-second slopes. A month is taken as 30.5 days and a
     * year as 365.25 days.
     */
    public final static double SECONDS = 1;
    public final static double MINUTES = 60 * SECONDS;
    public final static double HOURS = 60 * MINUTES;
    public final static double DAYS = 24 * HOURS;
    public final static double WEEKS = 7 * DAYS;
    public final static double MONTHS = 30.5 * DAYS;
    public final static double YEARS = 365.25 * DAYS;

    /**
     * Returns {slopeA, slopeB, interceptA, interceptB}. With fewer than two entries, or a null
     * map, all four are 0.
     */
    public static double[] getConsumptionEstimate(LongSparseArray<String[]> measuredValues)
    {
        double a = 0, b = 0, c = 0, d = 0;

        if( measuredValues != null && measuredValues.size() > 1 ) {
            double sumA = 0;
            double sumB = 0;
            double sumAM = 0;
            double sumAB = 0;
            double sumAB2 = 0;
            double sumB2 = 0;
            int n = measuredValues.size();

            double xA;
            double yA;
            double yB;

            String[] mvr;
            for( int i = 0; i < measuredValues.size(); i++ )
            {
                long key = measuredValues.keyAt( i );
                mvr = measuredValues.get( key );
                if( mvr != null ) {
                    // An empty array counts as a first reading of 0, and a non-numeric string
                    // throws NumberFormatException.
                    yA = Double.parseDouble( (mvr.length > 0 ? mvr[ 0 ] : "0") );
                    // The x axis is in seconds, which converts millisecond keys to per-second
                    // slopes.
                    double timestamp = key / 1000.0;
                    xA = timestamp;
                    sumA += xA;
                    sumAM += xA * xA;
                    sumB += yA;
                    sumAB += yA * xA;

                    if( mvr.length > 1 ) // B value present?
                    {
                        yB = Double.parseDouble( mvr[ 1 ] );
                        sumB2 += yB;
                        sumAB2 += xA * yB;
                    }
                }
            }
            // Shared denominator n·Σx²−(Σx)². If every key gives the same x it is 0, and the
            // results become NaN or infinite.
            d = n * sumAM - sumA * sumA;
            // Negative slopes are clamped to 0. Example: points (0 s, 0) and (10 s, 20) give n=2,
            // Σx=10, Σx²=100, Σy=20, Σxy=200, a denominator of 100, and a slope of (400−200)/100=2
            // per second.
            a = Math.max( (n * sumAB - sumA * sumB) / d, 0 );         // slope of the first value per second
            b = Math.max( (n * sumAB2 - sumA * sumB2 ) / d, 0 );      // slope of the second value per second
            // For the same example the intercept is (20·100−10·200)/100=0.
            c = (sumB * sumAM - sumA * sumAB) / d;
            // d is reused, so the denominator must already have been consumed by the three lines
            // above. With no second readings, both b and d stay 0.
            d = (sumAM * sumB2 - sumA * sumAB2) / d;
        }
        return new double[]{ a, b, c, d };
    }
}
