/*
 * Holds the success code as text, to match the string code fields.
 */
package com.gartavio.gartavio_sdk.http;

public class BaseResponseCode {
    public static final String SUCCESS = "0";
}
