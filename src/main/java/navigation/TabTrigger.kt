package navigation

/** What a tab change came from, as the home's tab selection (TabStateLambda mode 0) keeps it; nothing reads a member of it. */
class TabTrigger
