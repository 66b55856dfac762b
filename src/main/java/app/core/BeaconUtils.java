package app.core;

/**
 * Beacon helpers.
 */
final class BeaconUtils {

    private BeaconUtils() {
    }

    /** The proximity name for a distance in metres; a negative distance is unknown. */
    static String getProximity(double distance) {
        if (distance < 0) {
            return "Unknown";
        }
        if (distance < 0.5) {
            return "Immediate";
        }
        return distance <= 3.0 ? "Near" : "Far";
    }
}
