/*
 * Final BaseStyle subclass that adds no members of its own.
 */
package app.style;

import app.ui.theme.BaseStyle;

public final class SecondaryStyle extends BaseStyle {
}
