/*
 * Immutable holder of five theme colors, each stored as a packed Compose Color long, with value
 * equality. equals, hashCode and toString go through Color's inline helpers, so colors compare,
 * hash and print as colors rather than as raw longs.
 */
package theme;

import androidx.compose.ui.graphics.Color;

public final class AppearanceConfig {
    public final long primaryColor;
    public final long background;
    public final long modalBackground;
    public final long primaryTextColor;
    public final long secondaryTextColor;

    public AppearanceConfig(long primaryColor, long background, long modalBackground, long primaryTextColor, long secondaryTextColor) {
        this.primaryColor = primaryColor;
        this.background = background;
        this.modalBackground = modalBackground;
        this.primaryTextColor = primaryTextColor;
        this.secondaryTextColor = secondaryTextColor;
    }

    @Override
    public String toString() {
        return "AppearanceConfig(primaryColor=" + Color.toString_impl(this.primaryColor) + ", background=" + Color.toString_impl(this.background) + ", modalBackground=" + Color.toString_impl(this.modalBackground) + ", primaryTextColor=" + Color.toString_impl(this.primaryTextColor) + ", secondaryTextColor=" + Color.toString_impl(this.secondaryTextColor) + ")";
    }

    @Override
    public int hashCode() {
        // Folds the five color hashes in field order with multiplier 31, wrapping on int overflow.
        // If every hash were 1, the result would be (((1*31+1)*31+1)*31+1)*31+1 = 954305.
        return (((((((Color.hashCode_impl(this.primaryColor) * 31) + Color.hashCode_impl(this.background)) * 31) + Color.hashCode_impl(this.modalBackground)) * 31) + Color.hashCode_impl(this.primaryTextColor)) * 31) + Color.hashCode_impl(this.secondaryTextColor);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppearanceConfig)) {
            return false;
        }
        AppearanceConfig appearanceConfig = (AppearanceConfig) other;
        // Compares the fields in declaration order and stops at the first mismatch; two configs
        // are equal only when all five colors match.
        return Color.equals_impl0(this.primaryColor, appearanceConfig.primaryColor) && Color.equals_impl0(this.background, appearanceConfig.background) && Color.equals_impl0(this.modalBackground, appearanceConfig.modalBackground) && Color.equals_impl0(this.primaryTextColor, appearanceConfig.primaryTextColor) && Color.equals_impl0(this.secondaryTextColor, appearanceConfig.secondaryTextColor);
    }
}
