/*
 * Checks that the app's launcher entry is MySplashActivity and that it starts UnityPlayerActivity
 * and finishes only once the main looper has advanced SPLASH_TIME.
 */
package com.tencent.tmgp.cskjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.belsanex.cn.ganga.helper.SFOnlineSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MySplashActivityTest
{
  @Test
  public void launcherShowsSplashThenStartsGame()
  {
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    // A MAIN/LAUNCHER intent limited to this package resolves to the launcher activity named in
    // the app manifest.
    ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
    assertEquals(MySplashActivity.class.getName(), info.activityInfo.name);

    MySplashActivity splash = Robolectric.buildActivity(MySplashActivity.class, launch).setup().get();
    assertEquals(null, shadowOf(splash).getNextStartedActivity());
    // idleFor runs main-looper tasks due within 2000 ms, so work posted with that delay during
    // onCreate runs here and not before.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SFOnlineSplashActivity.SPLASH_TIME));
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(splash.isFinishing());

    // Starting the game activity from the splash's intent must not throw.
    Robolectric.buildActivity(UnityPlayerActivity.class, next).setup();
  }
}
