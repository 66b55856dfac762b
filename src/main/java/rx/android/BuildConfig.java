package rx.android;

public final class BuildConfig {
    public static final String APPLICATION_ID = "rx.android";
    public static final String BUILD_TYPE = null;
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
    private static int stateLow = 0;
    private static int stateHigh = 1;
    private static final byte[] encodedBytes = {18, 84, 36, -83, 15, -5, 9, 6, -16, 16};
    private static int seedValue = 27;

    // Builds a string from the byte table, stepping a rolling key by each table byte.
    private static String decodeString(short index, int length, byte key) {
        byte[] data = encodedBytes;
        int i = (index * 2) + 4;
        int rollingKey = 114 - (key * 4);
        int count = 0;
        byte[] result = new byte[(length * 4) + 7];
        if (data == null) {
            int originalIdx = i;
            int step = stateLow + 43;
            stateHigh = step % 128;
            if (step % 2 == 0) {}
            i++;
            rollingKey = (result.length - originalIdx) + 2;
            int step2 = stateHigh + 69;
            stateLow = step2 % 128;
            if (step2 % 2 != 0) {}
        }
        while (true) {
            result[count] = (byte) rollingKey;
            count++;
            if (count == result.length) {
                return new String(result, 0);
            }
            byte b = data[i];
            int step = stateHigh + 73;
            stateLow = step % 128;
            if (step % 2 != 0) {}
            i++;
            rollingKey = (rollingKey - b) + 2;
            int step2 = stateHigh + 69;
            stateLow = step2 % 128;
            if (step2 % 2 != 0) {}
        }
    }
}
