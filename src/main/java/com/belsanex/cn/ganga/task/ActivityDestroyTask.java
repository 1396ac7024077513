/*
 * Runnable that passes an activity's destroy event to the handler SdkProxy looks up for that
 * activity, logs the step, and then has the proxy release the activity.
 */
package com.belsanex.cn.ganga.task;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.res.LogMessages;

final class ActivityDestroyTask
  implements Runnable
{
  private SdkProxy proxy;
  private final Activity activity;
  
  ActivityDestroyTask(SdkProxy proxy, Activity activity)
  {
    this.proxy = proxy;
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    try
    {
      SdkProxy.getActivityHandler(proxy, activity).onDestroy(activity);
      Log.w(proxy.logTag, IUtils.bytesToString(LogMessages.destroyMessage));
      // This line runs only if onDestroy and the log call did not throw. Otherwise the release is
      // skipped, and the catch logs the exception.
      proxy.releaseActivity(activity);
    }
    catch (Exception e)
    {
      Log.w(proxy.logTag, IUtils.bytesToString(LogMessages.destroyMessage) + " e=" + e.toString());
    }
  }
}
