/*
 * Empty subclass of the JPush common service, adding no behavior.
 */
package com.app.tideswing.ui.service;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
