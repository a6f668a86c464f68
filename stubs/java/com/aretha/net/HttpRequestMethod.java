/*
 * Stand-in for com.aretha.net.HttpRequestMethod of the aretha loader library (served by no
 * registry): the HTTP method a Fetch is sent with.
 */
package com.aretha.net;

public enum HttpRequestMethod {
    GET, POST
}
