package account;

/** The signed-in user's study settings: the stage of study chosen (0 until one is chosen). */
public final class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    private int learnStage;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public int getLearnStage() {
        return learnStage;
    }
}
