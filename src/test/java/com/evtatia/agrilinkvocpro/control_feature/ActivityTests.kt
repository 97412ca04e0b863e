/*
 * Robolectric tests that drive the activities through Compose semantics without a compose test
 * rule. nodes() reaches the composition root, node() selects a node by its text, and click() fires
 * the click action and then drains the main looper so the UI recomposes before each assertion.
 */
package com.evtatia.agrilinkvocpro.control_feature

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions.OnClick
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties.Text
import androidx.compose.ui.semantics.SemanticsProperties.ToggleableState
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.state.ToggleableState.Off
import androidx.compose.ui.state.ToggleableState.On
import androidx.lifecycle.ViewModelProvider
import com.evtatia.agrilinkvocpro.control_feature.viewModel.ControlViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ControlActuatorActivityTest {
    @Test
    fun eachCardSwitchesItsOwnActuator() {
        val activity = Robolectric.buildActivity(ControlActuatorActivity::class.java).setup().get()
        // This is a lambda, so the toggle states are re-read after every click.
        val states = { listOf("FAN 1", "FAN 2").map { activity.node(it).config[ToggleableState] } }

        activity.node("FAN 2").click()
        // Only FAN 2 turns On, which shows the cards do not share one state.
        assertEquals(listOf(Off, On), states())
        activity.node("FAN 2").click()
        assertEquals(listOf(Off, Off), states())
    }
}

@RunWith(RobolectricTestRunner::class)
class ControlActivityTest {
    @Test
    fun relaySwitchFollowsTheViewModel() {
        val activity = Robolectric.buildActivity(ControlActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[ControlViewModel::class.java]
        val switch = { activity.nodes().single { ToggleableState in it.config } }

        switch().click()
        // Pairing the values checks the ViewModel and the rendered switch in one assertion.
        assertEquals(true to On, viewModel.relayState.value to switch().config[ToggleableState])
        switch().click()
        assertEquals(false to Off, viewModel.relayState.value to switch().config[ToggleableState])
    }
}

/**
 * The content view's first child is the ComposeView, and its first child is the root implementing
 * ViewRootForTest. Merging keeps each card's text and state on one node.
 */
fun Activity.nodes() = ((findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
    as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

/**
 * This matches nodes whose Text list holds exactly that one string. single throws when none or
 * several match.
 */
fun Activity.node(text: String) = nodes().single { it.config.getOrElse(Text) { emptyList() }.singleOrNull()?.text == text }

fun SemanticsNode.click() {
    config[OnClick].action!!()
    // Without idling, the assertion would read the state from before recomposition.
    shadowOf(Looper.getMainLooper()).idle()
}
