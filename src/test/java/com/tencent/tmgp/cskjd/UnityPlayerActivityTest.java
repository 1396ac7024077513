/*
 * Drives UnityPlayerActivity through Robolectric and checks what it forwards, read back from the
 * UnityPlayer and BaseHaoyuSdk log tags and from the listeners, bundle and action the SDK instance
 * keeps. Tests answer for the service by calling those kept listeners, then check what was sent to
 * Unity.
 */
package com.tencent.tmgp.cskjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.haoyu.platform.BaseHaoyuSdk;
import com.haoyu.platform.HaoyuSdk;
import com.haoyu.platform.http.WebApi;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest
{
  /**
   * The one shared instance, so it holds whatever the activity handed the SDK.
   */
  private final BaseHaoyuSdk sdk = HaoyuSdk.getInstance();
  /**
   * setup() runs create, start, postCreate, resume and visible, so each test starts with a resumed
   * activity.
   */
  private final ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
  private final UnityPlayerActivity activity = controller.get();

  private static String log(String tag)
  {
    String text = "";
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
      text += item.msg + "\n";
    return text;
  }

  private static boolean sent(String message)
  {
    // The trailing newline makes the match exact: "LoginWin SDKLogin " matches only a line with an
    // empty message, not "LoginWin SDKLogin 1001|ab9|s1".
    return log(UnityPlayer.TAG).contains("UnitySendMessage " + message + "\n");
  }

  @Test
  public void lifecycleAndMemoryReachPlayerAndSdk()
  {
    assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
    assertEquals(PixelFormat.RGBX_8888, activity.getWindow().getAttributes().format);
    assertSame(activity.mUnityPlayer, activity.getWindow().getDecorView().findFocus());
    controller.newIntent(new Intent("next")).configurationChange(new Configuration()).windowFocusChanged(true);
    activity.onActivityResult(7, 1, null);
    // Level 10 (TRIM_MEMORY_RUNNING_LOW) must not reach the player; 15
    // (TRIM_MEMORY_RUNNING_CRITICAL) and onLowMemory each log one lowMemory.
    activity.onTrimMemory(10);
    assertFalse(log(UnityPlayer.TAG).contains("lowMemory"));
    activity.onTrimMemory(15);
    activity.onLowMemory();
    controller.pause().stop().restart().destroy();
    assertTrue(log(UnityPlayer.TAG).startsWith("resume\nconfigurationChanged"));
    // No player line falls between pause and quit, so stop and restart reach only the SDK.
    assertTrue(log(UnityPlayer.TAG).endsWith("windowFocusChanged true\nlowMemory\nlowMemory\npause\nquit\n"));
    // onRestart is followed by onStart, so startActivity appears twice; no second resumeActivity
    // appears because the controller destroys without resuming.
    assertEquals("createActivity " + activity + "\nsetQuitListener\nstartActivity\nresumeActivity\n"
        + "newIntent Intent { act=next }\nactivityResult 7 1 null\npauseActivity\nstopActivity\n"
        + "restartActivity\nstartActivity\ndestroyActivity\n", log(BaseHaoyuSdk.TAG));
    assertEquals("next", activity.getIntent().getAction());
  }

  @Test
  public void inputGoesToUnityAndBackStartsExit()
  {
    assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 3)));
    assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
    assertFalse(log(BaseHaoyuSdk.TAG).contains("exit"));
    // Back down (keyCode 4) calls the SDK's exit and still reaches the player, as the regex below
    // shows.
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    assertTrue(log(BaseHaoyuSdk.TAG).endsWith("exit\n"));
    assertTrue(log(UnityPlayer.TAG).matches("(?s).*ACTION_MULTIPLE.*MotionEvent \\{ action=ACTION_DOWN.*action=ACTION_DOWN, keyCode=4,.*"));
    // Cancel sends nothing to Unity; only quit sends exitGame.
    sdk.quitListener.onCancel();
    assertFalse(log(UnityPlayer.TAG).contains("UnitySendMessage"));
    sdk.quitListener.onQuit();
    assertTrue(sent("SysWin closeWaitWin exitGame"));
  }

  @Test
  public void loginSendsCredentialsOrEmptyAndLogoutReturns()
  {
    activity.doLogin();
    // Credentials are joined with "|" in uin, sess, sdk order; a failure sends an empty message
    // and logout sends returnLogin.
    sdk.loginListener.onSuccess(Map.of("uin", "1001", "sess", "ab9", "sdk", "s1"));
    sdk.loginListener.onFail(1, "no");
    sdk.loginListener.onLogout();
    assertTrue(sent("LoginWin SDKLogin 1001|ab9|s1") && sent("LoginWin SDKLogin ") && sent("SysWin closeWaitWin returnLogin"));
  }

  @Test
  public void readyPayChargesUnpaidUntilTheServicePays()
  {
    // A7 lands in orderId, 3 in serverId and 42 in userId; ext joins them as server,order,user,
    // giving "3,A7,42".
    activity.readyPay("A7", "3", "r1", "42", "p1", 6f, "Gems");
    assertEquals("42 3 A7", WebApi.userId + " " + WebApi.serverId + " " + WebApi.orderId);
    assertEquals(6f, sdk.bundle.getFloat("amont"), 0f);
    assertEquals("Gems 3,A7,42 ", sdk.bundle.getString("productName") + " " + sdk.bundle.getString("ext") + " " + sdk.bundle.getString("callbackUrl"));
    // The SDK answers charge with onFail at once, so payError is already sent; paySuccess waits
    // until the test answers onSuccess.
    assertTrue(sent("SysWin closeWaitWin payError") && !sent("SysWin closeWaitWin paySuccess"));
    sdk.chargeListener.onSuccess("paid");
    assertTrue(sent("SysWin closeWaitWin paySuccess"));
  }

  @Test
  public void sendLoginSuccessReportsRoleByAction()
  {
    long before = System.currentTimeMillis() / 1000L;
    String actions = "";
    // "1" maps to ENTER_SERVER, "2" to CREATE_ROLE and null to LEVEL_UP.
    for (String action : new String[] { "1", "2", null })
    {
      activity.sendLoginSuccess(action, "z1", "Zone", "r1", "Hero", "9", "500", "2", "1700000000");
      actions += sdk.action + " ";
    }
    assertEquals("ENTER_SERVER CREATE_ROLE LEVEL_UP ", actions);
    // Each call replaces the kept bundle, so these come from the last (null action) call;
    // roleCTime passes the ninth argument through unchanged.
    assertEquals("r1 500 1700000000", sdk.bundle.getString("roleId") + " " + sdk.bundle.getString("balance") + " " + sdk.bundle.getString("roleCTime"));
    // roleLevelMTime is the current time in whole seconds, so it must fall between the readings
    // taken before and after.
    long time = Long.parseLong(sdk.bundle.getString("roleLevelMTime"));
    assertTrue(time >= before && time <= System.currentTimeMillis() / 1000L);
  }
}
