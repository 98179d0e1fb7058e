package com.elrara.apps.emmenia.config;

/**
 * Pages of the app's server. Its address is a setting: the system property emmenia.server,
 * pointing at this machine unless set.
 */
public class AppUrls {

    public static final String SERVER_PROPERTY = "emmenia.server";

    public static final String HELP = server() + "help.html";

    public static final String GLOSSARY = server() + "glossary.html";

    public static final String PREGNANCY = server() + "pregnancy.html";

    /** The server's address, ending with "/"; read on every call so it can be pointed elsewhere. */
    public static String server() {
        return System.getProperty(SERVER_PROPERTY, "http://127.0.0.1:8118/");
    }
}
