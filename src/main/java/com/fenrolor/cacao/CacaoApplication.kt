package com.fenrolor.cacao

import android.app.Application

/**
 * The app. It creates the component that builds the app's classes and hands them out; Java code
 * reaches it as `CacaoApplication.Companion.getComponent()`.
 */
class CacaoApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        component = AppComponent(this)
    }

    companion object {
        lateinit var component: AppComponent
            private set
    }
}
