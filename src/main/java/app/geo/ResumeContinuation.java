/*
 * Continuation for SearchViewModel.search: invokeSuspend stores the resumed value in result and
 * calls search again with a null first argument and this object, so search can continue from the
 * point recorded in label.
 */
package app.geo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public SearchViewModel viewModel;
    public String query;
    public Object result;
    public int label;
    public final SearchViewModel owner;

    public ResumeContinuation(SearchViewModel owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of the suspended search
        this.label |= Integer.MIN_VALUE;
        return SearchViewModel.search(this.owner, null, this);
    }
}
