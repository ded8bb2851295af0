/*
 * Final concrete IntentTask that passes its host and config straight upward.
 */
package app.intent;

import config.TaskConfig;

import host.TaskHost;

public final class DefaultIntentTask extends IntentTask {
    public DefaultIntentTask(TaskHost activity, TaskConfig homeIntent) {
        super(activity, homeIntent);
    }
}
