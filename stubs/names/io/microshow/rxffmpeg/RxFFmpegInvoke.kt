// Stand-in for RxFFmpeg's io.microshow.rxffmpeg.RxFFmpegInvoke (a native ffmpeg build, not on Maven Central): only its listener type.
package io.microshow.rxffmpeg

class RxFFmpegInvoke {
    interface IFFmpegListener {
        fun onFinish()
        fun onProgress(progress: Int, progressTime: Long)
        fun onCancel()
        fun onError(message: String?)
    }
}
