// Stand-in for the platform SDK's role report actions.
package com.haoyu.platform;

public enum GameAction
{
  ENTER_SERVER, CREATE_ROLE, LEVEL_UP
}
