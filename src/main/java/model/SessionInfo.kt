package model

/** What the service keeps of a terminal session: its container, font size and user. */
class SessionInfo(@JvmField val containerName: String?, @JvmField val fontSize: Int, @JvmField val user: String)
