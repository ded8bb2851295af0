package app.home

import app.download.DownloadTask

/** The download tasks of one DownloadAnimeGroup: the name the home package gives DownloadTask. */
typealias Task = DownloadTask
