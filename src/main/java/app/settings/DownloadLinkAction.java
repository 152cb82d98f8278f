/*
 * Click action that disables a control and then sends the user to a download page. The page is the
 * one for the update the checker currently reports, or a fixed fallback page when no update is
 * known. Both kinds run the same steps.
 */
package app.settings;

import androidx.compose.runtime.MutableState;

import android.content.Context;

import app.update.AvailableUpdate;
import app.update.StatusViewModel;

import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class DownloadLinkAction implements Function0 {
    public final int kind;
    public final Context context;
    public final StatusViewModel viewModel;
    public final MutableState enabledState;

    public DownloadLinkAction(Context context, StatusViewModel viewModel, MutableState enabledState, int kind) {
        this.kind = kind;
        this.context = context;
        this.viewModel = viewModel;
        this.enabledState = enabledState;
    }

    @Override
    public Object invoke() {
        String url;
        switch (kind) {
            case 0: {
                // The state is cleared before the browser is launched, so the control is already
                // disabled even if startActivity then throws.
                enabledState.setValue(Boolean.FALSE);
                AvailableUpdate update = viewModel.getChecker().getAvailable().getValue();
                // A null value from the checker's available state means no update is known, so the
                // fallback page is opened instead.
                url = update != null ? update.getPage() : "https://app-vendor.example/download";
                openUrl(context, url);
                return Unit.INSTANCE;
            }
            default: {
                enabledState.setValue(Boolean.FALSE);
                AvailableUpdate update = viewModel.getChecker().getAvailable().getValue();
                url = update != null ? update.getPage() : "https://app-vendor.example/download";
                openUrl(context, url);
                return Unit.INSTANCE;
            }
        }
    }

    /** Opens [url] in the browser (ACTION_VIEW). */
    static void openUrl(Context context, String url) {
        // NEW_TASK is needed because the context need not be an Activity, and Android requires
        // this flag to start an activity from any other kind of context; startActivity throws if
        // no app can handle the URI.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
