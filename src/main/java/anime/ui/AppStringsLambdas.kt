package anime.ui

/**
 * The text formatters AppStrings hands to LocalizedStrings (download/watch episode n, start download with a size,
 * delete-all question, result counts per language): the same bodies as [SwitchLambda] with the same mode numbers.
 */
class AppStringsLambdas(mode: Int) : (Any?) -> Any? by SwitchLambda(mode)
