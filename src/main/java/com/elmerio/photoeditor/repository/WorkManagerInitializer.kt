package com.elmerio.photoeditor.repository

import android.content.Context
import androidx.startup.Initializer
import androidx.work.Configuration
import androidx.work.WorkManager
import app.di.DaggerWorkerFactory
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * Starts WorkManager with the injected [workerFactory], so the report workers get their
 * repository. PhotoApplication runs [create] once at start.
 */
class WorkManagerInitializer : Initializer<WorkManager> {
    @Inject
    lateinit var workerFactory: DaggerWorkerFactory

    override fun create(context: Context): WorkManager {
        (context.applicationContext as HasAndroidInjector).androidInjector().inject(this)
        WorkManager.initialize(context, Configuration.Builder().setWorkerFactory(workerFactory).build())
        return WorkManager.getInstance(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
