/*
 * Holds a single relay flag that starts false and is exposed read-only. setRelayState is its only
 * writer, and writing an equal value emits nothing.
 */
package com.evtatia.agrilinkvocpro.control_feature.viewModel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ControlViewModel : ViewModel() {
    private val _relayState = MutableStateFlow(false)
    val relayState: StateFlow<Boolean> = _relayState

    fun setRelayState(newState: Boolean) {
        _relayState.value = newState
    }
}
