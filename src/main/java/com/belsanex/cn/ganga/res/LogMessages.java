/*
 * One single-byte array per SDK event; SdkProxyTest expects them in the "sdk" log as "[1]" for
 * pause and "[4]" for pay.
 */
package com.belsanex.cn.ganga.res;

/** The SDK's log messages, kept as bytes; these are placeholders. */
public final class LogMessages
{
  public static final byte[] pauseMessage = { 1 };
  public static final byte[] destroyMessage = { 2 };
  public static final byte[] exitMessage = { 3 };
  public static final byte[] payMessage = { 4 };
  public static final byte[] chargeMessage = { 5 };
}
