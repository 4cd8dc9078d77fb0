/*
 * Reports two clicks from the user detail page through report2: a login click with no attributes,
 * and a logout click that carries the user name.
 */
package com.edu.owlclass.mobile.business.userdetail;

import com.edu.owlclass.mobile.base.EventReporter2;

import java.util.HashMap;

public class UserDetailTracker extends EventReporter2{
    public static void trackLogin() {
        HashMap<String, Object> map = new HashMap<>();
        report2("个人信息页-点击-登录", map);
    }
    public static void trackLogout(String userName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("用户名", userName);
        report2("个人信息页-点击-退出登录", map);
    }
}
