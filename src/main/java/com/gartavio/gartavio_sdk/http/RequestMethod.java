/*
 * Lists the HTTP verbs a Request can use; POST is the only one, and its name() is the method
 * string.
 */
package com.gartavio.gartavio_sdk.http;

public enum RequestMethod {
    POST
}
