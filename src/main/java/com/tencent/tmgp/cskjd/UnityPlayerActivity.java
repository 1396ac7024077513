/*
 * Hosts the Unity player as the activity's only view and ties it to the HaoyuSdk singleton. Each
 * lifecycle callback is forwarded to the player, the SDK or both, and input events are injected
 * into the player. Public methods start login, payment and role reporting through the SDK, and the
 * SDK's callbacks answer by sending UnitySendMessage calls to named Unity objects. onCreate must
 * run first, because it sets both fields that every other method uses.
 */
package com.tencent.tmgp.cskjd;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.haoyu.platform.BaseHaoyuSdk;
import com.haoyu.platform.GameAction;
import com.haoyu.platform.HaoyuSdk;
import com.haoyu.platform.http.WebApi;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

public class UnityPlayerActivity extends Activity {
  /**
   * Set in onCreate from HaoyuSdk.getInstance(). Every lifecycle and SDK call below assumes it is
   * non-null.
   */
  private BaseHaoyuSdk haoyuSdk;
  /**
   * Created in onCreate with this activity and used as the content view. It receives the touch,
   * generic motion and key events below.
   */
  protected UnityPlayer mUnityPlayer;

  @Override
  public boolean dispatchKeyEvent(KeyEvent event)
  {
    // ACTION_MULTIPLE events go straight to Unity. Down and up events reach onKeyDown and onKeyUp
    // through normal dispatch.
    if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
      return this.mUnityPlayer.injectEvent(event);
    }
    return super.dispatchKeyEvent(event);
  }

  /**
   * Starts the SDK login, and the results come back as Unity messages. On failure,
   * LoginWin.SDKLogin gets an empty string. On success it gets uin, sess and sdk joined by '|',
   * for example "u1|s9|ch". Logout sends "returnLogin" to SysWin.closeWaitWin.
   */
  public void doLogin()
  {
    this.haoyuSdk.Login(this, new BaseHaoyuSdk.LoginListener()
    {
      @Override
      public void onFail(int code, String message)
      {
          UnityPlayer.UnitySendMessage("LoginWin", "SDKLogin", "");
      }

      @Override
      public void onLogout()
      {
        UnityPlayer.UnitySendMessage("SysWin", "closeWaitWin", "returnLogin");
      }

      @Override
      public void onSuccess(Object result)
      {
        // The result is cast to a Map. A missing key appears as "null" in the message, because
        // string concatenation prints null references that way.
        Map resultMap = (Map)result;
        String SDKChannel = (String)resultMap.get("sdk");
        UnityPlayer.UnitySendMessage("LoginWin", "SDKLogin", (String)resultMap.get("uin") + "|" + (String)resultMap.get("sess") + "|" + SDKChannel);
      }
    });
  }

  public void initSdk()
  {
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // The SDK sees each activity result after the framework has handled it.
    this.haoyuSdk.activityResult(this, requestCode, resultCode, data);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
    this.mUnityPlayer.configurationChanged(newConfig);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // Window features must be requested before setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    this.haoyuSdk = HaoyuSdk.getInstance();
    this.haoyuSdk.createActivity(this);
    // RGBX_8888 gives the window a 32-bit pixel format with no alpha channel.
    getWindow().setFormat(PixelFormat.RGBX_8888);
    this.mUnityPlayer = new UnityPlayer(this);
    setContentView(this.mUnityPlayer);
    // Focusing the player lets it receive key events from the start.
    this.mUnityPlayer.requestFocus();
    // When the SDK exit flow confirms, Unity is told to quit by sending "exitGame" to
    // SysWin.closeWaitWin. Cancelling does nothing.
    this.haoyuSdk.setQuitListener(new BaseHaoyuSdk.QuitListener()
    {
      @Override
      public void onCancel()
      {
      }

      @Override
      public void onQuit()
      {
        UnityPlayer.UnitySendMessage("SysWin", "closeWaitWin", "exitGame");
      }
    });
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // The player shuts down after super.onDestroy and before the SDK is told the activity is
    // destroyed.
    this.mUnityPlayer.quit();
    this.haoyuSdk.destroyActivity();
  }

  @Override
  public boolean onGenericMotionEvent(MotionEvent event)
  {
    return this.mUnityPlayer.injectEvent(event);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Back starts the SDK exit flow, and Unity still receives the key.
    if (keyCode == KeyEvent.KEYCODE_BACK)
      this.haoyuSdk.exit();
    return this.mUnityPlayer.injectEvent(event);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event)
  {
    return this.mUnityPlayer.injectEvent(event);
  }

  @Override
  public void onLowMemory()
  {
    super.onLowMemory();
    // lowMemory is also called from onTrimMemory at the critical running level.
    this.mUnityPlayer.lowMemory();
  }

  @Override
  protected void onNewIntent(Intent intent)
  {
    // setIntent makes later getIntent calls return this intent instead of the one that launched
    // the activity.
    setIntent(intent);
    this.haoyuSdk.newIntent(intent);
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    // Both pause and resume handle the player first and then the SDK.
    this.mUnityPlayer.pause();
    this.haoyuSdk.pauseActivity();
  }

  @Override
  protected void onRestart()
  {
    super.onRestart();
    this.haoyuSdk.restartActivity();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    this.mUnityPlayer.resume();
    this.haoyuSdk.resumeActivity();
  }

  @Override
  protected void onStart()
  {
    super.onStart();
    this.haoyuSdk.startActivity();
  }

  @Override
  protected void onStop()
  {
    super.onStop();
    this.haoyuSdk.stopActivity();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    return this.mUnityPlayer.injectEvent(event);
  }

  @Override
  public void onTrimMemory(int level)
  {
    super.onTrimMemory(level);
    // All other trim levels are ignored.
    if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL)
      this.mUnityPlayer.lowMemory();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
    this.mUnityPlayer.windowFocusChanged(hasFocus);
  }

  /**
   * Stores the user, server and order IDs in WebApi's static fields, then starts an SDK charge
   * with a Bundle. The ext value joins the server, order and user IDs with commas, for example
   * "s1,o42,u7".
   */
  public void readyPay(String orderId, String serverId, String roleId, String userId, String productId, float amount, String productName)
  {
    WebApi.userId = userId;
    WebApi.serverId = serverId;
    WebApi.orderId = orderId;
    Bundle bundle = new Bundle();
    bundle.putFloat("amont", amount);
    bundle.putString("productName", productName);
    bundle.putString("ext", serverId + "," + orderId + "," + userId);
    bundle.putString("callbackUrl", "");
    // Either outcome tells Unity through SysWin.closeWaitWin, sending "payError" or "paySuccess",
    // and writes a debug log.
    this.haoyuSdk.charge(this, bundle, new BaseHaoyuSdk.ChargeListener()
    {
      @Override
      public void onFail(int code, String message)
      {
        UnityPlayer.UnitySendMessage("SysWin", "closeWaitWin", "payError");
        Log.d("MainActivit", " ------------- pay fail ------------- ");
      }

      @Override
      public void onSuccess(String result)
      {
        UnityPlayer.UnitySendMessage("SysWin", "closeWaitWin", "paySuccess");
        Log.d("MainActivit", " ------------- pay success ------------- ");
      }
    });
  }

  /**
   * Sends role data to the SDK as a Bundle, with action choosing the event. "1" means entering a
   * server, "2" means creating a role, and any other value, including null, means a level-up.
   */
  public void sendLoginSuccess(String action, String zoneId, String zoneName, String roleId, String roleName, String roleLevel, String balance, String vip, String roleCreateTime)
  {
    Bundle bundle = new Bundle();
    bundle.putString("roleId", roleId);
    bundle.putString("roleName", roleName);
    bundle.putString("roleLevel", roleLevel);
    bundle.putString("zoneId", zoneId);
    bundle.putString("zoneName", zoneName);
    bundle.putString("balance", balance);
    bundle.putString("vip", vip);
    // partyName is the same fixed text for every role and is not taken from a parameter.
    bundle.putString("partyName", "无帮派");
    bundle.putString("roleCTime", roleCreateTime);
    // Converts milliseconds to whole seconds: for example, 1700000000123 / 1000 = 1700000000, with
    // the remainder dropped.
    bundle.putString("roleLevelMTime", String.valueOf(System.currentTimeMillis() / 1000L));

    if ("1".equals(action))
      this.haoyuSdk.submitUserInfo(this, GameAction.ENTER_SERVER, bundle);
    else if ("2".equals(action))
      this.haoyuSdk.submitUserInfo(this, GameAction.CREATE_ROLE, bundle);
    else
      this.haoyuSdk.submitUserInfo(this, GameAction.LEVEL_UP, bundle);
  }
}
