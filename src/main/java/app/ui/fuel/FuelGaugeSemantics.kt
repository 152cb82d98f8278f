package app.ui.fuel

// Exposes the gauge to accessibility services as an adjustable progress range.
class FuelGaugeSemantics(
    private val label: String,
    private val padding: Float,
    private val size: Float,
    private val content: (Float) -> Unit,
) : (C0.i_2) -> Unit {
    override fun invoke(receiver: C0.i_2) {
        C0.p_2.b.a(receiver, label)
        val rangeInfo = C0.e_2(padding, r5.d_2(size), 0)
        C0.p_2.c.a(receiver, rangeInfo)
        // The accessibility set-progress action is built from the same content callback and size
        // that bound the range above.
        receiver.d(C0.h_2.g, C0.a_2(null, FuelGaugeSetProgress(content, size)))
    }
}
