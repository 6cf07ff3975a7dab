/*
 * Stores itself in instance during onCreate, so instance can only be read after that.
 */
package com.qualaro.robin.kotlin

import android.app.Application

class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: MyApplication
            private set
    }
}
