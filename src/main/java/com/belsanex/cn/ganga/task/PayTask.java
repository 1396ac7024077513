/*
 * Runnable that sends a PayInfo to the pay method of the pay handler SdkProxy returns for a
 * context. It follows the same steps as the charge task but calls pay instead of charge.
 */
package com.belsanex.cn.ganga.task;

import android.content.Context;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.res.LogMessages;

final class PayTask
  implements Runnable
{
  private SdkProxy proxy;
  private final Context context;
  private final PayInfo payInfo;
  
  PayTask(SdkProxy proxy, Context context, PayInfo payInfo)
  {
    this.proxy = proxy;
    this.context = context;
    this.payInfo = payInfo;
  }
  
  @Override
  public final void run()
  {
    // This log comes before the try, so a failing lookup or pay call produces two log lines: this
    // one and the one from the catch.
    Log.w(proxy.logTag, IUtils.bytesToString(LogMessages.payMessage));
    try
    {
      SdkProxy.getPayHandler(proxy, context).pay(context, payInfo);
    }
    catch (Exception e)
    {
      Log.w(proxy.logTag, IUtils.bytesToString(LogMessages.payMessage) + " e = " + e.toString());
    }
  }
}
