package app.idphoto.addon

/** Install state of the auto-clothes add-on. */
sealed interface AddonState

object AddonIdleState : AddonState

object AddonInstallingState : AddonState

object AddonInstalledState : AddonState
