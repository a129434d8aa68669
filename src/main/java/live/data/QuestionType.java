/*
 * Enum of question kinds keyed by int: -1 for NONE, 0 for SUBJECTIVE_QUESTION, and 2 through 6 for
 * the SELECT_IN variants.
 */
package live.data;

public enum QuestionType {
    NONE(-1),
    SUBJECTIVE_QUESTION(0),
    SELECT_IN_TWO(2),
    SELECT_IN_THREE(3),
    SELECT_IN_FOUR(4),
    SELECT_IN_FIVE(5),
    SELECT_IN_SIX(6);
    
    private final int value;

    private QuestionType(int value) {
        this.value = value;
    }

    /**
     * Searches linearly by value; 1 and anything outside -1..6 throw IllegalArgumentException, so
     * of(1) fails even though AnswerOption accepts 1.
     */
    public static QuestionType of(int i) {
        for (QuestionType questionType : values()) {
            if (questionType.value == i) {
                return questionType;
            }
        }
        throw new IllegalArgumentException(QuestionType.class.getName() + " invalid value: " + i);
    }

    public String toString() {
        return "" + this.value;
    }

    public int value() {
        return this.value;
    }
}
