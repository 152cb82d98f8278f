package support

import rules.MatchTarget

/** Evaluates [compiled] against [target]; the codes are those of [MatchTarget.evaluate]. */
fun evaluateMatch(target: MatchTarget, compiled: Any?): Int = target.evaluate(compiled)
