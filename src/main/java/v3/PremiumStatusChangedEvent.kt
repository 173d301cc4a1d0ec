package v3

/**
 * Posted on EventBus after a purchase or a restore, so open screens recreate with the new status.
 */
class PremiumStatusChangedEvent
