/*
 * Handles process-wide React Native setup. On creation it sets the release level, loads React
 * Native, and then notifies Expo modules, which also receive every configuration change. The React
 * host is built on first access from the autolinked package list.
 */
package com.syrarel.nospoti

import android.app.Application
import android.content.res.Configuration
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeApplicationEntryPoint
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ExpoReactHostFactory

class MainApplication : Application(), ReactApplication {

    /**
     * Lazy, so the host is built once, the first time reactHost is read, and reused after that.
     */
    override val reactHost: ReactHost by lazy {
        ExpoReactHostFactory.getDefaultReactHost(
            applicationContext,
            PackageList(this).packages
        )
    }

    override fun onCreate() {
        super.onCreate()
        DefaultNewArchitectureEntryPoint.releaseLevel =
            try {
                // "stable" uppercases to "STABLE", which names an enum constant; a name that
                // matches no constant throws and falls back to STABLE.
                ReleaseLevel.valueOf("stable".uppercase())
            } catch (e: IllegalArgumentException) {
                ReleaseLevel.STABLE
            }
        ReactNativeApplicationEntryPoint.loadReactNative(this)
        ApplicationLifecycleDispatcher.onApplicationCreate(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ApplicationLifecycleDispatcher.onConfigurationChanged(this, newConfig)
    }
}
