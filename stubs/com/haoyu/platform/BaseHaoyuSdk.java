// Stand-in for the platform's sign-in and billing SDK, not rebuilt. Each call is logged; the
// listeners, bundle and action handed in are kept so that a test can answer as the service.
// Billing answers unpaid; login and exit answer nothing by themselves.
package com.haoyu.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class BaseHaoyuSdk
{
  public static final String TAG = "HaoyuSdk";

  public interface LoginListener
  {
    void onSuccess(Object result);

    void onFail(int code, String message);

    void onLogout();
  }

  public interface QuitListener
  {
    void onQuit();

    void onCancel();
  }

  public interface ChargeListener
  {
    void onSuccess(String result);

    void onFail(int code, String message);
  }

  public LoginListener loginListener;
  public QuitListener quitListener;
  public ChargeListener chargeListener;
  public Bundle bundle;
  public GameAction action;

  private static void log(String call)
  {
    Log.i(TAG, call);
  }

  public void createActivity(Activity activity)
  {
    log("createActivity " + activity);
  }

  public void startActivity()
  {
    log("startActivity");
  }

  public void resumeActivity()
  {
    log("resumeActivity");
  }

  public void pauseActivity()
  {
    log("pauseActivity");
  }

  public void stopActivity()
  {
    log("stopActivity");
  }

  public void restartActivity()
  {
    log("restartActivity");
  }

  public void destroyActivity()
  {
    log("destroyActivity");
  }

  public void newIntent(Intent intent)
  {
    log("newIntent " + intent);
  }

  public void activityResult(Activity activity, int requestCode, int resultCode, Intent data)
  {
    log("activityResult " + requestCode + " " + resultCode + " " + data);
  }

  public void setQuitListener(QuitListener listener)
  {
    log("setQuitListener");
    quitListener = listener;
  }

  public void exit()
  {
    log("exit");
  }

  public void Login(Activity activity, LoginListener listener)
  {
    log("Login");
    loginListener = listener;
  }

  public void charge(Activity activity, Bundle bundle, ChargeListener listener)
  {
    log("charge " + bundle);
    this.bundle = bundle;
    chargeListener = listener;
    listener.onFail(-1, "unpaid");
  }

  public void submitUserInfo(Activity activity, GameAction action, Bundle bundle)
  {
    log("submitUserInfo " + action + " " + bundle);
    this.action = action;
    this.bundle = bundle;
  }
}
