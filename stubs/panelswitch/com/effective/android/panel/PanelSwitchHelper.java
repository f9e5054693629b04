package com.effective.android.panel;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.PanelHeightMeasurer;
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener;
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.interfaces.listener.OnViewClickListener;
import com.effective.android.panel.utils.PanelUtil;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.RelativeContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for PanelSwitchHelper (com.effective.android.panel, YummyLau/PanelSwitchHelper, not served
 * here).
 *
 * Built for an activity or a fragment, it takes the PanelSwitchLayout in that screen (for a fragment
 * whose view is not made yet, as soon as it is) and switches it between three states: none, the
 * keyboard, and a panel. Clicking a PanelView's trigger opens that panel (the PanelContainer shows it at
 * the PanelHeightMeasurer's height, or the keyboard's last height when it asks to follow it) and hides
 * the keyboard; clicking it again goes to the keyboard when the panel toggles. Clicking or focusing the
 * input field goes to the keyboard. The soft keyboard's real showing and hiding (window insets) is
 * reported to the keyboard listeners and followed. With content scrolling enabled, the
 * ContentScrollMeasurer's view is scrolled by its distance when a panel opens. Back
 * (hookSystemBackByPanelSwitcher) closes a panel or the keyboard.
 */
public class PanelSwitchHelper {
    private static final int NONE = -1;
    private static final int KEYBOARD = 0;
    private static final int PANEL = 1;

    private final Builder builder;
    private View scope;
    private PanelSwitchLayout layout;
    private PanelContainer panelContainer;
    private EditText input;
    private final List<PanelView> panels = new ArrayList<>();
    private int state = NONE;
    private PanelView shownPanel;
    private boolean contentScrollOutsideEnable = true;
    private boolean imeVisible;

    private PanelSwitchHelper(Builder builder) {
        this.builder = builder;
        if (builder.fragment != null) {
            if (builder.fragment.getView() != null) {
                bind(builder.fragment.getView());
            } else {
                builder.fragment.getViewLifecycleOwnerLiveData().observe(builder.fragment, owner -> {
                    if (owner != null && layout == null && builder.fragment.getView() != null) bind(builder.fragment.getView());
                });
            }
        } else if (builder.activity != null) {
            bind(builder.activity.getWindow().getDecorView());
        }
    }

    private void bind(View root) {
        scope = root;
        layout = find(root, PanelSwitchLayout.class);
        if (layout == null) return;
        panelContainer = find(layout, PanelContainer.class);
        RelativeContentContainer content = find(layout, RelativeContentContainer.class);
        input = content != null ? content.getInputView() : null;
        if (panelContainer != null) {
            for (int i = 0; i < panelContainer.getChildCount(); i++) {
                if (panelContainer.getChildAt(i) instanceof PanelView) panels.add((PanelView) panelContainer.getChildAt(i));
            }
            panelContainer.setVisibility(View.GONE);
        }
        for (PanelView panel : panels) {
            int trigger = panel.getBindingTriggerViewId();
            if (trigger == View.NO_ID && panels.size() == 1 && !builder.heightMeasurers.isEmpty()) {
                trigger = builder.heightMeasurers.get(0).getPanelTriggerId();
            }
            View triggerView = trigger != View.NO_ID ? root.findViewById(trigger) : null;
            if (triggerView == null) continue;
            int triggerId = trigger;
            triggerView.setOnClickListener(v -> {
                for (OnViewClickListener l : builder.clickListeners) l.onClickBefore(v);
                if (state == PANEL && shownPanel == panel) {
                    if (panel.isToggle()) toKeyboardState(false);
                } else {
                    toPanelState(panel, triggerId);
                }
            });
        }
        if (input != null) {
            input.setOnClickListener(v -> {
                for (OnViewClickListener l : builder.clickListeners) l.onClickBefore(v);
                toKeyboardState(false);
            });
            input.setOnFocusChangeListener((v, hasFocus) -> {
                for (OnEditFocusChangeListener l : builder.focusListeners) l.onFocusChange(v, hasFocus);
                if (hasFocus && v.isInTouchMode() && state != KEYBOARD) toKeyboardState(false);
            });
        }
        ViewCompat.setOnApplyWindowInsetsListener(layout, (v, insets) -> {
            boolean visible = insets.isVisible(WindowInsetsCompat.Type.ime());
            int height = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
            if (visible != imeVisible) {
                imeVisible = visible;
                if (visible && height > 0) PanelUtil.setKeyboardHeight(v.getContext(), height);
                for (OnKeyboardStateListener l : builder.keyboardListeners) l.onKeyboardChange(visible, height);
                if (visible && state != KEYBOARD) {
                    hidePanel();
                    setState(KEYBOARD, null);
                } else if (!visible && state == KEYBOARD) {
                    setState(NONE, null);
                }
            }
            return insets;
        });
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void setState(int newState, PanelView panel) {
        state = newState;
        for (OnPanelChangeListener l : builder.panelListeners) {
            if (newState == NONE) l.onNone();
            else if (newState == KEYBOARD) l.onKeyboard();
            else l.onPanel(panel);
        }
    }

    private int panelHeight(int triggerId) {
        Context context = layout.getContext();
        int keyboard = PanelUtil.getKeyboardHeight(context);
        for (PanelHeightMeasurer m : builder.heightMeasurers) {
            if (m.getPanelTriggerId() == triggerId) {
                return m.synchronizeKeyboardHeight() && keyboard > 0 ? keyboard : m.getTargetPanelDefaultHeight();
            }
        }
        return keyboard > 0 ? keyboard : (int) (260 * context.getResources().getDisplayMetrics().density);
    }

    private void toPanelState(PanelView panel, int triggerId) {
        if (panelContainer == null) return;
        hideKeyboard();
        int height = panelHeight(triggerId);
        for (PanelView p : panels) p.setVisibility(p == panel ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams lp = panelContainer.getLayoutParams();
        int oldHeight = panelContainer.getVisibility() == View.VISIBLE ? lp.height : 0;
        lp.height = height;
        panelContainer.setLayoutParams(lp);
        panelContainer.setVisibility(View.VISIBLE);
        shownPanel = panel;
        boolean portrait = layout.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        int width = layout.getWidth();
        if (oldHeight != height || panel.getHeight() != height) {
            for (OnPanelChangeListener l : builder.panelListeners) {
                l.onPanelSizeChange(panel, portrait, width, oldHeight, width, height);
            }
        }
        setState(PANEL, panel);
        scrollContent(height);
    }

    private void scrollContent(int height) {
        if (!contentScrollOutsideEnable) return;
        for (ContentScrollMeasurer m : builder.scrollMeasurers) {
            View target = scope.findViewById(m.getScrollViewId());
            int distance = m.getScrollDistance(height);
            if (target != null && distance != 0) target.post(() -> target.scrollBy(0, distance));
        }
    }

    private void hidePanel() {
        if (panelContainer != null) panelContainer.setVisibility(View.GONE);
        shownPanel = null;
    }

    private void hideKeyboard() {
        if (input == null) return;
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    /** Opens the keyboard on the input field (async: after the current frame). */
    public void toKeyboardState(boolean async) {
        if (input == null) return;
        Runnable open = () -> {
            hidePanel();
            input.requestFocus();
            InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            if (state != KEYBOARD) setState(KEYBOARD, null);
        };
        if (async) input.post(open);
        else open.run();
    }

    public boolean isKeyboardState() {
        return state == KEYBOARD;
    }

    public boolean isPanelState() {
        return state == PANEL;
    }

    /** Closes an open panel or the keyboard; false when neither was open. */
    public boolean hookSystemBackByPanelSwitcher() {
        if (state == NONE) return false;
        if (state == KEYBOARD) hideKeyboard();
        else hidePanel();
        setState(NONE, null);
        return true;
    }

    public void setContentScrollOutsideEnable(boolean enable) {
        contentScrollOutsideEnable = enable;
    }

    public static class Builder {
        final Fragment fragment;
        final Activity activity;
        final List<OnKeyboardStateListener> keyboardListeners = new ArrayList<>();
        final List<OnEditFocusChangeListener> focusListeners = new ArrayList<>();
        final List<OnPanelChangeListener> panelListeners = new ArrayList<>();
        final List<OnViewClickListener> clickListeners = new ArrayList<>();
        final List<ContentScrollMeasurer> scrollMeasurers = new ArrayList<>();
        final List<PanelHeightMeasurer> heightMeasurers = new ArrayList<>();

        public Builder(Activity activity) {
            this.activity = activity;
            this.fragment = null;
        }

        public Builder(Fragment fragment) {
            this.fragment = fragment;
            this.activity = null;
        }

        public Builder addKeyboardStateListener(OnKeyboardStateListener listener) {
            keyboardListeners.add(listener);
            return this;
        }

        public Builder addEditTextFocusChangeListener(OnEditFocusChangeListener listener) {
            focusListeners.add(listener);
            return this;
        }

        public Builder addPanelChangeListener(OnPanelChangeListener listener) {
            panelListeners.add(listener);
            return this;
        }

        public Builder addViewClickListener(OnViewClickListener listener) {
            clickListeners.add(listener);
            return this;
        }

        public Builder addContentScrollMeasurer(ContentScrollMeasurer measurer) {
            scrollMeasurers.add(measurer);
            return this;
        }

        public Builder addPanelHeightMeasurer(PanelHeightMeasurer measurer) {
            heightMeasurers.add(measurer);
            return this;
        }

        /** Logging is not kept here. */
        public Builder logTrack(boolean enable) {
            return this;
        }

        public PanelSwitchHelper build() {
            return new PanelSwitchHelper(this);
        }
    }
}
