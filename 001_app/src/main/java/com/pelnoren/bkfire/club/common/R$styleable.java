package com.pelnoren.bkfire.club.common;

public final class R$styleable {
    /**
     * Holds one attribute id, which is index 0 of AvailabilityChip.
     */
    public static final int[] AvailabilityChip = new int[]{2130969600};
}
