/*
 * Enum mapping numeric answer codes, stored as the strings "0" to "6", to display letters; code
 * "0" shows as NA.
 */
package live.data;

public enum AnswerOption {
    SUBJECTIVE("0", "NA"),
    A("1", "A"),
    B("2", "B"),
    C("3", "C"),
    D("4", "D"),
    E("5", "E"),
    F("6", "F");
    
    private final String text;
    private final String value;

    private AnswerOption(String value, String text) {
        this.value = value;
        this.text = text;
    }

    /**
     * Compares String.valueOf(i) with each stored code, so of(3) returns C; any int outside 0..6
     * throws IllegalArgumentException.
     */
    public static AnswerOption of(int i) {
        for (AnswerOption answerOption : values()) {
            if (answerOption.value.equals(String.valueOf(i))) {
                return answerOption;
            }
        }
        throw new IllegalArgumentException(AnswerOption.class.getName() + " invalid value: " + i);
    }

    public String text() {
        return this.text;
    }

    /**
     * Returns the numeric code, not the letter, so C prints as 3.
     */
    public String toString() {
        return "" + this.value;
    }

    public String value() {
        return this.value;
    }
}
