/*
 * Builds a screen of on/off toggle cards for four groups of actuators, with one grid per group.
 * ControlActuatorScreen stacks four ScrollableSection blocks in a padded Column under a
 * TopBarPrimary app bar, and each section shows a title above a ControlGrid. ControlGrid remembers
 * one boolean per item and hands each ControlCard its value along with a callback that writes
 * changes back. The toggle values live only in each grid's remembered state.
 */
package com.evtatia.agrilinkvocpro.control_feature.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.evtatia.agrilinkvocpro.control_feature.R
import com.evtatia.agrilinkvocpro.control_feature.components.ControlCard

@Composable
fun ControlActuatorScreen(
) {
    Scaffold(
        topBar = { TopBarPrimary(title = "Kendali Aktuator") },
    ) { paddingValues ->
        Column(modifier = Modifier
            .padding(paddingValues)
            .padding(20.dp)
            .fillMaxSize()) {
            // The four sections share the Column's height equally through the weight in
            // ScrollableSection, so each gets about a quarter of the space left after the app bar
            // and padding.
            ScrollableSection(title = "FAN"){
                ControlGrid(
                    iconRes = R.drawable.kipas_rotasi,
                    items = listOf("FAN 1", "FAN 2", "FAN 3", "FAN 4", "FAN 5", "FAN 6")
                )
            }

            ScrollableSection(title = "SPRINKLER"){
                ControlGrid(
                    iconRes = R.drawable.water,
                    items = listOf("SPRINKLER 1", "SPRINKLER 2", "SPRINKLER 3")
                )
            }

            ScrollableSection(title = "EXHAUST"){
                ControlGrid(
                    iconRes = R.drawable.outline_waves_24,
                    items = listOf("EXHAUST 1", "EXHAUST 2")
                )
            }

            ScrollableSection(title = "ATAP"){
                ControlGrid(
                    iconRes = R.drawable.beach_umbrella,
                    items = listOf("ATAP 1", "ATAP 2")
                )
            }

        }
    }
}

@Composable
fun ControlGrid(iconRes: Int, items: List<String>) {
    // One on/off state per item, kept across recompositions
    val states = remember { items.map { mutableStateOf(false) } }
    // The fixed 300dp height gives the lazy grid a bounded height. Compose rejects a lazy grid
    // measured with unbounded height inside the verticalScroll parent. With two columns, the six
    // fans fill three rows.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .fillMaxWidth()
            .height(300.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The position in items is also the index into states, so card and state stay paired.
        // Writing the callback's value into the MutableState recomposes that card.
        items(items.size) { index ->
            ControlCard(iconRes, items[index], states[index].value) { state ->
                states[index].value = state
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBarPrimary(title: String) {
    TopAppBar(title = { Text(title) })
}

/**
 * The function is declared on ColumnScope so that Modifier.weight is available. It can only be
 * called directly inside a Column.
 */
@Composable
fun ColumnScope.ScrollableSection(title: String, content: @Composable () -> Unit) {
    // Each section scrolls on its own within its weighted share, instead of the whole screen
    // scrolling.
    Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
        Text(title)
        content()
    }
}

@Preview
@Composable
fun ControlActuatorScreenPreview() {
    ControlActuatorScreen()
}
