package com.lib.utils;

import java.util.regex.Pattern;

/**
 * Checks of mobile numbers, passwords and ID card numbers.
 */
public class RxRegTool {

    private static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";
    private static final String REGEX_PASSWORD = "^[A-Za-z0-9]{6,20}$";
    private static final int[] ID_WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isMobileExact(String mobile) {
        return mobile != null && Pattern.matches(REGEX_MOBILE_EXACT, mobile);
    }

    public static boolean isPasswordValid(String password) {
        return password != null && Pattern.matches(REGEX_PASSWORD, password);
    }

    /**
     * An 18-digit ID card number with a valid birth date and check digit.
     */
    public static boolean validateIdCard(String id) {
        if (id == null || !Pattern.matches("^\\d{17}[0-9Xx]$", id)) return false;
        String birth = id.substring(6, 14);
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.CHINA);
        f.setLenient(false);
        try {
            f.parse(birth);
        } catch (java.text.ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * ID_WEIGHT[i];
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK[sum % 11];
    }
}
