/*
 * Wraps an already inflated view tree through bind and keeps four of the eight views passed to the
 * constructor. The other four are looked up but serve only as arguments.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.kakao.mmoa.R;

public final class ActionViews {
    public final RelativeLayout root;
    public final MaterialButton button;
    public final ConstraintLayout container;
    public final TextView label;

    /**
     * Parameter order matters because bind passes its lookups by position. So the cl_title result
     * lands in aviLayGuidePath and is stored as container, and the tv_title result lands in
     * aviTxtSort and becomes label.
     */
    public ActionViews(
            @NonNull RelativeLayout root,
            @NonNull MaterialButton aviBtn,
            @NonNull ConstraintLayout aviLayInstruction,
            @NonNull ConstraintLayout aviLayGuidePath,
            @NonNull RelativeLayout aviLayContSort,
            @NonNull FragmentContainerView aviContListFrame,
            @NonNull ImageView ivTopBg,
            @NonNull TextView aviTxtSort) {
        this.root = root;
        this.button = aviBtn;
        this.container = aviLayGuidePath;
        this.label = aviTxtSort;
    }

    /**
     * Binds fragment_schedule: the add button, the title area with its label, and the container
     * of the shown list.
     */
    @NonNull
    public static ActionViews bind(@NonNull View root) {
        // The cast needs the given root to be a RelativeLayout, or a ClassCastException is thrown.
        // Each generic findViewById result is inferred to its parameter's type.
        return new ActionViews((RelativeLayout) root, root.findViewById(R.id.btn_add),
                root.findViewById(R.id.cl_instruction), root.findViewById(R.id.cl_title),
                root.findViewById(R.id.rl_header), root.findViewById(R.id.fragment_container),
                root.findViewById(R.id.iv_top_bg), root.findViewById(R.id.tv_title));
    }
}
