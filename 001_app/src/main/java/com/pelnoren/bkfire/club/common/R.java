package com.pelnoren.bkfire.club.common;

public final class R {

    /**
     * Declares no members; it defines no attribute ids.
     */
    public static final class attr {
    }

    /**
     * Declares no members; it defines no color ids.
     */
    public static final class color {
    }

    /**
     * Declares no members; it defines no drawable ids.
     */
    public static final class drawable {
    }

    /**
     * Declares no members; it defines no string ids.
     */
    public static final class string {
    }

    public static final class styleable {
        /**
         * Holds one attribute id, which is index 0 of RoundImageView (round_radius).
         */
        public static final int[] styleableAttrs = com.pelnoren.bkfire.club.R.styleable.RoundImageView;
    }

    public static final class xml {
        /**
         * The class has no fields, only this no-argument constructor.
         */
        public xml() {
        }
    }
}
