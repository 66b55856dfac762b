/*
 * Answers presence and string-value queries against the shared Config.settings map, where each key
 * name is rebuilt at run time by decodeKey from bytes in encodedData. Each contains method calls
 * containsKey for one rebuilt key. Each get method rebuilds the same key and returns the stored
 * value cast to String, or an empty string when the map gives null. The key arguments are taken
 * from fixed table positions and from keyOffset, so editing or reordering the table changes every
 * key built from it.
 */
package app.core;

public final class ConfigLookup {

    /**
     * Passed to decodeKey directly or OR-ed with a mask by some lookups, so changing it changes
     * those keys.
     */
    private static int keyOffset = 1;
    private static int keyIndex = 0;
    /**
     * Serves both as the source of decodeKey's arguments and as the delta sequence decodeKey
     * walks, so one byte can feed several keys.
     */
    private static final byte[] encodedData = new byte[]{3, -67, 90, -3, 4, -42, -4, 7, 3, 3, -22, -6, 13, -1, -11, 39, -32, 13, -15, 11,
            9, -47, 0, 13, 8, -7, 9, -33, 14, 4, -17, 13, -4, 3, 25, -16, -15, 27, -15, 16, -45, 2, -1, 47, -36, -11,
            22, -11, -24, 14, -15, 0, 31, -16, 5, -1, -21, 2, -1, 8, -4, 10, -9, 27, -19, -5, 1, 29, -27, 8, -17, 1, 3,
            -11, 15, 2, -25, 0, 0, 5, -11, 2, 6, 29, -15, -4, 4, 12, -15, -41, 12, -17, 10, -17, 7, 1, -8, -33, 14, 4,
            -17, 13, -4, 3, 35, -22, -6, 13, -1, -11};
    public static final boolean containsAlbumKey() {
        return Config.settings.containsKey(decodeKey(encodedData[22], encodedData[24], encodedData[61]));
    }

    public static final String getAlbumString() {
        // Rebuilds and looks up the key twice; a missing key and a stored null both give an empty
        // string, and a non-String value fails the cast.
        return (Config.settings.get(decodeKey(encodedData[22], encodedData[24], encodedData[61])) != null ? (String) (Config.settings.get(decodeKey(encodedData[22], encodedData[24], encodedData[61]))) : "");
    }

    public static final boolean containsArticleKey() {
        return Config.settings.containsKey(decodeKey(encodedData[22], (byte)(encodedData[22] | 0x4c), encodedData[24]));
    }

    public static final String getArticleString() {
        return (Config.settings.get(decodeKey(encodedData[22], (byte)(encodedData[22] | 0x4c), encodedData[24])) != null ? (String) (Config.settings.get(decodeKey(encodedData[22], (byte)(encodedData[22] | 0x4c), encodedData[24]))) : "");
    }

    public static final boolean containsVideoKey() {
        return Config.settings.containsKey(decodeKey((byte) -encodedData[56], encodedData[4], encodedData[61]));
    }

    public static final String getVideoString() {
        return (Config.settings.get(decodeKey((byte) -encodedData[56], encodedData[4], encodedData[61])) != null ? (String) Config.settings.get(decodeKey((byte) -encodedData[56], encodedData[4], encodedData[61])) : "");
    }

    public static final boolean containsRefereeKey() {
        return Config.settings.containsKey(decodeKey((byte) -encodedData[30], encodedData[37], encodedData[24]));
    }

    public static final boolean containsSmartWifiKey() {
        return Config.settings.containsKey(decodeKey((byte) 18, (byte)(keyOffset | 0x30), encodedData[82]));
    }

    public static final boolean containsFanPageKey() {
        return Config.settings.containsKey(decodeKey(encodedData[54], (byte)-encodedData[56], encodedData[0]));
    }

    public static final String getFanPageString() {
        return (Config.settings.get(decodeKey(encodedData[54], (byte)-encodedData[56], encodedData[0])) != null ? (String) (Config.settings.get(decodeKey(encodedData[54], (byte)-encodedData[56], encodedData[0]))) : "");
    }

    public static final boolean containsECouponKey() {
        return Config.settings.containsKey(decodeKey(encodedData[4], (byte)(encodedData[4] | 0x59), encodedData[24]));
    }

    public static final boolean containsLbsKey() {
        return Config.settings.containsKey(decodeKey(encodedData[19], encodedData[61], encodedData[87]));
    }

    public static final boolean containsLocationMemberKey() {
        return Config.settings.containsKey(decodeKey(encodedData[19], encodedData[22], (byte) keyOffset));
    }

    public static final boolean containsLocationWizardKey() {
        return Config.settings.containsKey(decodeKey(encodedData[19], (short)70, (byte) keyOffset));
    }

    public static final boolean containsMemberKey() {
        return Config.settings.containsKey(decodeKey(encodedData[87], (byte)(keyOffset | 0x56), encodedData[0]));
    }

    public static final boolean containsOfficialShopUrlKey() {
        return Config.settings.containsKey(decodeKey(encodedData[28], (byte)-encodedData[89], encodedData[22]));
    }

    /**
     * Returns a constant false whatever the settings hold.
     */
    public static final boolean isEnabled() {
        return false;
    }

    public static final String getOfficialShopUrlHost() {
        return (Config.settings.get(decodeKey(encodedData[28], (byte)-encodedData[89], encodedData[22])) != null ? (String) (Config.settings.get(decodeKey(encodedData[28], (byte)-encodedData[89], encodedData[22]))) : "");
    }

    public static final boolean containsFifteenthKey() {
        return Config.settings.containsKey(decodeKey(encodedData[22], (byte)(encodedData[22] | 0x39), encodedData[82]));
    }

    /* Rebuilds a key from the table: a start character followed by successive deltas read from encodedData. */
    private static String decodeKey(byte first, short offset, int trim) {
        // Deltas start at 97 - offset, so the offset 70 used by containsLocationWizardKey starts
        // reading at index 27.
        int index = 97 - offset;
        // Key length is 15 - trim; a trim of 10 gives a 5-character key.
        int length = 15 - trim;
        // The first character is the first argument plus 65.
        int current = first + 65;
        int position = -1;
        final byte[] table = encodedData;
        final byte[] keyData = new byte[length];
        int last = length - 1;

        while (true) {
            position++;
            // The cast keeps only the low 8 bits of current.
            keyData[position] = (byte) current;
            if (position == last) {
                // The hibyte constructor turns each byte into a char with high byte 0, and
                // interning lets equal keys share one instance.
                return new String(keyData, 0).intern();
            }
            // Each next character is the previous one minus table[index] plus 2, so previous 100
            // and delta 5 give 97; a key of length n reads n - 1 deltas.
            current = current - table[index] + 2;
            index++;
        }
    }
}
