/*
 * Task-update function that takes a DownloadTask and returns a copy whose progress comes from
 * yb.d_2.g applied to progress, 0.55 and 0.98. For percent 42, the status reads Downloading
 * encrypted stream: 42%.
 */
package app.download;

public final class DownloadProgressState implements ok.k {
    public final int percent;
    public final float progress;

    public DownloadProgressState(int percent, float progress) {
        this.percent = percent;
        this.progress = progress;
    }

    @Override
    public final Object invoke(Object set) {
        DownloadTask task = (DownloadTask) set;
        return DownloadTask.copy$default(task, yb.d_2.g(progress, 0.55f, 0.98f), "Downloading encrypted stream: " + percent + "%", null, null, null, 0L, null, null, false, null, null, null, null, null, null, false, null, 33554335);
    }
}
