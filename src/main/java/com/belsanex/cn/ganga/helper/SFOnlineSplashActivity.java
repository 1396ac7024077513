/*
 * Base for a launch screen that fills the window with one color and, after a fixed delay, hands
 * control to the subclass, which supplies the color and what comes next.
 */
package com.belsanex.cn.ganga.helper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Shows a plain view in getBackgroundColor() for SPLASH_TIME, then calls onSplashStop() on the
 * main thread.
 */
public abstract class SFOnlineSplashActivity
  extends Activity
{
  public static final long SPLASH_TIME = 2000L;
  
  public abstract int getBackgroundColor();
  
  public abstract void onSplashStop();
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    View view = new View(this);
    view.setBackgroundColor(getBackgroundColor());
    setContentView(view);
    // Nothing here cancels this post, so onSplashStop runs 2000 ms after onCreate whatever
    // lifecycle state the activity has reached by then.
    new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
    {
      @Override
      public void run()
      {
        onSplashStop();
      }
    }, SPLASH_TIME);
  }
}
