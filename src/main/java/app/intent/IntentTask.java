/*
 * Subclass of ApiUtils that forwards host and config to its constructor.
 */
package app.intent;

import api.ApiUtils;

import config.TaskConfig;

import host.TaskHost;

public class IntentTask extends ApiUtils {
    public IntentTask(TaskHost activity, TaskConfig homeIntent) {
        super(activity, homeIntent);
    }
}
