/*
 * Holds one public static int, threshold, set to 54 and reassignable.
 */
package com.drabera.mobilemoney.constants;

public class Limits {
    public static int threshold = 54;
}
