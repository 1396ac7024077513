// Stand-in for the platform SDK's web API ids.
package com.haoyu.platform.http;

public class WebApi
{
  public static String userId;
  public static String serverId;
  public static String orderId;
}
