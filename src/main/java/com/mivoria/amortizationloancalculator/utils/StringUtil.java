/*
 * Static string helpers for blank checks, hex conversion, space removal and turning
 * locale-formatted money text into a plain number.
 */
package com.mivoria.amortizationloancalculator.utils;

import java.nio.charset.StandardCharsets;
import java.text.DecimalFormatSymbols;
import java.util.regex.Pattern;

public class StringUtil {

    private static final Pattern hexPattern = Pattern.compile("^[0-9A-Fa-f]+$");
    private static final byte[] HEX_ARRAY = "0123456789ABCDEF".getBytes(StandardCharsets.US_ASCII);

    /**
     * Whitespace-only strings count as empty, as does null.
     */
    public static boolean isNullOrEmpty(String value) {
        if(value == null || value.trim().isEmpty())
            return true;
        else
            return false;
    }

    /**
     * Each byte becomes two uppercase hex digits, high nibble first. Masking with 0xFF makes
     * negative bytes index correctly, so byte -1 gives "FF".
     */
    public static String bytesToHex(byte[] bytes) {
        byte[] hexChars = new byte[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[v >>> 4];
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(hexChars, StandardCharsets.UTF_8);
    }

    /**
     * Each pair of characters becomes one byte, so "0A" gives 10. The length must be even, since
     * an odd length reads past the end; callers can check with isValidHexString first.
     */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i+1), 16));
        }
        return data;
    }

    /**
     * Only the ASCII space character is removed; trim then drops any other leading or trailing
     * whitespace.
     */
    public static String removeAllSpaces(String value) {
        return value.replace(" ", "").trim();
    }

    /**
     * Money text in the default locale's currency format as a plain number: only the digits and
     * the monetary decimal separator are kept, and that separator becomes ".". For example,
     * "$1,200.50" in the US and "1.200,50 €" in Germany both give "1200.50".
     */
    public static String moneyToNumber(String value) {
        char separator = DecimalFormatSymbols.getInstance().getMonetaryDecimalSeparator();
        return value.replaceAll("[^0-9" + separator + "]", "").replace(separator, '.');
    }

    /**
     * An odd length is rejected before the pattern is tried. The empty string also fails, because
     * the pattern needs at least one digit.
     */
    public static boolean isValidHexString(String value) {
        if(value.length() % 2 == 1)
            return false;

        return hexPattern.matcher(value).matches();
    }
}
