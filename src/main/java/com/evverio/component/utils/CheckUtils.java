/*
 * Validates user-entered phone numbers, passwords, names, verification codes and ID numbers, and
 * reports the first problem found either as a toast through ToastUtils or as text on a TextView.
 * Each check first rejects null or empty input, then, where it has one, matches a regular
 * expression, and it returns true only when every step passes. The two-argument Context overloads
 * call the three-argument ones with toasts on, and the TextView overloads clear the view's text on
 * success. The masking helpers run the checks silently, so only well-formed values get masked.
 */
package com.evverio.component.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

public class CheckUtils {
    /**
     * 手机号正则表达式
     */
    private static String regularPhone = "^((10[0-9])|(13[0-9])|(14[0-9])|(15([0-9]))|(166)|(17[0-9])|(18[0-9])|(19[8|9]))\\d{8}$";
    /**
     * Any eleven digits beginning with 1; this is the pattern the phone checks match against.
     */
    private static String regularPhone2 = "^1\\d{10}$";
    /**
     * 密码正则表达式 6~24位数字或字母
     */
    private static String regularPassword = "^[0-9A-Za-z]{6,24}$";
    /**
     * 身份证号正则表达式
     */
    private static String regularIDCard = "(^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)";

    /**
     * 验证码正则表达式
     */
    private static String regularVCode = "^\\d{6}$";

    public static boolean checkPhone(Context context, String txt) {
        return checkPhone(context, txt, true);
    }

    /**
     * An empty value shows a short toast and a malformed one shows a long toast; with isShowToast
     * false only the boolean result is left, which is how getHidenPhone uses it.
     */
    public static boolean checkPhone(Context context, String phone, boolean isShowToast) {
        if (TextUtils.isEmpty(phone)) {
            if (isShowToast) {
                ToastUtils.showShortToast(context, "手机号码不能为空");
            }
            return false;
        }
        if (!phone.matches(regularPhone2)) {
            if (isShowToast) {
                ToastUtils.showLongToast(context, "请输入正确的手机号");
            }
            return false;
        }
        return true;
    }

    /**
     * A null textView only skips the messages; the return value is the same as in the toast
     * version.
     */
    public static boolean checkPhone(String phone, TextView textView) {
        if (TextUtils.isEmpty(phone)) {
            if (textView != null) {
                textView.setText("手机号码不能为空");
            }
            return false;
        }
        if (!phone.matches(regularPhone2)) {
            if (textView != null) {
                textView.setText("请输入正确的手机号");
            }
            return false;
        }
        // Clearing on success removes any error text left on the same view by an earlier failed
        // check.
        if (textView != null) {
            textView.setText("");
        }
        return true;
    }

    public static boolean checkPassword(Context context, String txt) {
        return checkPassword(context, txt, true);
    }

    public static boolean checkPassword(Context context, String password, boolean isShowToast) {
        if (TextUtils.isEmpty(password)) {
            if (isShowToast) {
                ToastUtils.showLongToast(context, "密码不能为空");
            }
            return false;
        }
        // The whole string must be 6 to 24 ASCII letters or digits, so a space, symbol or any
        // other character fails.
        if (!password.matches(regularPassword)) {
            if (isShowToast) {
                ToastUtils.showLongToast(context, "请输入6-24位数字或字母的密码，区分大小写，不支持空格、特殊符号");
            }
            return false;
        }
        return true;
    }

    public static boolean checkPassword(String password, TextView textView) {
        if (TextUtils.isEmpty(password)) {
            if (textView != null) {
                textView.setText("密码不能为空");
            }
            return false;
        }
        if (!password.matches(regularPassword)) {
            if (textView != null) {
                textView.setText("请输入6-24位数字或字母的密码，区分大小写，不支持空格、特殊符号");
            }
            return false;
        }
        if (textView != null) {
            textView.setText("");
        }
        return true;
    }

    public static boolean checkName(Context context, String txt) {
        return checkName(context, txt, true);
    }

    /**
     * Only emptiness is checked, so any non-empty name passes.
     */
    public static boolean checkName(Context context, String name, boolean isShowToast) {
        if (TextUtils.isEmpty(name)) {
            if (isShowToast) {
                ToastUtils.showLongToast(context, "姓名不能为空");
            }
            return false;
        }
        return true;
    }

    public static boolean checkVCode(Context context, String txt) {
        return checkVCode(context, txt, true);
    }

    /**
     * Only emptiness is checked here; the code's length and digits are not tested.
     */
    public static boolean checkVCode(Context context, String txt, boolean isShowToast) {
        if (TextUtils.isEmpty(txt)) {
            if (isShowToast) {
                ToastUtils.showLongToast(context, "验证码不能为空");
            }
            return false;
        }
        return true;
    }

    public static boolean checkVCode(String password, TextView textView) {
        if (TextUtils.isEmpty(password)) {
            if (textView != null) {
                textView.setText("验证码不能为空");
            }
            return false;
        }
        if (textView != null) {
            textView.setText("");
        }
        return true;
    }

    public static boolean checkIDCard(Context context, String txt) {
        return checkIDCard(context, txt, true);
    }


    /**
     * The pattern accepts two forms. One is 18 characters: century 18, 19 or 20, a month from 01
     * to 12, a day, three digits, and a final digit or X/x. The other is 15 digits with a
     * two-digit year.
     */
    public static boolean checkIDCard(Context context, String idCard, boolean isShowToast) {
        if (TextUtils.isEmpty(idCard)) {
            if (isShowToast) {
                ToastUtils.showLongToast(context, "身份证号不能为空");
            }
            return false;
        }
        if (!idCard.matches(regularIDCard)) {
            if (isShowToast) {
                ToastUtils.showLongToast(context, "请输入正确的身份证号");
            }
            return false;
        }
        return true;
    }

    public static boolean checkIDCardSix(Context context, String text) {
        return checkIDCardSix(context, text, true);
    }

    /**
     * The partial text passes if any of three fixed digit prefixes, each a different length,
     * joined in front of it forms a string that matches the full ID pattern. The prefixes are
     * tried in order, and the first match returns true without a toast.
     */
    public static boolean checkIDCardSix(Context context, String text, boolean isShowToast) {
        String idCard = "";
        if (TextUtils.isEmpty(text)) {
            if (isShowToast) {
                ToastUtils.showLongToast(context, "身份证号不能为空");
            }
            return false;
        }

        idCard = "100000200001" +text;
        if (idCard.matches(regularIDCard)) {
            return true;
        }

        idCard = "100020000" +text;
        if (idCard.matches(regularIDCard)) {
            return true;
        }

        idCard = "100020001" +text;
        if (idCard.matches(regularIDCard)) {
            return true;
        }

        // Reached only when none of the three combinations matched.
        if (isShowToast) {
            ToastUtils.showLongToast(context, "请输入正确的身份证号");
        }
        return false;
    }

    /**
     * Empty input gives an empty string. When isHide is true, only a number that passes the phone
     * check is masked, so "12345678901" becomes "123****8901"; anything else comes back unchanged.
     */
    public static String getHidenPhone(Context context, String phone, boolean isHide) {
        if (TextUtils.isEmpty(phone)) return "";
        if (isHide && checkPhone(context, phone, false)) {
            return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        } else {
            return phone;
        }
    }

    /**
     * Masks the first six and last four characters of the ID and keeps the ones in between.
     * Input that fails the ID check is returned unchanged.
     */
    public static String getHideenIDCard(Context context, String idCard, boolean isHide) {
        // Null or empty input yields an empty string rather than the input itself.
        if (TextUtils.isEmpty(idCard)) return "";
        if (isHide && checkIDCard(context, idCard, false)) {
            // An 18-character ID keeps its eight middle characters, and a 15-digit one keeps five.
            return idCard.replaceAll("^.{6}(.*).{4}$", "******$1****");
        } else {
            return idCard;
        }
    }
}
