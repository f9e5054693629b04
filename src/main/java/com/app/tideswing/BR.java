package com.app.tideswing;

public class BR {
  public static final int _all = 0;

  public static final int block = 1;

  public static final int item = 2;

  public static final int searchActivitiesActivity = 3;

  public static final int storyActivitiesDetailBean = 4;
}
