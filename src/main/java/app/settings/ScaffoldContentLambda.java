/*
 * Composable content that builds one range-sheet body and passes it, together with a captured
 * callback, to n1_2.g. kind chooses the RangeSheetContent variant and its key. The body is wrapped
 * with composableLambda so the composer keeps it across recompositions. The captured callback
 * becomes the first argument and the built lambda the tenth.
 */
package app.settings;

import app.geo.RangeSheetContent;

import G.n1_2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.theme.RideColors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ScaffoldContentLambda implements Function2 {
    public final int kind;
    public final Function0 content;
    /**
     * The colours handed to whichever RangeSheetContent variant is built.
     */
    public final RideColors state;

    public ScaffoldContentLambda(Function0 content, RideColors state, int kind) {
        this.kind = kind;
        this.content = content;
        this.state = state;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // This local variable shadows the field of the same name; this.content below still
            // refers to the captured callback.
            ComposableLambda content;
            // Kinds 0 to 3 give variants 1 to 4, kind 4 gives 9, and any other kind gives 10. For
            // example, kind 2 builds RangeSheetContent(state, 3) under key -385470937.
            switch (kind) {
                case 0:
                    content = ComposableLambdaKt.composableLambda(
                            -77031668,
                            new RangeSheetContent(state, 1),
                            composer);
                    break;
                case 1:
                    content = ComposableLambdaKt.composableLambda(
                            211787722,
                            new RangeSheetContent(state, 2),
                            composer);
                    break;
                case 2:
                    content = ComposableLambdaKt.composableLambda(
                            -385470937,
                            new RangeSheetContent(state, 3),
                            composer);
                    break;
                case 3:
                    content = ComposableLambdaKt.composableLambda(
                            1511508521,
                            new RangeSheetContent(state, 4),
                            composer);
                    break;
                case 4:
                    content = ComposableLambdaKt.composableLambda(
                            1651974593,
                            new RangeSheetContent(state, 9),
                            composer);
                    break;
                default:
                    content = ComposableLambdaKt.composableLambda(
                            703922627,
                            new RangeSheetContent(state, 10),
                            composer);
                    break;
            }
            // Only the first and tenth arguments change between kinds; the other arguments and the
            // final mask are fixed.
            n1_2.g(
                    this.content,
                    null,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    content,
                    composer,
                    805306368);
        }
        return Unit.INSTANCE;
    }
}
