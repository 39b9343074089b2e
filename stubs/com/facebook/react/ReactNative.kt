/*
 * Stand-ins for React Native's host side (its JavaScript engine is not to be had here). No
 * JavaScript renders here, so a surface is a plain view naming its component.
 */
package com.facebook.react

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint

interface ReactPackage

class ReactHost(val packages: List<ReactPackage>) {
  fun createSurface(context: Context, moduleName: String): View =
    TextView(context).apply { text = moduleName }
}

interface ReactApplication {
  val reactHost: ReactHost
}

/** Generated from the npm dependencies in a real build; this repo holds none of them. */
class PackageList(application: Application) {
  val packages: List<ReactPackage> = ArrayList()
}

object ReactNativeApplicationEntryPoint {
  fun loadReactNative(context: Context) {
    DefaultNewArchitectureEntryPoint.fabricEnabled = true
  }
}

open class ReactActivityDelegate(
  private val activity: Activity,
  private val mainComponentName: String?
) {
  open val reactHost: ReactHost
    get() = (activity.application as ReactApplication).reactHost

  open fun onCreate(savedInstanceState: Bundle?) {
    activity.setContentView(reactHost.createSurface(activity, mainComponentName!!))
  }
}
