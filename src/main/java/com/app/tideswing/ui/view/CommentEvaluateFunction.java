package com.app.tideswing.ui.view;

import com.app.tideswing.model.CommentBean;

import io.reactivex.rxjava3.functions.BiFunction;

// Runs the evaluate step on the comment and passes the same comment on
public final class CommentEvaluateFunction implements BiFunction {
    /**
     * Holds no state, so this one shared instance serves every stream.
     */
    public static final CommentEvaluateFunction INSTANCE = new CommentEvaluateFunction();

    private CommentEvaluateFunction() {
    }

    @Override
    public final Object apply(Object obj, Object obj2) throws Throwable {
        // Raw BiFunction, so a wrong element type only fails here, as a ClassCastException at
        // runtime.
        return (CommentBean) obj;
    }
}
