package model;

import com.velrono.data.server.helpcenter.response.HotProblemListRes;
import com.velrono.data.server.helpcenter.response.SelfServiceListRes;

import java.util.List;

/** What the help center shows: self-service entries and frequent problems (null where a request failed). */
public class HelpCenterData {
    public final List<SelfServiceListRes.Data> selfServices;
    public final HotProblemListRes.DataBean hotProblems;

    public HelpCenterData(List<SelfServiceListRes.Data> selfServices, HotProblemListRes.DataBean hotProblems) {
        this.selfServices = selfServices;
        this.hotProblems = hotProblems;
    }
}
