package splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.startup.SetupScreen
import app.startup.StartupRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Decides the first screen once per app start: null until [StartupRouter] has answered, then
 * HOME, RESUME_SETUP (bike setup) or WELCOME.
 */
class StartupViewModel(private val router: StartupRouter) : ViewModel() {
    private val _start = MutableStateFlow<SetupScreen?>(null)
    val start: StateFlow<SetupScreen?> = _start.asStateFlow()

    init {
        viewModelScope.launch {
            _start.value = router.startScreenId()
        }
    }
}
