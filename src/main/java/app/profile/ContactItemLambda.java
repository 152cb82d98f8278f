/*
 * Composable body for one contact row of the rider details: index 0 draws the phone row and any
 * other index draws the email row. Each branch builds its outlined icon from vector path commands
 * only the first time and caches it in a shared static field. It then hands the icon, label,
 * value, current enabled flag and onClick to RiderScreenKt.ContactItem. When Compose signals that
 * nothing changed and skipping is allowed, the body is skipped instead.
 */
package app.profile;

import paths.ComposableCache;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import androidx.compose.ui.graphics.vector.PathBuilder;

import kotlin.Unit;

import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.Color;

import vector.ImageVectorDefaults;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import icons.ComposeFactory;

import app.navigation.RideUiKt;

public final class ContactItemLambda implements Function2 {
    public final int index;
    public final RiderDetailsUiState state;
    public final Function0 onClick;
    public final MutableState enabled;

    /**
     * The arguments arrive in a different order from the fields; the trailing int selects the
     * branch in invoke.
     */
    public ContactItemLambda(RiderDetailsUiState riderDetailsUiState, Function0 function0, MutableState mutableState2, int i) {
        this.index = i;
        this.state = riderDetailsUiState;
        this.onClick = function0;
        this.enabled = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.enabled;
        RiderDetailsUiState riderDetailsUiState = this.state;
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                // The low two bits of the changed argument decide skipping. For 6, 6 & 3 is 2, so
                // if the composer can skip, the row is not redrawn. For 1 the result is 1 and the
                // row is drawn.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    ImageVector modifierHolder = RideUiKt.ridesIcon;
                    // The icon is built once and cached for later compositions.
                    if (modifierHolder == null) {
                        // The icon canvas is 24 by 24 units, and the path coordinates below use
                        // that space.
                        ImageVector.Builder imageVectorBuilder = new ImageVector.Builder("Outlined.Phone", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i = ImageVectorDefaults.DEFAULT_BLEND_MODE;
                        SolidColor solidColor = new SolidColor(Color.Black);
                        // Relative commands offset from the current point: from moveTo(7.5, 3),
                        // horizontalLineTo(4) reaches (4, 3), and the next curveToRelative, ending
                        // at -1, +1, reaches (3, 4).
                        PathBuilder path = ComposableCache.startPath(6.54f, 5.0f);
                        path.curveToRelative(0.06f, 0.89f, 0.21f, 1.76f, 0.45f, 2.59f);
                        path.lineToRelative(-1.2f, 1.2f);
                        path.curveToRelative(-0.41f, -1.2f, -0.67f, -2.47f, -0.76f, -3.79f);
                        path.horizontalLineToRelative(1.51f);
                        path.moveToRelative(9.86f, 12.02f);
                        path.curveToRelative(0.85f, 0.24f, 1.72f, 0.39f, 2.6f, 0.45f);
                        path.verticalLineToRelative(1.49f);
                        path.curveToRelative(-1.32f, -0.09f, -2.59f, -0.35f, -3.8f, -0.75f);
                        path.lineToRelative(1.2f, -1.19f);
                        path.moveTo(7.5f, 3.0f);
                        path.horizontalLineTo(4.0f);
                        path.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f);
                        path.curveToRelative(0.0f, 9.39f, 7.61f, 17.0f, 17.0f, 17.0f);
                        path.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
                        path.verticalLineToRelative(-3.49f);
                        path.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
                        path.curveToRelative(-1.24f, 0.0f, -2.45f, -0.2f, -3.57f, -0.57f);
                        path.curveToRelative(-0.1f, -0.04f, -0.21f, -0.05f, -0.31f, -0.05f);
                        path.curveToRelative(-0.26f, 0.0f, -0.51f, 0.1f, -0.71f, 0.29f);
                        path.lineToRelative(-2.2f, 2.2f);
                        path.curveToRelative(-2.83f, -1.45f, -5.15f, -3.76f, -6.59f, -6.59f);
                        path.lineToRelative(2.2f, -2.2f);
                        path.curveToRelative(0.28f, -0.28f, 0.36f, -0.67f, 0.25f, -1.02f);
                        path.curveTo(8.7f, 6.45f, 8.5f, 5.25f, 8.5f, 4.0f);
                        path.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
                        path.close();
                        // The path is filled with solid black, and it is the only path given to
                        // the builder.
                        ImageVector.Builder.addPath(imageVectorBuilder, path.nodes, solidColor);
                        modifierHolder = imageVectorBuilder.build();
                        // Stored in RideUiKt.ridesIcon so that later compositions, and any other
                        // code reading that field, reuse the same instance.
                        RideUiKt.ridesIcon = modifierHolder;
                    }
                    // Reading mutableState.getValue() here subscribes this composition to the
                    // state, so changing it recomposes the row.
                    RiderScreenKt.ContactItem(modifierHolder, "Phone", riderDetailsUiState.phone, (Boolean) mutableState.getValue(), this.onClick, composer, 48);
                    return unit;
                }
                // skipToGroupEnd lets Compose keep what this group emitted last time.
                composer.skipToGroupEnd();
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    ImageVector modifierHolder2 = ComposeFactory.emailIcon;
                    if (modifierHolder2 == null) {
                        ImageVector.Builder imageVectorBuilder2 = new ImageVector.Builder("Outlined.Email", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i2 = ImageVectorDefaults.DEFAULT_BLEND_MODE;
                        SolidColor solidColor2 = new SolidColor(Color.Black);
                        // Traced from (22, 6), the first subpath is a rectangle from (2, 4) to
                        // (22, 20) with corners rounded by curves spanning 2 units.
                        PathBuilder path2 = ComposableCache.startPath(22.0f, 6.0f);
                        path2.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                        path2.lineTo(4.0f, 4.0f);
                        path2.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        path2.verticalLineToRelative(12.0f);
                        path2.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        path2.horizontalLineToRelative(16.0f);
                        path2.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        path2.lineTo(22.0f, 6.0f);
                        path2.close();
                        // The second subpath runs (20, 6), (12, 11), (4, 6) and back to (20, 6);
                        // the third outlines (20, 18), (4, 18), (4, 8), (12, 13), (20, 8).
                        path2.moveTo(20.0f, 6.0f);
                        path2.lineToRelative(-8.0f, 5.0f);
                        path2.lineToRelative(-8.0f, -5.0f);
                        path2.horizontalLineToRelative(16.0f);
                        path2.close();
                        path2.moveTo(20.0f, 18.0f);
                        path2.lineTo(4.0f, 18.0f);
                        path2.lineTo(4.0f, 8.0f);
                        path2.lineToRelative(8.0f, 5.0f);
                        path2.lineToRelative(8.0f, -5.0f);
                        path2.verticalLineToRelative(10.0f);
                        path2.close();
                        ImageVector.Builder.addPath(imageVectorBuilder2, path2.nodes, solidColor2);
                        modifierHolder2 = imageVectorBuilder2.build();
                        // Cached in ComposeFactory.emailIcon, a separate field from the phone
                        // icon's.
                        ComposeFactory.emailIcon = modifierHolder2;
                    }
                    ImageVector modifierHolder3 = modifierHolder2;
                    String str2 = riderDetailsUiState.email;
                    // A null email is shown as an empty value rather than passed on.
                    if (str2 == null) {
                        str = "";
                    } else {
                        str = str2;
                    }
                    RiderScreenKt.ContactItem(modifierHolder3, "Email", str, (Boolean) mutableState.getValue(), this.onClick, composer2, 48);
                    return unit;
                }
                composer2.skipToGroupEnd();
                return unit;
        }
    }
}
