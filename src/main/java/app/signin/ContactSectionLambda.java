/*
 * Draws the contact part of the account form as a Compose lambda with two kinds. Kind 0 shows
 * option rows for PHONE and EMAIL that report the chosen type through onSend. Then, according to
 * state.method, it shows a second phone field, a second email hint or nothing, and finally the
 * error text. Kind 1 shows one input for the captured ContactType, the phone field for PHONE and
 * the email hint otherwise, followed by the error text. Both kinds skip their body when the flags
 * and composer allow reuse.
 */
package app.signin;

import androidx.compose.foundation.layout.SizeKt;
import app.auth.ui.AuthScreensKt;
import emailicons.EmailIcons;
import graphics.IconImage;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import layout.Spacers;
import phoneicons.PhoneIcons;
import resources.StringResources;
import androidx.compose.runtime.Composer;
import app.ui.theme.AppSpacing;
import ui.ModifierCompanion;
import util.WhenBranches;

public final class ContactSectionLambda implements Function2 {
    public final int kind;
    // kind 0: the email change callback, kind 1: the selected ContactType
    public final Object arg;
    public final AccountUiState state;
    /**
     * In kind 0 this is the selection callback given to both option rows; in kind 1 it is the
     * change callback of the phone field.
     */
    public final Function1 onSend;
    public final Function0 onBack;
    /**
     * In kind 0 this is the change callback of the second phone field; in kind 1 it is the change
     * callback of the email hint.
     */
    public final Function1 onChange;

    /**
     * Kind 0 constructor: the second string callback becomes onChange, and the last one goes into
     * arg for the second email hint.
     */
    public ContactSectionLambda(AccountUiState accountUiState, Function1<? super ContactType, Unit> function1, Function1<? super String, Unit> function12, Function0<Unit> function0, Function1<? super String, Unit> function13) {
        this.kind = 0;
        this.state = accountUiState;
        this.onSend = function1;
        this.onChange = function12;
        this.onBack = function0;
        this.arg = function13;
    }

    /**
     * Kind 1 constructor: arg holds the contact type that decides which single field is drawn.
     */
    public ContactSectionLambda(ContactType contactType, AccountUiState accountUiState, Function1<? super String, Unit> function1, Function0<Unit> function0, Function1<? super String, Unit> function12) {
        this.kind = 1;
        this.arg = contactType;
        this.state = accountUiState;
        this.onSend = function1;
        this.onBack = function0;
        this.onChange = function12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // When the low two bits of the flags equal 2 and the composer is skipping,
                    // skipToGroupEnd keeps the previous output and none of the rows are rebuilt.
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ContactType phone = ContactType.PHONE;
                        IconImage phoneIcon = PhoneIcons.getPhone();
                        String phoneLabel = StringResources.stringResource(2131623974, composer);
                        AccountUiState state = this.state;
                        // Each row receives the current state.method together with its own type.
                        AuthScreensKt.OptionRow(phone, phoneIcon, phoneLabel, state.method, this.onSend, composer, 6);
                        ModifierCompanion modifier = ModifierCompanion.INSTANCE;
                        Spacers.spacer(composer, SizeKt.height(modifier, AppSpacing.itemGap));
                        AuthScreensKt.OptionRow(ContactType.EMAIL, EmailIcons.getEmail(), StringResources.stringResource(2131623973, composer), state.method, this.onSend, composer, 6);
                        ContactType method = state.method;
                        int index;
                        // A null method maps to -1, the no-choice case; otherwise
                        // ContactSwitchMaps turns the ordinal into the case number checked below.
                        if (method == null) {
                            index = -1;
                        } else {
                            index = ContactSwitchMaps.$SwitchMap$app$signin$ContactType[method.ordinal()];
                        }
                        if (index != -1) {
                            Function0 onBack = this.onBack;
                            // Case 1 draws the second phone field and case 2 the second email
                            // hint. Any other number, including an unmapped 0, throws what
                            // WhenBranches.noMatch returns.
                            if (index != 1) {
                                if (index != 2) {
                                    throw WhenBranches.noMatch(694831965, composer, false);
                                }
                                // Each branch uses its own replace-group key, so switching the
                                // method swaps the group's content instead of reusing slots of the
                                // other branch.
                                composer.startReplaceGroup(65168616);
                                Spacers.spacer(composer, SizeKt.height(modifier, AppSpacing.sectionGap));
                                Function1 onEmailChange = (Function1) this.arg;
                                // The email branch feeds state.secondEmail and the callback held
                                // in arg to PhoneHint.
                                AuthScreensKt.PhoneHint(state.secondEmail, onEmailChange, onBack, composer, 0);
                                composer.endReplaceGroup(false);
                            } else {
                                composer.startReplaceGroup(65000162);
                                Spacers.spacer(composer, SizeKt.height(modifier, AppSpacing.sectionGap));
                                Function1 onChange = this.onChange;
                                AuthScreensKt.PhoneField(state.secondPhoneDigits, onChange, onBack, composer, 0);
                                composer.endReplaceGroup(false);
                            }
                        } else {
                            // no method chosen yet: an empty group
                            composer.startReplaceGroup(694843611);
                            composer.endReplaceGroup(false);
                        }
                        // Drawn after whichever branch ran, including the no-choice case.
                        AuthScreensKt.ErrorMessage(state.error, composer, 0);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer2 = (Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                    } else {
                        ContactType phone = ContactType.PHONE;
                        // Any type other than PHONE, EMAIL or null alike, takes the email-hint
                        // branch.
                        ContactType type = (ContactType) this.arg;
                        Function0 onBack = this.onBack;
                        AccountUiState state = this.state;
                        if (type == phone) {
                            composer2.startReplaceGroup(-2001980770);
                            // Kind 1 edits the primary phoneDigits and email, not the second ones
                            // that kind 0 uses.
                            AuthScreensKt.PhoneField(state.phoneDigits, this.onSend, onBack, composer2, 0);
                            composer2.endReplaceGroup(false);
                        } else {
                            composer2.startReplaceGroup(-2001891676);
                            AuthScreensKt.PhoneHint(state.email, this.onChange, onBack, composer2, 0);
                            composer2.endReplaceGroup(false);
                        }
                        AuthScreensKt.ErrorMessage(state.error, composer2, 0);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
