package appconfig;

/** The app's build settings. */
public class AppConfig {

    public static final AppConfig instance = new AppConfig();

    /** Video articles open in the mall's video page (a flavour of the app) rather than in the article detail. */
    public boolean isMallVideoEnabled() {
        return false;
    }
}
