/*
 * Holds one eagerly created AppComponent, and getCSProApi asks DataApiFactory's shared instance on
 * each call without caching the result here.
 */
package app;

import com.velrono.data.DataApiFactory;

import api.cspro.CSProApi;

/** The app's shared API clients. */
public class AppComponent {

    private static final AppComponent INSTANCE = new AppComponent();

    public static AppComponent getInstance() {
        return INSTANCE;
    }

    public CSProApi getCSProApi() {
        return DataApiFactory.getInstance().getCourseApi();
    }
}
