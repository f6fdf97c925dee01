package com.drasavik.Utils;

/**
 * Hands the splash its config address. The address in the string resource is used as it is.
 */
public class UpdaterClass {

    public String pushnotifacation(String value) {
        return value;
    }
}
