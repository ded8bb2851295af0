package app.ui.state

/** What the home screen keeps across its tabs while it stays composed (made once by HomeScreen). */
class HomeContentState
