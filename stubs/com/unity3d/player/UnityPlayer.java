// Stand-in for the Unity engine's player, not rebuilt: it logs what the game hands the engine.
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.view.View;

public class UnityPlayer extends View
{
  public static final String TAG = "UnityPlayer";

  public UnityPlayer(Activity activity)
  {
    super(activity);
    setFocusable(true);
  }

  /**
   * Here this only logs; Unity's version delivers the message to the named method on the named
   * GameObject.
   */
  public static void UnitySendMessage(String object, String method, String message)
  {
    Log.i(TAG, "UnitySendMessage " + object + " " + method + " " + message);
  }

  public boolean injectEvent(InputEvent event)
  {
    Log.i(TAG, "injectEvent " + event);
    return true;
  }

  public void configurationChanged(Configuration config)
  {
    Log.i(TAG, "configurationChanged " + config);
  }

  public void windowFocusChanged(boolean hasFocus)
  {
    Log.i(TAG, "windowFocusChanged " + hasFocus);
  }

  public void pause()
  {
    Log.i(TAG, "pause");
  }

  public void resume()
  {
    Log.i(TAG, "resume");
  }

  public void lowMemory()
  {
    Log.i(TAG, "lowMemory");
  }

  public void quit()
  {
    Log.i(TAG, "quit");
  }
}
