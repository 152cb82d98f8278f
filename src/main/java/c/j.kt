package c

import K.X_2
import K.z_2
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import b.A_2
import b.B_2

/**
 * Looks up the [A_2] for the current composition: the composition local first, then the view
 * tree of the local view, then the local context's wrapper chain.
 */
abstract class j {
  companion object {
    @JvmField
    val a: z_2 = z_2(X_2.f, b_2.d)

    @JvmStatic
    fun a(composer: K.p_2): A_2? {
      // The two T calls are paired with the two q(false) calls below; keep their counts equal.
      composer.T(-2068013981)
      var owner = composer.l(a) as A_2?
      composer.T(1680121597)
      if (owner == null) {
        val view = composer.l(AndroidCompositionLocals_androidKt.f) as View
        // Reached only when the composition local gives no owner.
        owner = t5.i_2.E(t5.i_2.G(t5.i_2.F(view, B_2.b), B_2.c)) as A_2?
      }
      composer.q(false)
      if (owner == null) {
        // Walk the ContextWrapper chain until an A_2 turns up.
        var context: Context? = composer.l(AndroidCompositionLocals_androidKt.b) as Context
        while (true) {
          // A null baseContext also ends the search with null.
          if (context is ContextWrapper) {
            if (context !is A_2) {
              context = context.baseContext
              continue
            }
          } else {
            // A context that is not a ContextWrapper ends the search with null, even if it
            // implements A_2.
            context = null
          }
          owner = context as A_2?
          break
        }
      }
      composer.q(false)
      return owner
    }
  }
}
