/*
 * Signed turn codes, plus a landmark paired with a relation word.
 */
package app.ride

object TurnSigns {
    /**
     * Sign gives the side (negative left, positive right, zero straight), and magnitude runs from
     * slight 1 to sharp 3.
     */
    private const val SIGN_LEFT = -2
    private const val SIGN_RIGHT = 2
    private const val SIGN_SHARP_LEFT = -3
    private const val SIGN_SHARP_RIGHT = 3
    private const val SIGN_SLIGHT_LEFT = -1
    private const val SIGN_SLIGHT_RIGHT = 1
    private const val SIGN_STRAIGHT = 0

    enum class LandmarkRelation(val word: String) {
        AFTER("after"),
        AT("at"),
        BEFORE("before")
    }

    /**
     * Relation defaults to AT when none is given.
     */
    data class Landmark(val name: String, val relation: LandmarkRelation = LandmarkRelation.AT)

}
