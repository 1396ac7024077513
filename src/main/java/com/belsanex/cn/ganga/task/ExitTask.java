/*
 * Runnable that asks the exit handler SdkProxy returns for an activity to run its exit flow,
 * passing along the listener that receives the outcome. It then logs the step, and it catches and
 * logs any exception.
 */
package com.belsanex.cn.ganga.task;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.res.LogMessages;

final class ExitTask
  implements Runnable
{
  private SdkProxy proxy;
  private final Activity activity;
  private final SFOnlineExitListener listener;
  
  ExitTask(SdkProxy proxy, Activity activity, SFOnlineExitListener listener)
  {
    this.proxy = proxy;
    this.activity = activity;
    this.listener = listener;
  }
  
  @Override
  public final void run()
  {
    try
    {
      SdkProxy.getExitHandler(proxy, activity).exit(activity, listener);
      // This log is written only after exit returns without throwing.
      Log.w(proxy.logTag, IUtils.bytesToString(LogMessages.exitMessage));
    }
    catch (Exception e)
    {
      Log.w(proxy.logTag, IUtils.bytesToString(LogMessages.exitMessage) + " e=" + e.toString());
    }
  }
}
