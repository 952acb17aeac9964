package com.dorronor.houseStaff.service;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送自定义的 JCommonService
 */

public class MyJCommonService extends JCommonService {

}
