/*
 * Adapts one stored target to several callback interfaces at once: each override casts target to
 * the type that interface needs and forwards the call to it. The caller must therefore build the
 * adapter with a target that matches the interface it will be invoked through. A mismatch surfaces
 * as a ClassCastException when the callback runs, not at construction. The database factory also
 * checks the configuration's name before building its helper. dispose removes the target from the
 * shared snapshot observer list under that list's lock.
 */
package app.data.concurrency

import androidx.activity.result.ActivityResultCallback
import android.content.Context
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider
import com.google.firebase.firestore.core.Transaction
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import okhttp3.Call
import okhttp3.EventListener
import androidx.compose.runtime.MutableState
import snapshots.Snapshots
import app.db.DatabaseConfig
import sqlite.OpenHelper
import sqlite.OpenHelperFactory
import sqliteframework.FactoryArgs

class CallbackAdapter(val target: Any?, val action: Int) :
    EventListener.Factory,
    OpenHelperFactory,
    ActivityResultCallback<Any?>,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    OnSuccessListener<Any?> {

    constructor(observer: (Any?, Any?) -> Unit) : this(observer, 2)

    /**
     * Every call returns the same target instance, so all calls share one listener and its state.
     */
    override fun create(call: Call): EventListener {
        return target as EventListener
    }

    /**
     * The state's current value is read on each result, so replacing that value changes which
     * function receives later results.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) {
        ((target as MutableState<*>).value as (Any?) -> Any?).invoke(result)
    }

    override fun create(configuration: DatabaseConfig): OpenHelper {
        val context = target as Context
        val callback = configuration.callback
        val name = configuration.name
        // Null and empty names both throw before any helper is built, because a
        // no-backup-directory configuration needs a real file name.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return FactoryArgs(context, name, callback, true, true)
    }

    // Removes the first registration of this observer.
    @Suppress("UNCHECKED_CAST")
    fun dispose() {
        // The list is replaced by a new copy instead of being edited in place. Holding the lock
        // means two concurrent disposals cannot lose each other's removal.
        synchronized(Snapshots.lock) {
            Snapshots.applyObservers = (Snapshots.applyObservers as List<Any?>) - target
        }
    }

    /**
     * Hands the provider, once it is available, to the credentials provider held as target.
     */
    override fun handle(provider: Provider<Any?>) {
        FirebaseAuthCredentialsProvider.onAuthProviderAvailable(target as FirebaseAuthCredentialsProvider, provider)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (target as (Any?) -> Any?).invoke(result)
    }

    /**
     * A FirebaseFirestoreException thrown by the lookup handler escapes then, and the Tasks API
     * turns it into a failed continuation task.
     */
    @Throws(FirebaseFirestoreException::class)
    override fun then(task: Task<Any?>): Any? {
        return Transaction.onLookupComplete(target as Transaction, task)
    }
}
