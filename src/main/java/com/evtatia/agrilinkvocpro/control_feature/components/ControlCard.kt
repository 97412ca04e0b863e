/*
 * Draws one on/off tile: a card with an icon, a title and a switch, tinted by state. The whole
 * card is the toggle target. The caller owns the state, so the card changes only when the caller
 * passes the new value back in as isOn.
 */
package com.evtatia.agrilinkvocpro.control_feature.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun ControlCard(iconRes: Int, title: String, isOn: Boolean, onToggle: (Boolean) -> Unit) {
    Card(
        modifier = Modifier.toggleable(value = isOn, onValueChange = onToggle),
        colors = CardDefaults.cardColors(if (isOn) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant)
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            // The icon is decorative; the title text labels the card.
            Image(painter = painterResource(iconRes), contentDescription = null)
            Text(text = title)
            // A null handler makes the switch display-only, so taps reach the card's toggleable
            // and the state is reported once.
            Switch(checked = isOn, onCheckedChange = null)
        }
    }
}
