/*
 * Runnable that passes an activity's restart event to the SdkProxy handler. Unlike the pause and
 * destroy tasks, it catches nothing and logs nothing.
 */
package com.belsanex.cn.ganga.task;

import android.app.Activity;

final class ActivityRestartTask
  implements Runnable
{
  private SdkProxy proxy;
  private final Activity activity;
  
  ActivityRestartTask(SdkProxy proxy, Activity activity)
  {
    this.proxy = proxy;
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    SdkProxy.getActivityHandler(proxy, activity).onRestart(activity);
  }
}
