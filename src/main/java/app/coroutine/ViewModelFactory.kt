/*
 * Creates view models by passing the requested class's Java class to c0.m_2.m and returning the
 * result, without reading the creation extras.
 */
package app.coroutine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

internal object ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return c0.m_2.m(modelClass.java)
    }
}
