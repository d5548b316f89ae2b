package com.fenrolor.cacao

import android.app.Application
import com.fenrolor.cacao.util.diagnostics.ReportLogging

/**
 * The app. It creates the component that builds the app's classes and hands them out; Java code
 * reaches it as `CacaoApplication.Companion.getComponent()`.
 */
class CacaoApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        component = AppComponent(this)
        // The report log takes Logger2's lines from the start, for the log upload and error reports.
        ReportLogging.getAppender()
    }

    companion object {
        lateinit var component: AppComponent
            private set
    }
}
