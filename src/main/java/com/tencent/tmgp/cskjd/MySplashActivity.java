/*
 * Splash screen with a white background. When the splash stops, it starts UnityPlayerActivity and
 * finishes itself, so Back does not return to the splash.
 */
package com.tencent.tmgp.cskjd;

import android.content.Intent;
import android.graphics.Color;

import com.belsanex.cn.ganga.helper.SFOnlineSplashActivity;

public class MySplashActivity extends SFOnlineSplashActivity {
  @Override
  public int getBackgroundColor() {
    return Color.WHITE;
  }

  @Override
  public void onSplashStop()
  {
    startActivity(new Intent(this, UnityPlayerActivity.class));
    finish();
  }
}
