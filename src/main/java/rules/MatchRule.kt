package rules

/** What a [MatchRule] is tested against; it evaluates a compiled pattern itself (see support.evaluateMatch). */
interface MatchTarget {
    /** 1 when [compiled] matches this target, 0 when it does not apply, 2 when it is refused. */
    fun evaluate(compiled: Any?): Int
}

/** The targets a term applies to. */
interface MatchScope {
    fun covers(target: MatchTarget): Boolean
}

/** A term's pattern, in the form evaluateMatch takes. */
interface MatchPattern {
    fun compiled(): Any?
}

/** One term of a rule: its pattern, where it applies and whether it is switched off. */
interface MatchTerm {
    val pattern: MatchPattern
    fun scope(): MatchScope
    fun isDisabled(): Boolean
}

/** A primary term and the fallbacks consulted when it gives no answer (see app.ride.ui2.ruleOutcome). */
interface MatchRule {
    val primary: MatchTerm
    val fallbacks: List<MatchTerm>
}
