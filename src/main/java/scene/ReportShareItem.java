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
    public String categoryId;
    public String examId;
    public Integer objectId;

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
