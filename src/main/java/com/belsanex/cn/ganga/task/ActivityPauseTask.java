/*
 * Runnable that passes an activity's pause event to the handler SdkProxy looks up for that
 * activity, then logs the step. Any exception is caught and logged with the same message plus the
 * exception text.
 */
package com.belsanex.cn.ganga.task;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.res.LogMessages;

final class ActivityPauseTask
  implements Runnable
{
  private SdkProxy proxy;
  private final Activity activity;
  
  ActivityPauseTask(SdkProxy proxy, Activity activity)
  {
    this.proxy = proxy;
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    try
    {
      SdkProxy.getActivityHandler(proxy, activity).onPause(activity);
      Log.w(proxy.logTag, IUtils.bytesToString(LogMessages.pauseMessage));
    }
    catch (Exception e)
    {
      Log.w(proxy.logTag, IUtils.bytesToString(LogMessages.pauseMessage) + " e=" + e.toString());
    }
  }
}
