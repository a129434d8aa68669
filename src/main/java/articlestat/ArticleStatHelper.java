package articlestat;

import android.content.Context;

/** Statistics of the discover articles: likes and the time spent on a list. Analytics calls do nothing here. */
public final class ArticleStatHelper {

    private ArticleStatHelper() {
    }

    public static void statLike(Context context, String pageName, String statPage, boolean like, String articleId,
                                String title, String authorName, String topic, int secondCategoryId,
                                String categoryName, int contentType) {
    }

    public static void statStayDuration(Context context, String pageName, String statPage, long seconds,
                                        String a, String b, String c) {
    }
}
