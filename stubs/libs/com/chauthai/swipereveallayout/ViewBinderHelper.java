// Stand-in for the SwipeRevealLayout library's ViewBinderHelper: keeps each row's open state by
// id while rows are recycled, and saves it to and restores it from a Bundle.
package com.chauthai.swipereveallayout;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ViewBinderHelper {

    private static final String BUNDLE_KEY = "ViewBinderHelper_states";

    private final Map<String, Boolean> states = new HashMap<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();

    public void bind(SwipeRevealLayout layout, final String id) {
        // A recycled layout leaves the id it showed before.
        Iterator<SwipeRevealLayout> bound = layouts.values().iterator();
        while (bound.hasNext()) {
            if (bound.next() == layout) {
                bound.remove();
            }
        }
        layouts.put(id, layout);
        apply(layout, id);
        layout.setStateListener(new SwipeRevealLayout.StateListener() {
            @Override
            public void onStateChanged(SwipeRevealLayout layout, boolean opened) {
                states.put(id, opened);
            }
        });
    }

    public void saveStates(Bundle outState) {
        Bundle saved = new Bundle();
        for (Map.Entry<String, Boolean> entry : states.entrySet()) {
            saved.putBoolean(entry.getKey(), entry.getValue());
        }
        outState.putBundle(BUNDLE_KEY, saved);
    }

    public void restoreStates(Bundle inState) {
        Bundle saved = inState == null ? null : inState.getBundle(BUNDLE_KEY);
        if (saved == null) {
            return;
        }
        states.clear();
        for (String id : saved.keySet()) {
            states.put(id, saved.getBoolean(id));
        }
        for (Map.Entry<String, SwipeRevealLayout> entry : layouts.entrySet()) {
            apply(entry.getValue(), entry.getKey());
        }
    }

    private void apply(SwipeRevealLayout layout, String id) {
        if (Boolean.TRUE.equals(states.get(id))) {
            layout.open(false);
        } else {
            layout.close(false);
        }
    }
}
