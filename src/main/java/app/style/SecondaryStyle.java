package app.style;

import theme.BaseStyle;

/**
 * Subclass of BaseStyle that, like PrimaryStyle, adds no members.
 */
public final class SecondaryStyle extends BaseStyle {
}
