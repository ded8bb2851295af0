/*
 * Turns a no-argument callback into one SettingsViewModel action, chosen by classId when a() runs.
 * Several ids share an action: 0, 8 and 9 dismiss the dialog, 1 and 12 select XpTab, 2 and 13
 * reload, 18 and 23 set the dialog shown, 10 and 24 set it hidden, and 11 and 25 show the sheet.
 * Other ids build an IntHolder with a fixed number and pass a new LoginFlowCoroutine to on.h.c for
 * the view model. Any id outside 0 to 25 calls showNotice(null, null).
 */
package app.settings;

import app.actions.IntHolder;

public final class ViewModelActionCallback implements ok.a_2 {
    public final int classId;
    public final SettingsViewModel viewModel;

    public ViewModelActionCallback(SettingsViewModel settingsViewModel, int i) {
        this.classId = i;
        this.viewModel = settingsViewModel;
    }

    @Override
    public final Object a() {
        int classId =  this.classId;
        switch (classId) {
            case 0:
                this.viewModel.dismissDialog();
                break;
            case 1:
                this.viewModel.selectTab(XpTab.INSTANCE);
                break;
        case 2:
                this.viewModel.reload();
                break;
        case 3:
                // Ids 3, 4, 14 and 15 share this shape and differ only in the IntHolder number and
                // the last LoginFlowCoroutine argument: 3 uses 17 and 4, 4 uses 18 and 1, 14 uses
                // 12 and 4, and 15 uses 13 and 1.
                IntHolder holder3 = new IntHolder(17);
                SettingsViewModel vm3 = this.viewModel;
                // getClass() only throws NullPointerException if the view model is null; it has no
                // other effect.
                vm3.getClass();
                on.h.c(androidx.lifecycle.p0_2.h(vm3), null, new LoginFlowCoroutine(vm3, holder3, null, 4), 3);
                break;
            case 4:
                IntHolder instance = new IntHolder(18);
                SettingsViewModel vm4 = this.viewModel;
                vm4.getClass();
                on.h.c(androidx.lifecycle.p0_2.h(vm4), null, new LoginFlowCoroutine(vm4, instance, null, 1), 3);
                break;
            case 5:
                this.viewModel.confirm();
                break;
            case 6:
                this.viewModel.cancel();
                break;
            case 7:
                this.viewModel.retry();
                break;
            case 8:
                this.viewModel.dismissDialog();
                break;
            case 9:
                this.viewModel.dismissDialog();
                break;
            case 10:
                this.viewModel.setDialogShown(false);
                break;
        case 11:
                this.viewModel.setSheetShown(true);
                break;
            case 12:
                this.viewModel.selectTab(XpTab.INSTANCE);
                break;
        case 13:
                this.viewModel.reload();
                break;
        case 14:
                IntHolder holder = new IntHolder(12);
                SettingsViewModel viewModel = this.viewModel;
                viewModel.getClass();
                on.h.c(androidx.lifecycle.p0_2.h(viewModel), null, new LoginFlowCoroutine(viewModel, holder, null, 4), 3);
                break;
            case 15:
                IntHolder h = new IntHolder(13);
                SettingsViewModel vm = this.viewModel;
                vm.getClass();
                on.h.c(androidx.lifecycle.p0_2.h(vm), null, new LoginFlowCoroutine(vm, h, null, 1), 3);
                break;
            case 16:
                // The same shape continues: 16 uses 21 and 2, 17 uses 11 and 3, 21 uses 14 and 2,
                // and 22 uses 15 and 3.
                IntHolder h16 = new IntHolder(21);
                SettingsViewModel vmFive = this.viewModel;
                vmFive.getClass();
                on.h.c(androidx.lifecycle.p0_2.h(vmFive), null, new LoginFlowCoroutine(vmFive, h16, null, 2), 3);
                break;
            case 17:
                IntHolder h17 = new IntHolder(11);
                SettingsViewModel vmSix = this.viewModel;
                vmSix.getClass();
                on.h.c(androidx.lifecycle.p0_2.h(vmSix), null, new LoginFlowCoroutine(vmSix, h17, null, 3), 3);
                break;
            case 18:
                this.viewModel.setDialogShown(true);
                break;
            case 19:
                // The sheet is hidden first; then LoginFlowCoroutine with IntHolder(23) and last
                // argument 0 is passed to on.h.c. Id 20 does the hide step alone.
                this.viewModel.setSheetShown(false);
                IntHolder h19 = new IntHolder(23);
                SettingsViewModel vmSeven = this.viewModel;
                on.h.c(androidx.lifecycle.p0_2.h(vmSeven), null, new LoginFlowCoroutine(vmSeven, h19, null, 0), 3);
                break;
            case 20:
                this.viewModel.setSheetShown(false);
                break;
            case 21:
                IntHolder h21 = new IntHolder(14);
                SettingsViewModel vmEight = this.viewModel;
                vmEight.getClass();
                on.h.c(androidx.lifecycle.p0_2.h(vmEight), null, new LoginFlowCoroutine(vmEight, h21, null, 2), 3);
                break;
            case 22:
                IntHolder h22 = new IntHolder(15);
                SettingsViewModel vmNine = this.viewModel;
                vmNine.getClass();
                on.h.c(androidx.lifecycle.p0_2.h(vmNine), null, new LoginFlowCoroutine(vmNine, h22, null, 3), 3);
                break;
            case 23:
                this.viewModel.setDialogShown(true);
                break;
        case 24:
                this.viewModel.setDialogShown(false);
                break;
            case 25:
                this.viewModel.setSheetShown(true);
                break;
            default:
                // Reached for ids 26 and above and for negative ids.
                this.viewModel.showNotice(null, null);
                break;

        }
        return yj.b0_2.a;
    }
}
