/*
 * A singleton whose getters hand out the study center's API objects; the locator itself keeps none
 * of them.
 */
package service;

import com.lorlanex.android.studycenter.repo.CourseNoteApi;
import com.velrono.data.ApiConfig;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.impl.StudyServiceApi;

/** The study center's APIs, on the server the app talks to. */
public class ServiceLocator {

    private static final ServiceLocator INSTANCE = new ServiceLocator();

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public CourseNoteApi getCourseNoteApi() {
        // Asks the factory on each call, using the server ApiConfig returns at that moment.
        return DataApiFactory.createApi(ApiConfig.getServer(), CourseNoteApi.class);
    }

    public StudyServiceApi getStudyApi() {
        // Taken from the factory's getInstance, not built from ApiConfig here.
        return DataApiFactory.getInstance().getStudyApi();
    }
}
