/*
 * Immutable value grouping one theme id with layout options: glass bottom navigation, three corner
 * radii stored as raw Dp floats, a settings title size and an elevated-cards flag. Apart from
 * themeId and the navigation flag, its fields match the states in UiDefaults.
 */
package app.theme;

import app.unit.Dp;

public final class UiStyleBundle {
    public final ServerPriorityEvent themeId;

    public final boolean liquidGlassBottomNav;

    public final float cardRadius;
    public final float sheetRadius;
    public final float navPillRadius;

    public final int settingsTitleSize;

    public final boolean elevatedCards;

    public UiStyleBundle(ServerPriorityEvent themeId, boolean liquidGlassBottomNav, float cardRadius, float sheetRadius, float navPillRadius, int settingsTitleSize, boolean elevatedCards) {
        this.themeId = themeId;
        this.liquidGlassBottomNav = liquidGlassBottomNav;
        this.cardRadius = cardRadius;
        this.sheetRadius = sheetRadius;
        this.navPillRadius = navPillRadius;
        this.settingsTitleSize = settingsTitleSize;
        this.elevatedCards = elevatedCards;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UiStyleBundle)) return false;
        UiStyleBundle other = (UiStyleBundle) o;
        // themeId is compared by reference, and the radii through Dp.isEqual rather than float ==.
        return this.themeId == other.themeId && this.liquidGlassBottomNav == other.liquidGlassBottomNav && Dp.isEqual(this.cardRadius, other.cardRadius) && Dp.isEqual(this.sheetRadius, other.sheetRadius) && Dp.isEqual(this.navPillRadius, other.navPillRadius) && this.settingsTitleSize == other.settingsTitleSize && this.elevatedCards == other.elevatedCards;
    }

    public int hashCode() {
        // themeId must be non-null here because hashCode is called on it, although equals accepts
        // two nulls.
        int result = this.themeId.hashCode();
        // the bottom navigation is always floating
        result = result * 31 + Boolean.hashCode(true);
        // The previous step added the constant 1231 for the floating navigation. That shifts every
        // hash without affecting equality, and removing it would change all hash values.
        result = result * 31 + Boolean.hashCode(this.liquidGlassBottomNav);
        result = result * 31 + Float.hashCode(this.cardRadius);
        result = result * 31 + Float.hashCode(this.sheetRadius);
        result = result * 31 + Float.hashCode(this.navPillRadius);
        result = result * 31 + Integer.hashCode(this.settingsTitleSize);
        result = result * 31 + Boolean.hashCode(this.elevatedCards);
        return result;
    }

    public String toString() {
        // Radii go through Dp.format rather than printing raw floats; floatingBottomNav=true is
        // printed literally and has no backing field.
        String cardRadiusText = Dp.format(this.cardRadius);
        String sheetRadiusText = Dp.format(this.sheetRadius);
        String navPillRadiusText = Dp.format(this.navPillRadius);
        return "UiStyleBundle(themeId=" + this.themeId + ", floatingBottomNav=true, liquidGlassBottomNav=" + this.liquidGlassBottomNav + ", cardRadius=" + cardRadiusText + ", sheetRadius=" + sheetRadiusText + ", navPillRadius=" + navPillRadiusText + ", settingsTitleSize=" + this.settingsTitleSize + ", elevatedCards=" + this.elevatedCards + ")";
    }
}
