/*
 * Composable bodies for the four section cards of the profile: index 0 is rider details, 1 is ride
 * history, 2 is the garage and any other index is the riding summary. Each branch derives a
 * one-line subtitle from the ProfileView, picks an icon and uses the theme's content color. It
 * also wires the matching ProfileActions callback into PrimaryButton.SectionCard. A branch skips
 * its body when the changed bits equal 2 and the composer allows skipping.
 */
package app.profile;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import app.ui.theme.AppColors;

import app.ride.RideStats;

import androidx.compose.ui.graphics.vector.ImageVector;

import androidx.compose.runtime.internal.ComposableLambda;

import app.ride.ui2.AppUtilsKt;

import kotlin.text.StringsKt;

public final class RiderInfoLambda implements Function2 {
    public final int index;
    public final AppColors rider;
    public final ProfileView riderDetails;
    public final ProfileActions actions;

    public RiderInfoLambda(AppColors rideColors, ProfileView profileView, ProfileActions profileActions, int i) {
        this.index = i;
        this.rider = rideColors;
        this.riderDetails = profileView;
        this.actions = profileActions;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str;
        Unit unit = Unit.INSTANCE;
        int i = this.index;
        ProfileView profileView = this.riderDetails;
        ProfileActions profileActions = this.actions;
        AppColors rideColors = this.rider;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    ImageVector personIcon = AppUtilsKt.personIcon();
                    ProfileIdentity profileIdentity = profileView.getIdentity();
                    // The trailing marker is shown while any of the identity fields is still missing.
                    ComposableLambda composableLambda = profileIdentity != null ? (StringsKt.isBlank(profileIdentity.getPhone()) || profileIdentity.getEmail() == null || StringsKt.isBlank(profileIdentity.getEmail()) || profileIdentity.getDateOfBirth() == null || StringsKt.isBlank(profileIdentity.getDateOfBirth())) ? ScreenContentHolder.CONTENT : null : null;
                    // The subtitle is the fixed text Phone · Email, not the stored values.
                    PrimaryButton.SectionCard("Rider details", null, personIcon, rideColors.getContentColor(), "Phone \u00b7 Email", null, 0L, false, 0, false, false, 0L, null, true, null, composableLambda, profileActions.getOnOpenRiderDetails(), composer, 24582, 3072, 24546);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    ImageVector historyIcon = ProfileIcons.getHistoryIcon();
                    String str3 = "No rides recorded yet";
                    // With zero rides the placeholder text stays.
                    if (profileView.getStats().getRides() != 0) {
                        RideStats rideStats = profileView.getStats();
                        int rides = rideStats.getRides();
                        // The wording depends on the count: 1 ride and 12 km give 1 ride · 12 km,
                        // while 3 rides give 3 rides followed by the total.
                        str3 = (rides == 1 ? "1 ride" : rides + " rides") + " \u00b7 " + rideStats.getTotalKm() + " km";
                    }
                    // This card and the two after it pass null as trailing content, so only the
                    // rider details card can show the marker.
                    PrimaryButton.SectionCard("Ride history", null, historyIcon, rideColors.getContentColor(), str3, null, 0L, false, 0, false, false, 0L, null, true, null, null, profileActions.getOnOpenHistory(), composer2, 6, 3072, 57314);
                    return unit;
                }
                composer2.skipToGroupEnd();
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    ImageVector garageIcon = ProfileIcons.getGarageIcon();
                    String str4 = profileView.getBikeModel();
                    // Without a bike model the placeholder is shown even when a range is set.
                    if (str4 == null) {
                        str = "No bike set up yet";
                    } else {
                        // The range is truncated by intValue, so 312.7 becomes 312, giving the
                        // model · 312 km range; with no range, only the model appears.
                        Number number = profileView.getBikeRangeKm();
                        if (number != null) {
                            int intValue = number.intValue();
                            str = str4 + " \u00b7 " + intValue + " km range";
                        } else {
                            str = str4;
                        }
                    }
                    PrimaryButton.SectionCard("Garage", null, garageIcon, rideColors.getContentColor(), str, null, 0L, false, 0, false, false, 0L, null, true, null, null, profileActions.getOnOpenGarage(), composer3, 6, 3072, 57314);
                    return unit;
                }
                composer3.skipToGroupEnd();
                return unit;
            default:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.getSkipping()) {
                    ImageVector tuneIcon = ProfileIcons.getTuneIcon();
                    String str5 = profileView.getRidingSummary();
                    // Only null falls back to the placeholder; an empty summary is shown as it is.
                    if (str5 == null) {
                        str5 = "Not answered yet";
                    }
                    PrimaryButton.SectionCard("How you ride", null, tuneIcon, rideColors.getContentColor(), str5, null, 0L, false, 0, false, false, 0L, null, true, null, null, profileActions.getOnOpenRidingProfile(), composer4, 6, 3072, 57314);
                    return unit;
                }
                composer4.skipToGroupEnd();
                return unit;
        }
    }
}
