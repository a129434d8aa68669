/*
 * Mutable triple of an id and begin and end times, with getters, setters and a toString listing
 * all three.
 */
package live.data;

public class TimeSegment {
    private long beginTime;
    private long endTime;
    private long id;

    public TimeSegment() {
        // Chains to the three-argument constructor with id -1 and both times 0.
        this(-1, 0, 0);
    }

    public long getBeginTime() {
        return this.beginTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public long getId() {
        return this.id;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Produces text such as "id: -1, beginTime: 0, endTime: 0" for a default segment.
     */
    public String toString() {
        return "id: " + this.id + ", beginTime: " + this.beginTime + ", endTime: " + this.endTime;
    }

    /**
     * Stores the values as given; nothing checks that beginTime comes before endTime.
     */
    public TimeSegment(long id, long beginTime, long endTime) {
        this.id = id;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }
}
