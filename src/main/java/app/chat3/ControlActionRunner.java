/*
 * Runs one fixed command on a HomeViewModel each time a() is called, chosen by the integer given
 * at construction, then returns yj.b0_2.a.
 */
package app.chat3;

public final class ControlActionRunner implements ok.a_2 {
    public final HomeViewModel owner;
    public final int action;

    public ControlActionRunner(HomeViewModel owner, int type) {
        this.action = type;
        this.owner = owner;
    }

    @Override
    public final Object a() {
        // Several codes share an effect: 0, 5 and 9 call reset; 1 and 3 open the chat sheet; 2 and
        // 6 close it; 4 and 8 show the panel; 7 hides it. Any other code, negatives included,
        // calls showError with an empty string.
        switch (this.action) {
            case 0:
                this.owner.reset();
                break;
            case 1:
                this.owner.setChatSheetOpen(true);
                break;
            case 2:
                this.owner.setChatSheetOpen(false);
                break;
            case 3:
                this.owner.setChatSheetOpen(true);
                break;
            case 4:
                this.owner.setPanelVisible(true);
                break;
            case 5:
                this.owner.reset();
                break;
            case 6:
                this.owner.setChatSheetOpen(false);
                break;
            case 7:
                this.owner.setPanelVisible(false);
                break;
            case 8:
                this.owner.setPanelVisible(true);
                break;
            case 9:
                this.owner.reset();
                break;
            default:
                this.owner.showError("");
                break;
        }
        return yj.b0_2.a;
    }
}
