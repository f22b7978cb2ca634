package com.dorrivel.yhwc.util;

/**
 * Input checks of the forms.
 */
public class ValidateUtil {

    /**
     * True when the text holds something other than white space.
     */
    public static boolean isValid(String str) {
        return str != null && str.trim().length() > 0;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1 and a second digit from 3 to 9.
     */
    public static boolean verifyPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 6 to 16 characters without white space.
     */
    public static boolean verifyPassword(String password) {
        return password != null && password.matches("\\S{6,16}");
    }

    public static boolean verifyEmail(String email) {
        return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /**
     * A money amount: digits with at most two decimals.
     */
    public static boolean isNumber(String str) {
        return str != null && str.matches("\\d+(\\.\\d{1,2})?");
    }
}
