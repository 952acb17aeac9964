package com.dorronor.houseStaff.api;

import com.dorronor.houseStaff.BaseApplication;
import com.dorronor.houseStaff.R;

/**
 * Keys and addresses shared by the screens. The page addresses are filled from the server's
 * replies (magic/privacy and client/app/info).
 */
public class Api {
    public static String TOKEN;
    public static final String TokenKey = "TOKEN";
    public static String REGISTRATION_ID = "";
    public static final String IsShockKey = "IsShock";

    public static String privacy_protocol;
    public static String privacy_policy;
    public static String protocol;
    public static String bills_url;
    public static String tongji_url;
    public static String comment_url;
    public static String suggest_url;

    /**
     * The backend's address, from the setting base_url.
     */
    public static String baseUrl() {
        return BaseApplication.getContext().getString(R.string.base_url);
    }
}
