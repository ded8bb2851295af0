/*
 * Callback that, whatever $r8$classId holds, passes the view model's scope and a new
 * LambdaContinuation built from the view model to on.h.c.
 */
package app.schedule;

import app.chat.LambdaContinuation;

import app.core.Unit2;

public final class ViewModelLaunchAction implements app.functional.Callback {
    public final int $r8$classId;
    public final ScheduleViewModel viewModel;

    public ViewModelLaunchAction(ScheduleViewModel viewModel, int arg) {
        this.$r8$classId = arg;
        this.viewModel = viewModel;
    }

    @Override
    public final Object call() {
        switch ($r8$classId) {
            case 0:
                {
                    ScheduleViewModel viewModel = this.viewModel;
                    // A fresh LambdaContinuation is built on every call, so repeated calls never
                    // share one.
                    on.h.c(viewModel.scope, null, new LambdaContinuation(viewModel, null, 17), 3);
                    return Unit2.VALUE;
                }
            default:
                {
                    ScheduleViewModel viewModel = this.viewModel;
                    // This is the same call as case 0, so every id behaves alike.
                    on.h.c(viewModel.scope, null, new LambdaContinuation(viewModel, null, 17), 3);
                    return Unit2.VALUE;
                }
        }
    }
}
