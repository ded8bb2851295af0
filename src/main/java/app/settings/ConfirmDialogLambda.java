/*
 * Wraps a call to TwoFactorSettingsUi.authenticatorSetup as a two-argument function that takes a
 * Composer and an Integer. The constructor captures ten values, and each invoke passes them on
 * unchanged with fresh flags, then returns Unit2.INSTANCE.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import app.snapshot.ComposerOps;
import callbacks.Callback;
import callbacks.Function12;
import lang.Unit2;

import kotlin.jvm.functions.Function2;

public final class ConfirmDialogLambda implements Function2 {
    public final String $buttonText;
    public final kotlin.jvm.functions.Function0 $dialogText;
    public final boolean $enabled;
    public final kotlin.jvm.functions.Function0 $endX;
    public final kotlin.jvm.functions.Function1 $imageUrl;
    public final String $likeResponsed;
    public final kotlin.jvm.functions.Function0 $onConfirm;
    public final String $status;
    public final String $viewerText;
    public final kotlin.jvm.functions.Function0 $visibilityLabel;

    public ConfirmDialogLambda(String str, String str2, String str3, boolean z, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function0 callback, kotlin.jvm.functions.Function0 callback2, kotlin.jvm.functions.Function0 callback3, kotlin.jvm.functions.Function0 callback4, String str4, int i) {
        this.$buttonText = str;
        this.$status = str2;
        this.$viewerText = str3;
        this.$enabled = z;
        this.$imageUrl = function12;
        this.$onConfirm = callback;
        this.$dialogText = callback2;
        this.$visibilityLabel = callback3;
        this.$endX = callback4;
        this.$likeResponsed = str4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is only unboxed, so a null throws NullPointerException. The flags
        // passed on are always updateChangedFlags(1), whatever value came in.
        int iUpdateChangedFlags = ComposerOps.updateChangedFlags(1);
        // Arguments go out in the same order the constructor received them, so any change to the
        // constructor's parameter order must be mirrored here.
        TwoFactorSettingsUi.authenticatorSetup(this.$buttonText, this.$status, this.$viewerText, this.$enabled, this.$imageUrl, this.$onConfirm, this.$dialogText, this.$visibilityLabel, this.$endX, this.$likeResponsed, composer, iUpdateChangedFlags);
        return Unit2.INSTANCE;
    }
}
