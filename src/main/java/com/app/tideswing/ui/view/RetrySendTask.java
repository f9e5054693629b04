/*
 * Re-queues a comment for sending. On the IO thread it sets the creation time to now and resets
 * the send state. It then updates the stored row.
 */
package com.app.tideswing.ui.view;

import com.app.tideswing.baselib.util.rxutil.task.RxAsyncTask;
import com.app.tideswing.model.CommentBean;
import com.app.tideswing.utils.DBController;

class RetrySendTask extends RxAsyncTask<CommentBean, CommentBean> {
    final ActivitiesDetailView activitiesDetailView;
    final int position;

    RetrySendTask(ActivitiesDetailView activitiesDetailView, CommentBean commentBean, int position) {
        super(commentBean);
        this.activitiesDetailView = activitiesDetailView;
        this.position = position;
    }

    @Override
    public CommentBean doInIOThread(CommentBean input) {
        input.setCreateTime(System.currentTimeMillis());
        // The send state is reset to 0 before the updated comment is saved.
        input.setSendState(0);
        DBController.updateData(input);
        return input;
    }

    @Override
    public void doInUIThread(CommentBean integer) {
        if (activitiesDetailView.mAdapter != null) {
            // Removes the old entry by the position captured at construction, then appends the
            // updated comment at the end. The list must not have shifted before this runs.
            activitiesDetailView.mAdapter.removeAndCheckBanTips(position);
            activitiesDetailView.notifyItemInsertedLast(false, integer);
        }
        if (activitiesDetailView.mListener != null) {
            activitiesDetailView.mListener.onRetrySendMessage(integer);
        }
    }
}
