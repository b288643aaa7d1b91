/*
 * Maps integer category codes to Japanese display labels through a singleton INSTANCE; the getters
 * only return the same constants.
 */
package jp.garlevio.sys1.android.tv.models;

public final class TVCategory {
    public static final TVCategory INSTANCE;
    public static final int CATEGORY_G = 0;
    public static final int CATEGORY_B1 = 2;
    public static final int CATEGORY_B2 = 3;
    public static final int CATEGORY_C = 4;

    private TVCategory() {
    }

    static {
        INSTANCE = new TVCategory();
    }

    /**
     * The codes are not contiguous, since 1 has no constant. categoryToString(1), like any
     * negative or unknown code, falls through to the final else and returns an empty string.
     */
    public final String categoryToString(int category) {
        if (category == CATEGORY_G) {
            return "地上波";
        } else if (category == CATEGORY_B1) {
            return "BSデジタル1";
        } else if (category == CATEGORY_B2) {
            return "BSデジタル2";
        } else if (category == CATEGORY_C) {
            return "CS";
        } else {
            return "";
        }
    }

    public final int getCATEGORY_G() {
        return CATEGORY_G;
    }

    public final int getCATEGORY_B1() {
        return CATEGORY_B1;
    }

    public final int getCATEGORY_B2() {
        return CATEGORY_B2;
    }

    public final int getCATEGORY_C() {
        return CATEGORY_C;
    }
}
