package app.chat

// Results of the backend features this build has switched off (BffClient, DisabledFeatureBffClient):
// every call fails with "Feature disabled", so none of them ever carries data.

class SubscriptionInfo

class ClaimRewardResponse

class BffOpeningProgress

class BffOpenMysteryBoxResponse

class BffOpeningProgressResponse

class BffQuickLinksResponse

class BffSmartNextEpisodeResponse

class BffUserVipStatusResponse

class BffMangaProgressEntry

class BffDigitalKeyResponse

class BffVerifyKeyResponse

class XpLeaderboardResponse

class RealtimeStatus
