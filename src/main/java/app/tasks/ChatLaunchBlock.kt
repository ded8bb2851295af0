package app.tasks

/**
 * The merged suspend lambda as the chat screen launches it: `ChatLaunchBlock(viewModel, value, null, kind)`,
 * 4 buys a sticker, 5 loads a member's profile.
 */
typealias ChatLaunchBlock = app.suspend.ActionSuspendLambda
