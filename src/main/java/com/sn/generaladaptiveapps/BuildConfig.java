package com.sn.generaladaptiveapps;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
