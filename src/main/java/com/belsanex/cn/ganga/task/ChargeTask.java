/*
 * Runnable that sends a PayInfo to the charge method of the pay handler SdkProxy returns for a
 * context. It logs before the call, and it logs any exception instead of letting it escape run.
 */
package com.belsanex.cn.ganga.task;

import android.content.Context;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.res.LogMessages;

final class ChargeTask
  implements Runnable
{
  private SdkProxy proxy;
  private final Context context;
  private final PayInfo payInfo;
  
  ChargeTask(SdkProxy proxy, Context context, PayInfo payInfo)
  {
    this.proxy = proxy;
    this.context = context;
    this.payInfo = payInfo;
  }
  
  @Override
  public final void run()
  {
    // This log is written before the try, so it appears even when the handler lookup or the charge
    // fails.
    Log.w(proxy.logTag, IUtils.bytesToString(LogMessages.chargeMessage));
    try
    {
      SdkProxy.getPayHandler(proxy, context).charge(context, payInfo);
    }
    catch (Exception e)
    {
      Log.w(proxy.logTag, IUtils.bytesToString(LogMessages.chargeMessage) + " e = " + e.toString());
    }
  }
}
