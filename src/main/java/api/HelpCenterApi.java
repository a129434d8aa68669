package api;

public interface HelpCenterApi {
}
