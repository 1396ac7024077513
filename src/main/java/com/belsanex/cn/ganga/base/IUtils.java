/*
 * Turns a byte array into bracketed, comma-separated decimal text, so {1} gives "[1]".
 */
package com.belsanex.cn.ganga.base;

import java.util.Arrays;

public final class IUtils
{
  /** Shows the bytes of a log message as a plain list of their numbers. */
  public static String bytesToString(byte[] bytes)
  {
    return Arrays.toString(bytes);
  }
}
