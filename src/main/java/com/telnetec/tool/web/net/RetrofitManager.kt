/*
 * Caches one service proxy per interface class and creates it from a fresh RetrofitFactory
 * Retrofit the first time that class is requested.
 */
package com.telnetec.tool.web.net

object RetrofitManager {
    val map = mutableMapOf<Class<*>, Any>()


    /**
     * Get ApiService
     *
     * @return ApiService
     */
    fun <T> getApiService(apiClass: Class<T>): T {
        return getService(apiClass)
    }

    private fun <T> getService(apiClass: Class<T>): T {
        // The check outside the lock can race, so a thread may still build a proxy inside it. Only
        // the first proxy is stored, but each such thread returns the one it built.
        if (map.get(apiClass) == null) {
            synchronized(RetrofitManager::class.java) {
                val value = RetrofitFactory.factory().create(apiClass)
                if (map.get(apiClass) == null) {
                    map[apiClass] = value as Any
                }
                return value
            }
        } else {
            return map[apiClass] as T
        }
    }

}
