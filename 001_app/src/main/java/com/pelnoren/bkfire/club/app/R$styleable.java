package com.pelnoren.bkfire.club.app;

public final class R$styleable {
  /**
   * These arrays are public and mutable, so writing an element changes it for every reader.
   */
  public static final int[] styleableFourIds = {2130968998, 2130968999, 2130969000, 2130969001};
  public static final int[] styleableTwoIds = {2130968731, 2130968732};
  public static final int[] styleableSingleId = {2130969197};
  public static final int[] styleableFiveIds = {2130969601, 2130969602, 2130969603, 2130969604, 2130969605};

  public static final int[] styleableOtherTwoIds = {2130969766, 2130969767};

}
