package app.extensions

/**
 * The source entry of a pack installed from [downloadUrl]: [AsxParser.toSourceInfo]'s entry, stored at the
 * pack's own file, with the address it was downloaded from and the repository it was listed in.
 */
fun AsxParser.toSourceInfo(pack: AsxPack, downloadUrl: String, repositoryUrl: String): ExtensionSource =
    toSourceInfo(pack, fileName = ExtensionUtils.getExtensionFilePath(pack.id), repositoryUrl = repositoryUrl)
        .copy(downloadUrl = downloadUrl, repositoryUrl = repositoryUrl)
