// Stand-in for the platform SDK's entry point: one shared instance.
package com.haoyu.platform;

public class HaoyuSdk extends BaseHaoyuSdk
{
  private static final HaoyuSdk INSTANCE = new HaoyuSdk();

  public static BaseHaoyuSdk getInstance()
  {
    return INSTANCE;
  }
}
