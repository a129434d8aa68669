/*
 * Gives an answer card with fixed defaults: question position -1, empty item text, and false for
 * finished, right and half-right.
 */
package answercard;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lorlanex.android.tiku.model.view.IAnswerCard;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public class DefaultAnswerCard implements IAnswerCard {
    public static final int DEFAULT_VERSION = 0;

    @Override
    public int getQuestionPosition() {
        return -1;
    }

    @Override
    @NotNull
    public String getAnswerCardItemText() {
        return "";
    }

    @Override
    public boolean isAnswerFinish() {
        return false;
    }

    @Override
    public boolean isAnswerUnFinish() {
        // Negates isAnswerFinish, so a subclass overriding that method changes this result too; by
        // default it returns true.
        return !isAnswerFinish();
    }

    @Override
    public boolean isAnswerRight() {
        return false;
    }

    @Override
    public boolean isAnswerWrong() {
        // Likewise the negation of isAnswerRight, so it is true by default.
        return !isAnswerRight();
    }

    @Override
    public boolean isAnswerHalfRight() {
        return false;
    }
}
