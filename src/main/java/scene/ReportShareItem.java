package scene;

/**
 * One share poster a report or solution screen offers: the scene (page) and the poster's style.
 */
public class ReportShareItem {

    public String sceneName;
    public String styleType;
    public String businessType;
    public String typeName;
    public String sceneType;
    public Integer objectId;

    /** The scene: PosterSharePresenter sends it in the poster request's sceneType place. */
    public String getCategoryId() {
        return sceneName;
    }

    /** The style: PosterSharePresenter sends it in the poster request's styleType place. */
    public String getExamId() {
        return styleType;
    }

    public String getSceneName() {
        return sceneName;
    }

    public String getStyleType() {
        return styleType;
    }

    public void setStyleType(String styleType) {
        this.styleType = styleType;
    }

    public void setScene(String scene) {
        this.sceneName = scene;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
