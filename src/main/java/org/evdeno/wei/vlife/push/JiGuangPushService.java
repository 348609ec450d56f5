/*
 * Empty subclass of the push SDK's common service; adds no behavior.
 */
package org.evdeno.wei.vlife.push;

import cn.jpush.android.service.JCommonService;

public class JiGuangPushService extends JCommonService {

}
