package app.cache

/** Receives the promoted-apps list once it is loaded. */
interface CacheKey {
    fun onResult(result: ArrayList<*>)
}
