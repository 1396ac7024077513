package com.belsanex.cn.ganga.helper;

/** The game's exit listener, handed to the channel's exit handler unchanged. */
public interface SFOnlineExitListener
{
}
