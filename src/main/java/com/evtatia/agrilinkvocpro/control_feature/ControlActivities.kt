/*
 * Two activities, each of which makes one Compose screen its whole content:
 * ControlActuatorActivity shows ControlActuatorScreen, and ControlActivity shows
 * ControlScreenRoute.
 */
package com.evtatia.agrilinkvocpro.control_feature

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.evtatia.agrilinkvocpro.control_feature.page.ControlActuatorScreen
import com.evtatia.agrilinkvocpro.control_feature.page.ControlScreenRoute

class ControlActuatorActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { ControlActuatorScreen() }
    }
}

class ControlActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The test reads ControlViewModel from this activity's own ViewModelStore and expects the
        // screen's switch to follow the same instance.
        setContent { ControlScreenRoute() }
    }
}
