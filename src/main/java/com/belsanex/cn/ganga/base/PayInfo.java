package com.belsanex.cn.ganga.base;

/** A payment's details, handed to the channel's pay handler unchanged. */
public class PayInfo
{
}
