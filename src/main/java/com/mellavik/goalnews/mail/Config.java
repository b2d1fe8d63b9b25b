/*
 * Holds the sender email address and its password as public static string constants.
 */
package com.mellavik.goalnews.mail;

public class Config {

    public Config() {
    }

    public static final String EMAIL = "sender@mail.example";
    public static final String PASSWORD = "YOUR_PASSWORD_HERE";
}
