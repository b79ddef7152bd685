package app.gdpr

/**
 * The Int input is ignored; each call reruns checkGdprRequirement.
 */
object GdprRefreshMapper : n.a.q.c<Int, Unit> {
    @Throws(Exception::class)
    override fun apply(ignore: Int) {
        GdprManager.checkGdprRequirement()
    }
}
