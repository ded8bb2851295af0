package app.extensions

/**
 * The extension helpers and the manager's install/search code name a listed or installed extension
 * ExtensionInfo; it is the same record as [ExtensionSource] (id, engine, runtimeId, pkgName,
 * installedPath, downloadUrl ...).
 */
typealias ExtensionInfo = ExtensionSource
