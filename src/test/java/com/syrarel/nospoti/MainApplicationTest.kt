/*
 * Runs the app's MainApplication and MainActivity under Robolectric against the stubbed React
 * Native and Expo host classes. The tests share global state: the release level and fabric flag on
 * DefaultNewArchitectureEntryPoint, and the dispatcher's listener list. Each instance's init block
 * adds a listener to that list that writes into the instance's own lifecycle list, so a test sees
 * only events delivered after its own construction. Activity tests launch MainActivity through
 * Robolectric's full lifecycle setup.
 */
package com.syrarel.nospoti

import android.app.Application
import android.content.res.Configuration
import android.os.Build
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ApplicationLifecycleListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
  private val app = RuntimeEnvironment.getApplication() as MainApplication
  private val lifecycle = mutableListOf<Any>()

  init {
    ApplicationLifecycleDispatcher.listeners += object : ApplicationLifecycleListener {
      override fun onCreate(application: Application) { lifecycle += application }
      override fun onConfigurationChanged(newConfig: Configuration) { lifecycle += newConfig }
    }
  }

  private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

  @Test
  fun startLoadsReactNativeThenTellsExpo() {
    // Both globals are reset to values that onCreate must change, so the asserts below show that
    // onCreate set them; the stubbed loadReactNative is what turns fabricEnabled on.
    DefaultNewArchitectureEntryPoint.releaseLevel = null
    DefaultNewArchitectureEntryPoint.fabricEnabled = false
    app.onCreate()
    assertEquals(ReleaseLevel.STABLE, DefaultNewArchitectureEntryPoint.releaseLevel)
    assertTrue(DefaultNewArchitectureEntryPoint.fabricEnabled)
    assertEquals(listOf(app), lifecycle)
  }

  @Test
  fun configurationChangesReachExpo() {
    val config = Configuration(app.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE }
    app.onConfigurationChanged(config)
    assertEquals(listOf(config), lifecycle)
  }

  @Test
  fun reactHostIsBuiltOnce() {
    val host = app.reactHost
    assertSame(host, app.reactHost)
    assertSame(host, launch().reactActivityDelegate.reactHost)
  }

  // The README's start command: prints what the launched activity shows.
  @Test
  fun launchShowsMainUnderAppTheme() {
    val activity = launch()
    assertEquals(R.style.AppTheme, ReflectionHelpers.callInstanceMethod<Int>(activity, "getThemeResId"))
    // In the stubs a surface is a TextView whose text is the component name it was created for.
    val surface = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as TextView
    println("${app.javaClass.simpleName} started ${activity.javaClass.simpleName}, which hosts \"${surface.text}\"")
    assertEquals("main", surface.text)
  }

  @Test
  fun backMovesTheTaskToBackOnlyUpToApi30() {
    // Saved and restored in finally, since SDK_INT is a global that the launch below and later
    // tests must see unchanged, even when an assert fails.
    val sdk = Build.VERSION.SDK_INT
    try {
      ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 30)
      val old = launch().apply { onBackPressed() }
      assertTrue(shadowOf(old).isTaskMovedToBack)
      assertFalse(old.isFinishing)
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
    }
    // At the runner's own SDK level, the same back press is expected to finish the activity
    // instead.
    val current = launch().apply { onBackPressed() }
    assertFalse(shadowOf(current).isTaskMovedToBack)
    assertTrue(current.isFinishing)
  }
}
