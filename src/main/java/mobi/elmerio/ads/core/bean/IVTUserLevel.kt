package mobi.elmerio.ads.core.bean

/** Invalid-traffic level of this user, which decides the placements served. */
sealed class IVTUserLevel(val levelName: String)

object NormalUser : IVTUserLevel("normal")
object WorseUser : IVTUserLevel("worse")
object ViciousUser : IVTUserLevel("vicious")
object BlockUser : IVTUserLevel("block")
