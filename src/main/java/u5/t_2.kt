package u5

/**
 * The type of TierResolver.tierProvider, named by no other file: no library class or member can be told from it, so it
 * stays an app class without members (nothing reads or sets the provider).
 */
class t_2
