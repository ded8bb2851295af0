/*
 * Zero-argument action that passes one folder's anime id and title to a two-argument callback and
 * returns yj.b0_2.a.
 */
package app.settings;

import com.gallavex.belvirel.data.models.AnimeFolderInfo;

import kotlin.jvm.functions.Function2;

public final class FolderSelectAction implements ok.a_2 {
    /**
     * Both branches make the same call, so any mode value, including negatives, behaves the same.
     */
    public final int mode;
    public final Function2 onSelected;
    public final AnimeFolderInfo folder;

    /**
     * mode is the last parameter, after the callback and the folder.
     */
    public FolderSelectAction(Function2 onSelected, AnimeFolderInfo folder, int mode) {
        this.mode = mode;
        this.onSelected = onSelected;
        this.folder = folder;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                AnimeFolderInfo currentFolder1 = this.folder;
                // A null folder throws NullPointerException here, before onSelected is called.
                String animeId1 = currentFolder1.getAnimeId();
                String poster1 = currentFolder1.getTitle();
                // The callback gets the id first and getTitle() second.
                this.onSelected.invoke(animeId1, poster1);
                break;
            default:
                AnimeFolderInfo currentFolder2 = this.folder;
                String animeId2 = currentFolder2.getAnimeId();
                String poster2 = currentFolder2.getTitle();
                this.onSelected.invoke(animeId2, poster2);
                break;
        }
        return yj.b0_2.a;
    }
}
