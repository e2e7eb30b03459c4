package com.alrevio.xhgxh.sevice;

import com.igexin.sdk.PushService;

/**
 * 推送服务，MyApp 启动推送时交给 PushManager.initialize
 */
public class MyPushService extends PushService {
}
