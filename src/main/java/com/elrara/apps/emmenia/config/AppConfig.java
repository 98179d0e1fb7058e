package com.elrara.apps.emmenia.config;

/**
 * The settings the app's server would send, holding their shipped defaults.
 */
public class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    public final Remote remote = new Remote();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public static class Remote {
        public final Pregnancy pregnancy = new Pregnancy();
    }

    public static class Pregnancy {
        public final Entry entry = new Entry();
        /** The page the pregnancy entry opens. */
        public String target = AppUrls.PREGNANCY;
    }

    public static class Entry {
        public boolean enabled = true;
    }
}
