/*
 * Checks SdkProxy against handlers that record each call's name and arguments, with the test class
 * itself serving as factory and every handler. Each test posts calls, confirms none has run,
 * drains the main looper, then compares the recorded calls, arguments and "sdk" log lines.
 */
package com.belsanex.cn.ganga.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkProxyTest
  implements SdkProxy.ActivityHandlerFactory, SdkProxy.ActivityHandler, SdkProxy.PayHandler, SdkProxy.ExitHandler
{
  private final List<String> calls = new ArrayList<String>();
  private final List<Object> args = new ArrayList<Object>();
  private final SdkProxy proxy = new SdkProxy("sdk", this, this, this);
  private final Activity activity = Robolectric.buildActivity(Activity.class).get();
  private RuntimeException failure;
  /**
   * Counts factory calls; activity calls append it, so "onPause2" means a second handler was made
   * for the same activity.
   */
  private int handlersMade;

  @Override
  public SdkProxy.ActivityHandler create(Activity activity)
  {
    handlersMade++;
    return this;
  }

  @Override
  public void onPause(Activity activity)
  {
    called("onPause" + handlersMade, activity);
  }

  @Override
  public void onRestart(Activity activity)
  {
    called("onRestart" + handlersMade, activity);
  }

  @Override
  public void onDestroy(Activity activity)
  {
    called("onDestroy" + handlersMade, activity);
  }

  @Override
  public void pay(Context context, PayInfo payInfo)
  {
    // The appended number is how many "sdk" log lines exist when pay runs; in the first test pay2
    // counts "[1]" from the pause and "[4]", so the pay message is logged before the handler is
    // called.
    called("pay" + ShadowLog.getLogsForTag("sdk").size(), context, payInfo);
  }

  @Override
  public void charge(Context context, PayInfo payInfo)
  {
    called("charge" + ShadowLog.getLogsForTag("sdk").size(), context, payInfo);
  }

  @Override
  public void exit(Activity activity, SFOnlineExitListener listener)
  {
    called("exit", activity, listener);
  }

  private void called(String call, Object... given)
  {
    // Fails if a handler runs off the main looper thread.
    assertSame(Looper.getMainLooper(), Looper.myLooper());
    calls.add(call);
    args.addAll(Arrays.asList(given));
    // The call is recorded before throwing, so failing calls still show up in calls.
    if (failure != null)
      throw failure;
  }

  /**
   * Prefixes each "sdk" message with a space, giving text such as " [1] [4]".
   */
  private static String logs()
  {
    String text = "";
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("sdk"))
      text += " " + item.msg;
    return text;
  }

  @Test
  public void callsReachHandlersOnMainThread()
  {
    PayInfo payInfo = new PayInfo();
    SFOnlineExitListener listener = new SFOnlineExitListener()
    {
    };
    proxy.onPause(activity);
    proxy.onRestart(activity);
    proxy.pay(activity, payInfo);
    proxy.charge(activity, payInfo);
    proxy.exit(activity, listener);
    proxy.onDestroy(activity);
    proxy.onPause(activity);
    // Nothing has run yet: the proxy only posts, and the main looper runs posted work only when
    // the test idles it.
    assertTrue(calls.isEmpty());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("[onPause1, onRestart1, pay2, charge3, exit, onDestroy1, onPause2]", calls.toString());
    // onRestart adds no log line; each other call logs its LogMessages array in Arrays.toString
    // form.
    assertEquals(" [1] [4] [5] [3] [2] [1]", logs());
    // Ten arguments in call order: one per lifecycle call and two each for pay, charge and exit.
    Object[] expected = { activity, activity, activity, payInfo, activity, payInfo, activity, listener, activity, activity };
    assertEquals(Arrays.asList(expected), args);
  }

  @Test
  public void failuresAreLoggedButRestartPropagates()
  {
    failure = new IllegalStateException("boom");
    proxy.onPause(activity);
    proxy.onDestroy(activity);
    proxy.pay(activity, null);
    proxy.charge(activity, null);
    proxy.exit(activity, null);
    proxy.onRestart(activity);
    try
    {
      // Every handler throws; only the exception from onRestart, posted last, leaves idle, while
      // all six calls still run and the other failures appear as log lines.
      shadowOf(Looper.getMainLooper()).idle();
      fail();
    }
    catch (IllegalStateException thrown)
    {
      assertSame(failure, thrown);
    }
    assertEquals("[onPause1, onDestroy1, pay3, charge5, exit, onRestart1]", calls.toString());
    String e = " e=" + failure;
    assertEquals(" [1]" + e + " [2]" + e + " [4] [4] e = " + failure + " [5] [5] e = " + failure + " [3]" + e, logs());
  }
}
