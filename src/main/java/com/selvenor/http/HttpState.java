package com.selvenor.http;

import java.util.Locale;

/**
 * Turns the message of a failed request into the text the screens show.
 */
public class HttpState {

    public static String getStateErr(String message) {
        if (message == null) {
            return "Network Error";
        }
        String msg = message.toLowerCase(Locale.ROOT);
        if (msg.contains("canceled")) {
            return "Canceled";
        }
        if (msg.contains("timeout") || msg.contains("timed out")) {
            return "Network timeout, please try again";
        }
        if (msg.contains("failed to connect") || msg.contains("unable to resolve host")
                || msg.contains("connection refused") || msg.contains("unreachable")) {
            return "Network unavailable, please check your connection";
        }
        // Retrofit's HttpException: "HTTP 500 Server Error"
        if (message.startsWith("HTTP ")) {
            return "Server error, please try again later";
        }
        // A reply that was not a success makes the mapper return null
        if (msg.contains("returned a null")) {
            return "Request failed, please try again";
        }
        return "Network Error";
    }
}
