/*
 * Forwards activity lifecycle, payment and exit events to handlers given at construction. Each
 * public call only posts a task to the main looper and returns, so callers may be on any thread
 * and the work runs later, in call order, on the UI thread. Activity handlers are made lazily, one
 * per Activity, by the factory and kept until releaseActivity drops them; pay and exit each share
 * one handler for all callers.
 */
package com.belsanex.cn.ganga.task;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs lifecycle, payment and exit calls on the main thread for the channel's handlers, which the
 * game hands in.
 */
public final class SdkProxy
{
  public interface ActivityHandler
  {
    void onPause(Activity activity);
    
    void onRestart(Activity activity);
    
    void onDestroy(Activity activity);
  }
  
  public interface ActivityHandlerFactory
  {
    ActivityHandler create(Activity activity);
  }
  
  public interface PayHandler
  {
    void pay(Context context, PayInfo payInfo);
    
    void charge(Context context, PayInfo payInfo);
  }
  
  public interface ExitHandler
  {
    void exit(Activity activity, SFOnlineExitListener listener);
  }
  
  /**
   * Package-private so other classes in this package can log under it; SdkProxyTest reads the
   * "sdk" logs by this tag.
   */
  final String logTag;
  private final ActivityHandlerFactory activityHandlerFactory;
  private final PayHandler payHandler;
  private final ExitHandler exitHandler;
  /**
   * A plain HashMap with no locking, so entries must be added and removed from one thread; each
   * entry keeps its Activity reachable until releaseActivity removes it.
   */
  private final Map<Activity, ActivityHandler> activityHandlers = new HashMap<Activity, ActivityHandler>();
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  
  public SdkProxy(String logTag, ActivityHandlerFactory activityHandlerFactory, PayHandler payHandler, ExitHandler exitHandler)
  {
    this.logTag = logTag;
    this.activityHandlerFactory = activityHandlerFactory;
    this.payHandler = payHandler;
    this.exitHandler = exitHandler;
  }
  
  public void onPause(Activity activity)
  {
    mainHandler.post(new ActivityPauseTask(this, activity));
  }
  
  public void onRestart(Activity activity)
  {
    mainHandler.post(new ActivityRestartTask(this, activity));
  }
  
  public void onDestroy(Activity activity)
  {
    mainHandler.post(new ActivityDestroyTask(this, activity));
  }
  
  public void pay(Context context, PayInfo payInfo)
  {
    mainHandler.post(new PayTask(this, context, payInfo));
  }
  
  public void charge(Context context, PayInfo payInfo)
  {
    mainHandler.post(new ChargeTask(this, context, payInfo));
  }
  
  public void exit(Activity activity, SFOnlineExitListener listener)
  {
    mainHandler.post(new ExitTask(this, activity, listener));
  }
  
  /**
   * Returns the cached handler for this activity or asks the factory once and caches it; after
   * releaseActivity the next call asks the factory again, which SdkProxyTest sees as onPause1
   * turning into onPause2.
   */
  static ActivityHandler getActivityHandler(SdkProxy proxy, Activity activity)
  {
    ActivityHandler handler = proxy.activityHandlers.get(activity);
    if (handler == null)
    {
      handler = proxy.activityHandlerFactory.create(activity);
      proxy.activityHandlers.put(activity, handler);
    }
    return handler;
  }
  
  /**
   * The context is ignored: every caller gets the one handler passed to the constructor, and
   * getExitHandler does the same with its activity.
   */
  static PayHandler getPayHandler(SdkProxy proxy, Context context)
  {
    return proxy.payHandler;
  }
  
  static ExitHandler getExitHandler(SdkProxy proxy, Activity activity)
  {
    return proxy.exitHandler;
  }
  
  void releaseActivity(Activity activity)
  {
    activityHandlers.remove(activity);
  }
}
