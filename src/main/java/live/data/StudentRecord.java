/*
 * Mutable record of one student entry: text, slide position, timestamp and author profile.
 */
package live.data;

public class StudentRecord {
    public String content;
    public Position position;
    public long timestamp;
    public UserProfile user;
}
