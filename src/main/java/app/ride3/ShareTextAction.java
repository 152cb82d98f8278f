/*
 * Suspend block that opens the system share sheet for a piece of text. It runs only when the route
 * preview state reports a share request and the text is non-null; then it sends a plain-text
 * ACTION_SEND intent through a chooser titled with title and afterwards calls onDone. invoke
 * discards the invokeSuspend result and returns Unit.
 */
package app.ride3;

import android.content.Context;
import android.content.Intent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class ShareTextAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final RoutePreviewUiState state;
    public final String text;
    public final Context context;
    public final String title;
    public final Function0 onDone;

    public ShareTextAction(RoutePreviewUiState state, String text, Context context, String title, Function0 onDone, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.state = state;
        this.text = text;
        this.context = context;
        this.title = title;
        this.onDone = onDone;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        String title = this.title;
        Function0 onDone = this.onDone;
        return new ShareTextAction(this.state, this.text, this.context, title, onDone, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) p2;
        Object result = this.create(scope, continuation);
        ((ShareTextAction) result).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object rawResult) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

        kotlin.ResultKt.throwOnFailure(rawResult);

        // Without a pending request nothing is shown and onDone is not called.
        if (!this.state.getShareRequested()) {
            return Unit.INSTANCE;
        }

        String text = this.text;
        // A null text also returns early without calling onDone.
        if (text == null) {
            return Unit.INSTANCE;
        }

        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", text);

        Context context = this.context;
        // The chooser wraps the send intent, so the target app is picked on each share.
        Intent chooser = Intent.createChooser(intent, this.title);
        // onDone runs only after startActivity returns; if it throws, onDone is skipped.
        context.startActivity(chooser);

        this.onDone.invoke();
        return Unit.INSTANCE;
    }
}
