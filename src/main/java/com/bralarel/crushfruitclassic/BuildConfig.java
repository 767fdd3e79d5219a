package com.bralarel.crushfruitclassic;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
