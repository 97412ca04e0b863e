/*
 * Shows a single relay on/off toggle and connects it to a view model. ControlScreenRoute collects
 * the view model's relayState as Compose state and passes it to the stateless ControlScreen. That
 * screen's Switch sends each toggle back through setRelayState. The switch only displays
 * relayState, so a toggle shows up only after the view model updates that state.
 */
package com.evtatia.agrilinkvocpro.control_feature.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.evtatia.agrilinkvocpro.control_feature.viewModel.ControlViewModel

@Composable
fun ControlScreen(
    modifier: Modifier = Modifier,
    relayState: Boolean,
    onRelayStateChange: (Boolean) -> Unit
) {
    // Scaffold's inner padding is applied first, then a fixed 24 dp margin inside it.
    Scaffold { innerPadding ->
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Kontrol Relay",
                style = MaterialTheme.typography.headlineMedium
            )
            Spacer(Modifier.height(24.dp))
            Switch(
                checked = relayState,
                onCheckedChange = onRelayStateChange
            )
        }
    }
}

@Composable
fun ControlScreenRoute(
    modifier: Modifier = Modifier,
    viewModel: ControlViewModel = viewModel()
) {
    // collectAsState triggers recomposition on each new relayState value.
    val relayState by viewModel.relayState.collectAsState()

    ControlScreen(
        modifier = modifier,
        relayState = relayState,
        onRelayStateChange = { newState -> viewModel.setRelayState(newState) }
    )
}

@Preview(showBackground = true)
@Composable
fun ControlScreenPreview() {
    // A fixed unchecked state with a no-op callback means the previewed switch never changes.
    ControlScreen(
        relayState = false,
        onRelayStateChange = { }
    )
}
