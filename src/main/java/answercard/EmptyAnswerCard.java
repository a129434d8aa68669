/*
 * Stubs the answer card so that every getter except isAnswerHalfRight throws Kotlin's
 * NotImplementedError. Any caller reading position, text or answer state from this card gets that
 * error.
 */
package answercard;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lorlanex.android.tiku.model.view.IAnswerCard;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class EmptyAnswerCard implements IAnswerCard {
    public static final int STUB_VERSION = 0;

    @Override
    public int getQuestionPosition() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    @NotNull
    public String getAnswerCardItemText() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public boolean isAnswerFinish() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public boolean isAnswerUnFinish() {
        // Throws on its own instead of negating isAnswerFinish as DefaultAnswerCard does.
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public boolean isAnswerRight() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public boolean isAnswerWrong() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public boolean isAnswerHalfRight() {
        // The only member that returns instead of throwing; it always reports false, as
        // DefaultAnswerCard does.
        return false;
    }
}
