/*
 * Holds one keyframe's vector value, easing and arc mode, printing the arc mode as
 * ArcMode(value=...).
 */
package app.animation

internal data class VectorizedKeyframeSpecElementInfo<V : AnimationVector> constructor(
    val vectorValue: V,
    val easing: Easing,
    val arcMode: Int
) {
    override fun toString(): String =
        "VectorizedKeyframeSpecElementInfo(vectorValue=$vectorValue, easing=$easing, arcMode=ArcMode(value=$arcMode))"
}
