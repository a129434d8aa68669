/*
 * Holds which annotation tool is selected and whether annotation is enabled. updateFrom copies
 * another state into this one only when the two differ, and reports whether it did, so the caller
 * can skip work when nothing changed. equals and hashCode both compare the flag and the tool, so
 * they stay consistent.
 */
package app.annotation;

public class AnnotationToolState{

    private AnnotationTool tool;

    private boolean enabled;

    public AnnotationToolState(boolean enabled, AnnotationTool tool) {
        this.enabled = enabled;
        this.tool = tool;
    }

    public AnnotationTool getTool() {
        return tool;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Passing null makes equals return false, which counts as a change, and reading
     * newState.enabled then throws NullPointerException.
     */
    public boolean updateFrom(AnnotationToolState newState) {
        boolean isChanged = !this.equals(newState);
        if (isChanged) {
            this.enabled = newState.enabled;
            this.tool = newState.tool;
        }
        return isChanged;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AnnotationToolState that = (AnnotationToolState) o;
        if(enabled != that.enabled) return false;
        if(tool != that.tool) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // For example, enabled true with a null tool gives 31 * 1 + 0 = 31.
        int result = (enabled ? 1 : 0);
        result = 31 * result + (tool != null ? tool.hashCode() : 0);
        return result;
    }
}
