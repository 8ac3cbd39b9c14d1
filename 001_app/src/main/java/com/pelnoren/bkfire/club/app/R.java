package com.pelnoren.bkfire.club.app;

public final class R {

    /**
     * Declares no members, so it provides no animation resource identifiers.
     */
    public static final class anim {
    }

    /**
     * Declares no members, so it provides no attribute resource identifiers.
     */
    public static final class attr {
    }

    /**
     * Declares no members, so it provides no color resource identifiers.
     */
    public static final class color {
    }

    /**
     * Declares no members, so it provides no dimension resource identifiers.
     */
    public static final class dimen {
    }

    /**
     * Declares no members, so it provides no drawable resource identifiers.
     */
    public static final class drawable {
    }

    /**
     * Declares no members, so it provides no font resource identifiers.
     */
    public static final class font {
    }

    /**
     * Declares no members, so it provides no view id identifiers.
     */
    public static final class id {
    }

    /**
     * Declares no members, so it provides no layout resource identifiers.
     */
    public static final class layout {
    }

    /**
     * Declares no members, so it provides no menu resource identifiers.
     */
    public static final class menu {
    }

    /**
     * Declares no members, so it provides no mipmap resource identifiers.
     */
    public static final class mipmap {
    }

    /**
     * Declares no members, so it provides no raw resource identifiers.
     */
    public static final class raw {
    }

    /**
     * Declares no members, so it provides no string resource identifiers.
     */
    public static final class string {
    }

    /**
     * Declares no members, so it provides no style resource identifiers.
     */
    public static final class style {
    }

    public static final class styleable {
      /**
       * These arrays are public and mutable, so writing an element changes it for every reader.
       * The three that views read are the app's generated styleables (res/values/attrs.xml): the
       * numbers of the original build's attributes do not exist in this resource table.
       */
      public static final int[] styleableFourIds = com.pelnoren.bkfire.club.R.styleable.CircleProgressBar;
      public static final int[] styleableTwoIds = {2130968731, 2130968732};
      public static final int[] styleableSingleId = {2130969197};
      public static final int[] styleableFiveIds = com.pelnoren.bkfire.club.R.styleable.RedrawStrengthView;

      public static final int[] styleableOtherTwoIds = com.pelnoren.bkfire.club.R.styleable.StrokedTextView;

    }

    /**
     * Declares no members, so it provides no XML resource identifiers.
     */
    public static final class xml {
    }
}
