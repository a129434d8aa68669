/*
 * Declares the contract for loading a paper's content. The presenter takes a module name, module
 * id, source string and download flag. It then reports back through the view with either the
 * loaded PaperContent or the Throwable that stopped it.
 */
package app.exam.mvp;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.model.wrapper.PaperContent;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class PaperContentContracts {

  public static final int VERSION = 0;

  public static interface PaperContentPresenter<V extends PaperContentView> extends MvpPresenter2<V> {
    void loadPaperContent(@NotNull String moduleName, long moduleId, @NotNull String source, boolean download);
  }

  public static interface PaperContentView extends MvpView {
    void showPaperContent(@NotNull PaperContent paperContent);

    void showPaperError(@NotNull Throwable error);
  }

}
