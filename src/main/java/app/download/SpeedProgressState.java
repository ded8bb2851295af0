/*
 * Task-update function that turns a byte rate and a remaining byte count into a speed label and a
 * time-left label on a copy of a DownloadTask.
 */
package app.download;

public final class SpeedProgressState implements ok.k {
    public final double bytesPerSecond;
    public final double remainingBytes;

    public SpeedProgressState(double bytesPerSecond, double remainingBytes) {
        this.bytesPerSecond = bytesPerSecond;
        this.remainingBytes = remainingBytes;
    }

    @Override
    public final Object invoke(Object set) {
        String amount;
        DownloadTask task = (DownloadTask) set;
        String unit = " B/s";
        // The thresholds are binary, with 1048576 bytes as 1 MB and 1024 as 1 KB. Below 1 KB the
        // rate is shown with no decimals.
        if (bytesPerSecond >= 1048576.0d) {
            amount = MediaHelper.formatDecimal(bytesPerSecond / 1048576.0d, 1);
            unit = " MB/s";
        } else if (bytesPerSecond >= 1024.0d) {
            amount = MediaHelper.formatDecimal(bytesPerSecond / 1024.0d, 1);
            unit = " KB/s";
        } else {
            amount = MediaHelper.formatDecimal(bytesPerSecond, 0);
        }
        String speed = amount + unit;
        // A zero or negative speed gives 0s left instead of dividing by zero. For example, 2097152
        // B/s with 262144000 bytes left is 125 seconds, shown as 2m 5s left, and 3725 seconds
        // shows as 1h 2m left, dropping the seconds.
        int remaining = bytesPerSecond > 0.0d ? (int) (remainingBytes / bytesPerSecond) : 0;
        return DownloadTask.copy$default(task, 0.0f, null, speed, remaining >= 3600 ? (remaining / 3600) + "h " + ((remaining % 3600) / 60) + "m left" : remaining >= 60 ? (remaining / 60) + "m " + (remaining % 60) + "s left" : remaining + "s left", null, 0L, null, null, false, null, null, null, null, null, null, false, null, 33554047);
    }
}
