/*
 * Gives typed access to the AI assistant input tab: an inspiration panel, a hint bar with text and
 * close icon, a wait tip, a tools area with an R1 mode view holding an icon and text, and an input
 * row with an edit field plus voice, send, inspiration and text-input icons. inflate always
 * attaches the layout to the given parent and then binds the parent itself, so getRoot returns
 * that parent rather than a new view. bind does all lookups and casts up front and passes the
 * results to a constructor that only stores them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;
import com.lorlanex.android.studycenter.assistant.ui.widget.inspiration.InspirationBottomLayout;
import com.lorlanex.android.tiku.R;
import com.sunhapper.x.spedit.view.SpXEditText;

/** Binds R.layout.ai_agent_tab. */
public final class AiAgentTab implements ViewBinding {

    /**
     * A ViewGroup rather than the layout's own root, because inflate binds the parent into which
     * the layout was inflated.
     */
    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final InspirationBottomLayout inspirationView;

    /**
     * Typed as a plain View; its hint text and close icon are separate fields found from the root.
     */
    @NonNull
    public final View layoutAssistantHint;

    @NonNull
    public final TextView tvAssistantHint;

    @NonNull
    public final ImageView ivHintClose;

    @NonNull
    public final TextView tvWaitTip;

    @NonNull
    public final View layoutTools;

    @NonNull
    public final CanvasClipConst layoutR1Mode;

    @NonNull
    public final ImageView ivR1Mode;

    @NonNull
    public final TextView tvR1Mode;

    @NonNull
    public final LinearLayout etLayout;

    /**
     * An SpXEditText from the spedit library rather than a plain EditText, so text handling goes
     * through that class.
     */
    @NonNull
    public final SpXEditText etInput;

    @NonNull
    public final ImageView ivVoice;

    @NonNull
    public final ImageView ivSend;

    @NonNull
    public final ImageView ivInspiration;

    @NonNull
    public final ImageView ivTextInput;

    private AiAgentTab(@NonNull ViewGroup rootView, @NonNull InspirationBottomLayout inspirationView, @NonNull View layoutAssistantHint, @NonNull TextView tvAssistantHint, @NonNull ImageView ivHintClose, @NonNull TextView tvWaitTip, @NonNull View layoutTools, @NonNull CanvasClipConst layoutR1Mode, @NonNull ImageView ivR1Mode, @NonNull TextView tvR1Mode, @NonNull LinearLayout etLayout, @NonNull SpXEditText etInput, @NonNull ImageView ivVoice, @NonNull ImageView ivSend, @NonNull ImageView ivInspiration, @NonNull ImageView ivTextInput) {
        this.rootView = rootView;
        this.inspirationView = inspirationView;
        this.layoutAssistantHint = layoutAssistantHint;
        this.tvAssistantHint = tvAssistantHint;
        this.ivHintClose = ivHintClose;
        this.tvWaitTip = tvWaitTip;
        this.layoutTools = layoutTools;
        this.layoutR1Mode = layoutR1Mode;
        this.ivR1Mode = ivR1Mode;
        this.tvR1Mode = tvR1Mode;
        this.etLayout = etLayout;
        this.etInput = etInput;
        this.ivVoice = ivVoice;
        this.ivSend = ivSend;
        this.ivInspiration = ivInspiration;
        this.ivTextInput = ivTextInput;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return rootView;
    }

    /**
     * parent is required, not optional, because the layout is attached to it immediately.
     */
    @NonNull
    public static AiAgentTab inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot true adds the inflated views into parent and returns parent, so the return
        // value is discarded and parent is bound instead.
        inflater.inflate(R.layout.ai_agent_tab, parent, true);
        // Because lookups search all of parent, an id that also exists elsewhere under parent
        // resolves to whichever view the depth-first search reaches first.
        return bind(parent);
    }

    /**
     * Accepts any View but casts it to ViewGroup, so passing a non-ViewGroup throws
     * ClassCastException.
     */
    @NonNull
    public static AiAgentTab bind(@NonNull View rootView) {
        // Each explicit cast throws ClassCastException if the layout changes a view's type; an
        // absent id yields null, which casts without error.
        return new AiAgentTab((ViewGroup) rootView, (InspirationBottomLayout) rootView.findViewById(R.id.inspirationView), rootView.findViewById(R.id.layoutAssistantHint), (TextView) rootView.findViewById(R.id.tvAssistantHint), (ImageView) rootView.findViewById(R.id.ivHintClose), (TextView) rootView.findViewById(R.id.tvWaitTip), rootView.findViewById(R.id.layoutTools), (CanvasClipConst) rootView.findViewById(R.id.layoutR1Mode), (ImageView) rootView.findViewById(R.id.ivR1Mode), (TextView) rootView.findViewById(R.id.tvR1Mode), (LinearLayout) rootView.findViewById(R.id.etLayout), (SpXEditText) rootView.findViewById(R.id.etInput), (ImageView) rootView.findViewById(R.id.ivVoice), (ImageView) rootView.findViewById(R.id.ivSend), (ImageView) rootView.findViewById(R.id.ivInspiration), (ImageView) rootView.findViewById(R.id.ivTextInput));
    }
}
