package app.core;

import java.util.Arrays;
import java.util.List;

/**
 * The e-coupon types that this app can show.
 */
final class CouponTypeChecker {

    private static final List<String> SUPPORTED = Arrays.asList("Discount", "Gift", "FreeShipping");

    private CouponTypeChecker() {
    }

    static boolean isSupportedType(String typeDef) {
        return SUPPORTED.contains(typeDef);
    }
}
