package e8

/** The route callbacks of the home route and the details screens (kinds 6-17 open routes, 18-28 go back): NavActions. */
typealias l_2 = navigation.NavActions
