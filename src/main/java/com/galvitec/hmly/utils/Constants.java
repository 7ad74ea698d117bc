/*
 * Holds eight fixed string values as public constants, so other code shares one spelling for each
 * name instead of repeating the literals.
 */
package com.galvitec.hmly.utils;

public class Constants {

    public final static String USERINFO = "userInfo";
    public final static String ICON_URL = "icon_url";
    public final static String AUTO_LOGIN = "auto_login";
    public final static String ACCOUNT = "account";
    public final static String PWD = "password";
    public final static String CHAT_INFO = "chatInfo";
    public final static String ROOM = "room";
    public final static String LOGOUT = "logout";
}
